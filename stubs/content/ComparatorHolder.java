// Stand-in for a library's list function (one apply step; the library is not identified), as the
// sorting copy in app.listener.ActivityCallback implements it. Not the real library.
package content;

public interface ComparatorHolder {
    Object apply(Object input);
}
