// Stand-in for Material's DropdownMenuEndIconDelegate (obfuscated textfield.OptionsHolder), as the
// library copy in app.ui.ClickHandler (kind 20) uses it; not the real library.
package textfield;

public class OptionsHolder {
    public void handleIconClick() {
    }
}
