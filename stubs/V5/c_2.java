// Stand-in for Gson's ReflectionHelper (obfuscated V5.c_2: a = record helper, b =
// constructorToString, e = a troubleshooting hint for the exception), as referenced by the library
// copy in app.task2.ApiClient (kind 6); not the real library.
package V5;

import java.lang.reflect.Constructor;

public final class c_2 {
    public static i2.a_2 a;

    public static String b(Constructor constructor) {
        return null;
    }

    public static String e(Exception exception) {
        return null;
    }
}
