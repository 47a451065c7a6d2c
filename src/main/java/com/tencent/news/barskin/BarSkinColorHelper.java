/*
 * Resolves skin colors and bar drawables by looking up a color key plus a state suffix in the
 * active skin config's statusColorMap, parsing the stored hex string, and falling back to a
 * default color resource through SkinHelper when skinning is off or the entry is missing or
 * unparsable. Day or night is chosen entirely by suffix: getThemeColorBySuffix appends "_night"
 * from the current mode, while getNormalColor and getNightColor fix "_normal" or "_normal_night".
 * parseColorPair and parseStateColor return a two-slot int array whose first slot is 0 on success
 * and -1 otherwise, and resolveColorWithMode checks that slot before trusting the color.
 * createBarDrawable chooses shape and size from the key and colors the result through
 * getThemeColor. Parsed skin colors and finished drawables pass through GreyModeHelper, but the
 * default-resource fallbacks are returned without it.
 */
package com.tencent.news.barskin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.barskin.model.BarSkinConfig;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import kotlin.text.StringsKt;

/**
 * Holds no fields; every skin lookup reads BarSkinManager's static state at call time, so results
 * follow the current channel, pause flag and night mode.
 */
public class BarSkinColorHelper {

    /**
     * 按日间/夜间颜色设置视图背景色
     *
     * @param view     目标视图
     * @param resId    颜色标识
     * @param colorRes 默认颜色资源 ID
     */
    public static void bindSkinBackgroundColor(View view, String resId, @ColorRes int colorRes) {
        // When the redirect center returns a redirector for this key, the whole call is handed to
        // it and the body below never runs; every method in this class starts this way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, view, resId, colorRes);
            return;
        }
        // Both colors are computed once here: the day one from "_normal" without night revert, the
        // night one from "_normal_night" with revert. SkinHelper then receives two fixed ints, so
        // a later skin change needs another bind.
        SkinHelper.setViewBackgroundColors(view, getStateColor(resId, colorRes, true), getStateColor(resId, colorRes, false));
    }

    /**
     * 绑定动态 Bar Skin 背景
     *
     * 日间与夜间均使用 getBarDrawable 生成的背景
     *
     * @param rootView 根视图
     * @param colorKey 颜色标识
     */
    public static void bindSkinBackground(Context context, View rootView, String colorKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, context, rootView, colorKey);
            return;
        }
        // Without a view or context there is nothing to draw on and no resources for the
        // drawable's dimensions, so binding is skipped silently.
        if (rootView == null || context == null) {
            return;
        }

        // The provider is asked for a drawable when SkinHelper applies it, so the skin config and
        // the night mode are read at that moment, not at bind time.
        SkinHelper.setViewDrawable(rootView, new SkinHelper.DrawableProvider() {
            {
                // Instance initializer of the anonymous provider; the redirector receives the
                // captured context and colorKey.
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25499, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, context, colorKey);
                }
            }

            @Override
            public Drawable getDayDrawable() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25499, (short) 2);
                if (redirector1 != null) {
                    return (Drawable) redirector1.redirect((short) 2, this);
                }
                return getBarDrawable(context, colorKey);
            }

            @Override
            public Drawable getNightDrawable() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(25499, (short) 3);
                if (redirector1 != null) {
                    return (Drawable) redirector1.redirect((short) 3, this);
                }
                // Same call as the day branch: the night difference comes from getThemeColor
                // reading ThemeSettingsHelper when this runs.
                return getBarDrawable(context, colorKey);
            }
        });
    }

    /**
     * 判断指定的动态颜色是否配置
     *
     * @param resId 颜色标识
     * @return true:配置了该颜色, false:未配置该颜色
     */
    public static boolean isSkinColorSet(String resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, resId);
        }
        // True when either the day "_normal" or the night "_normal_night" entry parses; a null
        // valid config makes both lookups fail, giving false.
        return hasValidColor(BarSkinManager.getValidConfig(), resId);
    }

    /**
     * 解析颜色字符串
     *
     * @param colorObj 颜色字符串
     * @return int[2] - [0]:是否解析成功（0成功, -1失败）, [1]:解析出的颜色值
     */
    @ColorInt
    public static int[] parseColorPair(String colorObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 22);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 22, colorObj);
        }
        // Starts as failure {-1, 0}; it is returned unchanged for empty input or any parse
        // exception.
        int[] result = {-1, 0};
        if (TextUtils.isEmpty(colorObj)) {
            return result;
        }
        try {
            // A missing leading '#' is added, so "FF0000" is handled like "#FF0000".
            if (!colorObj.startsWith("#")) {
                colorObj = "#" + colorObj;
            }
            // Color.parseColor throws on an unknown format; the catch below logs it and leaves the
            // failure flag at -1.
            @ColorInt int day = Color.parseColor(StringUtil.toHexColor(colorObj));
            result[0] = 0;
            // The stored color is already grey-adjusted, so every caller of the parsed pair gets
            // the grey-mode value.
            result[1] = GreyModeHelper.applyGreyToColor(day);
        } catch (Exception e) {
            LogUtils.logError("BarSkinColorHelper", "parse color error for String:" + colorObj, null);
        }
        return result;
    }

    /**
     * 创建颜色状态列表
     *
     * @param normalPair   未选中状态的颜色
     * @param selectedPair 选中状态的颜色
     */
    @NonNull
    public static ColorStateList createColorStateList(
            int[] normalPair, int[] selectedPair) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 2);
        if (redirector != null) {
            return (ColorStateList) redirector.redirect((short) 2, normalPair, selectedPair);
        }
        // ColorStateList uses the first spec that matches, so the selected state must come before
        // the not-selected one, and the empty spec is the catch-all. Only slot [1] of each pair is
        // read; the success flag is ignored, so a failed pair contributes color 0.
        return new ColorStateList(new int[][]{
                {android.R.attr.state_selected},
                {-android.R.attr.state_selected},
                new int[]{}
        }, new int[]{
                selectedPair[1],
                normalPair[1],
                normalPair[1]
        });
    }

    /**
     * 获取状态颜色
     *
     * @param resId    颜色标识
     * @param colorRes 颜色资源 ID
     * @param isNormal true:日间颜色, false:夜间颜色
     * @return 颜色值
     */
    public static int getStateColor(String resId, @ColorRes int colorRes, boolean isNormal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, new Object[]{resId, Integer.valueOf(colorRes), Boolean.valueOf(isNormal)});
        }
        // Day goes through getNormalColor with no revert; night goes through getNightColor, which
        // turns revert on for the default resource.
        return isNormal ? getNormalColor(resId, colorRes) : getNightColor(resId, colorRes);
    }

    /**
     * 解析颜色资源
     *
     * @param colorRes          颜色资源 ID
     * @param lazilyRevertColor 是否使用懒反色模式
     * @param revertIfNight     是否根据当前模式反色
     * @return 解析后的颜色值
     */
    public static int resolveColorRes(
            @ColorRes int colorRes, boolean lazilyRevertColor, boolean revertIfNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21,
                    new Object[]{Integer.valueOf(colorRes), Boolean.valueOf(lazilyRevertColor), Boolean.valueOf(revertIfNight)});
        }
        // Lazy revert takes the theme-color path and ignores revertIfNight entirely; only the
        // non-lazy path looks at it.
        if (lazilyRevertColor) {
            return resolveColor(colorRes);
        }
        return resolveSkinColor(colorRes, revertIfNight);
    }

    /**
     * 解析 SkinColor(非 ThemeColor)
     *
     * @param colorRes      颜色资源 ID
     * @param revertIfNight 是否根据当前模式反色
     * @return 解析后的颜色值
     */
    @ColorInt
    public static int resolveSkinColor(int colorRes, boolean revertIfNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 20);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 20, new Object[]{Integer.valueOf(colorRes), Boolean.valueOf(revertIfNight)});
        }
        try {
            // revertIfNight picks getThemeColorInt, otherwise getColorFromId; any exception from
            // either falls back to white.
            if (revertIfNight) {
                return SkinHelper.getThemeColorInt(colorRes);
            } else {
                return SkinHelper.getColorFromId(colorRes);
            }
        } catch (Exception ignored) {
            return Color.WHITE;
        }
    }

    /**
     * 解析 ThemeColor
     *
     * @param colorRes 颜色资源 ID
     * @return 解析后的颜色值
     */
    @ColorInt
    public static int resolveColor(int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, new Object[]{Integer.valueOf(colorRes)});
        }
        // 0 is never a valid Android resource id, and -1 is treated the same way; both return
        // white without calling SkinHelper.
        if (colorRes == -1 || colorRes == 0) {
            return Color.WHITE;
        }
        try {
            return SkinHelper.getThemeColor(colorRes);
        } catch (Exception ignored) {
            return Color.WHITE;
        }
    }

    /**
     * 获取主题适应的颜色(跟随当前夜间/日间模式)
     *
     * 颜色选择规则:
     * 1. 优先使用动态皮肤配置的颜色
     * 2. 如果未配置,根据当前模式使用对应的默认颜色
     *
     * @param resId    颜色标识,如 "top_title"
     * @param colorRes 默认颜色资源 ID
     * @return 颜色值
     */
    public static int getThemeColor(String resId, @ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, resId, colorRes);
        }
        // Uses the "_normal" base suffix, made mode-aware below, with lazy revert so a fallback
        // goes through resolveColor.
        return getThemeColorBySuffix(resId, "_normal", colorRes);
    }

    /**
     * 获取日间的未选中状态颜色
     *
     * @param resId    颜色标识
     * @param colorRes 默认颜色资源 ID
     * @return 颜色值
     */
    @ColorInt
    public static int getNormalColor(String resId, int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, resId, colorRes);
        }
        return getColorForSuffix(resId, "_normal", colorRes);
    }

    /**
     * 获取夜间的未选中状态颜色
     *
     * @param resId    颜色标识
     * @param colorRes 默认颜色资源 ID
     * @return 颜色值
     */
    @ColorInt
    public static int getNightColor(String resId, int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 6);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 6, resId, colorRes);
        }
        return getNightColorForSuffix(resId, "_normal_night", colorRes);
    }

    /**
     * 获取根据 suffix 指定的主题颜色
     *
     * @param resId    颜色标识
     * @param suffix   颜色后缀,如 "_normal", "_selected"
     * @param colorRes 默认颜色资源 ID
     * @return 颜色值
     */
    public static int getThemeColorBySuffix(String resId, String suffix, @ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 13);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 13, resId, suffix, colorRes);
        }
        // Example: in night mode "_normal" becomes "_normal_night", so a config that has only a
        // day color falls back to the default resource at night.
        return resolveColorWithMode(resId,
                ThemeSettingsHelper.getInstance().isNightMode()
                        ? suffix + "_night"
                        : suffix,
                colorRes, true, false);
    }

    /**
     * 根据 suffix 和模式获取颜色
     *
     * @param resId         颜色标识
     * @param suffix        颜色后缀
     * @param colorRes      默认颜色资源 ID
     * @param lazilyRevertColor 是否使用懒反色模式
     * @param revertIfNight     是否根据当前模式反色
     * @return 解析后的颜色值
     */
    public static int resolveColorWithMode(
            String resId, String suffix, @ColorRes int colorRes,
            boolean lazilyRevertColor, boolean revertIfNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 14);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 14, resId, suffix, Integer.valueOf(colorRes),
                    Boolean.valueOf(lazilyRevertColor), Boolean.valueOf(revertIfNight));
        }
        // With skinning off, the config is not consulted at all. Otherwise, a successful parse
        // (slot 0 equal to 0) wins; for example, key "top_title" with "_selected" stored as
        // "#FF0000" returns grey-adjusted red, while a missing key falls back to colorRes.
        if (!BarSkinManager.isSkinEnabled()) {
            return resolveColorRes(colorRes, lazilyRevertColor, revertIfNight);
        }
        int[] pair = parseStateColor(BarSkinManager.getValidConfig(), resId, suffix);
        if (pair[0] == 0) {
            return pair[1];
        }
        return resolveColorRes(colorRes, lazilyRevertColor, revertIfNight);
    }

    /**
     * 根据状态后缀获取颜色(默认颜色按当前模式反色)
     *
     * @param resId    颜色标识
     * @param suffix   颜色状态后缀,如 "_normal", "_selected", "_loading", "_refresh"
     * @param colorRes 默认颜色资源 ID
     * @return 颜色值
     */
    public static int getColorForSuffix(String resId, String suffix, @ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, resId, suffix, colorRes);
        }
        // Day colors resolve the default resource without night revert; night colors in
        // getNightColorForSuffix turn revert on, so the default resource gives its night value.
        return resolveColorWithMode(resId, suffix, colorRes, false, false);
    }

    /**
     * 根据状态后缀获取夜间模式颜色
     *
     * @param resId    颜色标识
     * @param suffix   颜色状态后缀,如 "_normal_night", "_selected_night"
     * @param colorRes 默认颜色资源 ID
     * @return 夜间模式颜色值
     */
    public static int getNightColorForSuffix(String resId, String suffix, @ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, resId, suffix, colorRes);
        }
        // Same lookup as getColorForSuffix, but revertIfNight is true, so the fallback resource
        // takes its night value through getThemeColorInt.
        return resolveColorWithMode(resId, suffix, colorRes, false, true);
    }

    /**
     * 获取顶部 Tab 栏 Drawable
     *
     * 优先使用动态皮肤颜色,如果不可用则使用默认颜色
     *
     * @param context  上下文
     * @param resIdStr 资源标识,如 "top_indicator"
     * @return Drawable 对象
     */
    public static Drawable getBarDrawable(Context context, String resIdStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 24);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 24, context, resIdStr);
        }
        // Thin wrapper; the shape and color logic live in createBarDrawable.
        return createBarDrawable(context, resIdStr);
    }

    /**
     * 创建顶部 Tab 栏 Drawable 并做灰度模式处理
     */
    public static Drawable createBarDrawable(Context context, String resIdStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 18);
        if (redirector != null) {
            return (Drawable) redirector.redirect((short) 18, context, resIdStr);
        }
        GradientDrawable drawable = new GradientDrawable();
        // Indicator keys and unknown keys keep the default bar color attribute; the three
        // dot-style keys switch to the red-dot attribute as the fallback color.
        int attr = AttrRes2.defaultBarColor;
        if ("top_indicator".equals(resIdStr)) {
            // tab 下划线
            drawable.setCornerRadius(context.getResources().getDimension(ResourceIds.indicatorCornerRadius));
            drawable.setShape(GradientDrawable.RECTANGLE);
        } else if ("top_indicator_for_home_tab".equals(resIdStr)) {
            // 首页 tab 下划线
            drawable.setCornerRadius(context.getResources().getDimension(ResourceIds.indicatorCornerRadius));
            drawable.setShape(GradientDrawable.RECTANGLE);
        } else if ("top_red_dot_for_home_tab".equals(resIdStr)) {
            // 首页 tab 红点
            drawable.setShape(GradientDrawable.OVAL);
            // Dots are ovals with a fixed square size taken from the dimension resource, so they
            // report an intrinsic size.
            int size = context.getResources().getDimensionPixelOffset(ResourceIds.redDotSize);
            drawable.setSize(size, size);
            attr = AttrRes2.redDotColor;
        } else if ("top_red_dot".equals(resIdStr)) {
            // tab 红点
            drawable.setShape(GradientDrawable.OVAL);
            int size = context.getResources().getDimensionPixelOffset(ResourceIds.redDotSize);
            drawable.setSize(size, size);
            attr = AttrRes2.redDotColor;
        } else if ("top_rcm_tab_tips_num_bg".equals(resIdStr)) {
            // 未读消息数量背景
            drawable.setShape(GradientDrawable.OVAL);
            int size = context.getResources().getDimensionPixelOffset(ResourceIds.tipsNumSize);
            drawable.setSize(size, size);
            attr = AttrRes2.redDotColor;
        } else {
            // An unknown key is logged but still yields a plain drawable colored with the default
            // bar color fallback.
            LogUtils.logError("BarSkinColorHelper", "err", null);
        }
        // The skin color for this key and the current mode wins; otherwise the chosen attribute is
        // resolved as a theme color.
        int color = getThemeColor(resIdStr, attr);
        drawable.setColor(color);
        return GreyModeHelper.applyGreyToDrawable(drawable);
    }

    /**
     * 获取当前皮肤配置(可能为 null)
     *
     * @return 皮肤配置,可能为 null
     */
    @Nullable
    public static BarSkinConfig getBarSkinConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 3);
        if (redirector != null) {
            return (BarSkinConfig) redirector.redirect((short) 3);
        }
        // Returns BarSkinManager's current config without BarSkinStatus resolution, so it can
        // differ from the config the color lookups use; it is null while the skin is paused or
        // disabled.
        return BarSkinManager.getCurrentConfig();
    }

    /**
     * 状态栏是否使用浅色模式
     *
     * @return 无有效皮肤配置时返回 false
     */
    public static boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16);
        }
        ThemeSettingsHelper helper = ThemeSettingsHelper.getInstance();
        BarSkinConfig config = BarSkinManager.getValidConfig();
        // With no valid skin the status bar is not switched to light mode; otherwise the config
        // decides separately for day and night.
        if (config == null) {
            return false;
        }
        return config.getStatusBarLightMode(helper.isDayMode());
    }

    /**
     * 解析状态颜色
     * 只负责从配置中解析颜色，不区分日夜模式
     *
     * @param config      皮肤配置
     * @param resId       颜色标识
     * @param colorSuffix 颜色后缀（根据当前模式传入对应的后缀）
     * @return int[2] - [0]:是否解析成功(0成功, -1失败), [1]:解析出的颜色值
     */
    public static int[] parseStateColor(BarSkinConfig config, String resId, String colorSuffix) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 15);
        if (redirector != null) {
            return (int[]) redirector.redirect((short) 15, config, resId, colorSuffix);
        }
        int[] result = {-1, 0};
        // Any missing input yields failure {-1, 0}, so callers fall back to their default
        // resource.
        if (TextUtils.isEmpty(resId) || TextUtils.isEmpty(colorSuffix) || config == null || config.statusColorMap == null) {
            return result;
        }
        BarSkinConfig.StateColor stateColor = config.statusColorMap.get(resId);
        if (stateColor == null) {
            return result;
        }

        // The eight fixed suffixes map directly to StateColor fields; for example
        // "_selected_night" reads selected_night. A null or empty field parses as failure.
        if ("_normal".equals(colorSuffix)) {
            result = parseColorPair(stateColor.normal);
        } else if ("_normal_night".equals(colorSuffix)) {
            result = parseColorPair(stateColor.normal_night);
        } else if ("_selected".equals(colorSuffix)) {
            result = parseColorPair(stateColor.selected);
        } else if ("_selected_night".equals(colorSuffix)) {
            result = parseColorPair(stateColor.selected_night);
        } else if ("_loading".equals(colorSuffix)) {
            result = parseColorPair(stateColor.loading);
        } else if ("_loading_night".equals(colorSuffix)) {
            result = parseColorPair(stateColor.loading_night);
        } else if ("_refresh".equals(colorSuffix)) {
            result = parseColorPair(stateColor.refresh);
        } else if ("_refresh_night".equals(colorSuffix)) {
            result = parseColorPair(stateColor.refresh_night);
        } else {
            // 其他后缀从 allColorMap 中查找
            if (stateColor.allColorMap == null || stateColor.allColorMap.isEmpty()) {
                return result;
            }
            String extColorObj = stateColor.allColorMap
                    .get(StringsKt.trimStart(colorSuffix, '_'));
            if (!TextUtils.isEmpty(extColorObj)) {
                result = BarSkinColorHelper.parseColorPair(extColorObj);
            }
        }
        return result;
    }

    /**
     * 判断指定的动态颜色是否配置
     *
     * @param config 皮肤配置
     * @param resId  颜色标识
     * @return true:配置了该颜色, false:未配置该颜色
     */
    public static boolean hasValidColor(BarSkinConfig config, String resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25500, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, config, resId);
        }
        int[] normalPair = parseStateColor(config, resId, "_normal");
        int[] nightPair = parseStateColor(config, resId, "_normal_night");
        // Counts as configured if either the day or the night normal color parses, even when the
        // other one is absent or invalid.
        return normalPair[0] == 0 || nightPair[0] == 0;
    }

}
