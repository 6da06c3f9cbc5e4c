// Stand-in for androidx customview's ViewDragHelper (continueSettling(true) as isSettling), as
// referenced by case 27 of the merged library copy scanner.handler.RunnableTask; not the real library.
package dragging;

public class DragHelper {
    public boolean isSettling() {
        return false;
    }
}
