// Stand-in for Material's PasswordToggleEndIconDelegate (obfuscated textfield.PasswordFieldController),
// as the library copy in app.ui.ClickHandler (kind 21) uses it; not the real library.
package textfield;

import android.widget.EditText;

public class PasswordFieldController {
    public EditText textField;

    public void refreshIconState() {
    }
}
