/*
 * Handles the two buttons of the single-URL screen. Mode 0 checks that both name and URL are
 * filled in and then starts LoadTask(0, activity). Any other mode goes back to
 * SingleStreamActivity and closes this screen.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import utils.AppUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

public final class AddSingleUrlClickListener implements View.OnClickListener {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleUrlClickListener(AddSingleURLActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // Errors from an earlier tap are cleared first, so only the current failures stay
                // shown.
                activity.nameInput.setError(null);
                activity.urlInput.setError(null);
                String name = activity.nameInput.getText().toString();
                String url = activity.urlInput.getText().toString();
                View focusView = null;
                boolean hasError = false;
                if (TextUtils.isEmpty(name)) {
                    activity.nameInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                    focusView = activity.nameInput;
                    hasError = true;
                }
                // Checked after the name, so when both fields are empty the URL field ends up
                // focused.
                if (TextUtils.isEmpty(url)) {
                    activity.urlInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                    focusView = activity.urlInput;
                    hasError = true;
                }
                // focusView is set whenever hasError is true, because each check raises both
                // together.
                if (hasError) {
                    focusView.requestFocus();
                    return;
                } else {
                    // The name and URL are not passed here; LoadTask receives only the activity
                    // and an empty argument array.
                    new LoadTask(0, activity).execute(new String[0]);
                    return;
                }
            default:
                // CLEAR_TOP removes any activities above an existing SingleStreamActivity, and
                // finish() closes this screen.
                Intent intent = new Intent(activity, SingleStreamActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
