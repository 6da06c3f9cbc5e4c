// Stand-in for androidx.core's AccessibilityNodeInfoCompat (renamed), as the node-provider copy in
// app.listener.ActivityCallback (type 29) returns it. Not the real library.
package nodes;

public class NodeInfo {
}
