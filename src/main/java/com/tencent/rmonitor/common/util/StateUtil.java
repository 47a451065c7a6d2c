package com.tencent.rmonitor.common.util;

import com.tencent.rmonitor.base.meta.BaseInfo;

/**
 * Whether RMonitor has started (it has its application).
 */
public class StateUtil {

    public static boolean isReady() {
        return BaseInfo.app != null;
    }
}
