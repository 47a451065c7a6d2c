/*
 * Builds a new map of display and reading settings for hybrid pages each time create() is called:
 * font size, theme, bar heights, read mode, network, privacy visit mode and font family. Values
 * are read from their services at call time. serverType is added only in debug builds, and the
 * font keys are filled through the FontService callback.
 */
package com.tencent.news.webview.jsapi;

import com.tencent.news.font.api.FontService;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.framework.entry.KingCardEntry;
import com.tencent.news.model.SettingInfo;
import com.tencent.news.oauth.PersonalizedSwitchManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.system.observable.SettingObservable;
import com.tencent.news.textsize.TextSizeHelper;
import com.tencent.news.textsize.TextSizeUtils;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.debug.ServerEnvironment;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.adapt.AdaptStrategy.DensityUtils;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.renews.network.netstatus.NetworkTypes;

import java.util.HashMap;
import java.util.Map;

public class ConfigInfoBuilder {
    public static Map<String, Object> create() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("fontScale", TextSizeUtils.getTextSize());
        map.put("themeType", SkinHelper.isNightMode() ? "default" : "night");
        // Status bar pixel height divided by the density, truncated to whole dp.
        map.put("statusBarHeight", (int) (ScreenUtils.getStatusBarHeight(AppUtil.getGlobalApplication()) / DensityUtils.getSystemDensity()));
        map.put("tabBarHeight", DensityUtils.pxToDp(DimenUtils.getDimenPixels(ImageIds.IMAGE_16)));
        SettingInfo settingInfo = SettingObservable.getInstance().getSettingInfo();
        // Falls back to "pic" when no SettingInfo is available.
        map.put("readMode", settingInfo != null && settingInfo.isIfTextMode() ? "txt" : "pic");
        map.put("fontSizeLevel", TextSizeHelper.getTextSizeDisplayLevel());
        map.put("networkStatus", String.valueOf(NetworkTypes.getCurrentNetworkType()));
        if (AppUtil.isDebugMode()) {
            map.put("serverType", ServerEnvironment.getEnvironment());
        }
        map.put("isDwk", KingCardEntry.getInstance().isEnabled());
        map.put("isPro", "0");
        // isPro and upgrade are fixed values here.
        map.put("upgrade", 0);
        map.put("isSearchHistoryEnable", PrefsHelper.getEnableSearchHistory());
        map.put("visit_mode", getVisitMode());
        initFontFamily(map);
        return map;
    }

    /**
     * Returns 1 when privacy terms are agreed, otherwise 2 when the personalized switch is off,
     * otherwise 0; agreement wins over the switch.
     */
    private static int getVisitMode() {
        int mode = 0;
        PrivacyService privacy = Services.get(PrivacyService.class);
        // A missing PrivacyService is treated the same as not agreed.
        if (privacy != null &&
                privacy.isAgreed(AppInfo2.getApplication())) {
            mode = 1;
        } else if (!PersonalizedSwitchManager.isPersonalizedSwitchOpen()) {
            mode = 2;
        }
        return mode;
    }

    /**
     * Writes into the given map in place: both font keys get the current font path, or empty
     * strings when the path is "system".
     */
    public static void initFontFamily(final HashMap<String, Object> map) {
        Services.callMayNull(FontService.class, service -> {
            // equals is called on the returned path, so getCurrentFontPath must not return null
            // here.
            if (!service.getCurrentFontPath().equals("system")) {
                map.put("fontNormalName", service.getCurrentFontPath());
                map.put("fontBoldName", service.getCurrentFontPath());
            } else {
                map.put("fontNormalName", "");
                map.put("fontBoldName", "");
            }
        });
    }
}
