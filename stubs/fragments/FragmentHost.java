// Stand-in, under this renamed name, for Glide's DefaultImageHeaderParser.Reader (which renamed
// interface stands for it is a guess), as the stream-reader copy in app.listener.ActivityCallback
// implements it. Not the real library.
package fragments;

import java.io.IOException;

public interface FragmentHost {
    long skip(long byteCount) throws IOException;

    short readShort() throws IOException;

    int readUnsignedShort() throws IOException;
}
