// Stand-in for androidx lifecycle's LifecycleRegistry (obfuscated t_2: c = current state,
// a = addObserver), as referenced by the library copy in app.task2.ApiClient (kind 7); not the real
// library.
package androidx.lifecycle;

public class t_2 {
    public Lifecycle.State c;

    public void a(LifecycleObserver observer) {
    }
}
