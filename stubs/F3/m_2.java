// Stand-in for a Gson ObjectConstructor (throws the given message), obfuscated F3.m_2 (a merged
// class), as referenced by the library copy in app.task2.ApiClient (kind 6); not the real library.
package F3;

public class m_2 implements U5.l_2 {
    public m_2(String message, boolean flag) {
    }
}
