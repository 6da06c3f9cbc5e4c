// Stand-in for a media3-session controller command (obfuscated D1.q_2), as referenced by the
// library copy in app.task2.ApiClient (kind 3); not the real library.
package D1;

public class q_2 {
}
