/*
 * Declares the lookups a skin source must answer: colours, colour state lists and drawables by id,
 * the Resources to load a given id or name from, theme support and enablement for a context, and a
 * scale factor.
 */
package com.tencent.news.skin.core;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

public interface SkinResources {

    int getColor(@IdRes final int id);

    ColorStateList getColorStateList(@IdRes final int id);

    Drawable getDrawable(@IdRes int id);

    Drawable getDrawable(@IdRes final int id, final boolean force);

    Resources getResourcesFor(@DrawableRes final int id);

    Resources getResourcesByName(String name);

    boolean isThemeSupported(Context context);

    float getScale();

    int getColorValue(@IdRes final int id);

    boolean isThemeEnabled(Context context);
}
