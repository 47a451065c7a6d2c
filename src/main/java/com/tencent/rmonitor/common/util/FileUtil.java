package com.tencent.rmonitor.common.util;

import com.tencent.rmonitor.common.logger.Logger;

import java.io.File;

/**
 * File helpers of RMonitor.
 */
public class FileUtil {

    private static final String TAG = "RMonitor_FileUtil";

    /**
     * Creates the file and its missing parent folders; true when the file exists afterwards.
     */
    public static boolean createFile(String path) {
        if (path == null || path.length() == 0) {
            return false;
        }
        File file = new File(path);
        if (file.exists()) {
            return file.isFile();
        }
        try {
            File parent = file.getParentFile();
            if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
                return false;
            }
            return file.createNewFile() || file.isFile();
        } catch (Throwable t) {
            Logger.INSTANCE.exception(TAG, t);
            return false;
        }
    }
}
