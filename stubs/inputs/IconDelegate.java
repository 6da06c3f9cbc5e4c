// Stand-in for a Material TextInputLayout end-icon delegate (guess), as referenced by case 28 of the
// merged library copy scanner.handler.RunnableTask; not the real library.
package inputs;

public class IconDelegate {
    public void updateIcon(boolean animate) {
    }
}
