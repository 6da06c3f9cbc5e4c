// Stand-in for media3 RTSP's RtspHeaders (obfuscated J0.n_2), as referenced by the library copy of
// RtspHeaders.Builder in app.media.session.SessionHandler; not the real library.
package J0;

import app.media.session.SessionHandler;

public class n_2 {
    public n_2(SessionHandler builder) {
    }

    public static String b(String messageHeaderName) {
        return messageHeaderName;
    }
}
