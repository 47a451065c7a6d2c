/*
 * Turns dimension resources and dp values into pixels. Resource reads go through DimenCache:
 * getDimenPx gives the exact float and getDimenPxInt the whole pixel size, and the many int and
 * float aliases forward to these two. The dp-valued readers divide the pixel value by
 * AppUtil.getFontScale. dpToPx and pxToDp instead use the screen density from
 * ScreenUtils.getMetrics2 and round half up.
 */
package com.tencent.news.utils.view;

import androidx.annotation.DimenRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.global.AppInfo2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;

/**
 * dp到像素级转换工具类
 *
 */
public class DimenUtils {

    public static boolean hasFontScale() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2);
        }
        // This is an exact float comparison, so any font scale other than precisely 1, such as
        // 1.15, counts as scaled.
        return AppUtil.getFontScale() != 1;
    }

    /**
     * 直接获取像素值
     */
    public static float getDimenPx(@DimenRes int dimenId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 6);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 6, new Object[]{Integer.valueOf(dimenId)});
        }
        return DimenCache.getDimen(dimenId);
    }

    /**
     * 直接获取像素值(整数)
     */
    public static int getDimenPxInt(@DimenRes int dimenId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, new Object[]{Integer.valueOf(dimenId)});
        }
        return DimenCache.getDimenPixelSize(dimenId);
    }

    /**
     * 获取DP值
     */
    public static float getDimenDp(@DimenRes int dimenId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 7);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 7, new Object[]{Integer.valueOf(dimenId)});
        }
        // Undoes the font scale on the pixel value; for example, 30 px at font scale 1.5 gives
        // 20.0.
        return getDimenPx(dimenId) / AppUtil.getFontScale();
    }

    /**
     * 获取DP值(整数)
     */
    public static int getDimenDpInt(@DimenRes int dimenId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, new Object[]{Integer.valueOf(dimenId)});
        }
        // Starts from the whole pixel size and truncates after dividing, so 31 px at font scale
        // 1.5 gives 20.67, returned as 20.
        return (int) (getDimenPxInt(dimenId) / AppUtil.getFontScale());
    }

    /**
     * 获取DP值(整数)，再乘以缩放系数
     */
    public static int getDimenDpScaled(@DimenRes int dimenId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, new Object[]{Integer.valueOf(dimenId)});
        }
        // Divides and multiplies in float and truncates only once at the end; for example, 30 px,
        // font scale 1.5 and scale factor 1.2 give 24.
        return (int) (getDimenPxInt(dimenId) / AppUtil.getFontScale() * AppUtil.getScaleFactor());
    }

    /**
     * dp转像素，只按屏幕密度换算
     *
     */
    @Deprecated
    public static int dpToPx(int dp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, new Object[]{Integer.valueOf(dp)});
        }
        // Adding 0.5 before the cast rounds to the nearest pixel for positive input: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28. The cast truncates toward zero, so -10 dp gives
        // -27 rather than -28.
        return (int) (dp * ScreenUtils.getMetrics2(AppInfo2.getApplication()).density + 0.5f);
    }

    /**
     * dp转像素，只按屏幕密度换算
     *
     */
    @Deprecated
    public static int dpToPx(float dp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, new Object[]{Float.valueOf(dp)});
        }
        // Same rounding as the int overload, which allows fractional dp such as 0.5 dp at density
        // 3, giving 2 px.
        return (int) (dp * ScreenUtils.getMetrics2(AppInfo2.getApplication()).density + 0.5f);
    }

    /**
     * dp转像素（同 dpToPx）
     */
    public static int dp2px(int dp) {
        return dpToPx(dp);
    }

    /**
     * @deprecated 不应该使用这个方法
     */
    @Deprecated
    public static int pxToDp(int px) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37402, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, new Object[]{Integer.valueOf(px)});
        }
        // Inverse of dpToPx with the same half-up rounding; 28 px at density 2.75 is 10.18 + 0.5,
        // giving 10.
        return (int) (px / ScreenUtils.getMetrics2(AppInfo2.getApplication()).density + 0.5f);
    }

    // Other names under which callers read a dimension: the int forms give the whole pixel size,
    // the float forms the exact pixel value.

    public static int getDimensionPixelSize(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimen(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimens(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getPixelSize(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimenPixels(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimenPixelSize(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    /**
     * 像素尺寸；资源不存在时为 0
     */
    public static int getDimenPixelsOrZero(@DimenRes int dimenId) {
        // Catches only Resources.NotFoundException; any other exception from the lookup still
        // propagates to the caller.
        try {
            return getDimenPxInt(dimenId);
        } catch (android.content.res.Resources.NotFoundException e) {
            return 0;
        }
    }

    public static int dimenPx(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int toPixels(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimensionPixel(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimenSize(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimenPixel(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int resToPx(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int dimenToPx(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static int getDimenInt(@DimenRes int dimenId) {
        return getDimenPxInt(dimenId);
    }

    public static float getDimension(@DimenRes int dimenId) {
        return getDimenPx(dimenId);
    }

    public static float getDimensionPx(@DimenRes int dimenId) {
        return getDimenPx(dimenId);
    }

    public static float getDimenFloat(@DimenRes int dimenId) {
        return getDimenPx(dimenId);
    }

    /**
     * Like getDimenPx, but the offset form: the value truncated towards zero, as
     * Resources.getDimensionPixelOffset gives it.
     */
    public static float getDimenFloatOffset(@DimenRes int dimenId) {
        // The value is truncated and then widened back to float, so 12.7 px gives 12.0f.
        return (int) getDimenPx(dimenId);
    }

    /**
     * The offset form of a dimension in pixels: the value truncated towards zero, as
     * Resources.getDimensionPixelOffset gives it.
     */
    public static int getDimenOffset(@DimenRes int dimenId) {
        return (int) getDimenPx(dimenId);
    }

    /**
     * Short aliases for dpToPx; they convert by screen density only and ignore the font scale.
     */
    public static int dp(int dp) {
        return dpToPx(dp);
    }

    public static int dp(float dp) {
        return dpToPx(dp);
    }

    /**
     * Same result as hasFontScale: true whenever the app font scale differs from 1.
     */
    public static boolean isScaleEnabled() {
        return hasFontScale();
    }

    /**
     * Whether the screen density adaptation is on (AdaptScreenManager was given a strategy).
     */
    public static boolean isAdaptDensity() {
        return com.tencent.news.utils.adapt.AdaptScreenManager.getInstance().delegate != null;
    }
}
