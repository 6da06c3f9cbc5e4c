package clicks;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import dialog.DialogUtils;
import mellelor.universal.activity.DialogActivity;

/**
 * The buttons of DialogActivity's notices: 0 close and 1 OK of the VPN notice, 2 close and 3 the
 * button of the developer notice, 4 "later" of the upgrade notice, 5 close and 6 OK of the
 * maintenance notice. The app cannot go on past the VPN, developer and maintenance notices, so
 * they close the screen; the developer notice's button first opens the device's developer
 * settings. "Later" leaves the upgrade for another time and goes on as the stored login says.
 */
public final class DialogClickListener implements View.OnClickListener {

    public final DialogActivity activity;
    public final int action;

    public DialogClickListener(DialogActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // Every button dismisses first. Only 3 and 4 do more than finish.
        DialogUtils.dismiss();
        switch (action) {
            case 3:
                // Started before finish(), so the settings screen opens from this screen.
                activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS));
                activity.finish();
                break;
            case 4:
                // The only case that does not call finish() here.
                activity.routeByLoginType();
                break;
            // Buttons 0, 1, 2, 5, 6 and any unknown value close the screen.
            default:
                activity.finish();
                break;
        }
    }
}
