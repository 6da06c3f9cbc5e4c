// Stand-in for a media3-session controller holder (obfuscated D1.S_2; g = the controller), as
// referenced by the library copy in app.task2.ApiClient (kind 3); not the real library.
package D1;

public class S_2 {
    public B_2 g;
}
