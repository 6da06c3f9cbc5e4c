// Stand-in for Google Mobile Ads' internal holder of a FullScreenContentCallback (obfuscated
// v3.s_2; D = the callback), as referenced by app.task2.ApiClient; not the real library.
package v3;

public class s_2 {
    public Object D;

    public s_2(Object callback) {
        this.D = callback;
    }
}
