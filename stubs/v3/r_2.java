// Stand-in for Google Mobile Ads' internal client singleton (obfuscated v3.r_2: d = the instance,
// c = its flag reader, a = read a flag), as referenced by the library copy in app.task2.ApiClient;
// not the real library.
package v3;

public class r_2 {
    public static final r_2 d = new r_2();
    public final Flags c = new Flags();

    public static class Flags {
        public Object a(Object flag) {
            return null;
        }
    }
}
