// Stand-in for a library object with refresh() (the library is not identified), as referenced by case 7
// of the merged library copy scanner.handler.RunnableTask; not the real library.
package render;

public class Renderer {
    public void refresh() {
    }
}
