// Stand-in for the JSpeedTest object that speedtest.SpeedTestClient holds as its monitor (the download
// task only checks that it is there), as referenced by the default case of the merged library copy
// app.task2.TaskRunnable. Not the real library.
package measurement;

public class Monitor {
}
