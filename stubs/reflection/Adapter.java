// Stand-in for the library base class that the stripped adapters in reflect.adapter extend (the
// library is not identified; Gson's ReflectiveTypeAdapterFactory.Adapter is the nearest guess); no
// members are referenced. Not the real library.
package reflection;

public class Adapter {
}
