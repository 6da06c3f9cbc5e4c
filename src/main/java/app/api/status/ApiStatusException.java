package app.api.status;

import com.google.android.gms.common.api.Status;

/** An exception carrying a {@link Status}; its message is the status code and message. */
public class ApiStatusException extends Exception {
    public final Status status;

    public ApiStatusException(Status status) {
        // Reads as "code: message"; a null status message becomes an empty string, so the text
        // never contains "null".
        super(status.D + ": " + (status.E == null ? "" : status.E));
        this.status = status;
    }
}
