// Stand-in for Play services Tasks' internal completion listener (obfuscated q4.l_2; b =
// onComplete), as referenced by the library copy in app.task2.ApiClient (kind 9); not the real
// library.
package q4;

public interface l_2 {
    void b(m_2 task);
}
