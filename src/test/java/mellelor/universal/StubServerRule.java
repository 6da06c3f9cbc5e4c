package mellelor.universal;

import android.content.Context;
import android.content.SharedPreferences;

import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import settings.AccountSettings;

/**
 * Starts the stand-in server (stubs/server) on 127.0.0.1 for a test class and points every fixed
 * address the app names at it.
 */
public final class StubServerRule extends ExternalResource {

    public HttpServer http;
    public String base;

    @Override
    protected void before() throws IOException {
        // A device creates the manifest's Picasso provider at start; Robolectric does not.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        // Port 0 lets the system pick a free port.
        http = server.StubServer.start(0, "stubs/server/data.json");
        // The base ends in "/", so the paths below are appended without a leading slash.
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        // These properties are set before any test code runs, so the app's fixed addresses already
        // point at the stub.
        System.setProperty("universal.vendor.url", base + "android/v1/api.php");
        System.setProperty("universal.panel.url", base + "api.php");
        System.setProperty("universal.backend.url", base + "api.php");
        System.setProperty("universal.portal.url", base + "terms.php");
        System.setProperty("universal.dns.url", base);
        System.setProperty("universal.downloads.url", base + "uploads/1Mo.dat");
        System.setProperty("universal.cast.url", base + "3/movie/");
    }

    @Override
    protected void after() {
        // An argument of 0 stops the server without waiting for exchanges in progress.
        http.stop(0);
    }

    /** Stores the server's valid account as the signed-in one, as a successful sign-in does. */
    public void signIn(Context context, String loginType) {
        AccountSettings settings = new AccountSettings(context);
        String url = base.substring("http://".length(), base.length() - 1);
        settings.saveLogin("demo", "demo123", "", 1, "Active", "", "0", "0", "", "1",
                false, "", 0, url.split(":")[0], url.split(":")[1], "", "http", "", 0, "", "");
        settings.setLoginType(loginType);
        ((SharedPreferences.Editor) settings.editor).putBoolean("islogged", true).commit();
    }

    /**
     * Lets background tasks and the main looper run until the condition holds (at most 10 s), as
     * the app's AsyncTasks and handlers need.
     */
    public static boolean waitUntil(BooleanSupplier condition) throws InterruptedException {
        // 100 rounds of 100 ms give the 10 s limit. On timeout it returns false instead of failing
        // the test.
        for (int i = 0; i < 100; i++) {
            // The looper runs before each check, so results posted by background tasks reach the
            // main thread.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }
}
