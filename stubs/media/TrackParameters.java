// Stand-in for media3's TrackSelectionParameters (renamed media.TrackParameters), as referenced by
// the library copy of media3's PlayerControlView in app/ui; not the real library.
package media;

import java.util.Map;

public class TrackParameters {
    public Map<MediaTrackGroup, Object> overrides;

    public Builder toBuilder() {
        return new Builder();
    }

    public static class Builder {
        public Builder clearOverrides(int trackType) {
            return this;
        }

        public Builder setTypeDisabled(int trackType, boolean disabled) {
            return this;
        }

        public TrackParameters build() {
            return new TrackParameters();
        }
    }
}
