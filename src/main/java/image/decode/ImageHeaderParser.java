/*
 * Contract for reading image headers from a ByteBuffer or an InputStream: one call detects the
 * image type and another reads an orientation value, with an ArrayPool passed in by the caller.
 */
package image.decode;

import com.bumptech.glide.load.ImageHeaderParser.ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

public interface ImageHeaderParser
{
    ImageType getTypeFromBuffer(ByteBuffer buffer) throws IOException;
    
    int getOrientation(InputStream inputStream, ArrayPool arrayPool) throws IOException;
    
    ImageType getTypeFromStream(InputStream inputStream) throws IOException;
}
