// Stand-in for Google Mobile Ads' internal debug-logging state (obfuscated z3.f_2: b its lock, c and
// d its enablement flags), as the library copy in app.listeners.RadioBroadcastReceiver resets it;
// not the real SDK.
package z3;

public class f_2 {
    public static final Object b = new Object();
    public static boolean c;
    public static boolean d;
}
