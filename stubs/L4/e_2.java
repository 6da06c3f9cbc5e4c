// Stand-in for a Gson ObjectConstructor (SortedSet, List and SortedMap creators), obfuscated L4.e_2
// (a merged class), as referenced by the library copy in app.task2.ApiClient (kind 6); not the real
// library.
package L4;

public class e_2 implements U5.l_2 {
    public e_2(int kind) {
    }
}
