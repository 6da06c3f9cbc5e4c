// Stand-in for Play services' Api.ClientKey, as referenced by the library copy
// app.api.status.ConnectionKey; not the real library.
package app.api.status;

public final class ClientResult {
}
