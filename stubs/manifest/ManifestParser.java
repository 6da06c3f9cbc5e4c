// Stand-in for media3's SsManifestParser.SmoothStreamingMediaParser (smoothstreaming internals,
// renamed; not public in the real parser), as the parser copy in app.listener.ActivityCallback uses
// it. Not the real library.
package manifest;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class ManifestParser {
    public ManifestParser(String baseUri) {
    }

    /**
     * Returns null without reading the parser, unlike media3's parser, which returns the element
     * it built.
     */
    public Object parse(XmlPullParser parser) throws XmlPullParserException, IOException {
        return null;
    }
}
