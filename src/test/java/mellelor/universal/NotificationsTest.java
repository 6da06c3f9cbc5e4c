package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.adapters.SeriesHolder;
import config.AppConstants;
import mellelor.universal.activity.NotificationsActivity;
import mellelor.universal.activity.NotificationsWebActivity;
import models.NotificationModel;

/** Notifications: the list shows the notifications the app holds; a tap opens the tapped one. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void tapOpensThatNotification() {
        // notifications is static and shared across tests, so it is emptied before the entries are
        // added.
        AppConstants.notifications.clear();
        AppConstants.notifications.add(new NotificationModel("<b>Manutenção</b> hoje"));
        AppConstants.notifications.add(new NotificationModel("Novos filmes"));
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        RecyclerView rows = list.notificationList;
        // The rows only get view holders once the list is measured and laid out.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1280, 720);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second row is tapped so that an opened first notification cannot pass the check.
        SeriesHolder second = (SeriesHolder) rows.findViewHolderForAdapterPosition(1);
        assertEquals("Novos filmes", second.titleView.getText().toString());

        second.container.performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(NotificationsWebActivity.class.getName(), next.getComponent().getClassName());
        NotificationsWebActivity page = Robolectric.buildActivity(NotificationsWebActivity.class, next).setup().get();
        WebView web = page.findViewById(R.id.webView);
        // The page loads the tapped notification's text inside a div, so only "Novos filmes" may
        // match.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("<div>Novos filmes</div>"));
    }

    /** With no notification held, the screen shows its empty view instead of the list. */
    @Test
    public void noNotificationsShowsEmptyView() {
        // The list is emptied because another test may have left entries in it.
        AppConstants.notifications.clear();
        NotificationsActivity list = Robolectric.buildActivity(NotificationsActivity.class).setup().get();
        assertEquals(View.GONE, list.notificationList.getVisibility());
        assertEquals(View.VISIBLE, list.emptyContainer.getVisibility());
        // The empty view is expected to hold exactly one child.
        assertEquals(1, list.emptyContainer.getChildCount());
    }
}
