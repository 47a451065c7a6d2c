package com.tencent.news.hippy.framework.utils;

import com.tencent.news.utils.AppLogger;

public class HippyLog {

    /**
     * The tag is "QNHippyLog-" followed by the module name, e.g. "QNHippyLog-net".
     */
    public static void logError(String moudle, String msg) {
        AppLogger.getInstance().e("QNHippyLog-" + moudle, msg);
    }


}
