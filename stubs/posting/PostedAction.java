// Stand-in for the merged runnables that androidx core's ActivityRecreator posts (kind 4 marks the
// relaunched token, kind 5 unregisters the callbacks), as referenced by case 11 of the merged library
// copy scanner.handler.RunnableTask; not the real library.
package posting;

public final class PostedAction implements Runnable {
    public PostedAction(Object target, int kind, Object argument) {
    }

    /**
     * Does nothing; the real posted runnables set the relaunched token or unregister the
     * callbacks.
     */
    @Override
    public void run() {
    }
}
