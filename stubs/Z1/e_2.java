// Stand-in for androidx savedstate's SavedStateRegistryOwner as the library copy names it
// (obfuscated Z1.e_2; R = getLifecycle), as referenced by app.task2.ApiClient (kind 7); not the
// real library.
package Z1;

import androidx.savedstate.SavedStateRegistryOwner;

public interface e_2 extends SavedStateRegistryOwner {
    androidx.lifecycle.t_2 R();
}
