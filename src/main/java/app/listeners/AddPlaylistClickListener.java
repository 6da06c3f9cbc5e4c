/*
 * Drives the add-playlist screen through one listener class, where the mode fixed at construction
 * picks the action for the view it is attached to. Modes 0 and 1 switch between file and URL entry
 * by setting activity.useFile and swapping the two layouts. Mode 2 validates the form according to
 * that flag and calls activity.submit(). Mode 3 returns to UsersListActivity, and any other mode
 * checks the storage permission for the running Android version and opens a system audio picker.
 * All state lives on the activity, so this listener only reads and writes its fields.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import utils.AppUtils;
import toast.ToastUtils;
import mellelor.universal.R;
import mellelor.universal.activity.AddPlaylistActivity;
import mellelor.universal.activity.UsersListActivity;

public final class AddPlaylistClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; every value outside 0 to 3 falls to the file-picker branch.
     */
    public final int mode;
    public final AddPlaylistActivity activity;

    public AddPlaylistClickListener(AddPlaylistActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Set by the name check and only ever raised to true afterwards, so one failing field is
        // enough to block submit.
        boolean hasError;
        switch (mode) {
            case 0:
                // Boxed, so mode 2 can tell an explicit choice from none: a null flag fails
                // Boolean.TRUE.equals and is validated as URL entry.
                activity.useFile = Boolean.TRUE;
                activity.findViewById(R.id.file_layout).setVisibility(View.VISIBLE);
                activity.findViewById(R.id.url_layout).setVisibility(View.GONE);
                return;
            case 1:
                activity.useFile = Boolean.FALSE;
                activity.findViewById(R.id.file_layout).setVisibility(View.GONE);
                activity.findViewById(R.id.url_layout).setVisibility(View.VISIBLE);
                return;
            case 2:
                activity.nameInput.setError(null);
                // Only emptiness is tested, so text made only of spaces passes.
                boolean isEmpty = TextUtils.isEmpty(activity.nameInput.getText().toString());
                View focusView = null;
                if (isEmpty) {
                    activity.nameInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                    focusView = activity.nameInput;
                    hasError = true;
                } else {
                    hasError = false;
                }
                // In file mode only a chosen file is required and no field is given focus, so a
                // missing file is reported by a toast alone.
                if (Boolean.TRUE.equals(activity.useFile)) {
                    if (activity.selectedFile == null) {
                        ToastUtils.show(activity, activity.getString(R.string.please_select_file), Toast.LENGTH_SHORT);
                        hasError = true;
                    }
                } else {
                    activity.urlInput.setError(null);
                    if (TextUtils.isEmpty(activity.urlInput.getText().toString())) {
                        activity.urlInput.setError(AppUtils.formatError(activity.getString(R.string.error_field_required)));
                        // Replaces the name field as the focus target, so with both fields empty
                        // the URL field gets focus.
                        focusView = activity.urlInput;
                        hasError = true;
                    }
                }
                // focusView stays null when the only failure is a missing file, which is why both
                // paths just return.
                if (hasError) {
                    if (focusView != null) {
                        focusView.requestFocus();
                        return;
                    }
                    return;
                } else if (Boolean.TRUE.equals(activity.useFile)) {
                    activity.submit();
                    return;
                } else if (AppUtils.isNetworkAvailable(activity)) {
                    activity.submit();
                    return;
                } else {
                    ToastUtils.show(activity, activity.getString(R.string.please_check_network), Toast.LENGTH_SHORT);
                    return;
                }
            case 3:
                Intent intent = new Intent(activity, UsersListActivity.class);
                // If UsersListActivity is already in the task, CLEAR_TOP removes the activities
                // above it; finish() closes this screen in either case.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("from", "");
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                // Each Android level needs a different permission: READ_MEDIA_AUDIO from API 33,
                // READ_EXTERNAL_STORAGE from API 29, and WRITE_EXTERNAL_STORAGE below that. When
                // it is missing, the request is made and the picker is not opened on this tap.
                Boolean permissionGranted = Boolean.TRUE;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_MEDIA_AUDIO") != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{"android.permission.READ_MEDIA_AUDIO"}, 102);
                        permissionGranted = Boolean.FALSE;
                    }
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                        activity.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 102);
                        permissionGranted = Boolean.FALSE;
                    }
                } else if (ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                    activity.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 102);
                    permissionGranted = Boolean.FALSE;
                }
                if (permissionGranted.booleanValue()) {
                    // The earlier selection is cleared from the box before the picker opens.
                    activity.fileBox.setBackgroundResource(R.drawable.box_shape);
                    activity.fileNameView.setText("");
                    Intent intent2 = new Intent("android.intent.action.GET_CONTENT");
                    intent2.setType("audio/*");
                    intent2.putExtra("android.intent.extra.MIME_TYPES", AppUtils.AUDIO_MIME_TYPES);
                    intent2.addCategory("android.intent.category.OPENABLE");
                    try {
                        // The chosen file comes back to the activity's onActivityResult with
                        // request code 1.
                        activity.startActivityForResult(Intent.createChooser(intent2, activity.getResources().getString(R.string.choose_file)), 1);
                        return;
                    } catch (ActivityNotFoundException e) {
                        ToastUtils.show(activity, "👉 Instale um aplicativo Gerenciador de Arquivos ou Explorador de Arquivos.", Toast.LENGTH_SHORT);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
