/*
 * Static pass-throughs to ProcessUtil for the current process name and for whether this is the
 * main process, forwarding the Context unchanged.
 */
package com.tencent.dcl.util;

import android.content.Context;

import com.tencent.dcl.library.common.utils.ProcessUtil;

public class ProcessUtils {

    /**
     * 获取当前进程名
     */
    public static String getCurrentProcessName(Context context) {
        return ProcessUtil.getCurrentProcessName(context);
    }

    /**
     * 判断当前进程是否主进程
     */
    public static boolean isMainProcess(Context context) {
        return ProcessUtil.isMainProcess(context);
    }
}
