// Stand-in for Play services' BaseGmsClient.ConnectionProgressReportCallbacks (obfuscated S3.d_2), as
// referenced by the library copy app.api.status.ApiClient; not the real library.
package S3;

public interface d_2 {
}
