/*
 * Contract a channel bar reads for its look and behaviour. It covers bar and item sizes in pixels,
 * resolved ARGB colours, and drawables for the background, indicator and selection. It also holds
 * feature flags, the item-view factory, and hooks for selection and view updates.
 * ChannelBarConfigManager hands out implementations and falls back to DefaultChannelBarConfig.
 */
package com.tencent.news.channelbar.config;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.Px;

import com.tencent.news.channelbar.itemview.ChannelBarItemFactory;

public interface ChannelBarConfig {
    int getBarHeight();

    Drawable getBackground();

    /**
     * getColorForKey and getDefaultTextColor are the two end colours that ChannelBarTextColor
     * blends for a tab's text.
     */
    @ColorInt
    int getColorForKey(String channelKey);

    @ColorInt
    int getDefaultTextColor(String channelKey);

    View getExtraView();

    Drawable getIndicatorDrawable();

    @Px
    int getItemHeight();

    @Px
    int getItemWidth();

    @Px
    int getMarginEnd();

    @Px
    int getMarginStart();

    @Px
    int getPaddingEnd();

    @Px
    int getPaddingStart();

    @ColorInt
    int getSelectedColor();

    Drawable getSelectedDrawable();

    @Px
    int getSelectedWidth();

    /**
     * Takes a colour resource id and returns the resolved colour, unlike the other colour getters,
     * which return colours directly.
     */
    @ColorInt
    int getSkinColor(@ColorRes int colorRes);

    @Px
    int getTextTopOffset();

    boolean hasRedDot();

    boolean isAnimating();

    boolean isChannelEnabled(String channelKey);

    boolean isEntryVisible();

    boolean isIndicatorEnabled();

    boolean isLocked();

    boolean isSwipeEnabled();

    boolean isUnderlineEnabled();

    ChannelBarItemFactory createItemView();

    boolean onItemSelected(int position, View view);

    void setVisibilityCheck(DefaultChannelBarConfig.VisibilityCheck visibilityCheck);

    void updateView(View view, boolean selected);
}
