/*
 * Applies skin-aware text colours to TextViews through SkinHelper using theme attribute resources.
 * The tint methods accept any number of views and return the helper so calls can be chained. The
 * static applyStyle sets white text and hands back the shared instance for further chaining.
 */
package com.tencent.news.utilshelper;

import android.widget.TextView;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

/**
 * 设置TextView的文字颜色
 */
public class ViewStyleHelper {

    /**
     * Shared instance returned by applyStyle; the public constructor still allows separate
     * instances.
     */
    public static final ViewStyleHelper instance = new ViewStyleHelper();

    public ViewStyleHelper() {
    }

    //-------------[ Tint ]----------------------------| API

    public ViewStyleHelper applyPrimaryTint(TextView... items) {
        // A null varargs array is ignored; each element is passed to SkinHelper as is.
        if (items != null) {
            for (TextView item : items) {
                SkinHelper.setTextColorRes(item, AttrRes2.primaryTextColor);
            }
        }
        return this;
    }

    public ViewStyleHelper applySecondaryTint(TextView... items) {
        if (items != null) {
            for (TextView item : items) {
                SkinHelper.setTextColorRes(item, AttrRes2.secondaryTextColor);
            }
        }
        return this;
    }

    public ViewStyleHelper applyTertiaryTint(TextView... items) {
        if (items != null) {
            for (TextView item : items) {
                SkinHelper.setTextColorRes(item, AttrRes2.tertiaryTextColor);
            }
        }
        return this;
    }

    /**
     * The style of the labels drawn over a video cover or a label background (duration, play
     * count, recommend reason): white text.
     */
    public static ViewStyleHelper applyStyle(TextView item) {
        // Static so it can start a chain without an instance; later calls in the chain act on the
        // shared instance.
        SkinHelper.setTextColorRes(item, AttrRes2.white);
        return instance;
    }
}
