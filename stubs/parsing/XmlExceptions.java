// Stand-in for media3's ParserException (androidx.media3.common, renamed), as the Smooth Streaming
// parser copy in app.listener.ActivityCallback throws it. Not the real library.
package parsing;

import java.io.IOException;

public class XmlExceptions extends IOException {
    private XmlExceptions(String message, Throwable cause) {
        super(message, cause);
    }

    public static XmlExceptions forMalformedManifest(String message, Throwable cause) {
        return new XmlExceptions(message, cause);
    }
}
