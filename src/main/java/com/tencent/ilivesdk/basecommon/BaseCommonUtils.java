package com.tencent.ilivesdk.basecommon;

/**
 * SDK启动时设定的全局环境开关
 */
public class BaseCommonUtils {

    private static volatile boolean debug = false;

    private static volatile boolean testEnv = false;

    public static void init(boolean isDebug, boolean isTestEnv) {
        debug = isDebug;
        testEnv = isTestEnv;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 是否连接测试环境
     */
    public static boolean isTestEnv() {
        return testEnv;
    }
}
