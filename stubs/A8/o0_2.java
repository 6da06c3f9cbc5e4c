// Stand-in for gRPC's Status (obfuscated A8.o0_2), as referenced by the library copy in
// app.task2.ApiClient (kind 0); not the real library.
package A8;

public class o0_2 {
}
