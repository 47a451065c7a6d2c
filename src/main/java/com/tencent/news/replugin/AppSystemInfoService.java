/*
 * Answers plugin queries for host settings and device facts and is registered as "system_info" by
 * init with fit code "0.1". getString and getBoolean map a fixed set of keys onto host helpers and
 * return the caller's fallback for any other key, while getInt returns the fallback unless
 * redirected. As in the other plugin services, each method first asks PatchRedirectCenter for a
 * redirector with class id 25116 and its own index. If one exists, the method returns whatever it
 * produces. Otherwise invoke answers null and stringOnly answers false.
 */
package com.tencent.news.replugin;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.player.qtts.request.WxTtsTokenFetcher;
import com.tencent.news.config.AppConstants;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.system.ISystemInfoService;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.ApkLinkPolicy;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.StoragePaths;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.StoragePathUtil;
import com.tencent.news.utilshelper.DeviceIdHelper;

import java.util.HashMap;

public class AppSystemInfoService implements ISystemInfoService {
    public AppSystemInfoService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String invoke(String method, final HashMap<String, String> param, IRuntimeService.IRuntimeResponse cb) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this, method, param, cb);
        }
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        return false;
    }

    @Override
    public String getString(String key, String fallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this, key, fallback);
        }
        // Keys are matched by calling equals on the constant, so a null key falls through every
        // branch to the fallback. "mid_info" is listed, yet it answers the fallback just as an
        // unknown key would.
        if ("mid_info".equals(key)) {
            return fallback;
        } else if ("web_user_agent".equals(key)) {
            return AppConstants.userAgentTag;
        } else if ("app_id".equals(key)) {
            return AppInfo2.getPackageName();
        } else if ("cache_root".equals(key)) {
            return StoragePathUtil.getRootPath();
        } else if ("device_info".equals(key)) {
            // Joins the two values with an underscore, so a manufacturer M and device id D yield
            // "M_D".
            return DeviceBrandUtil.getManufacturer() + "_" + DeviceBrandUtil.getDeviceId();
        } else if ("tts_auth_key".equals(key)) {
            return WxTtsTokenFetcher.getTtsAuthKey();
        }
        return fallback;
    }

    @Override
    public int getInt(String key, int fallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, key, fallback);
        }
        return fallback;
    }

    @Override
    public boolean getBoolean(String key, boolean fallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, key, fallback);
        }
        // Keys not listed here return the caller's fallback, but a listed key whose source is
        // missing answers false rather than the fallback.
        if ("debug_state".equals(key)) {
            return AppUtil.isDebugMode();
        } else if ("text_model".equals(key)) {
            SettingInfo info = SettingObservable.getInstance().getSettingInfo();
            // A missing SettingInfo is treated as not being in text mode.
            return info != null && info.isIfTextMode();
        } else if ("oem_google_play".equals(key)) {
            final ApkLinkPolicy service = Services.get(ApkLinkPolicy.class);
            // The null check makes an absent ApkLinkPolicy read as false.
            return service != null && service.isTestMode();
        }
        return fallback;
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25116, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.addFitCode("0.1");
        provider.setService(new AppSystemInfoService());
        provider.register("system_info");
    }
}
