// Stand-in for a library's merged value holder (the library is not identified), as
// app.listener.ActivityCallback (type 21) creates it. Not the real library.
package holders;

public class ValueHolder {
    public ValueHolder(int kind) {
    }
}
