/*
 * Handles clicks on the UI settings screen. Mode 0 finishes the activity. Modes 1, 2 and 3 ask
 * applyTheme for pages 0, 2 and 3, and any other mode asks for page 1. Each call is skipped when
 * getThemePage already reports that page.
 */
package app.setting.listener;

import android.view.View;

import mellelor.universal.activity.setting.SettingUIActivity;

public final class UIClickListener implements View.OnClickListener {

    // 0 closes the screen, the other modes pick a theme page
    public final int mode;
    public final SettingUIActivity activity;

    public UIClickListener(SettingUIActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                activity.finish();
                return;
            case 1:
                // Only page 0 passes Boolean.FALSE, and every other page passes TRUE. Modes don't
                // follow page order: mode 4 or higher selects page 1.
                if (activity.themeConfig.getThemePage() != 0)
                    activity.applyTheme(Boolean.FALSE, 0);
                return;
            case 2:
                if (activity.themeConfig.getThemePage() != 2)
                    activity.applyTheme(Boolean.TRUE, 2);
                return;
            case 3:
                if (activity.themeConfig.getThemePage() != 3)
                    activity.applyTheme(Boolean.TRUE, 3);
                return;
            default:
                if (activity.themeConfig.getThemePage() != 1)
                    activity.applyTheme(Boolean.TRUE, 1);
                return;
        }
    }
}
