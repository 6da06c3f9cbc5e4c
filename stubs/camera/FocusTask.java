// Stand-in for the runnable of zxing-android-embedded's AutoFocusManager (guess), as referenced by case 6
// of the merged library copy scanner.handler.RunnableTask; not the real library.
package camera;

public class FocusTask {
    public FocusScheduler scheduler;
}
