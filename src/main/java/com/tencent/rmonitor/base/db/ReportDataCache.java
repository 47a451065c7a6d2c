package com.tencent.rmonitor.base.db;

import com.tencent.bugly.common.reporter.data.ReportData;
import com.tencent.rmonitor.base.meta.BaseInfo;
import com.tencent.rmonitor.common.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Keeps a pending report on disk (one file per event and user in the app's cache folder), so it
 * survives the process; a newer version of the same report replaces the older.
 */
public class ReportDataCache {

    public static final String DIR_NAME = "rmonitor_report_cache";

    public File getCacheDir() {
        return BaseInfo.app == null ? null : new File(BaseInfo.app.getCacheDir(), DIR_NAME);
    }

    public boolean updateReportDataToCache(ReportData data) {
        File dir = getCacheDir();
        if (data == null || data.getParams() == null || dir == null) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs() && !dir.isDirectory()) {
            return false;
        }
        File file = new File(dir, data.getEventName() + "_" + data.getUin() + ".json");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data.getParams().toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.INSTANCE.exception("RMonitor_ReportDataCache", e);
            return false;
        }
    }
}
