/*
 * Collects device, app-version, identity and environment values into a new map on each create()
 * call, for handing to hybrid web pages through the JS API. Each entry is read from its helper at
 * call time, so nothing is cached between calls. Most values are strings, but statusBarHeight is
 * an int in dp, and serverType is present only in debug builds.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.report.OaidManager;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.ui.debug.ServerEnvironment;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.netstatus.NetworkTypes;

import java.util.HashMap;
import java.util.Map;

public class AppInfoBuilder {
    public static Map<String, Object> create() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("version", AppEnv.getStartupChannel());
        map.put("deviceId", DeviceIdHelper.getDeviceId());
        // Joins the SDK version and the startup channel; for example, SDK 30 with channel "x"
        // gives "30_android_x".
        map.put("versionForQQNews", DeviceInfo2.getSdkVersion() +
                "_android_" + AppEnv.getStartupChannel());
        map.put("systemVersion", String.valueOf(DeviceInfo2.getSdkVersion()));
        map.put("uid", PrefsHelper.getLocalizedTextValue());
        map.put("oaid", OaidManager.getInstance().getCachedOaid());
        map.put("networkStatus", String.valueOf(NetworkTypes.getCurrentNetworkType()));
        // Divides the pixel height by the system density to get dp; for example, 72 px at density
        // 3.0 gives 24, and the int cast drops any fraction.
        map.put("statusBarHeight", (int) (ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication()) /
                DensityUtils.getSystemDensity()));
        map.put("qimei", BeaconReporter.getInstance().getLegacyQimei());
        map.put("QIMEI36", BeaconReporter.getInstance().getQimei());

        map.put("suid", SuidFetcher.getInstance().getSuid());
        map.put("create_time", SuidFetcher.getInstance().getCreateTime());
        // isPro is always "0" here.
        map.put("isPro", "0");
        map.put("isCare", AppEnv.isPlusVersion() ? "1" : "0");
        // serverType is added only in debug mode, so readers of the map must treat this key as
        // optional.
        if (AppUtil.isDebugMode()) {
            map.put("serverType", ServerEnvironment.getEnvironment());
        }

        // 增加是否支持OEM登录判断
        map.put("supportOemLogin", OemAccountFacade.getOemAccount(OemDetector.oemType).checkUserState(44) ? "1" : "0");
        map.put("new_town", RemoteConfigHelper.getInstance().getRemoteConfig().new_town);
        // 把审核中开关透传给Hybrid
        map.put("inReview", AppInReview.INSTANCE.isEnable() ? "1" : "0");
        return map;
    }

}
