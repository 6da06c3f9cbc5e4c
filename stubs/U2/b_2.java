// Stand-in for Glide's Request (obfuscated U2.b_2), as referenced by the library copy in
// app.task2.ApiClient (kind 5); not the real library.
package U2;

public interface b_2 {
}
