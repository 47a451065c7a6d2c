/*
 * Assembles report parameter maps, using a fresh MapBuilder per call and keeping no stored state.
 * getDeviceParams merges in the Huawei referrer map. getStartParams reads the StartupInfo
 * singleton's cached start fields along with the channel, the car-app flag and getRecommendStatus,
 * so its values are only as current as the last StartupInfo reload.
 */
package com.tencent.news.startup.boot;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.font.api.FontService;
import com.tencent.news.huaweikit.HuaweiReferrerUtil;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.OaidManager;
import com.tencent.news.report.ReportCommonParams;
import com.tencent.news.shell.ShellConfig;
import com.tencent.news.system.abtest.GlobalInfoHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.RomUtil;
import com.tencent.news.utils.status.ProcessStatus;
import com.tencent.news.utilshelper.ChannelInfo2;

import java.util.Map;

public class StartupParams {
    public static Map<String, Object> getHuaweiParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3407, (short) 5);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 5);
        } else {
            MapBuilder map = new MapBuilder();
            // On non-Huawei ROMs no referrer data is added and the builder stays empty.
            if (RomUtil.isHuawei()) {
                map.putMap(HuaweiReferrerUtil.getReferrerInfo());
            }
            return map.getParams();
        }
    }

    public static Map<String, Object> getLoginParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3407, (short) 4);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 4);
        } else {
            MapBuilder map = new MapBuilder();
            map.put("hw_openid", ReportCommonParams.getHuaweiOpenId());
            map.put("login_cookie", UserInfoManager.createCookieStr());
            map.put("is_lite", ShellConfig.lite_state);
            map.put("lite_ver", ShellConfig.lite_version);
            map.put("font_name", Services.getMayNull(FontService.class, FontService::getCurrentFontId));
            return map.getParams();
        }
    }

    public static Map<String, Object> getDeviceParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3407, (short) 3);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 3);
        } else {
            MapBuilder map = new MapBuilder();
            map.put("hw_oaid", OaidManager.getInstance().getCachedOaid());
            map.put("suid", SuidFetcher.getInstance().getSuid());
            map.put("install_time", AppUtil.getLastUpdateTime());
            Map<String, Object> huaweiParams = getHuaweiParams();
            // Guards against a null map, which a redirected getHuaweiParams could return.
            if (huaweiParams != null) {
                map.putMap(huaweiParams);
            }
            return map.getParams();
        }
    }

    public static Map<String, Object> getStartParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3407, (short) 2);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 2);
        } else {
            MapBuilder map = new MapBuilder();
            // global_info is added only in the main process and only while the
            // enable_datong_real_time preference is false, which is also its default when unset.
            if (ProcessStatus.isMainProcess()) {
                if (!AppEnv.getDefaultPrefs().getBoolean("enable_datong_real_time", false)) {
                    map.put("global_info", GlobalInfoHelper.getTestBucket());
                }
            }
            StartupInfo startupInfo = StartupInfo.getInstance();
            // Report keys do not match the getter names: start_extras gets the extras held in
            // imei, start_aid the article id in deviceId, and start_atype the article type in
            // channelId.
            map.put("start_extras", startupInfo.getImei());
            map.put("start_aid", startupInfo.getDeviceId());
            map.put("start_atype", startupInfo.getChannelId());
            map.put("start_pluginext", startupInfo.getExtInfo());
            map.put("new_town", startupInfo.getNewTown());
            map.put("channel_id", ChannelInfo2.getChannel());
            // Sent as the string 1 or 0, while recommend_status below is an int.
            map.put("car_app", DeviceBrandUtil.isEnabled() ? "1" : "0");
            map.put("recommend_status", getRecommendStatus());
            return map.getParams();
        }
    }

    public static int getRecommendStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3407, (short) 6);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 6)).intValue();
        }
        // Gives 1 when the personalized switch is open, otherwise 0.
        if (PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            return 1;
        }
        return 0;
    }
}
