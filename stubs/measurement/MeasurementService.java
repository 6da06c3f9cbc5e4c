// Stand-in for Google Analytics for Firebase's measurement service (gms measurement internals,
// renamed), as referenced by case 6 of the merged library copy app.task2.TaskRunnable. Not the real
// library.
package measurement;

public class MeasurementService {
    public Boolean defaultDataCollection;
    public Logger logger;

    public boolean isDataCollectionEnabled() {
        return false;
    }

    public static void checkInitialized(Logger logger) {
    }
}
