// Stand-in for Play services' common Feature (obfuscated P3.d_2), as referenced by the library copies
// app.api.status.ApiClient and MissingFeatureException; not the real library.
package P3;

public class d_2 {
}
