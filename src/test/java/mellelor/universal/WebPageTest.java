package mellelor.universal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import mellelor.universal.activity.SelectPlayerActivity;
import mellelor.universal.activity.WebActivity;

/** WebActivity shows the page and title it is given (the terms link of the player selection). */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void termsLinkOpensThePage() {
        // An empty "from" extra is given.
        SelectPlayerActivity select = Robolectric.buildActivity(SelectPlayerActivity.class,
                new Intent().putExtra("from", "")).setup().get();
        // The back view is the one that opens the terms link.
        select.findViewById(R.id.back).performClick();
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());

        WebActivity web = Robolectric.buildActivity(WebActivity.class, next).setup().get();
        // The page comes from the universal.portal.url property set by the rule.
        assertEquals(stub.base + "terms.php", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(web.getString(R.string.setting_terms), ((TextView) web.findViewById(R.id.title)).getText().toString());
    }
}
