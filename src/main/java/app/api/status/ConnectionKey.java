package app.api.status;

/** Pairs a name with its client type and result. */
public final class ConnectionKey {
    public final String name;
    public final i2.a_2 type;
    public final ClientResult result;

    /**
     * Fields are final and assigned once, so a key never changes after construction.
     */
    public ConnectionKey(String name, i2.a_2 type, ClientResult result) {
        this.name = name;
        this.type = type;
        this.result = result;
    }
}
