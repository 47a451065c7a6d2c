/*
 * Sends error messages to the shared logger, tagging each one with the given module name behind a
 * fixed prefix.
 */
package com.tencent.news.hippy.framework.utils;

import com.tencent.news.utils.Logger;

public class HippyLog {

    public static void logError(String moudle, String msg) {
        Logger.getInstance().e("QNHippyLog-" + moudle, msg);
    }


}
