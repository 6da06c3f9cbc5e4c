package app.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import app.listeners.SignInHolder;
import app.task.MultiTask;
import app.task2.ApiClient;
import loading.LoadingDialog;
import mellelor.universal.R;
import settings.AccountSettings;
import toast.ToastUtils;

/**
 * Sends a report about what the screen shows ("Movies - title", "Series - name", or the settings
 * entry): show(title) asks for the message, and on send the signed-in account posts it with the
 * title (post_report) through MultiTask mode 5, which shows loading while it runs, toasts the
 * reply and calls onComplete.
 */
public final class ShareDialog {

    public final Activity activity;
    public final LoadingDialog loading;

    public ShareDialog(Activity activity) {
        this.activity = activity;
        // One loading dialog belongs to each ShareDialog, so onComplete can close the same one the
        // report showed.
        this.loading = new LoadingDialog(activity);
    }

    public void show(final String title) {
        final EditText messageInput = new EditText(activity);
        messageInput.setHint(R.string.report_message_hint);
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(messageInput)
                .setPositiveButton(R.string.report_send, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Trimming makes a message of only spaces count as empty. The dialog still
                        // closes after the toast, so the user opens it again to retry.
                        String message = messageInput.getText().toString().trim();
                        if (message.isEmpty()) {
                            ToastUtils.show(activity, activity.getString(R.string.report_message_empty), Toast.LENGTH_SHORT);
                            return;
                        }
                        // The credentials are read at send time, so the report goes out under the
                        // account signed in at that moment.
                        AccountSettings settings = new AccountSettings(activity);
                        SignInHolder holder = new SignInHolder(5, activity);
                        // This target is how MultiTask mode 5 gets back to onComplete on this
                        // dialog.
                        holder.target = ShareDialog.this;
                        new MultiTask(holder, new ApiClient(activity, 15).buildReportRequest("post_report",
                                title, message, settings.getUsername(), settings.getPassword())).execute();
                    }
                })
                .setNegativeButton(R.string.dialogs_cancel, null)
                .show();
    }

    /** The report has been answered (or failed): the loading dialog goes. */
    public void onComplete() {
        // The check keeps a reply that arrives after the loading dialog has closed from dismissing
        // it again.
        if (loading.isShowing()) {
            loading.dismiss();
        }
    }
}
