// Stand-in for a Gson internal helper (obfuscated U5.d_2; f checks the reflection filters), as
// referenced by the library copy in app.task2.ApiClient (kind 6); not the real library.
package U5;

import java.util.List;

public final class d_2 {
    public static void f(List filters) {
    }
}
