// Stand-in for gRPC's internal LongCounter (obfuscated B8.C0_2; add(1) with its constant argument
// removed), as implemented by the library copy in app.media.session.SessionHandler; not the real
// library.
package B8;

public interface C0_2 {
    void h();
}
