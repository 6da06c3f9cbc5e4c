package mellelor.universal;

import static java.nio.charset.StandardCharsets.UTF_8;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/** Shared steps of the browse tests. */
final class BrowseSupport {

    /**
     * Holds only static steps and is never instantiated.
     */
    private BrowseSupport() {
    }

    /** Stores the panel's reply to an action under the cache key, as the home screens' sync does. */
    static void cache(Context context, StubServerRule stub, String action, String key) throws IOException {
        // The credentials must be those of the stub's account. An unreachable stub throws
        // IOException and fails the test.
        try (InputStream in = new URL(stub.base + "?username=demo&password=demo123&action=" + action).openStream()) {
            // commit writes synchronously, so a screen built right after reads the value.
            context.getSharedPreferences("myfamily_json", Context.MODE_PRIVATE).edit()
                    .putString(key, new String(in.readAllBytes(), UTF_8)).commit();
        }
    }

    /** Lays the list out and returns the texts its rows show, one row a line. */
    static String shown(RecyclerView list) {
        // A RecyclerView creates no rows until it is measured and laid out. The fixed 1920×1080
        // size keeps the number of laid-out rows the same on every run, and rows beyond it are not
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1920, 1080);
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts(list.getChildAt(i), texts);
            texts.append('\n');
        }
        return texts.toString();
    }

    /**
     * Walks the view tree depth first and appends each text followed by a space; views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static void texts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append(' ');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
