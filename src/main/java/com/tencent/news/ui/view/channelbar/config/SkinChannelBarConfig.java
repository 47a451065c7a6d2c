/*
 * A channel bar config that fits colors, background and behavior to the active bar skin and to a
 * remote per-channel color config. getColorForKey and getDefaultTextColor give the fallback color
 * in manual mode. Otherwise getChannelColor tries a skin key and then a plain key through
 * getConfigColor, and if both give 0 the home-tab skin colors are used. getConfigColor reads a
 * channel-to-key-to-hex map from InitConfigOptimizer, with getRemoteChannelColorConfig as its
 * supplier. Zero marks "not found" all along this chain, so a configured color that parses to 0
 * (fully transparent black) counts as absent. Every method first defers to a PatchRedirectCenter
 * redirector under id 15814 when one exists.
 */
package com.tencent.news.ui.view.channelbar.config;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.BarSkinColorHelper;
import com.tencent.news.barskin.BarSkinManager;
import com.tencent.news.channelbar.ChannelBarExp;
import com.tencent.news.channelbar.itemview.ChannelBarItemFactory;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinGradientDrawable;
import com.tencent.news.ui.component.ImageIds;
import com.tencent.news.ui.view.channelbar.controller.ChannelBarColors;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.initconfig.InitConfigOptimizer;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.view.DimenUtils;

import java.util.HashMap;

public class SkinChannelBarConfig extends com.tencent.news.channelbar.config.DefaultChannelBarConfig {
    public SkinChannelBarConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean isChannelEnabled(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, str);
        }
        // A channel counts as enabled exactly when the bar skin is on, and the channel name is
        // ignored.
        return BarSkinManager.isSkinEnabled();
    }

    @Override
    public boolean hasRedDot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return true;
    }

    @Override
    public boolean isEntryVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11, this);
        }
        // With no visibility check set, the entry stays visible; otherwise the check decides.
        if (getVisibilityCheck() != null) {
            return getVisibilityCheck().isVisible();
        }
        return true;
    }

    @Override
    public boolean isLocked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        // The bar reports itself locked whenever the ChannelBarExp selected-center switch is on.
        return ChannelBarExp.isEnableSelectedCenter();
    }

    @Override
    public int getItemWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        // Item width and end padding both use the ImageIds.IMAGE_03 dimension, converted to whole
        // pixels.
        return DimenUtils.getDimenPxInt(ImageIds.IMAGE_03);
    }

    @Override
    public int getPaddingEnd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, this);
        }
        return DimenUtils.getDimenPxInt(ImageIds.IMAGE_03);
    }

    @Override
    public boolean isSwipeEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return true;
    }

    @Override
    public Drawable getBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 8);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 8, this);
        }
        // With a skin active, the background is a rounded drawable whose day and night fills are
        // looked up by the indicator name, with getBackgroundColorRes passed along. Without a
        // skin, the parent's background is used.
        if (BarSkinManager.isSkinEnabled()) {
            String indicatorName = getIndicatorName();
            int backgroundColorRes = getBackgroundColorRes();
            return new SkinGradientDrawable.DrawableBuilder().cornerRadius(getCornerRadiusRes()).fillDayColor(BarSkinColorHelper.getNormalColor(indicatorName, backgroundColorRes)).fillNightColor(BarSkinColorHelper.getNightColor(indicatorName, backgroundColorRes)).build();
        }
        return super.getBackground();
    }

    @ColorInt
    public int getHomeTabTextColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 15);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 15, this);
        }
        // When SkinHelper reports the default theme the night color is taken, otherwise the normal
        // one. Both use the key top_channel_txt_for_home_tab with the theme text color resource.
        if (SkinHelper.isDefaultTheme()) {
            return BarSkinColorHelper.getNightColor("top_channel_txt_for_home_tab", ChannelBarColors.getThemeTextColorRes());
        }
        return BarSkinColorHelper.getNormalColor("top_channel_txt_for_home_tab", ChannelBarColors.getThemeTextColorRes());
    }

    @ColorInt
    public int getHomeTabSelectedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        // Same theme split as getHomeTabTextColor, but with suffixed keys: "_selected_night" with
        // attrGroup1Sub5 in the default theme, and "_selected" with attrGroup4Sub6 otherwise.
        if (SkinHelper.isDefaultTheme()) {
            return BarSkinColorHelper.getNightColorForSuffix("top_channel_txt_for_home_tab", "_selected_night", AttrRes2.attrGroup1Sub5);
        }
        return BarSkinColorHelper.getColorForSuffix("top_channel_txt_for_home_tab", "_selected", AttrRes2.attrGroup4Sub6);
    }

    @Override
    public boolean isUnderlineEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // The underline is drawn only when no skin is enabled, manual mode is off and the nav-top
        // major upgrade experiment is off; any one of the three turns it off.
        return !BarSkinManager.isSkinEnabled() && !BarSkinManager.manualModeActive && !ClientExpHelper.isNavTopMajorUpgradeEnabled();
    }

    @Override
    public int getColorForKey(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this, str);
        }
        // Manual mode overrides every per-channel and skin color with the single fallback color.
        if (BarSkinManager.manualModeActive) {
            return getFallbackColor();
        }
        // Passing false selects the unpressed keys. A result of 0 means no color was configured
        // for this channel, so the home-tab text color is used. Example: with the skin off outside
        // the default theme, only the "normal_color" entry for the channel is consulted.
        int channelColor = getChannelColor(str, false);
        if (channelColor != 0) {
            return channelColor;
        }
        return getHomeTabTextColor();
    }

    @Override
    public int getDefaultTextColor(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, str);
        }
        if (BarSkinManager.manualModeActive) {
            return getFallbackColor();
        }
        // Passing true selects the pressed-color keys, so an item's default text color is its
        // configured pressed color, falling back to the home-tab selected color.
        int channelColor = getChannelColor(str, true);
        if (channelColor != 0) {
            return channelColor;
        }
        return getHomeTabSelectedColor();
    }

    @ColorInt
    public final int getFallbackColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 23);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 23, this);
        }
        // ThemeChannelBarConfig resolves the same attribute, attrGroup4Sub11, outside the default
        // theme.
        return AppUtil.getColor2(AttrRes2.attrGroup4Sub11);
    }

    // Skin-specific channel color first, then the plain configured one.
    @ColorInt
    public final int getChannelColor(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, new Object[]{this, str, Boolean.valueOf(z)});
        }
        // A zero from the skin lookup, whether because the skin is off or because the key is
        // missing, falls through to the plain key.
        int skinNormalColor = getSkinNormalColor(str, z);
        if (skinNormalColor != 0) {
            return skinNormalColor;
        }
        return getNormalColor(str, z);
    }

    public final int getSkinNormalColor(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 17);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 17, new Object[]{this, str, Boolean.valueOf(z)});
        }
        // Skin keys are consulted only while a bar skin is enabled; returning 0 makes
        // getChannelColor fall back.
        if (!BarSkinManager.isSkinEnabled()) {
            return 0;
        }
        // The key is chosen by two flags, pressed (z) and default theme. Example: z true in the
        // default theme gives "skin_normal_night_pressed_color", and z false outside it gives
        // "skin_normal_color".
        String str2 = z ? SkinHelper.isDefaultTheme() ? "skin_normal_night_pressed_color" : "skin_normal_pressed_color" : SkinHelper.isDefaultTheme() ? "skin_normal_night_color" : "skin_normal_color";
        return getConfigColor(str, str2);
    }

    public final int getNormalColor(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, new Object[]{this, str, Boolean.valueOf(z)});
        }
        // The same four-way choice as getSkinNormalColor, without the "skin_" prefix and without a
        // skin check, so these keys apply whether or not a skin is on.
        String str2 = z ? SkinHelper.isDefaultTheme() ? "normal_night_pressed_color" : "normal_pressed_color" : SkinHelper.isDefaultTheme() ? "normal_night_color" : "normal_color";
        return getConfigColor(str, str2);
    }

    @Override
    public int getSelectedColor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, this);
        }
        // The selected text color is the theme color for "top_channel_txt" with the "_selected"
        // suffix, with attrGroup4Sub9 passed along.
        return BarSkinColorHelper.getThemeColorBySuffix("top_channel_txt", "_selected", AttrRes2.attrGroup4Sub9);
    }

    @Override
    public ChannelBarItemFactory createItemView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 21);
        if (redirector != null) {
            return (ChannelBarItemFactory) redirector.redirect((short) 21, this);
        }
        return new ChannelBarLottieViewFactory();
    }

    public String getIndicatorName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        // The key for the skin background colors in getBackground. It is public and not final, so
        // a subclass can return another indicator name.
        return "top_indicator_for_home_tab";
    }

    // Looks up a channel's color by key in the remote channel color config; 0 when absent or invalid.
    public final int getConfigColor(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this, str, str2);
        }
        try {
            // An empty channel or key returns 0 without reading the config.
            if (!StringUtil.isEmpty(str) && !StringUtil.isEmpty(str2)) {
                // The outer map is keyed by channel and the inner map by color key;
                // getRemoteChannelColorConfig is handed in as the supplier.
                HashMap<String, HashMap<String, String>> configMap = InitConfigOptimizer.getMapOfMap("channelColorConfig",
                        () -> getRemoteChannelColorConfig());
                if (configMap == null) {
                    return 0;
                }
                HashMap<String, String> hashMap = configMap.get(str);
                if (CollectionUtils.isEmptyMap(hashMap)) {
                    return 0;
                }
                String str3 = hashMap.get(str2);
                if (StringUtil.isEmpty(str3)) {
                    return 0;
                }
                // The hex string is parsed with Color.parseColor and then passed through grey
                // mode. A malformed string throws, the exception is swallowed, and the result is
                // 0. Example: "#FF0000" parses to 0xFFFF0000 before the grey handling.
                return GreyModeHelper.applyGreyToColor(Color.parseColor(str3));
            }
        } catch (Exception unused) {
        }
        return 0;
    }

    public static HashMap getRemoteChannelColorConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15814, (short) 24);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 24);
        }
        // Returned as a raw HashMap; getConfigColor consumes it as channel to (key to color
        // string).
        return RemoteConfigHelper.getInstance().getRemoteConfig().channelColorConfig;
    }
}
