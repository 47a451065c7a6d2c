/*
 * Holds one bar-skin entry as deserialized fields: a channel and resource id, a seconds-based
 * validity window, status-bar styles, scale type, and keyed maps of lottie, image and per-state
 * color settings. Two entries are the same skin when channel and resId match, so equals and
 * hashCode use only those two fields. isDuringSkinTime, getScaleType and getStatusBarLightMode
 * turn the raw fields into the values callers act on. Every method and constructor first asks
 * PatchRedirectCenter for a redirector under class id 30372, or under the nested class's own id,
 * and hands the call to it when one exists.
 */
package com.tencent.news.barskin.model;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class BarSkinConfig implements Serializable{

   /**
    * Integer scale modes. INVALID (-1) is the constructor default, and getScaleType turns it into
    * FIT_XY, so an entry that never sets scale_type is drawn with FIT_XY.
    */
   public @interface ScaleType {
        int FIT_XY = 0;
        int ALIGH_TOP = 1;
        int REPEAT_X = 2;
        int NINE_PATCH = 3;
        int ALIGN_BOTTOM = 4;
        int CENTER_CROP = 5;
        int INVALID = -1;
    }

    public String channel;
    public String resId;
    /**
     * Compared as Unix seconds against the current time, and only when enable_time_limit is true.
     */
    @Deprecated public long start;
    @Deprecated public long end;
    /**
     * A value of 1 selects light status-bar mode in getStatusBarLightMode; any other value gives
     * false.
     */
    public int status_bar_style;
    public int status_bar_style_night;
    public boolean enable_time_limit;
    public int scale_type;

    @Deprecated
    public HashMap<String,ChannelImageConfig> channel_image_config;

    public int listBgPaddingTop;

    /**
     * Lottie settings keyed by a string name, each holding only a URL.
     */
    public HashMap<String, LottieConfig> lottieConfigList;

    /**
     * Per-key color sets, each giving day and night colors for the normal, selected, refresh and
     * loading states.
     */
    public HashMap<String, StateColor> statusColorMap;

    @SerializedName("weather")
    public BarSkinWeatherConfig weatherConfig;

    @Override
    public boolean equals(Object o) {
        // A non-null redirector replaces the comparison below with its own result; the same
        // pattern opens every method here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, o);
        }
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BarSkinConfig that = (BarSkinConfig) o;
        // Only channel and resId count, so two entries that differ in time window, colors or scale
        // type are still equal.
        return Objects.equals(channel, that.channel) && Objects.equals(resId, that.resId);
    }

    @Override
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        // Hashes the same two fields as equals, so entries that are equal always share a hash.
        return Objects.hash(channel, resId);
    }

    public BarSkinConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // The time limit starts off, so an entry counts as active until enable_time_limit is set,
        // and the scale type starts at INVALID.
        enable_time_limit = false;
        scale_type = ScaleType.INVALID;
    }

    public boolean isDuringSkinTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // With no limit, the skin is active at any time.
        if (!enable_time_limit) {
            return true;
        }
        long currentTS = System.currentTimeMillis();
        // Milliseconds become whole seconds to match start and end; 1700000000123 ms becomes
        // 1700000000 s.
        currentTS = currentTS / 1000;
        // Both bounds are inclusive: with start=100 and end=200, a time of 200 still returns true.
        return currentTS >= start && currentTS <= end;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Prints only the identity fields and the window; colors, maps and scale type are left
        // out.
        return "BarSkinConfig{" +
                "channel=" + channel +
                ", resId=" + resId +
                ", start=" + start +
                ", end=" + end +
                '}';
    }

    public int getScaleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        // Example: scale_type -1 returns 0 (FIT_XY), and scale_type 5 returns 5 (CENTER_CROP).
        return scale_type == ScaleType.INVALID ? ScaleType.FIT_XY : scale_type;
    }

    public boolean getStatusBarLightMode(boolean isShowHalfLayer) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30372, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, isShowHalfLayer);
        }
        // The flag picks the field: true reads status_bar_style and false reads
        // status_bar_style_night, and each gives light mode only when it equals 1.
        if (isShowHalfLayer) {
            return status_bar_style == 1;
        } else {
            return status_bar_style_night == 1;
        }
    }

    /**
     * Image size entry whose width and height are zero until set.
     */
    public static class ChannelImageConfig implements Serializable {
        public int width;
        public int height;

        public ChannelImageConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30368, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            width = 0;
            height = 0;
        }
    }

    public static class LottieConfig implements Serializable {
        public String lottieUrl;

        public LottieConfig() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30369, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Color strings for four states, each with a night variant. The allColorMap field is
     * transient, so Java serialization skips it and it must be filled again after deserialization.
     */
    public static class StateColor implements Serializable {

        public String normal_night;
        public String selected_night;
        public String refresh_night;
        public String loading_night;
        public String normal;
        public String selected;
        public String refresh;
        public String loading;

        /**
         * 本地资源key集合
         */
        public transient Map<String,String> allColorMap;

        public StateColor() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30371, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
