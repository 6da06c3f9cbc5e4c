// Stand-in for a merged library class (obfuscated q5.d_2; the int chooses one): Gson
// ObjectConstructors (kinds 26 to 28), as referenced by the library copy in app.task2.ApiClient
// (kind 6); not the real library.
package q5;

public class d_2 implements U5.l_2 {
    public d_2(int kind) {
    }
}
