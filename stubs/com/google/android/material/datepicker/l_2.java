// Stand-in for an obfuscated Material date-picker class (com.google.android.material.datepicker.l_2),
// as the library copy in app.ui.ClickHandler (its default kind) calls it; not the real library.
package com.google.android.material.datepicker;

public class l_2 {
    public void H() {
    }
}
