// Stand-in for a Gson ObjectConstructor (EnumMap, no-args constructor and unsafe creators),
// obfuscated T0.v_2 (a merged class), as referenced by the library copy in app.task2.ApiClient
// (kind 6); not the real library.
package T0;

public class v_2 implements U5.l_2 {
    public v_2(int kind, Object arg) {
    }
}
