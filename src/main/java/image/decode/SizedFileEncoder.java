/*
 * A FileEncoder that can also report an encode size for given Options.
 */
package image.decode;

public  interface SizedFileEncoder extends FileEncoder {
  int getEncodeSize( Options options);
}
