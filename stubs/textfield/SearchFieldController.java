// Stand-in for Material's ClearTextEndIconDelegate (obfuscated textfield.SearchFieldController), as
// the library copy in app.ui.ClickHandler (kind 19) uses it; not the real library.
package textfield;

import android.widget.EditText;

public class SearchFieldController {
    public EditText editText;

    public void refreshIconState() {
    }
}
