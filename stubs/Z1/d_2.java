// Stand-in for androidx savedstate's SavedStateRegistry (obfuscated Z1.d_2: a = attached, b =
// restored, d = components, e = restored state), as referenced by the library copy in
// app.task2.ApiClient (kind 7); not the real library.
package Z1;

import android.os.Bundle;

public class d_2 {
    public boolean a;
    public boolean b;
    public Object d;
    public Bundle e;
}
