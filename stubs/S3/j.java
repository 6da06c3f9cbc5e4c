// Stand-in for Play services' IAccountAccessor (obfuscated S3.j), as referenced by the library copy
// app.api.status.ApiClient; not the real library.
package S3;

public interface j {
}
