// Stand-in for Material's SideSheetBehavior.StateSettlingTracker (isContinueSettlingRunnablePosted as
// pending, continueSettlingToState as settle), as referenced by case 27 of the merged library copy
// scanner.handler.RunnableTask; not the real library.
package sheets;

public class StateSettler {
    public boolean pending;
    public Object behavior;
    public int targetState;

    public void settle(int state) {
    }
}
