// Stand-in for a library object with refresh() (the library is not identified), as referenced by case 9
// of the merged library copy scanner.handler.RunnableTask; not the real library.
package screen;

public class ScreenManager {
    public void refresh() {
    }
}
