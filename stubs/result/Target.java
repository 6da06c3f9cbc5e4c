// Stand-in for the result type taken by the library copy reflect.adapter.ResultCallback (the library
// is not identified); no members are referenced. Not the real library.
package result;

public class Target {
}
