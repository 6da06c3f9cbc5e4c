// Stand-in for Gson's TypeToken (obfuscated W5.a_2: a = raw type, b = type), as referenced by the
// library copy in app.task2.ApiClient (kind 6); not the real library.
package W5;

import java.lang.reflect.Type;

public class a_2<T> {
    public final Class<? super T> a;
    public final Type b;

    public a_2(Type type) {
        // The raw type is always null here; Gson's TypeToken derives it from the type.
        this.a = null;
        this.b = type;
    }
}
