/*
 * Process-wide entry point. init records the application context, the report listener and an
 * optional RTMP license, after which the getters lazily create either an RTCEngineProxy or an
 * RtmpEngineImpl singleton. Each engine is refused while the other exists in a state other than 0
 * or 3, and both getters throw until init has run. The logging and debug switches delegate to
 * Logger2.
 */
package com.tencent.rtcengine.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.rtcengine.api.report.IRTCReportListener;
import com.tencent.rtcengine.core.common.data.SdkGlobals;
import com.tencent.rtcengine.core.enginewrapper.RTCEngineProxy;
import com.tencent.rtcengine.core.rtmp.RtmpLicenseManager;
import com.tencent.rtcengine.core.rtmp.engine.RtmpEngineImpl;
import com.tencent.rtcengine.core.utils.Logger2;
import com.tencent.rtcengine.core.utils.network.NetworkStateManager;

/**
 * RTCEngine管理器（单例）
 * 通过RTCEngineManager.init()初始化SDK后，即可得到IRTCEngine实例或者IRTMPEngine实例，
 * 但不能同时初始化两种不同的引擎。
 */
public class RTCEngineManager {

    /**
     * Volatile so the double-checked creation in the getters publishes fully built instances.
     * Neither field is cleared here, so an instance lives for the rest of the process.
     */
    private static volatile IRTCEngine sRTCEngineInstance;
    private static volatile IRTMPEngine sRtmpEngineInstance;

    /**
     * Set by the first init call and never reset, so later init calls are ignored.
     */
    private static boolean mIsInit = false;


    /**
     * RTCEngine实例获取
     *
     * @return RTCEngineImpl IRTCEngine接口的实现类
     */
    public static IRTCEngine getRTCEngineInstance() throws IllegalStateException {
        // Order matters: init must run before this getter, or it throws.
        if (!mIsInit) {
            throw new IllegalStateException("not initSDk");
        }

        // An existing RTMP engine blocks this call only while its state is neither 0 nor 3. For
        // example, state 3 lets the RTC engine be created while the old RTMP instance remains.
        if (isEngineValid(sRtmpEngineInstance)) {
            throw new IllegalStateException("RTMPEngine has inited, please reset before get rtc engine");
        }
        if (sRTCEngineInstance == null) {
            synchronized (RTCEngineManager.class) {
                if (sRTCEngineInstance == null) {
                    sRTCEngineInstance = new RTCEngineProxy();
                }
            }
        }
        return sRTCEngineInstance;
    }

    /**
     * RTMPEngine获取实例
     *
     * @return 支持Rtmp Push和播放能力的服务类
     */
    public static IRTMPEngine getRTMPEngineInstance() throws IllegalStateException {
        if (!mIsInit) {
            throw new IllegalStateException("not initSDK");
        }
        if (isEngineValid(sRTCEngineInstance)) {
            throw new IllegalStateException("RTCEngine has inited, please reset before get rtmp engine");
        }
        if (sRtmpEngineInstance == null) {
            synchronized (RTCEngineManager.class) {
                if (sRtmpEngineInstance == null) {
                    sRtmpEngineInstance = new RtmpEngineImpl();
                }
            }
        }
        return sRtmpEngineInstance;
    }

    /**
     * 初始化SDK
     */
    public static synchronized void init(@NonNull Context context) {
        init(context, null);
    }

    /**
     * @param engine 引擎对象
     * @return 引擎是否有效（状态既不是0也不是3）
     */
    private static boolean isEngineValid(IEngine engine) {
        if (engine == null) {
            return false;
        }
        // For example: null gives false, state 0 gives false, state 1 gives true, and state 3
        // gives false.
        return engine.getEngineState() != 0 && engine.getEngineState() != 3;
    }

    /**
     * 获取SDK版本号
     *
     * @return 版本号
     */
    @NonNull
    public static String getSDKVersion() {
        // Returns a fixed literal that does not depend on init.
        return "3.4.0.137";
    }

    /**
     * 设置SDK是否在Debug模式下
     */
    public static void setDebugable(boolean enable) {
        Logger2.setDebugable(enable);
    }

    /**
     * 设置Logger的等级
     */
    public static void setLogLevel(int level) {
        Logger2.setLogLevel(level);
    }

    /**
     * 设置Logger
     */
    public static void setLogger(IRTCLogger log) {
        Logger2.setLogger(log);
    }

    /**
     * 初始化SDK
     */
    public static synchronized void init(@NonNull Context context, IRTCReportListener reportListener) {
        init(context, reportListener, null);
    }

    /**
     * The full init, to which the shorter overloads delegate with a null listener and/or a null
     * config. Because the method is synchronized and checks a flag, only the first call's context,
     * listener and config take effect.
     */
    public static synchronized void init(@NonNull Context context, IRTCReportListener reportListener, RTCEngineGlobalConfig config) {
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        //保存 context 到统一的全局对象
        SdkGlobals.setContext(context == null ? context : context.getApplicationContext());
        SdkGlobals.setReportListener(reportListener);

        // 初始化网络状态管理
        NetworkStateManager.getInstance().init(context);
        // 外部设置了RtmpLicense的信息时进行设置
        if (config != null) {
            RtmpLicenseManager.setLicense(context, config.getLivePusherLicenseUrl(), config.getLivePusherLicenseKey());
        }
    }
}
