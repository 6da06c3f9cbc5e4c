/*
 * Contract for writing a data object to a file under given Options and returning a boolean.
 */
package image.decode;

import java.io.File;

public interface FileEncoder {
  boolean encode(Object data, File file, Options options);
}
