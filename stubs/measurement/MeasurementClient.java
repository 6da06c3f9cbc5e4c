// Stand-in for Google Analytics for Firebase's measurement client (gms measurement internals, renamed),
// as referenced by case 6 of the merged library copy app.task2.TaskRunnable. Not the real library.
package measurement;

public class MeasurementClient {
    public Object service;

    public void refreshDataCollection() {
    }
}
