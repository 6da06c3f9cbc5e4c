// Stand-in for Play services Tasks' Task (obfuscated q4.m_2), as referenced by the library copy in
// app.task2.ApiClient (kind 9); not the real library.
package q4;

public abstract class m_2 {
}
