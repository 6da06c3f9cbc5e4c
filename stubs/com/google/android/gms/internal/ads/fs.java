// Stand-in for JSpeedTest's SpeedTestReport (fr.bmartel.speedtest.SpeedTestReport), which the shrunk
// build merged under the obfuscated name gms.internal.ads.fs, as the speed-test copy in
// app.task2.TaskRunnable hands it to its listeners (made for mode 2 download or 3 upload): the
// transfer rate in bits per second. Not the real library.
package com.google.android.gms.internal.ads;

import java.math.BigDecimal;

public class fs {
    public final BigDecimal transferRateBit;

    public fs(int mode, BigDecimal transferRateBit) {
        this.transferRateBit = transferRateBit;
    }
}
