// Stand-in for gRPC's ManagedClientTransport.Listener (obfuscated B8.X0_2), as implemented by
// app.task2.ApiClient (kind 0); not the real library. No member is referenced through it.
package B8;

public interface X0_2 {
}
