package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import utils.AppUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddSingleURLActivity;
import mellelor.universal.activity.ui.SingleStreamActivity;

/**
 * Mode 0 validates the name and URL and runs LoadTask, and any other mode returns to
 * SingleStreamActivity, clearing the activities above it.
 */
public final class AddSingleUrlClickListener implements View.OnClickListener {
    public final int mode;
    public final AddSingleURLActivity activity;

    public AddSingleUrlClickListener(AddSingleURLActivity addSingleURLActivity, int i) {
        this.mode = i;
        this.activity = addSingleURLActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        AddSingleURLActivity addSingleURLActivity = this.activity;
        switch (i) {
            case 0:
                addSingleURLActivity.nameInput.setError(null);
                addSingleURLActivity.urlInput.setError(null);
                String name = addSingleURLActivity.nameInput.getText().toString();
                String url = addSingleURLActivity.urlInput.getText().toString();
                View focusView = null;
                boolean hasError = false;
                if (TextUtils.isEmpty(name)) {
                    addSingleURLActivity.nameInput.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.error_field_required)));
                    focusView = addSingleURLActivity.nameInput;
                    hasError = true;
                }
                // When both fields are empty, the URL field gets focus because it is checked last.
                // Any error sets focusView, so it is never null when requestFocus is called.
                if (TextUtils.isEmpty(url)) {
                    addSingleURLActivity.urlInput.setError(AppUtils.formatError(addSingleURLActivity.getString(R.string.error_field_required)));
                    focusView = addSingleURLActivity.urlInput;
                    hasError = true;
                }
                if (hasError) {
                    focusView.requestFocus();
                    return;
                } else {
                    new LoadTask(0, addSingleURLActivity).execute(new String[0]);
                    return;
                }
            default:
                Intent intent = new Intent(addSingleURLActivity, SingleStreamActivity.class);
                intent.setFlags(67108864);
                addSingleURLActivity.startActivity(intent);
                addSingleURLActivity.finish();
                return;
        }
    }
}
