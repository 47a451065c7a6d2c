package com.tencent.rmonitor.bigbitmap;

import com.tencent.rmonitor.bigbitmap.datainfo.ExceedBitmapInfo;
import com.tencent.rmonitor.common.logger.Logger;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Reports the too-big bitmaps found, each one once (the same view, size and screen seen again is
 * not reported again); the reports go to RMonitor's log.
 */
public class BigBitmapReporter {

    private static final String TAG = "RMonitor_BigBitmap_Reporter";

    private final Set<ExceedBitmapInfo> reported = new HashSet<>();

    public synchronized void report(List<ExceedBitmapInfo> bitmapInfos) {
        if (bitmapInfos == null) {
            return;
        }
        for (ExceedBitmapInfo info : bitmapInfos) {
            if (reported.add(info)) {
                Logger.INSTANCE.w(TAG, info.toString());
            }
        }
    }
}
