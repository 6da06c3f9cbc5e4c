// Stand-in for a Gson ObjectConstructor (LinkedTreeMap creator), obfuscated z5.b_2 (a merged
// class), as referenced by the library copy in app.task2.ApiClient (kind 6); not the real library.
package z5;

public class b_2 implements U5.l_2 {
    public b_2() {
    }
}
