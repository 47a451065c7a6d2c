/*
 * Keeps the app's grey mode flag in step with remote config. registerConfigListener subscribes to
 * ConfigHolder events on the default RxBus, and each event leads to applyGreyMode. applyGreyMode
 * reads the remote switch through isGreyModeEnabled and stores it in GreyModeHelper. Only when the
 * value changed does it notify skins and log the transition.
 */
package com.tencent.news.system;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.RemoteConfigHelper.ConfigHolder;
import com.tencent.news.dlplugin.UploadLog;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;

public class GreyModeInitializer {
    public static void registerConfigListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15119, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // The returned subscription is not kept, so it cannot be disposed from here; calling this
        // twice subscribes twice and applies grey mode twice per event.
        RxBus.getDefault().toObservable(ConfigHolder.class).subscribe(event -> onConfigChanged(event));
    }

    public static void onConfigChanged(ConfigHolder event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15119, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, event);
            return;
        }
        applyGreyMode();
    }

    public static void applyGreyMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15119, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        // The stored value is read before it is overwritten so the comparison sees the prior
        // state: false then remote true triggers a skin refresh and a log, while true then true
        // only repeats the set.
        boolean oldEnabled = GreyModeHelper.isGreyModeEnabled();
        boolean newEnabled = isGreyModeEnabled();
        GreyModeHelper.setGreyModeEnabled(newEnabled);

        if (oldEnabled != newEnabled) {
            SkinHelper.notifyGreyModeUpdate();
            UploadLog.d("GreyModeInitializer", StringUtil.formatSafe("应用黑白模式发生变化 %b -> %b", oldEnabled, newEnabled));
        }
    }

    public static boolean isGreyModeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15119, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        return RemoteValueConfig.isGrayScaleModeSupportHotV2Enabled();
    }
}
