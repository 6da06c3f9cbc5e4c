// Stand-in for OneSignal's empty continuation (Continue.none(); obfuscated consent.ConsentCallback)
// that the home screens pass to requestPermission; not the real SDK.
package consent;

public class ConsentCallback {
}
