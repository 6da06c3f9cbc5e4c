/*
 * Handles the device sign-in screen's buttons, with the action chosen by mode. Mode 0 restarts
 * SignInDeviceActivity after a toast. Mode 1 opens a link built from the activity's zapUrl and
 * deviceId in whichever app handles ACTION_VIEW. Mode 2 shows a terms page in WebActivity, and any
 * other mode moves to SelectPlayerActivity.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import mellelor.universal.R;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.WebActivity;

public final class SignInDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // With CLEAR_TOP and finish(), the current instance closes and a new
                // SignInDeviceActivity starts in its place.
                Intent intent = new Intent(activity, SignInDeviceActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                Toast.makeText(activity, activity.getResources().getString(R.string.try_restart_button_msg), Toast.LENGTH_SHORT).show();
                activity.startActivity(intent);
                activity.finish();
                return;
            case 1:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // The URI text is zapUrl, a space, then deviceId, joined as they stand.
                intent2.setData(Uri.parse(activity.zapUrl + " " + activity.deviceId));
                activity.startActivity(intent2);
                return;
            case 2:
                Intent intent3 = new Intent(activity, WebActivity.class);
                // The URL comes from the universal.portal.url system property, falling back to the
                // default given here when it is unset.
                intent3.putExtra("web_url", System.getProperty("universal.portal.url", "https://portal.example/terms.php"));
                intent3.putExtra("page_title", activity.getResources().getString(R.string.terms_text));
                // Passing null options behaves like the one-argument startActivity.
                activity.startActivity(intent3, null);
                return;
            default:
                // CLEAR_TOP removes activities above an existing SelectPlayerActivity, and
                // finish() closes this screen.
                Intent intent4 = new Intent(activity, SelectPlayerActivity.class);
                intent4.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent4.putExtra("from", "");
                activity.startActivity(intent4);
                activity.finish();
                return;
        }
    }
}
