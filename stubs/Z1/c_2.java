// Stand-in for androidx savedstate's SavedStateRegistry.SavedStateProvider (obfuscated Z1.c_2;
// a = saveState), as referenced by the library copy in app.task2.ApiClient (kind 7); not the real
// library.
package Z1;

import android.os.Bundle;

public interface c_2 {
    Bundle a();
}
