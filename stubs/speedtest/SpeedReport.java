// Stand-in for the speed-test helper's progress report around JSpeedTest (download and upload speeds
// in bits per second), as ActivityCallback.onSpeedUpdate reads it and network.DownloadRequest fills it.
// Not the real library.
package speedtest;

import java.math.BigDecimal;

public class SpeedReport {
    public BigDecimal downloadSpeed = BigDecimal.ZERO;
    public BigDecimal uploadSpeed = BigDecimal.ZERO;
}
