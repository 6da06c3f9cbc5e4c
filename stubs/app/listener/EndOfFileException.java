// Stand-in for Glide's DefaultImageHeaderParser.Reader.EndOfFileException, as the stream-reader copy
// in app.listener.ActivityCallback throws it at the end of the stream. Not the real library.
package app.listener;

import java.io.IOException;

public class EndOfFileException extends IOException {
    public EndOfFileException() {
        super("Unexpectedly reached end of a file");
    }
}
