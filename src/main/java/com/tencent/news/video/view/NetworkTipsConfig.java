/*
 * Holds the process-wide state and rules for the mobile-data tips shown before video playback,
 * along with a provider interface and a builder that runs the shake/tips step. The static flag
 * tipsEnabled starts true and markTipsShown clears it, so the tips count as used until something
 * sets the flag back to true. NetworkTipsBuilder is configured with chained setters, then show()
 * decides from roaming state and showType whether playback should stop, handing the tips work to a
 * VideoShakeApi service when one is registered. Each method except isTipsShown first asks
 * PatchRedirectCenter for a redirector keyed by a class id and method index; when one is returned
 * the call goes to it and the body is skipped.
 */
package com.tencent.news.video.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.kingcard.KingCardManager;
import com.tencent.news.kkvideo.shareprefrence.MobileNetworkPlayPrefs;
import com.tencent.news.qnplayer.api.inter.PlayControl;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.utils.SchemeFromProvider;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.video.utils.VideoSdkHelper;
import com.tencent.renews.network.netstatus.NetStatusHelper;

/**
 * 视频流量提醒配置
 */
public class NetworkTipsConfig {
    /**
     * 是否仍可展示流量提醒，展示一次后置为 false
     */
    public static boolean tipsEnabled;

    static {
        // When a redirector handles this initialiser the assignment below is skipped, so
        // tipsEnabled keeps Java's default value of false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        } else {
            tipsEnabled = true;
        }
    }

    /**
     * Clears the once-only flag, switches VideoSdkHelper into control mode and stores a
     * mobile-network play record in preferences. All three steps run together, so the flag cannot
     * be cleared here without the preference also being written.
     */
    public static void markTipsShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        tipsEnabled = false;
        VideoSdkHelper.controlMode = true;
        MobileNetworkPlayPrefs.recordMobileNetworkPlay();
    }

    /**
     * True once markTipsShown has cleared tipsEnabled.
     */
    public static boolean isTipsShown() {
        // Reads the flag directly, with no redirector lookup. It follows whatever tipsEnabled
        // holds, including after NetworkTipsManager sets it back to true.
        return !tipsEnabled;
    }

    public static boolean isNetworkDisconnected() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4);
        }
        // Returns true whenever NetStatusHelper reports no Wi-Fi, which includes a working
        // mobile-data connection and not only a lost one.
        return !NetStatusHelper.isWifi();
    }


    public static boolean hasSchemeFrom(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, context);
        }
        // A context that is null or is not a SchemeFromProvider gives an empty value.
        // TextUtils.isEmpty also treats a null from getSchemeFrom as empty, so both cases return
        // false.
        String schemeFrom = context instanceof SchemeFromProvider ? ((SchemeFromProvider) context).getSchemeFrom() : "";
        return !TextUtils.isEmpty(schemeFrom);
    }

    @NonNull
    public static NetworkTipsProvider defaultProvider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 7);
        if (redirector != null) {
            return (NetworkTipsProvider) redirector.redirect((short) 7);
        }
        // Builds a new provider on every call; no instance is cached.
        return new DefaultNetworkTipsProvider();
    }

    public static boolean shouldSkipTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6);
        }
        // Without a redirector this always reports that the tips are not skipped.
        return false;
    }

    /**
     * 提醒展示逻辑接口
     * 1.是否应该展示
     * 2.文案内容
     */
    public interface NetworkTipsProvider {

        /**
         * Whether the provider allows the tips right now. The default implementation asks
         * KingCardManager.canShowKingCardTips.
         */
        boolean isTipsEnabled();

        void openTips(Context context);

        String getTipsText();

        String getSchemeFrom2();

        /**
         * Hook for when the tips are displayed. The default implementation marks the KingCard tip
         * as shown in KingCardManager.
         */
        void onShow();
    }

    /**
     * 默认实现，委托给 KingCardManager
     */
    public static class DefaultNetworkTipsProvider implements NetworkTipsProvider {

        public DefaultNetworkTipsProvider() {
            // The constructor has no body of its own, so this redirector call is its only work and
            // it needs no early return.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18203, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public boolean isTipsEnabled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18203, (short) 5);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 5, this);
            }
            return KingCardManager.canShowKingCardTips();
        }

        @Override
        public void openTips(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18203, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, context);
                return;
            }
            KingCardManager.openKingCardHelp(context);
        }

        @Override
        public String getTipsText() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18203, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            // The text comes from remote configuration values rather than a local resource.
            return RemoteConfigValues.getQqKingCardGuideTitle();
        }

        @Override
        public String getSchemeFrom2() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18203, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return "";
        }

        @Override
        public void onShow() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18203, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this);
                return;
            }
            KingCardManager.markTipShown();
        }
    }

    /**
     * 负责展示网络提示控制建造者
     */
    public static class NetworkTipsBuilder {

        /**
         * Selects the branch in show(). Only 1 and 3 are handled; any other value makes show()
         * return false unless the device is roaming.
         */
        public int showType;
        /**
         * callback, context, playerListener and forceShow are all passed unchanged to
         * VideoShakeApi.handleShake in show().
         */
        public TipsViewHost callback;
        public Context context;
        public boolean forceShow;
        public PlayControl playerListener;

        public NetworkTipsBuilder(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, context);
                return;
            }
            // The default is type 1, so show() stops playback unless setShowType changes it. When
            // the redirector takes over, these assignments are skipped here and the fields keep
            // Java defaults, such as showType 0.
            this.showType = 1;
            this.forceShow = false;
            this.context = context;
        }

        public NetworkTipsBuilder setForceShow(boolean forceShow) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 6);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 6, this, forceShow);
            }
            this.forceShow = forceShow;
            return this;
        }

        public NetworkTipsBuilder setPlayerListener(PlayControl r) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 3);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 3, this, r);
            }
            this.playerListener = r;
            return this;
        }

        /**
         * Returns whether playback should stop. Wi-Fi returns true before any shake handling
         * runs.
         */
        public boolean show() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 10);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 10, this);
            }
            // 是否停止继续播放。
            boolean stopPlay = false;
            // Roaming short-circuits before the service lookup. show() returns true and
            // handleShake is not called, whatever showType is.
            if (NetStatusHelper.isRoaming()) {
                return true;
            }
            // Both branches below check for a missing service (null) before calling it.
            VideoShakeApi api = Services.get(VideoShakeApi.class);
            switch (showType) {
                case 1: {
                    // Type 1 always stops playback, because isSingleMode(1) is true and the
                    // handleShake result is ignored. For example, with no roaming, showType 1 and
                    // a service present, handleShake runs and true is returned.
                    stopPlay = isSingleMode(showType);
                    if (api != null) {
                        api.handleShake(context, playerListener, callback, forceShow);
                    }
                    break;
                }
                case 3: {
                    // For type 3 the result is whether handleShake showed the tips; the caller pauses playback
                    // when they were not shown. Any other showType skips the service and returns false.
                    stopPlay = api != null && api.handleShake(context, playerListener, callback, forceShow);
                    break;
                }
            }

            return stopPlay;
        }

        public NetworkTipsBuilder setShowType(int showType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 2);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 2, this, showType);
            }
            this.showType = showType;
            return this;
        }

        public NetworkTipsBuilder setCallback(TipsViewHost callback) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 4);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 4, this, callback);
            }
            this.callback = callback;
            return this;
        }

        /**
         * No field is changed here; the call only returns the builder for chaining. The same holds
         * for setShowDelay and setText.
         */
        public NetworkTipsBuilder setDismissDelay(long delay) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 9);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 9, this, delay);
            }
            return this;
        }

        public NetworkTipsBuilder setShowDelay(long delay) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 8);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 8, this, delay);
            }
            return this;
        }

        public NetworkTipsBuilder setText(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18202, (short) 5);
            if (redirector != null) {
                return (NetworkTipsBuilder) redirector.redirect((short) 5, this, s);
            }
            return this;
        }
    }

    /**
     * Only type 1 counts as single mode. show() calls this only in its type 1 branch, where the
     * result is always true.
     */
    public static boolean isSingleMode(int showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18205, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, showType);
        }
        return showType == 1;
    }
}
