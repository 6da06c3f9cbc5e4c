/*
 * Contract for decoding a source of type T into a Resource of Z at a requested width and height;
 * handles reports whether a source applies under the given Options.
 */
package image.decode;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {

  Resource<Z> decode(T source, int width, int height,  Options options) throws IOException;

  boolean handles( T source,  Options options) throws IOException;
}
