package com.tencent.cosupload.util;

import java.io.File;

/**
 * Checks that a file about to be uploaded exists and can be read; logs when it can't.
 */
public class FileChecker {

    public static boolean check(String path) {
        File file = path == null ? null : new File(path);
        boolean ok = file != null && file.isFile() && file.canRead();
        if (!ok) {
            Logger2.log("FileChecker", "file missing or unreadable: " + path);
        }
        return ok;
    }
}
