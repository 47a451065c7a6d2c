package com.tencent.news.skin;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.viewpager.widget.ViewPager;

/**
 * The skin helpers under the names most callers use. Everything that SkinHelper offers is
 * reached through this class as well; the methods here are the other names for those helpers.
 */
public class SkinUtil extends SkinHelper {

    public static void setTextColor(TextView textView, int colorRes) {
        setTextColorRes(textView, colorRes);
    }

    public static void setSkinTextColor(TextView textView, int colorRes) {
        setTextColorRes(textView, colorRes);
    }

    public static void setTextColorValue(TextView textView, @ColorInt int light, @ColorInt int dark) {
        setTextColors(textView, light, dark);
    }

    public static void setBackground(View view, int resId) {
        setViewBackgroundRes(view, resId);
    }

    public static void setBackgroundRes(View view, int resId) {
        setViewBackgroundRes(view, resId);
    }

    public static void setBackgroundResource(View view, int resId) {
        setViewBackgroundRes(view, resId);
    }

    public static void setBackgroundColor(View view, int colorRes) {
        setViewBackgroundRes(view, colorRes);
    }

    public static void setBackgroundColorRes(View view, int colorRes) {
        setViewBackgroundRes(view, colorRes);
    }

    public static void setSkinBackground(View view, int resId) {
        setViewBackgroundRes(view, resId);
    }

    public static void setImageSrc(ImageView imageView, int drawableId) {
        setImageViewRes(imageView, drawableId);
    }

    public static void setPageMarginDrawable(ViewPager pager, int resId) {
        setViewPagerDrawable(pager, resId);
    }

    public static void applySkin(View view) {
        applyViewSkin(view);
    }

    @ColorInt
    public static int getColor(int colorRes) {
        return getThemeColor(colorRes);
    }

    @ColorInt
    public static int getColor(Context context, int colorRes) {
        return getContextColor(context, colorRes);
    }

    public static boolean isDarkMode() {
        return isNightMode();
    }

    public static Resources getResources(Context context, int order) {
        return getResources2(context, order);
    }

    /**
     * Sets the text size in pixels.
     */
    public static void setTextSize(TextView textView, int px) {
        if (textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }
}
