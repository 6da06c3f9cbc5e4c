// Stand-in for zxing-android-embedded's Size, as referenced by the library copies in scanner.handler;
// not the real library.
package scanner.handler;

public final class PreviewSize {
    public final int width;
    public final int height;

    public PreviewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
