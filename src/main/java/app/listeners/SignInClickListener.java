/*
 * Validates and submits the sign-in form; any mode other than 0 returns to UsersListActivity
 * instead. When the form layout is hidden, ipInput is first filled from the selected DNS list
 * entry, or from the universal.dns.url system property when that entry's url is empty. Fields are
 * then checked in the order server, password, ip, and the address is checked against
 * AppConstants.blockedServers; focus lands on the last failing field. A valid form with a network
 * connection starts a ListFetchTask for the ipInput address, reporting to ActivityCallback 14.
 */
package app.listeners;

import app.task2.ApiClient;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.listener.ActivityCallback;
import app.sync.ListFetchTask;
import utils.AppUtils;
import toast.ToastUtils;
import models.CategoryModel;
import config.AppConstants;
import mellelor.universal.R;
import mellelor.universal.activity.SignInActivity;
import mellelor.universal.activity.UsersListActivity;

public final class SignInClickListener implements View.OnClickListener {
    public final int mode;
    public final SignInActivity activity;

    public SignInClickListener(SignInActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int invalid;
        switch (mode) {
            case 0:
                // Errors left from the previous tap are cleared on these three fields first.
                activity.passwordInput.setError(null);
                activity.serverInput.setError(null);
                activity.nameInput.setError(null);
                // Only a hidden form layout triggers the fill; when it is visible, the typed
                // ipInput text is used as it is.
                if (activity.formLayout.getVisibility() == View.GONE) {
                    // Reads dnsAdapter.items at selectedPosition, which must be a valid index into
                    // a list of CategoryModel.
                    if (((CategoryModel) activity.dnsAdapter.items.get(activity.dnsAdapter.selectedPosition)).url.isEmpty()) {
                        activity.ipInput.setText(System.getProperty("universal.dns.url", "https://dns.example"));
                    } else {
                        activity.ipInput.setText(((CategoryModel) activity.dnsAdapter.items.get(activity.dnsAdapter.selectedPosition)).url);
                    }
                }
                // The texts are read after the fill, so ipText already holds the DNS value.
                String nameText = activity.nameInput.getText().toString();
                String passwordText = activity.passwordInput.getText().toString();
                String serverText = activity.serverInput.getText().toString();
                String ipText = activity.ipInput.getText().toString();
                View focusView = null;
                // Holds 0 or 1 from the server checks and is folded into invalid below.
                int serverInvalid = 0;
                if (TextUtils.isEmpty(serverText)) {
                    activity.serverInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                    focusView = activity.serverInput;
                    serverInvalid = 1;
                }
                // A space anywhere is refused; one at the end gets its own message below.
                if (!TextUtils.isEmpty(serverText) && serverText.contains(" ")) {
                    activity.serverInput.setError(AppUtils.formatError(activity.getString(R.string.no_white_space)));
                    focusView = activity.serverInput;
                    serverInvalid = 1;
                }
                // Example: "abc " first gets no_white_space, and this check then replaces that
                // message with birth_space.
                if (activity.serverInput.getText().toString().endsWith(" ")) {
                    activity.serverInput.setError(AppUtils.formatError(activity.getString(R.string.birth_space)));
                    focusView = activity.serverInput;
                    serverInvalid = 1;
                }
                // Example: password "x" with an empty name copies "x" into nameInput and leaves
                // invalid equal to serverInvalid. An empty password forces invalid to 1 and leaves
                // the name untouched.
                if (TextUtils.isEmpty(passwordText)) {
                    activity.passwordInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                    focusView = activity.passwordInput;
                    invalid = 1;
                } else if (TextUtils.isEmpty(nameText)) {
                    // An empty name is not an error; it is filled from the password only when the
                    // password is present.
                    activity.nameInput.setText(activity.passwordInput.getText().toString());
                    invalid = serverInvalid;
                } else {
                    invalid = serverInvalid;
                }
                // Checked last among the fields, so an empty ip takes focus even when earlier
                // fields also failed.
                if (TextUtils.isEmpty(ipText)) {
                    activity.ipInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                    focusView = activity.ipInput;
                    invalid = 1;
                }
                // Refuse a server address that contains any address listed in AppConstants.blockedServers.
                for (int j = 0; j < AppConstants.blockedServers.size(); j++) {
                    if (activity.ipInput.getText().toString().contains(AppConstants.blockedServers.get(j).url)) {
                        ToastUtils.show(activity, "Tente Outras", Toast.LENGTH_SHORT);
                        invalid = 1;
                        break;
                    }
                }
                // When the only failure is a blocked server, focusView is null and the toast is
                // all the user sees.
                if (invalid != 0) {
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else if (!AppUtils.isNetworkAvailable(activity)) {
                    ToastUtils.show(activity, activity.getString(R.string.please_check_network), Toast.LENGTH_SHORT);
                    return;
                } else {
                    // The task gets the ipInput address and ApiClient.buildLoginForm of the
                    // password and server texts; nameInput is not sent.
                    new ListFetchTask(new ActivityCallback(14, activity), activity.ipInput.getText().toString(), ApiClient.buildLoginForm(activity.passwordInput.getText().toString(), activity.serverInput.getText().toString())).execute(new String[0]);
                    return;
                }
            default:
                // CLEAR_TOP removes activities above an existing UsersListActivity, and finish()
                // closes the sign-in screen.
                Intent intent = new Intent(activity, UsersListActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
        }
    }
}
