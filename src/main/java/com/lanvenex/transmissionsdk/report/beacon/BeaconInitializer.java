/*
 * Sets up the Beacon event SDK and then the Qimei SDK once per process, feeding both the guid,
 * model, product id and version strings from ClientInfo2. initBeacon is the entry point: it builds
 * an option object, registers several values, passes the app context, app key and options along,
 * calls initQimei, and only then raises the shared initialized flag read by isInitialized.
 * getDeviceId supplies the first value registered, and logQimei routes Qimei's own log lines into
 * InteractLog.
 */
package com.lanvenex.transmissionsdk.report.beacon;

import android.text.TextUtils;

import com.lanvenex.aiagent.base.utils.AppContextHolder;
import com.lanvenex.icsdk.common.ClientInfo2;
import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.ServerConfig;
import com.lanvenex.icsdk.common.bridge.AppInfoBridge;
import com.tencent.ktsdk.qimei.sdk.IQimeiSDK;
import com.tencent.ktsdk.qimei.sdk.QimeiSDK;

/**
 * Beacon 与 Qimei 初始化
 */
public class BeaconInitializer {
    /**
     * 保存 Beacon 是否完成初始化
     */
    public static boolean initialized = false;

    /**
     * 获取设备唯一Id
     */
    public static String getDeviceId() {
        // Returns the first non-empty of three version strings: AppInfoBridge's app version 2,
        // then ClientInfo2's app version, then the SDK version, which is returned as is even if
        // empty; e.g. with app version 2 empty and app version "3.1" the result is "3.1".
        String appVersion2 = AppInfoBridge.getAppVersion2();
        if (!TextUtils.isEmpty(appVersion2)) {
            return appVersion2;
        }
        String appVersion = ClientInfo2.getAppVersion();
        if (!TextUtils.isEmpty(appVersion)) {
            return appVersion;
        }
        return ClientInfo2.getSdkVersion();
    }

    /**
     * 初始化 Qimei
     */
    public static void initQimei() {
        IQimeiSDK qimeiSDK = QimeiSDK.getInstance("YOUR_BEACON_APP_KEY");
        // IMEI, IMSI, Android ID, MAC and build-model collection are switched off in Qimei's
        // strategy before init runs.
        qimeiSDK.getStrategy().enableIMEI(false).enableIMSI(false)
                .enableAndroidId(false).enableMAC(false).enableBuildModel(false);
        // The setters chain straight into init with the application context; log output is on only
        // in test mode and goes through logQimei, and init's boolean result is only logged, never
        // acted on.
        boolean ok = qimeiSDK.setChannelID(ClientInfo2.getProductId())
                .setAppVersion(ClientInfo2.getSdkVersion())
                .addUserId("guid", ClientInfo2.getGuid())
                .setLogAble(ServerConfig.isTestMode())
                .setLogObserver(BeaconInitializer::logQimei)
                .setSdkName("phone")
                .init(AppContextHolder.getAppContext());
        InteractLog.info("TMReport", "initQimeiSDK isSuccess: " + ok);
    }

    /**
     * 初始化 Beacon
     */
    public static void initBeacon() {
        // Repeat calls return at once; because the flag is set only after every step below
        // completes, an exception part-way leaves it false and the next call runs the whole
        // sequence again.
        if (initialized) {
            return;
        }
        // The option object is built first because the final call of the sequence takes it as an
        // argument; guid and model come from ClientInfo2 and three string options are set to
        // empty.
        com.tencent.ktsdkbeacon.event.open.a_2 builder = com.tencent.ktsdkbeacon.event.open.a_2.ʻ()
                .ʾʾ(ClientInfo2.getGuid())
                .ˆˆ(ClientInfo2.getModel())
                .ــ("")
                .ˈˈ("")
                .ˋˋ("")
                .ʼ(false)
                .ʽʽ(false)
                .ʾ(true)
                .ˉˉ(false)
                .ʿ();

        // The device id from getDeviceId, the guid, a true flag and the product id are passed in
        // ahead of the call that receives the context, app key and option object.
        com.tencent.ktsdkbeacon.event.open.c_2.ˊ().ˏ(getDeviceId());
        com.tencent.ktsdkbeacon.event.open.c_2.ˊ().ـ(ClientInfo2.getGuid());
        com.tencent.ktsdkbeacon.event.open.c_2.ˊ().י(true);
        com.tencent.ktsdkbeacon.event.open.c_2.ˊ().ˑ(ClientInfo2.getProductId());
        com.tencent.ktsdkbeacon.event.open.c_2.ˊ()
                .ᐧ(AppContextHolder.getAppContext(), "YOUR_BEACON_APP_KEY",
                        builder);
        // Qimei starts only after the Beacon calls, and only on a pass that reaches this point,
        // since the guard above skips everything once the flag is set.
        initQimei();
        initialized = true;
        InteractLog.info("TMReport", "Beacon and Qiemi init finish");
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Target of Qimei's log observer; each Qimei log line is written at info level under the
     * TMReport tag.
     */
    public static void logQimei(String s) {
        InteractLog.info("TMReport", s);
    }
}
