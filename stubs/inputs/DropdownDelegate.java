// Stand-in for Material's DropdownMenuEndIconDelegate (its AutoCompleteTextView, the end icon's checked
// state, the stored popup flag), as referenced by the default case of the merged library copy
// scanner.handler.RunnableTask; not the real library.
package inputs;

import android.widget.AutoCompleteTextView;

public class DropdownDelegate {
    public AutoCompleteTextView autoCompleteView;
    public boolean popupShowing;

    public void updateIcon(boolean checked) {
    }
}
