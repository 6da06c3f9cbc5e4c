// Stand-in for Glide's com.bumptech.glide.load.Option (its fields as the library copy Options reads
// them); not the real library.
package image.decode;

public final class Option<T> {
    public String key;
    public byte[] keyBytes;
    public KeyUpdater<T> updater;
    public T defaultValue;
}
