// Stand-in for Guava's FutureCallback (obfuscated X4.s_2; d is onSuccess, g is onFailure), as
// implemented by library copies in the app; not the real library.
package X4;

public interface s_2 {
    void d(Object result);

    void g(Throwable t);
}
