/*
 * Theme resource source that always serves the host app's own resources and never the night
 * plugin, while still passing drawables through grey-mode processing. It reuses
 * NightThemeResources but overrides the plugin-aware lookups, and it always reports theming as
 * enabled and the skin as day.
 */
package com.tencent.news.utils.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.AnyRes;
import androidx.annotation.ColorRes;

/**
 * 不管是宿主还是插件，均直接从宿主读取资源
 */
public class HostThemeResources extends NightThemeResources {

    public HostThemeResources(final Context base) {
        super(base);
    }

    @Override
    public Drawable getDrawable(@AnyRes final int resource, final boolean internal) {
        // Resource id 0, and any resource type other than drawable or color, yield null; unlike
        // the base class, there is no night or internal branch here.
        if (resource == 0) {
            return null;
        }

        final String resourceType = getHostResources().getResourceTypeName(resource);
        if ("drawable".equals(resourceType)) {
            return GreyModeHelper.applyGreyToDrawable(getHostResources().getDrawable(resource));
        }

        if ("color".equals(resourceType)) {
            return GreyModeHelper.applyGreyToDrawable(new ColorDrawable(getHostResources().getColor(resource)));
        }

        return null;
    }

    @Override
    public Resources getResourcesByName(String skinPackageName) {
        return getHostResources();
    }

    @Override
    public ColorStateList getColorStateList(@ColorRes final int colorId) {
        // Unlike getColor, this returns the state list without grey-mode processing.
        return getHostResources().getColorStateList(colorId);
    }

    @Override
    public Resources getResourcesFor(@AnyRes int resId) {
        return getHostResources();
    }

    @Override
    public boolean isThemeEnabled(final Context cx) {
        return true;
    }

    /**
     * Always reporting day skin keeps inherited methods such as getColor and getColorStateList on
     * the host path.
     */
    @Override
    public boolean isDaySkin() {
        return true;
    }
}
