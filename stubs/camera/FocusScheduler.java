// Stand-in for zxing-android-embedded's AutoFocusManager (guess: pending flag, schedule the next focus),
// as referenced by case 6 of the merged library copy scanner.handler.RunnableTask; not the real library.
package camera;

public class FocusScheduler {
    public boolean pending;

    public void schedule() {
    }
}
