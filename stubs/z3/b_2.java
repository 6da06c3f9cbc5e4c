// Stand-in for Google Mobile Ads' internal executors (obfuscated z3.b_2; b = the background
// executor), as referenced by the library copy in app.task2.ApiClient (kind 11); not the real
// library.
package z3;

import java.util.concurrent.Executor;

public final class b_2 {
    public static Executor b;
}
