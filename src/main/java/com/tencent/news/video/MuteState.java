/*
 * Keeps process-wide mute state in two static fields: a plain muted flag, and an optional override
 * that takes priority when resolveMute decides whether playback should be muted. postMuteChange
 * broadcasts a MuteEvent on the default RxBus and then updates the override through
 * setMuteOverride. isSystemMuted does not use the fields at all; it asks the device whether a
 * remotely configured volume stream is muted. Methods, the static initializer and the MuteEvent
 * members first ask the patch redirector and skip their own body when it returns one.
 */
package com.tencent.news.video;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rx.RxBus;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

/**
 * 静音状态
 */
public class MuteState {
    /**
     * Starts false and is what isMuted returns; enableMute is the only later writer in this class.
     */
    public static boolean muted;
    /**
     * Three states: null makes resolveMute fall back to the caller's default, while TRUE or FALSE
     * wins over it.
     */
    public static Boolean muteOverride;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            muted = false;
            muteOverride = null;
        }
    }

    public static boolean isMuted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8)).booleanValue();
        }
        return muted;
    }

    public static boolean isSystemMuted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 9);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 9)).booleanValue();
        }
        // The stream type comes from the remote key android_system_mute_volume_type, with 1 passed
        // as the fallback value.
        return DeviceInfo2.isVolumeMuted(RemoteValueConfig.getRemoteInt("android_system_mute_volume_type", 1));
    }

    /**
     * 通过rxbus发布静音状态变化
     */
    public static void postMuteChange(boolean muted) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{Boolean.valueOf(muted)});
            return;
        }
        // The event carries the argument exactly as given; the override is written only after
        // publishing.
        RxBus.getDefault().publish(new MuteEvent(muted));
        setMuteOverride(!muted);
    }

    /**
     * 设置静音覆盖值，为null时使用调用方传入的默认值
     */
    public static void setMuteOverride(Boolean override) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, override);
        } else {
            muteOverride = override;
        }
    }

    /**
     * 标记为静音
     */
    public static void enableMute(boolean mute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{Boolean.valueOf(mute)});
        } else {
            muted = true;
        }
    }

    /**
     * 解析是否需要静音
     *
     * @param mute 没有设置覆盖值时使用的默认值
     */
    public static boolean resolveMute(boolean mute) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18127, (short) 4);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 4, new Object[]{Boolean.valueOf(mute)})).booleanValue();
        }
        // Copied to a local so the null check and the unboxing return read the same value even if
        // another thread changes the override in between. Example: override FALSE with mute=true
        // gives false; override null with mute=true gives true.
        Boolean override = muteOverride;
        if (override != null) {
            return override;
        } else {
            // 没有设置覆盖值时使用传入的默认值
            return mute;
        }
    }

    /**
     * Payload published by postMuteChange; subscribers read the new state through isMuted or the
     * public field.
     */
    public static class MuteEvent {
        public boolean muted;

        public MuteEvent(boolean muted) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18126, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, muted);
            } else {
                this.muted = muted;
            }
        }

        public boolean isMuted() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18126, (short) 2);
            if (redirector != null) {
                return ((Boolean) redirector.redirect((short) 2, this)).booleanValue();
            }
            return muted;
        }
    }
}
