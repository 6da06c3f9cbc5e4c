// Stand-in for a Gson ObjectConstructor (throws the given message), obfuscated E1.I_2 (a merged
// class), as referenced by the library copy in app.task2.ApiClient (kind 6); not the real library.
package E1;

public class I_2 implements U5.l_2 {
    public I_2(String message, int kind) {
    }
}
