/*
 * Reads slide tuning values from the private SharedPreferences file sp_sliding_config. When a key
 * is absent it falls back to defaults: mask alpha 0.3, slide tan 0.6, sliding enabled, velocity
 * display off, and SlidingConstants values for minimum velocity, offset percent and shadow width.
 * Nothing is cached here, so each getter reads the preferences again on every call. A redirector
 * under class id 31079 can replace any getter's result.
 */
package com.tencent.news.ui.slidingout;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;

public class SlidingConfig {

    /**
     * 侧滑时的蒙层透明度
     */
    public static float getMaskAlpha() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 12);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 12);
        }
        // If mask_alpha was stored with a type other than float, getFloat throws
        // ClassCastException instead of returning the default; the same holds for each key below.
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getFloat("mask_alpha", 0.3F);
    }

    /**
     * 速度落点值
     */
    public static int getMinVelocity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3);
        }
        // The fallback comes from SlidingConstants, so changing that constant changes the
        // behaviour only for users who have no stored min_velocity.
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getInt("min_velocity", SlidingConstants.MIN_VELOCITY);
    }

    /**
     * 滑动距离落点百分比
     */
    public static float getOffsetPercent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 6);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 6);
        }
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getFloat("offset_percent", SlidingConstants.OFFSET_PERCENT);
    }

    /**
     * 侧滑阴影宽度
     */
    public static int getShadowWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15);
        }
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getInt("shadow_width", SlidingConstants.SHADOW_WIDTH);
    }

    /**
     * 是否禁用侧滑功能
     */
    public static boolean isSlidingDisabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9);
        }
        // False by default, so sliding stays enabled until disable_sliding is stored as true.
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getBoolean("disable_sliding", false);
    }

    /**
     * 是否在滑动的时候显示速度
     */
    public static boolean isShowVelocity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18);
        }
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getBoolean("show_velocity", false);
    }

    public static float getSlideTan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31079, (short) 21);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 21);
        }
        // The double literal 0.6 is narrowed to a float for the default.
        return AppUtil.getSharedPreferences("sp_sliding_config", Context.MODE_PRIVATE).getFloat("slide_tan", (float) 0.6);
    }
}
