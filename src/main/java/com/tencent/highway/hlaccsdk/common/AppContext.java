package com.tencent.highway.hlaccsdk.common;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.tencent.highway.hlaccsdk.common.platform.HalleyPreferences;
import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.news.utils.AppUtil;

/**
 * 加速 SDK 的运行环境：宿主在 {@link #init} 中给出的上下文、应用标识与环境开关，以及 SDK 自己的工作线程。
 * 未初始化时上下文取宿主的全局 Application。
 */
public class AppContext {

    /** 本 SDK 的版本号，随状态上报 */
    public static final String SDK_VERSION = "1.0.0";

    private static volatile Context sContext;
    private static volatile String sAppId = "";
    private static volatile String sAppVersion = "";
    private static volatile boolean sDebug;
    private static volatile boolean sTestEnv;
    private static volatile int sFlavor;
    private static volatile Handler sHandler;

    public static void init(Context context, String appId, String appVersion, int flavor, boolean debug, boolean testEnv) {
        sContext = context == null ? null : context.getApplicationContext();
        sAppId = appId == null ? "" : appId;
        sAppVersion = appVersion == null ? "" : appVersion;
        sFlavor = flavor;
        sDebug = debug;
        sTestEnv = testEnv;
    }

    public static Context getContext() {
        Context context = sContext;
        return context != null ? context : AppUtil.getGlobalApplication();
    }

    public static String getAppId() {
        return sAppId;
    }

    public static String getAppVersion() {
        return sAppVersion;
    }

    public static String getSdkVersion() {
        return SDK_VERSION;
    }

    /**
     * 接入方式：1 为不使用调度码的接入方（见 ScheduleHandler、StateHandler）
     */
    public static int getFlavor() {
        return sFlavor;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static boolean isTestEnv() {
        return sTestEnv;
    }

    public static String getProcessName() {
        return HalleyPreferences.getProcessName(getContext());
    }

    /**
     * SDK 的工作线程，首次使用时创建
     */
    public static Handler getHandler() {
        if (sHandler == null) {
            synchronized (AppContext.class) {
                if (sHandler == null) {
                    HandlerThread thread = ThreadEx.newHandlerThreadWithPriority("HLAcc_Worker", 10);
                    thread.start();
                    sHandler = new Handler(thread.getLooper());
                }
            }
        }
        return sHandler;
    }
}
