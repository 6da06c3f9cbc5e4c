// Stand-in for androidx.core's AccessibilityNodeProviderCompat.AccessibilityNodeProviderApi26
// (renamed; not public in androidx.core), as app.listener.ActivityCallback (type 29) creates it on
// API 26 and above. Not the real library.
package nodes;

import app.listener.ActivityCallback;

public class ProviderApi26 {
    public ProviderApi26(ActivityCallback compat) {
    }
}
