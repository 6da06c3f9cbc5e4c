package image.decode;

import java.security.MessageDigest;

/**
 * Feeds one option's value into a disk cache digest.
 */
public interface KeyUpdater<T> {
  /**
   * Updates the given digest with the key bytes and the given value.
   */
  void updateDiskCacheKey(byte[] keyBytes, T value, MessageDigest messageDigest);
}
