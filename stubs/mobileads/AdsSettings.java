// Stand-in for Google Mobile Ads' internal settings holder (obfuscated mobileads.AdsSettings:
// instance.flags.get(key) reads a flag), as MyApplication uses it; not the real SDK. No flag is
// fetched, so every flag reads as off.
package mobileads;

public class AdsSettings {
    public static final AdsSettings instance = new AdsSettings();

    public final Flags flags = new Flags();

    public static class Flags {
        public Object get(Object key) {
            return Boolean.FALSE;
        }
    }
}
