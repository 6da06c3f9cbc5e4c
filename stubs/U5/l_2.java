// Stand-in for Gson's ObjectConstructor (obfuscated U5.l_2), as referenced by the library copy in
// app.task2.ApiClient (kind 6); not the real library.
package U5;

public interface l_2 {
}
