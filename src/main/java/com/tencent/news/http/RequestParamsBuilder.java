/*
 * Assembles the common query parameters and the signing headers attached to outgoing requests.
 * getBaseParams gathers identity and version values, and getDeviceParams gathers device, channel,
 * network and privacy values. getCommonParams merges the two, letting device values win on shared
 * keys. buildQueryString turns such a map into an encoded key=value string, and
 * buildQueryExcluding and getQueryString wrap that pipeline. The signing helpers reuse
 * getBaseParams for "appver" and "devid", and every call rebuilds its maps from scratch. Each
 * method first hands off to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.http;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.baseline.grade.api.GradeResult;
import com.tencent.news.config.OemConfig;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.hippy.utils.HippyMonitorHelper;
import com.tencent.news.http.interceptor.defaultinsert.newcgisign.CgiSignHelper;
import com.tencent.news.kkvideo.VideoAutoPlayPolicy;
import com.tencent.news.ConfigPrefs;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oem.huawei.HuaweiSimpleMode;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.OaidManager;
import com.tencent.news.report.ReportCommonParams;
import com.tencent.news.session.AppStatusText;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.ServerConfig;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.submenu.navigation.BottomTabConfig;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.ui.debug.DebugNetworkConfig;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.memory.AbiUtils;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utilshelper.ChannelInfo2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetworkStatus;
import com.tencent.renews.network.netstatus.UrlEncoder;
import com.tencent.startrail.T;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RequestParamsBuilder {

    /**
     * 构建公共参数的 query 串，去掉 excludedKeys 中的参数
     */
    public static String buildQueryExcluding(List<String> excludedKeys) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, excludedKeys);
        }
        // getCommonParams returns a new map on each call, so removing keys here affects only this
        // query. Excluded keys that are not in the map are ignored.
        Map<String, String> mpParams = getCommonParams();
        if (!CollectionUtils.isEmptyMap(mpParams) && !CollectionUtils.isEmpty(excludedKeys)) {
            for (String key : excludedKeys) {
                mpParams.remove(key);
            }
        }
        return buildQueryString(mpParams);
    }

    public static String buildQueryString(Map<String, String> params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, params);
        }
        // The order follows the map's iteration order, which for a HashMap is unspecified. Keys
        // are appended as-is and only values are URL-encoded. An empty value still emits "key=",
        // so {a:"1", b:""} can give "a=1&b=".
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            Iterator<String> it = params.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                String value = params.get(key);
                // Entries with an empty key are skipped.
                if (!TextUtils.isEmpty(key)) {
                    builder.append(key + "=");
                    if (!TextUtils.isEmpty(value)) {
                        builder.append(UrlEncoder.encode(value));
                    }
                    // The "&" depends on whether another key follows, not on whether that key is
                    // written. If the last key is empty, the output ends with a trailing "&", as
                    // with keys "a" and "" giving "a=1&".
                    if (it.hasNext()) {
                        builder.append("&");
                    }
                }
            }
        }
        return builder.toString();
    }

    public static Map<String, String> getCommonParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 3);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 3);
        }
        // putAll makes device values overwrite base values on shared keys; both maps set "suid"
        // from SuidFetcher.
        Map<String, String> mpParams = getBaseParams();
        mpParams.putAll(getDeviceParams());
        return mpParams;
    }

    public static Map<String, String> getBaseParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 2);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 2);
        }
        Map<String, String> mpParams = new HashMap<>();
        // appver 拼为 version_android_channel
        mpParams.put("appver", DeviceInfo2.getSdkVersion() + "_android" + "_" + AppEnv.getStartupChannel());

        mpParams.put("devid", DeviceIdHelper.getDeviceId());
        mpParams.put("suid", SuidFetcher.getInstance().getSuid());
        mpParams.put("create_time", SuidFetcher.getInstance().getCreateTime() + "");
        mpParams.put("q36_create_time", BeaconReporter.getInstance().getQimei36());
        mpParams.put("uid", PrefsHelper.getLocalizedTextValue());
        mpParams.put("qimei", BeaconReporter.getInstance().getLegacyQimei());
        mpParams.put("QIMEI36", BeaconReporter.getInstance().getQimei());
        mpParams.put("qimeiToken", BeaconReporter.getInstance().getCachedQimei());

        mpParams.put("trueVersion", AppEnv.getStartupChannel());

        // These switches apply only in debug mode and are read from default prefs. "isGo" defaults
        // on and the other two default off, so a debug build with untouched prefs sends only
        // isGo=1.
        if (AppUtil.isDebugMode()) {
            if (AppEnv.getDefaultPrefs().getBoolean("key_enable_url_is_go", true)) {
                mpParams.put("isGo", "1");
            }
            if (AppEnv.getDefaultPrefs().getBoolean("key_enable_url_is_sec_go", false)) {
                mpParams.put("isSecGo", "1");
            }
            if (AppEnv.getDefaultPrefs().getBoolean("key_enable_url_is_relate_go", false)) {
                mpParams.put("isRelateGo", "1");
            }
        }
        return mpParams;
    }

    public static boolean isDebugEnvNameSet() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5);
        }
        // True only in debug mode with a non-blank env name; getDeviceParams uses it to decide
        // whether to send "env-name".
        return AppUtil.isDebugMode() && !StringUtil.isBlank(ServerConfig.getEnvName());
    }

    public static Map<String, String> getDeviceParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 4);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 4);
        }
        String str = "";
        Map<String, String> mpParams = new HashMap<>();

        mpParams.put("suid", SuidFetcher.getInstance().getSuid());
        mpParams.put("apptype", "android");
        // 当前渠道号
        mpParams.put("store", ChannelInfo2.getChannel());
        // 当前主渠道号
        mpParams.put("fix_store", ChannelInfo2.getBaseChannel());
        // 设备厂商_设备标识
        mpParams.put("hw", DeviceBrandUtil.getManufacturer() + "_" + DeviceBrandUtil.getDeviceId());
        mpParams.put("sceneid", ChannelInfo2.getChannelFromIni());

        // These are two separate flags: the first reflects this process and the second the device.
        // A 32-bit process on a 64-bit device sends "0" and "1".
        mpParams.put("is64BitsCpu", AbiUtils.is64BitProcess(AppUtil.getGlobalApplication()) ? "1" : "0");
        mpParams.put("isSupport64Bits", AbiUtils.isDevice64Bit() ? "1" : "0");

        mpParams.put("screen_width", ScreenUtils.getScreenWidth() + str);
        mpParams.put("screen_height", ScreenUtils.getScreenHeight() + str);
        // getScreenSizeInches is called once per dimension; index 0 supplies the width and index 1
        // the height.
        mpParams.put("real_device_width", ScreenUtils.getScreenSizeInches(AppUtil.getGlobalApplication())[0] + str);
        mpParams.put("real_device_height", ScreenUtils.getScreenSizeInches(AppUtil.getGlobalApplication())[1] + str);

        mpParams.put("dpi", ScreenUtils.getDensityDpi() + str);
        mpParams.put("isoem", OemConfig.getInstance().getMarketChannel());
        mpParams.put("is_special_device", ConfigPrefs.isSpecialDevice() + str);
        mpParams.put("islite", ShellConfig.lite_state);
        mpParams.put("lite_version", ShellConfig.lite_version);
        // The time is read when the map is built, so each call gives a new value.
        mpParams.put("qn-time", String.valueOf(System.currentTimeMillis()));
        mpParams.put("rom_type", DeviceBrandUtil.getRomName());

        mpParams.put("qqnetwork", NetStatusHelper.isRoaming() ? "wifi" : "gsm");
        mpParams.put("oaid", OaidManager.getInstance().getCachedOaid());
        mpParams.put("origCurrentTab", BottomTabConfig.getDefaultTabId());
        // 全局标记上报session
        mpParams.put("global_session_id", AppStatusText.getAppStatusText());
        // 华为老人机上报字段
        mpParams.put("isElderMode", HuaweiSimpleMode.cachedSimpleMode ? "1" : "0");
        mpParams.put("app_id", AppInfo2.getPackageName());
        // AB实验 ID
        mpParams.put("client_exp_ids", RemoteValues.getClientExpIds());
        // 隐私弹窗相关信息
        int visitMode = getVisitMode();
        // Omitted when getVisitMode returns 0, so only "1" or "2" is ever sent.
        if (visitMode > 0) {
            mpParams.put("visit_mode", str + visitMode);
        }

        // 设备评级
        GradeResult deviceGrade = AppEnv.getConfig().getGradeResult();
        // Without a grade result the key is left out rather than sent empty.
        if (deviceGrade != null) {
            mpParams.put("deviceGrade", deviceGrade.getTag());
        }
        DebugNetworkConfig enableBossRdm = Services.call(DebugNetworkConfig.class);
        // The flag is sent only when a DebugNetworkConfig is returned and reports itself enabled.
        if (enableBossRdm != null && enableBossRdm.isEnabled()) {
            mpParams.put("isBossRdm", "1");
        }

        NetworkStatus statusInfo = NetStatusHelper.getStatusInfo();
        // All four network keys are skipped when no status is available; "net_proxy" also needs a
        // non-null proxy.
        if (statusInfo != null) {
            mpParams.put("net_slot", "" + statusInfo.getPort());
            mpParams.put("net_apn", statusInfo.isEnabled() ? "1" : "0");
            mpParams.put("baseid", statusInfo.getApn());
            if (statusInfo.getProxy() != null) {
                mpParams.put("net_proxy", statusInfo.getProxy().toString());
            }
        }

        mpParams.put("videoAutoPlay", "" + VideoAutoPlayPolicy.getAutoPlaySettingCode());
        // 资源包版本
        mpParams.put("hippy_res_ver", "" + HippyMonitorHelper.getMonitorIds());
        // These params are merged after all the keys above, so on a name clash they overwrite
        // them. The signature, mock and env keys added below overwrite them in turn.
        mpParams.putAll(ReportCommonParams.buildBossParams(false));

        if (RemoteValueConfig.isStParamsEnabled()) {
            // Added only when the remote switch allows it; getSignatureParams builds its own base
            // params to sign appver and devid.
            mpParams.putAll(getSignatureParams());
        }

        // The mock flag reads with a default of false, so "is_mock" is sent only when the switch was
        // explicitly stored as true.
        if (SwitchPrefs.readSwitch("enable_server_mock", false)) {
            mpParams.put("is_mock", "1");
        }

        if (isDebugEnvNameSet()) {
            mpParams.put("env-name", ServerConfig.getEnvName());
        }
        return mpParams;
    }

    public static String getQueryString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7);
        }
        // Gives the same result as buildQueryExcluding with nothing excluded.
        return buildQueryString(getCommonParams());
    }

    /**
     * 构建 qs_signature 签名
     */
    public static Map<String, String> getSignatureParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 6);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 6);
        }
        HashMap<String, String> hashMap = new HashMap<>();
        String suid = SuidFetcher.getInstance().getSuid();
        Map<String, String> baseParams = getBaseParams();
        // Signs the bytes of "appver=A;devid=D" with the suid as key input and the fixed tag
        // "news_android". getBytes uses the platform default charset.
        hashMap.put("qs_signature", T.signatureV1Str(suid, "news_android", ("appver=" + baseParams.get("appver") + ";devid=" + baseParams.get("devid")).getBytes()));
        return hashMap;
    }

    public static int getVisitMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12);
        }
        // The order of checks matters. Privacy agreement returns 1 even when the personalized
        // switch is off. Without agreement, or without a PrivacyService, a closed switch gives 2
        // and an open one gives 0.
        PrivacyService privacyService = Services.get(PrivacyService.class);
        if (privacyService != null && privacyService.isAgreed(AppInfo2.getApplication())) {
            return 1;
        }
        if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            return 2;
        }
        return 0;
    }

    /**
     * 生成请求 id，UUID 生成失败时用时间戳等拼接
     */
    public static String generateRequestId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11);
        }
        try {
            // Any Throwable falls back to a composite of the time, device id, a sequence number
            // and a random double, joined by underscores.
            return UUID.randomUUID().toString();
        } catch (Throwable e) {
            return System.currentTimeMillis() + "_" + DeviceIdHelper.getDeviceId() + "_" + StringUtil.nextSequence() + "_" + String.valueOf(Math.random());
        }
    }

    /**
     * 构建签名请求头
     *
     * @param url URL
     * @return 构建完成的头
     */
    public static Map<String, String> buildSignHeaders(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14716, (short) 10);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 10, url);
        }
        Map<String, String> requestHeaderMap = new HashMap<>();
        // A new id is generated on each call, so two header maps built for the same URL differ.
        String qnRid = generateRequestId();
        // "qn-rid" carries the prefixed form, prefix + "_" + id, and that full string rather than
        // the bare id is what "qn-sig" signs.
        String msSign = CgiSignHelper.getInstance().getRidPrefix() + "_" + qnRid;
        requestHeaderMap.put("qn-rid", msSign);
        // Every input is URL-encoded before signing. getBaseParams is built twice here, once for
        // appver and once for devid.
        requestHeaderMap.put("qn-sig", StringUtil.buildSignature(UrlEncoder.encode(url), UrlEncoder.encode(getBaseParams().get("appver")), UrlEncoder.encode(getBaseParams().get("devid")), UrlEncoder.encode(msSign)));
        return requestHeaderMap;
    }
}
