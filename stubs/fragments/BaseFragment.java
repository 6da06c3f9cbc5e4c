// Stand-in for Glide's SupportRequestManagerFragment (com.bumptech.glide.manager, renamed), as the
// request-manager tree node copy in app.listener.ActivityCallback (type 26) prints it. Not the real
// library.
package fragments;

public class BaseFragment {
}
