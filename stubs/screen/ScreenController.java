// Stand-in for a library object with setActive(boolean) (the library is not identified), as referenced
// by case 8 of the merged library copy scanner.handler.RunnableTask; not the real library.
package screen;

public class ScreenController {
    public void setActive(boolean active) {
    }
}
