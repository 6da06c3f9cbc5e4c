package app.listeners;

import app.task2.ApiClient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.listener.ActivityCallback;
import app.sync.ListFetchTask;
import app.ui.adapters.MultiTypeListAdapter;
import utils.AppUtils;
import toast.ToastUtils;
import models.CategoryModel;
import config.AppConstants;
import mellelor.universal.R;
import mellelor.universal.activity.SignInActivity;
import mellelor.universal.activity.UsersListActivity;

/**
 * Mode 0 validates and signs in, and any other mode returns to the user list, clearing the
 * activities above it.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity signInActivity, int i) {
        this.mode = i;
        this.activity = signInActivity;
    }

    @Override
    public final void onClick(View view) {
        int i;
        int i2 = this.mode;
        SignInActivity signInActivity = this.activity;
        switch (i2) {
            case 0:
                signInActivity.passwordInput.setError(null);
                signInActivity.serverInput.setError(null);
                signInActivity.nameInput.setError(null);
                // When the form is hidden, the server address comes from the DNS entry selected in
                // the adapter, or a default address if that entry's URL is empty.
                if (signInActivity.formLayout.getVisibility() == 8) {
                    if (((CategoryModel) signInActivity.dnsAdapter.items.get(signInActivity.dnsAdapter.selectedPosition)).url.isEmpty()) {
                        signInActivity.ipInput.setText(System.getProperty("universal.dns.url", "https://dns.example"));
                    } else {
                        TextView textView = signInActivity.ipInput;
                        MultiTypeListAdapter multiTypeListAdapter = signInActivity.dnsAdapter;
                        textView.setText(((CategoryModel) multiTypeListAdapter.items.get(multiTypeListAdapter.selectedPosition)).url);
                    }
                }
                String nameText = signInActivity.nameInput.getText().toString();
                String passwordText = signInActivity.passwordInput.getText().toString();
                String serverText = signInActivity.serverInput.getText().toString();
                String ipText = signInActivity.ipInput.getText().toString();
                View focusView = null;
                int i3 = 0;
                if (TextUtils.isEmpty(serverText)) {
                    signInActivity.serverInput.setError(AppUtils.formatError(signInActivity.getString(R.string.error_field_required)));
                    focusView = signInActivity.serverInput;
                    i3 = 1;
                }
                // A space anywhere is refused; one at the end gets its own message below.
                if (!TextUtils.isEmpty(serverText) && serverText.contains(" ")) {
                    signInActivity.serverInput.setError(AppUtils.formatError(signInActivity.getString(R.string.no_white_space)));
                    focusView = signInActivity.serverInput;
                    i3 = 1;
                }
                if (signInActivity.serverInput.getText().toString().endsWith(" ")) {
                    signInActivity.serverInput.setError(AppUtils.formatError(signInActivity.getString(R.string.birth_space)));
                    focusView = signInActivity.serverInput;
                    i3 = 1;
                }
                if (TextUtils.isEmpty(passwordText)) {
                    signInActivity.passwordInput.setError(AppUtils.formatError(signInActivity.getString(R.string.error_field_required)));
                    focusView = signInActivity.passwordInput;
                    i = 1;
                } else if (TextUtils.isEmpty(nameText)) {
                    signInActivity.nameInput.setText(signInActivity.passwordInput.getText().toString());
                    i = i3;
                } else {
                    i = i3;
                }
                if (TextUtils.isEmpty(ipText)) {
                    signInActivity.ipInput.setError(AppUtils.formatError(signInActivity.getString(R.string.error_field_required)));
                    focusView = signInActivity.ipInput;
                    i = 1;
                }
                // Refuse a server address that contains any address listed in AppConstants.categories.
                for (int j = 0; j < AppConstants.categories.size(); j++) {
                    // The first match marks an error and stops the loop.
                    if (signInActivity.ipInput.getText().toString().contains(((CategoryModel) AppConstants.categories.get(j)).url)) {
                        ToastUtils.show(signInActivity, "Tente Outras", 0);
                        i = 1;
                        break;
                    }
                }
                if (i != 0) {
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else if (!AppUtils.isNetworkAvailable(signInActivity)) {
                    ToastUtils.show(signInActivity, signInActivity.getString(R.string.please_check_network), 0);
                    return;
                } else {
                    new ListFetchTask(new ActivityCallback(14, signInActivity), signInActivity.ipInput.getText().toString(), ApiClient.buildLoginForm(signInActivity.passwordInput.getText().toString(), signInActivity.serverInput.getText().toString())).execute(new String[0]);
                    return;
                }
            default:
                Intent intent = new Intent(signInActivity, UsersListActivity.class);
                intent.setFlags(67108864);
                intent.putExtra("from", "");
                signInActivity.startActivity(intent);
                signInActivity.finish();
                return;
        }
    }
}
