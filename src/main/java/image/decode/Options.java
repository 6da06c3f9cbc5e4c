/*
 * Acts as a cache Key over an indexed map of Option keys to values. updateDiskCacheKey walks the
 * entries and hands each one to the option's own KeyUpdater, which writes into the shared digest.
 * getOptionValue falls back to the option's default when the key is absent. Equality and hash
 * depend only on the map.
 */
package image.decode;

import cache.CachedArrayMap;

import collection.IndexedArrayMap;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {
  /**
   * A map of keys to values that the {@link Options} object wraps.
   */
  public final CachedArrayMap values = new CachedArrayMap();

  @Override
  public final void updateDiskCacheKey( MessageDigest digest) {
    // Entries are fed in map index order. Each key is cast to Option, so a key of any other type
    // throws ClassCastException here.
    for (int i = 0; i < values.size; i++) {
      final Option<?> key = (Option<?>) values.keyAt(i);
      final Object value = values.valueAt(i);
      updateDiskCacheKey(key, value, digest);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T> void updateDiskCacheKey( Option<T> option, Object value, MessageDigest digest) {
    KeyUpdater<T> updater = option.updater;
    // The key bytes are computed once and cached on the option.
    if (option.keyBytes == null) {
      option.keyBytes = option.key.getBytes(Key.CHARSET);
    }
    // The cached bytes are reused, so each option converts its key string once across every
    // Options instance that holds it.
    updater.updateDiskCacheKey(option.keyBytes, (T) value, digest);
  }

  @SuppressWarnings("unchecked")
  public final  <T> T getOptionValue( Option<T> option) {
  	IndexedArrayMap map = this.values;
    // containsKey is checked first so that a stored null is returned as null instead of being
    // replaced by the option's default.
    return (map.containsKey(option) ? (T) map.getOrDefault(option, null) : option.defaultValue);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      final Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
