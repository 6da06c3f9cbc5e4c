// Stand-in for media3's DashSegmentIndex (obfuscated A0.l_2), as implemented by the library copy
// of SingleSegmentIndex in app.media.session.SessionHandler; not the real library.
package A0;

public interface l_2 {
    boolean G();

    long J();

    long N(long j);

    long O(long j, long j2);

    long e(long j);

    long f(long j, long j2);

    long k(long j, long j2);

    long v(long j, long j2);

    long y(long j, long j2);

    B0.j z(long j);
}
