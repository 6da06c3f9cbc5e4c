// Stand-in for Glide's SingleRequest (obfuscated U2.d_2: c = its lock, z = its status, both private
// in the real class), as referenced by the library copy in app.task2.ApiClient (kind 5); not the
// real library.
package U2;

import com.bumptech.glide.request.Request;

public abstract class d_2 implements Request {
    public final Object c = new Object();
    public int z;
}
