// Stand-in for a Gson ObjectConstructor (EnumSet creator), obfuscated L9.K_2 (a merged class), as
// referenced by the library copy in app.task2.ApiClient (kind 6); not the real library.
package L9;

public class K_2 implements U5.l_2 {
    public K_2(int kind, Object arg) {
    }
}
