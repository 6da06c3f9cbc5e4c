// Stand-in for the holder of the view that zxing-android-embedded's CameraPreview posts its
// rotation-change runnable for (guess), as referenced by case 0 of the merged library copy
// scanner.handler.RunnableTask; not the real library.
package binding;

public class ViewReference {
    public Object view;
}
