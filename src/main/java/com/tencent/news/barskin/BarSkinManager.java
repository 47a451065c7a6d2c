/*
 * Keeps bar-skin state in static fields: a holiday config loaded from the channel skin directory,
 * whose visibility is tracked by refreshShowState, and a per-channel currentConfig chosen by
 * updateConfig when the tab or channel changes. updateConfig resolves the local channel, asks
 * ChannelSkinRes for the skin package, reparses from BarSkinCache when the package id changed,
 * applies isSkinDisabled, and posts a BarSkinEvent only when the config actually changes. A
 * download started there calls back into onConfigRefresh, which reapplies the config only if that
 * channel is still current. getCurrentConfig is the read path that honors pauseSkin/resumeSkin and
 * re-checks the disable rules, and getValidConfig passes its result through BarSkinStatus.
 */
package com.tencent.news.barskin;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.model.BarSkinConfig;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.barskin.model.BarSkinResPath;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.news.list.api.ChannelEntry;
import com.tencent.news.news.list.api.LocalFeatureApi;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.submenu.navigation.ChannelTabMapper;
import com.tencent.news.submenu.navigation.NavigationApi;
import com.tencent.news.ui.view.skin.SkinHigherApi;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Objects;

import kotlin.Unit;

public class BarSkinManager {

    /**
     * 节日皮肤是否激活
     */
    public static boolean isSkinActive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        // Active only when a holiday config exists, its time window is current, and ChannelSkinRes
        // reports the holiday skin active; getConfig may trigger a load.
        return getConfig() != null && getConfig().isDuringSkinTime() && ChannelSkinRes.INSTANCE.isHolidaySkinActive();
    }

    public static BarSkinConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 5);
        if (redirector != null) {
            return (BarSkinConfig) redirector.redirect((short) 5);
        }
        // Loaded lazily; if loading yields null, config stays null and the next call tries again.
        if (config == null) {
            loadConfig();
        }
        return config;
    }

    /**
     * Visibility seen by the previous refreshShowState call; starting at false means the first
     * refresh that finds the skin active posts an event.
     */
    public static boolean lastSkinShown = false;
    /**
     * Holiday config written only by loadConfig, and only with a non-null result.
     */
    public static volatile BarSkinConfig config;

    /**
     * 获取当前生效的皮肤配置
     *
     * @return 有效的皮肤配置, 如果不存在则返回 null
     */
    @Nullable
    public static BarSkinConfig getValidConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 10);
        if (redirector != null) {
            return (BarSkinConfig) redirector.redirect((short) 10);
        }
        BarSkinConfig currentCfg = getCurrentConfig();
        // BarSkinStatus decides whether the current channel config is returned; a null current
        // config is passed in as well.
        return BarSkinStatus.resolveConfig(currentCfg);
    }

    /**
     * 皮肤激活时返回皮肤配置，否则返回 null
     */
    public static BarSkinConfig getActiveConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 6);
        if (redirector != null) {
            return (BarSkinConfig) redirector.redirect((short) 6);
        }
        // The holiday config is returned only while isSkinActive holds, even if it is already
        // loaded.
        if (!isSkinActive()) {
            return null;
        }
        return getConfig();
    }

    public static void loadConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        BarSkinConfig newConfig = BarSkinCache.INSTANCE.loadConfigFromRes(BarSkinResPath.getChannelSkinDir());
        // A failed load keeps the previous config instead of clearing it.
        if (newConfig != null) {
            config = newConfig;
        }
    }

    public static void refreshConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            return;
        }
        // This always reloads; an existing config is replaced when the new load succeeds.
        loadConfig();
    }

    /**
     * 判断皮肤是否启用
     */
    public static boolean isSkinEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // Uses BarSkinStatus, not isSkinActive above, so channel-skin enabling and holiday
        // activity are judged separately.
        return BarSkinStatus.isSkinActive();
    }

    /**
     * 刷新皮肤显示状态
     * <p>
     * 显示状态发生变化时发送 BarSkinEvent。
     * </p>
     *
     * @return true=皮肤可见, false=皮肤不可见
     */
    public static boolean refreshShowState() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3);
        }
        boolean nowShow = isSkinActive();
        // An event and a report fire only on a transition, for example false to true when the
        // holiday window opens; repeated calls with the same state stay silent.
        if (lastSkinShown != nowShow) {
            BarSkinEvent.postHolidaySkin();

            SkinChannelReporter.reportSkinChannel(
                    "",
                    "【节日皮肤】显示状态刷新："+lastSkinShown + "->" + nowShow );
        }
        lastSkinShown = nowShow;
        return nowShow;
    }

    /**
     * 获取白天/夜晚状态的后缀名
     *
     * @return "" 代表 白天状态,"_night" 代表 夜间模式
     */
    public static String getNightSuffix(boolean isDay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, new Object[]{Boolean.valueOf(isDay)});
        }
        // Example: isDay false gives "_night", so a base key "bar" becomes "bar_night".
        return isDay ? "" : "_night";
    }

    /**
     * Config of the channel currently shown; set only through setCurrentConfig, which stores null
     * when the config is disabled.
     */
    @Nullable
    public static BarSkinConfig currentConfig;
    /**
     * Set by onChannelChanged from the channel map when the changed tab is the selected one.
     */
    public static boolean manualModeActive;
    @Nullable
    public static String currentChannel;
    /**
     * While true, getCurrentConfig returns null but currentConfig is kept; updateConfig and
     * resumeSkin clear it.
     */
    public static boolean skinPaused;
    /**
     * Remembers the first isConfigHigherWhenFirstCalled result per channel, with "" as the key for
     * a null config.
     */
    public static HashMap<String, Boolean> higherConfigCache;

    static {
        // With a redirector present, field initialization is handed to it instead of the defaults
        // below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18);
        } else {
            currentChannel = null;
            skinPaused = false;
            higherConfigCache = new HashMap<>();
        }
    }

    public static boolean isSkinDisabled(BarSkinConfig barSkinConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, barSkinConfig);
        }
        // Rules apply in order: the news-top disable from SkinHigherApi wins first, a higher
        // config recorded on the first call keeps the skin enabled, and otherwise only
        // "news_news_top" is disabled while manual mode is off.
        if (isNewsTopChannel(barSkinConfig)) {
            return true;
        }
        if (isConfigHigherWhenFirstCalled(barSkinConfig)) {
            return false;
        }
        return barSkinConfig != null && "news_news_top".equals(barSkinConfig.channel) && !isNewsTopManualModeEnabled();
    }

    public static BarSkinConfig getCurrentConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 13);
        if (redirector != null) {
            return (BarSkinConfig) redirector.redirect((short) 13);
        } else if (skinPaused || isSkinDisabled(currentConfig)) {
            return null;
        } else {
            return currentConfig;
        }
    }

    public static String getCurrentResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11);
        }
        if (getCurrentConfig() != null) {
            // getCurrentConfig is called twice; both calls read the same static state.
            return getCurrentConfig().resId;
        }
        return "";
    }

    public static boolean isNewsTopChannel(BarSkinConfig barSkinConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, barSkinConfig);
        }
        SkinHigherApi heightSkinApi = Services.get(SkinHigherApi.class);
        // True only for a "news_news_top" config while the SkinHigherApi service exists and
        // reports height disabled.
        return barSkinConfig != null && heightSkinApi != null && "news_news_top".equals(barSkinConfig.channel) && heightSkinApi.isHeightDisabled();
    }

    public static boolean isCurrentChannel(String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, channelId);
        }
        // Requires a current config and a non-empty channel id equal to that config's channel.
        return getCurrentConfig() != null && StringUtil.isEqualNonEmpty(getCurrentConfig().channel, channelId);
    }

    public static boolean isConfigHigherWhenFirstCalled(BarSkinConfig barSkinConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, barSkinConfig);
        }
        boolean z;
        String channel;
        SkinHigherApi heightSkinApi = Services.get(SkinHigherApi.class);
        // The config counts as higher when the service wants the height shown, the config's resId
        // equals the skin key the service maps to its channel, and that channel uses the top nav
        // background.
        if (heightSkinApi != null && heightSkinApi.shouldShowHeight() && barSkinConfig != null && !TextUtils.isEmpty(barSkinConfig.resId) && barSkinConfig.resId.equals(heightSkinApi.getSkinkeyForChannel(barSkinConfig.channel)) && heightSkinApi.isTopNavBackground(barSkinConfig.channel)) {
            z = true;
        } else {
            z = false;
        }
        if (barSkinConfig == null) {
            channel = "";
        } else {
            channel = barSkinConfig.channel;
        }
        // only the result of the first call per channel is remembered
        if (higherConfigCache.get(channel) == null) {
            higherConfigCache.put(channel, z);
            if (heightSkinApi != null) {
                heightSkinApi.log(channel + "-sIsConfigHigherWhenFirstCalled " + z);
            }
        }
        boolean z2 = true;
        // True only when both the current check and the first recorded value are true: first true
        // then false gives false, and first false then true also gives false, so a recorded false
        // keeps this false for that channel while the cache holds it.
        if (!z || !higherConfigCache.get(channel).booleanValue()) {
            z2 = false;
        }
        return z2;
    }

    public static boolean isNewsTopManualModeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7);
        } else if (RDConfig.getSwitch("forceDisableNewsTopManualModeForSkin", true)) {
            return false;
        } else {
            return Services.call(LocalFeatureApi.class).isVisible();
        }
    }

    public static boolean hasCurrentConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        return getCurrentConfig() != null;
    }

    public static boolean updateConfig(String tabId, String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, tabId, channel);
        }
        String localChannelId = LocalChannelUtil.getLocalChannelOrSelf(channel);
        String localChannelfromLocal = LocalChannelUtil.getLocalChannelOrEmpty(channel);
        // currentChannel is set before the early return below, so a late download callback for an
        // earlier channel is ignored.
        currentChannel = localChannelId;
        onChannelChanged(tabId, localChannelId);
        // An empty tab or channel clears the config and returns false, even when a config was
        // showing before.
        if (TextUtils.isEmpty(tabId) || TextUtils.isEmpty(localChannelId)) {
            setCurrentConfig(null);
            return false;
        }
        // Selecting a channel always lifts a pause set by pauseSkin.
        skinPaused = false;
        ChannelSkinRes res = ChannelSkinRes.INSTANCE;
        String skinPackageId = res.findSkinPackage(localChannelId);
        // byDownload comes from launchSkinRes; when a download finishes, its callback goes through
        // onConfigRefresh with this channel and tab.
        boolean byDownload = res.launchSkinRes(skinPackageId, isDownloadFinished -> onConfigRefresh(localChannelId, tabId, isDownloadFinished));
        BarSkinCache barSkinCache = BarSkinCache.INSTANCE;
        BarSkinConfig config = barSkinCache.getConfig(localChannelId);
        // A cached config built from a different package id is stale and is reparsed under the
        // same channel.
        if (config != null && !Objects.equals(config.resId, skinPackageId)) {
            SkinChannelReporter.reportSkinChannel(localChannelId, "【频道皮肤】资源id变化：" + config.resId + " -> " + skinPackageId + "，重新解析");
            config = barSkinCache.refreshChannel(localChannelId);
        }
        // With no cached config, a download result is reparsed for this channel; otherwise the id
        // from getLocalChannelOrEmpty is tried, when there is one.
        if (config == null && byDownload) {
            config = barSkinCache.refreshChannel(localChannelId);
            SkinChannelReporter.reportSkinChannel(localChannelId, "【频道皮肤】重新解析config：" + config);
        } else if (config == null && !TextUtils.isEmpty(localChannelfromLocal)) {
            config = barSkinCache.refreshChannel(localChannelfromLocal);
        }
        if (isSkinDisabled(config)) {
            SkinChannelReporter.reportSkinChannel(localChannelId, "【频道皮肤】当前处于要闻频道且为非人工精选模式，禁用皮肤");
            config = null;
        }
        // No change by Objects.equals means no event and a false result.
        if (Objects.equals(config, currentConfig)) {
            return false;
        }
        SkinChannelReporter.reportSkinChannel(localChannelId, "【频道皮肤】变化：" + currentConfig + " -> " + config);
        // setCurrentConfig re-applies the disable rule; the silent event then tells listeners
        // about the new channel skin.
        setCurrentConfig(config);
        BarSkinEvent.postChannelSkinSilently(tabId, localChannelId);
        return true;
    }

    public static Unit onConfigRefresh(String channelId, String tabId, Boolean isDownloadFinished) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 17);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 17, channelId, tabId, isDownloadFinished);
        }
        BarSkinConfig config = BarSkinCache.INSTANCE.refreshChannel(channelId);
        // Applies the refreshed config only if the user is still on this channel, posting the
        // regular (non-silent) channel-skin event; the cache is refreshed in either case.
        if (channelId.equals(currentChannel)) {
            setCurrentConfig(config);
            BarSkinEvent.postChannelSkin(tabId, channelId);
            SkinChannelReporter.reportSkinChannel(channelId, "【频道皮肤】刷新：" + config);
        }
        // The callback is typed to return Unit, and null is returned here.
        return null;
    }

    public static void onChannelChanged(String tabId, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, tabId, channelId);
            return;
        }
        Services.instance();
        NavigationApi navigationApi = Services.get(NavigationApi.class);
        // Acts only when the changed tab maps to the same tab id as the navigation's selected tab;
        // the manual-mode flag and a ChannelEntry carrying the channel's first mapped value are
        // then published.
        if (navigationApi != null && StringUtil.isEqualNonEmpty(ChannelTabMapper.toTabId(tabId), ChannelTabMapper.toTabId(navigationApi.getSelectedTab()))) {
            manualModeActive = ChannelDataHelper.isSpecialShowChannelInMap(channelId);
            RxBus.getDefault().publish(new ChannelEntry(channelId, CollectionUtils.firstValue(ChannelDataHelper.getChannelMap(channelId))));
        }
    }

    public static void pauseSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15);
            return;
        }
        // Only hides the config from getCurrentConfig; currentConfig is kept, so resumeSkin
        // restores it without a reload.
        skinPaused = true;
    }

    public static void resumeSkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16);
            return;
        }
        skinPaused = false;
    }

    public static void setCurrentConfig(BarSkinConfig barSkinConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25526, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, barSkinConfig);
            return;
        }
        // Disabled configs are never stored, so currentConfig holds either null or a config that
        // passed isSkinDisabled at the time it was set.
        if (isSkinDisabled(barSkinConfig)) {
            currentConfig = null;
        } else {
            currentConfig = barSkinConfig;
        }
    }
}
