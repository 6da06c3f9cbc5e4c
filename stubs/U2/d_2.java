// Stand-in for Glide's SingleRequest (obfuscated U2.d_2: c = lock and clear(), e = isComplete, z =
// status, a = begin), as referenced by the library copy in app.task2.ApiClient (kind 5); not the
// real library.
package U2;

public class d_2 implements b_2 {
    public final Object c = new Object();
    public int z;

    public void c() {
    }

    public boolean e() {
        return false;
    }

    public void a() {
    }
}
