// Stand-in for the obfuscated merged class J8.c_2 (R8 merged several library classes into it; the int
// chooses one). Kind 23: the Play services handler made on the main looper that the library copy
// app.api.status.MainHandlerHolder holds. Kinds 27 and 28: Gson's Queue and ConcurrentMap
// ObjectConstructors (U5.l_2) made by the library copy in app.task2.ApiClient. Not the real library.
package J8;

public class c_2 implements U5.l_2 {
    public final int kind;

    public c_2(int kind) {
        this.kind = kind;
    }
}
