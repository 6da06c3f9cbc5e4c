// Stand-in for a lifecycle observer (obfuscated androidx.activity.e_2, a merged class chosen by its
// int argument; here the SavedStateRegistry's observer), as referenced by the library copy in
// app.task2.ApiClient (kind 7); not the real library.
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public class e_2 implements LifecycleEventObserver {
    public e_2(int kind, Object target) {
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
    }
}
