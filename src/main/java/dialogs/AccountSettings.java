package dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import interfaces.PageListener;
import mellelor.universal.R;
import utils.AppUtils;

/**
 * The parental lock of a restricted category or channel: asks for the adult password that the
 * settings screens store, and hands the listener onContentRequested once it is given. Wrong input
 * keeps the dialog open; cancel leaves the content closed.
 */
public final class AccountSettings extends Dialog implements View.OnClickListener {

    public final Activity activity;
    public final PageListener listener;
    public final EditText passwordInput;

    /**
     * Shows itself at the end of the constructor; callers only construct it.
     */
    public AccountSettings(Activity activity, int position, PageListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        // Must come before setContentView, which fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_lists_pin);
        AppUtils.setupDialogWindow(getWindow());
        passwordInput = findViewById(R.id.lists_pin_input);
        findViewById(R.id.lists_pin_ok).setOnClickListener(this);
        findViewById(R.id.lists_pin_cancel).setOnClickListener(this);
        show();
    }

    @Override
    public void onClick(View view) {
        // Any other view is treated as the OK button.
        if (view.getId() == R.id.lists_pin_cancel) {
            dismiss();
            return;
        }
        // The password is stored encoded, so the typed one is encoded to compare.
        settings.AccountSettings store = new settings.AccountSettings(activity);
        if (store.getAdultPassword().equals(store.appPrefs.encode(passwordInput.getText().toString()))) {
            dismiss();
            listener.onContentRequested();
        } else {
            // On a wrong password the listener is not called; the field is cleared and refocused
            // for another try.
            passwordInput.setText("");
            passwordInput.setError(activity.getString(R.string.lists_pin_wrong));
            passwordInput.requestFocus();
        }
    }
}
