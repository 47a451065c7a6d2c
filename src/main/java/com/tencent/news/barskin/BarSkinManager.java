package com.tencent.news.barskin;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.model.BarSkinConfig;
import com.tencent.news.barskin.model.BarSkinEvent;
import com.tencent.news.barskin.model.BarSkinResPath;

public class BarSkinManager {

    /**
     * 节日皮肤是否激活
     */
    public static boolean isSkinActive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        // getConfig is called twice, and config is volatile, so the two calls may return different
        // objects if a reload happens between them.
        return getConfig() != null && getConfig().isDuringSkinTime() && ChannelSkinRes.INSTANCE.isHolidaySkinActive();
    }

    public static BarSkinConfig getConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25502, (short) 5);
        if (redirector != null) {
            return (BarSkinConfig) redirector.redirect((short) 5);
        }
        // Loading is lazy and retried on every call while config stays null, for example when no
        // config exists on disk.
        if (config == null) {
            loadConfig();
        }
        return config;
    }

    public static boolean lastSkinShown = false;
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
        BarSkinConfig currentCfg = BarSkinManager2.getCurrentConfig();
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
        // The config is returned only while it is inside its skin time and the holiday skin is
        // active; otherwise the result is null even if a config is loaded.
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
        // A failed load keeps the previous config instead of clearing it, so a bad resource
        // directory never removes a skin that already loaded.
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
        // "Enabled" is decided by BarSkinStatus, not by isSkinActive in this class, so the two
        // checks can disagree.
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
        // The event is posted only when visibility changes, so repeated calls with the same state
        // send no events.
        if (lastSkinShown != nowShow) {
            BarSkinEvent.postHolidaySkin();

            SkinChannelReporter.reportSkinChannel(
                    "",
                    "【节日皮肤】显示状态刷新："+lastSkinShown + "->" + nowShow );
        }
        // The state is stored after the comparison; this shared static field is read and written
        // without synchronization.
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
        return isDay ? "" : "_night";
    }
}
