// Stand-in for a media3-session controller callback (obfuscated D1.L_2, a merged class), as
// referenced by the library copy in app.task2.ApiClient (kind 3); not the real library.
package D1;

public class L_2 {
    public L_2(Object owner, r_2 result, boolean flag) {
    }
}
