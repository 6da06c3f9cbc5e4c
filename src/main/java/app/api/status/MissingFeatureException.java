package app.api.status;

/** Thrown when a required feature is missing. */
public final class MissingFeatureException extends UnsupportedOperationException {
    public final P3.d_2 feature;

    /**
     * The message is built on demand from the feature rather than passed to the superclass.
     */
    public MissingFeatureException(P3.d_2 feature) {
        this.feature = feature;
    }

    @Override
    public final String getMessage() {
        StringBuilder builder = new StringBuilder();
        builder.append("Missing ").append(this.feature);
        return builder.toString();
    }
}
