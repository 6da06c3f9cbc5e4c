package app.api.status;

import app.listeners.SignInHolder;

import java.io.PrintWriter;
import java.util.Set;

/** A client whose state can be queried, reset and dumped. */
public interface ApiClient {
    boolean isReady();

    Set getEntries();

    void attach(SignInHolder holder);

    void start(S3.d_2 callback);

    void setAccountName(String accountName);

    void request(S3.j target, Set entries);

    int getVersion();

    boolean isStarting();

    /** Dumps information to the supplied writer. */
    void dump(String prefix, PrintWriter writer);

    /**
     * Features the client reports; a feature not listed here is what a MissingFeatureException
     * names.
     */
    P3.d_2[] getFeatures();

    void reset();

    String getAccountName();

    void release();

    boolean isRequired();
}
