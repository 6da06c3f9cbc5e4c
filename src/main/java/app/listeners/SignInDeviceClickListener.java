package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import mellelor.universal.R;
import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.SignInDeviceActivity;
import mellelor.universal.activity.WebActivity;

/**
 * Mode 0 restarts this screen with a toast, mode 1 opens an external URL built from zapUrl, a
 * space and deviceId, mode 2 shows the terms page, and any other mode goes to player selection.
 */
public final class SignInDeviceClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInDeviceActivity activity;

    public SignInDeviceClickListener(SignInDeviceActivity signInDeviceActivity, int i) {
        this.mode = i;
        this.activity = signInDeviceActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        SignInDeviceActivity signInDeviceActivity = this.activity;
        switch (i) {
            case 0:
                Intent intent = new Intent(signInDeviceActivity, SignInDeviceActivity.class);
                // The flag value clears the activities above the target, so restarting does not
                // stack copies of the screen.
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                Toast.makeText(signInDeviceActivity, signInDeviceActivity.getResources().getString(R.string.try_restart_button_msg), 0).show();
                signInDeviceActivity.startActivity(intent);
                signInDeviceActivity.finish();
                return;
            case 1:
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(Uri.parse(signInDeviceActivity.zapUrl + " " + signInDeviceActivity.deviceId));
                signInDeviceActivity.startActivity(intent2);
                return;
            case 2:
                Intent intent3 = new Intent(signInDeviceActivity, WebActivity.class);
                intent3.putExtra("web_url", System.getProperty("universal.portal.url", "https://portal.example/terms.php"));
                intent3.putExtra("page_title", signInDeviceActivity.getResources().getString(R.string.terms_text));
                signInDeviceActivity.startActivity(intent3, null);
                return;
            default:
                Intent intent4 = new Intent(signInDeviceActivity, SelectPlayerActivity.class);
                intent4.setFlags(67108864);
                intent4.putExtra("from", "");
                signInDeviceActivity.startActivity(intent4);
                signInDeviceActivity.finish();
                return;
        }
    }
}
