// Stand-in for Google Analytics for Firebase's measurement logger and its level loggers (gms
// measurement internals, renamed; one type here for both), as referenced by case 6 of the merged
// library copy app.task2.TaskRunnable. Not the real library.
package measurement;

public class Logger {
    public Logger debug;
    public Logger warn;

    public void logWithValue(Object value, String message) {
    }

    public void logWithValues(Object value, Object value2, String message) {
    }
}
