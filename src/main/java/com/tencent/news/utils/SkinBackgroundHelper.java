/*
 * Every method branches on the overdraw-optimisation experiment flag. When the flag is on, views
 * get their own background resource or none, and the night mask's visibility is managed here. When
 * it is off, views fall back to the placeholder attribute colour, and mask and plain background
 * calls do nothing.
 */
package com.tencent.news.utils;

import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.view.ViewUtils;

/**
 *
 * 换肤中,根据需求动态给视图设置/清除背景色的助手类
 *
 */
public class SkinBackgroundHelper {
    public static final int placeholderColorRes = AttrRes2.attrGroup13;

    /**
     * 设置背景
     */
    public static void setSkinBackground(@Nullable final View view, @ColorRes @DrawableRes final int colorResId) {
        if (view == null) {
            return;
        }
        // When the experiment is off this does nothing, and the view keeps whatever background it
        // has.
        if (isClientExpEnabled()) {
            SkinHelper.setViewBackgroundRes(view, colorResId);
        }
    }

    /**
     * 开启优化时返回 0, 否则返回占位色对应的主题色
     */
    public static int getSkinColor() {
        // With the flag on, this returns 0 instead of a resolved colour, so callers get no colour.
        if (isClientExpEnabled()) {
            return 0;
        }
        return SkinHelper.getThemeColor(placeholderColorRes);
    }

    /**
     * Returns an attribute resource id, not a resolved colour: attrGroup4Sub16 when the flag is
     * on, and the placeholder id otherwise.
     */
    public static int getDefaultBgColor() {
        if (isClientExpEnabled()) {
            return AttrRes2.attrGroup4Sub16;
        }
        return placeholderColorRes;
    }

    /**
     * 是否开启了此优化
     */
    public static boolean isClientExpEnabled() {
        return ClientExpHelper.isOverdrawOptimizeEnabled();
    }

    /**
     * 移除背景:设置为空
     */
    public static void resetBackground(@Nullable final View view) {
        if (view == null) {
            return;
        }
        // Unlike clearBackground, this also acts when the flag is off, restoring the placeholder
        // background.
        if (isClientExpEnabled()) {
            view.setBackground(null);
        } else {
            SkinHelper.setViewBackgroundRes(view, placeholderColorRes);
        }
    }

    public static void clearBackground(@Nullable final View view) {
        if (view == null) {
            return;
        }
        if (isClientExpEnabled()) {
            view.setBackground(null);
        }
    }

    /**
     * 开启优化时设置视图是否显示
     */
    public static void setNightMask(@Nullable final View mask, final boolean visible) {
        // With the flag off, the mask's visibility is left unchanged.
        if (isClientExpEnabled()) {
            ViewUtils.setVisibleOrGone(mask, visible);
        }
    }
}
