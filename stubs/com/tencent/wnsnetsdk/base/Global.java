package com.tencent.wnsnetsdk.base;

import com.tencent.wnsnetsdk.log.IWnsLog;

/**
 * Stands in for the WNS network SDK's global state (outside code): whether the SDK was started
 * and the log sink it was given.
 */
public class Global {

    private static volatile boolean init;
    private static volatile IWnsLog wnsLog;

    public static void setInit(boolean value) {
        init = value;
    }

    public static boolean isInit() {
        return init;
    }

    public static void setWnsLog(IWnsLog log) {
        wnsLog = log;
    }
}
