/*
 * Converts and mixes packed ARGB colour ints: it clamps one HSV component, parses hex strings with
 * a -1 fallback, reads colour resources, blends two colours linearly, replaces alpha, and formats
 * colours as hex text. The methods are independent static helpers. clampHsvMax is adjustColor with
 * a lower bound of 0, and most methods first hand their call to a PatchRedirectCenter redirector
 * when one is returned.
 */
package com.tencent.news.utils.view;

import android.content.res.ColorStateList;
import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;

/**
 * 颜色工具类
 *
 */
public class ColorUtils {

    /**
     * colorIndex picks the HSV component (0 hue, 1 saturation, 2 value), and only values above
     * maxV are lowered. For example, clampHsvMax(c, 0.8f, 2) darkens any colour brighter than 80%
     * value and leaves darker ones unchanged.
     */
    public static int clampHsvMax(int color, float maxV, int colorIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2,
                    new Object[]{Integer.valueOf(color), Float.valueOf(maxV), Integer.valueOf(colorIndex)});
        }
        return adjustColor(color, maxV, 0.0f, colorIndex);
    }

    public static int adjustColor(int color, float maxV, float minV, int component) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3,
                    new Object[]{Integer.valueOf(color), Float.valueOf(maxV), Float.valueOf(minV), Integer.valueOf(component)});
        }
        // colorToHSV fills hue in 0..360 and saturation and value in 0..1, so maxV and minV must
        // be in the chosen component's range; a component outside 0..2 throws
        // ArrayIndexOutOfBoundsException. HSVToColor(float[]) builds an opaque colour, so the
        // input's alpha is not kept.
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        if (hsv[component] > maxV) {
            hsv[component] = maxV;
        }
        // The lower bound is applied after the upper one, so when minV exceeds maxV the result
        // takes minV.
        if (hsv[component] < minV) {
            hsv[component] = minV;
        }
        return Color.HSVToColor(hsv);
    }

    @ColorInt
    public static int parseColorSafe(String colorString) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, colorString);
        }
        if (StringUtil.isEmpty(colorString)) {
            // -1 is 0xFFFFFFFF, opaque white, so an empty string returns the same value as a
            // successful parse of "#FFFFFFFF".
            return -1;
        }
        // Adding the prefix lets both "FF0000" and "#FF0000" parse, since Color.parseColor
        // requires the leading '#'.
        if (!colorString.startsWith("#")) {
            colorString = "#" + colorString;
        }
        try {
            return Color.parseColor(colorString);
        } catch (IllegalArgumentException e) {
            return -1;
        }
    }

    /**
     * The colour a resource holds, resolved once (it does not follow later skin changes).
     */
    @ColorInt
    public static int getColor(@ColorRes int colorRes) {
        return AppUtil.getColor(colorRes);
    }

    public static ColorStateList getColorStateList3(@ColorRes int colorRes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 6);
        if (redirector != null) {
            return (ColorStateList) redirector.redirect((short) 6, new Object[]{Integer.valueOf(colorRes)});
        }
        // Resolves the list through the application context's resources rather than a caller's
        // themed context.
        return AppUtil.getAppContext().getResources().getColorStateList(colorRes);
    }

    public static int blendColors(float ratio, int colorFrom, int colorTo, boolean hasAlphaChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8,
                    new Object[]{Float.valueOf(ratio), Integer.valueOf(colorFrom), Integer.valueOf(colorTo), Boolean.valueOf(hasAlphaChannel)});
        }
        final int r1 = Color.red(colorFrom);
        final int g1 = Color.green(colorFrom);
        final int b1 = Color.blue(colorFrom);
        final int r2 = Color.red(colorTo);
        final int g2 = Color.green(colorTo);
        final int b2 = Color.blue(colorTo);
        // Input alphas are ignored; alpha is 255 times the larger of ratio and 0.5, so it never
        // falls below 127. For example, ratio 0.25 gives 127 and ratio 0.8 gives 204.
        int alpha = (int) (0xFF * Math.max(ratio, 0.5d));
        // Each RGB channel moves linearly from the start colour's channel to the end colour's
        // channel; ratio 0 keeps colorFrom and ratio 1 gives colorTo. The cast truncates toward
        // zero: red 0 to 200 at 0.25 gives 50, and red 200 to 0 at 0.3 gives 200 - 60 = 140.
        int red = r1 + (int) ((r2 - r1) * ratio);
        int green = g1 + (int) ((g2 - g1) * ratio);
        int blue = b1 + (int) ((b2 - b1) * ratio);
        if (hasAlphaChannel) {
            return Color.argb(alpha, red, green, blue);
        } else {
            return Color.rgb(red, green, blue);
        }
    }

    public static int withAlpha(float alpha, int baseColor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, new Object[]{Float.valueOf(alpha), Integer.valueOf(baseColor)});
        }
        // alpha runs 0..1 and is scaled to 0..255 and clamped, so 0.5 gives 127 and 1.5 gives 255;
        // the shift places it in the top byte.
        int a = Math.min(255, Math.max(0, (int) (alpha * 255))) << 24;
        // The base colour's own alpha is masked off, so adding the two parts cannot carry between
        // bytes and acts like a bitwise OR.
        int rgb = 0x00ffffff & baseColor;
        return a + rgb;
    }

    /**
     * @param color 颜色值
     * @param withA 是否带透明度
     */
    public static String toHexString(@ColorInt final int color, boolean withA) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37399, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, new Object[]{Integer.valueOf(color), Boolean.valueOf(withA)});
        }
        // Integer.toHexString gives lowercase digits without padding, so each channel gets a
        // leading zero when it is one digit long. For example, Color.rgb(10, 255, 0) becomes
        // "#0aff00", and with withA the alpha byte comes first, as in "#ff0aff00".
        String redString = Integer.toHexString(Color.red(color));
        redString = redString.length() == 1 ? "0" + redString : redString;
        String greenString = Integer.toHexString(Color.green(color));
        greenString = greenString.length() == 1 ? "0" + greenString : greenString;
        String blueString = Integer.toHexString(Color.blue(color));
        blueString = blueString.length() == 1 ? "0" + blueString : blueString;
        StringBuilder builder = new StringBuilder();
        builder.append("#");
        if (withA) {
            String aString = Integer.toHexString(Color.alpha(color));
            aString = aString.length() == 1 ? "0" + aString : aString;
            builder.append(aString);
        }
        builder.append(redString);
        builder.append(greenString);
        builder.append(blueString);
        return builder.toString();
    }
}
