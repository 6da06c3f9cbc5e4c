// Stand-in for a Google Mobile Ads signal collector (gms-ads internals, renamed), as referenced by
// case 7 of the merged library copy app.task2.TaskRunnable. The types of its settings and reporter are
// not named by the lines, so they are nested here. Not the real library.
package signals;

import android.content.Context;

public class SignalCollector {
    public Settings settings;
    public Context context;
    public Object options;
    public Reporter reporter;

    public static class Settings {
        public String id;
    }

    public interface Reporter {
        void report(int code, long elapsedMs, Throwable error);
    }
}
