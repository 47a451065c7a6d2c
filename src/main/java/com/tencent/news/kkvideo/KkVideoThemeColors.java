package com.tencent.news.kkvideo;

import android.graphics.Color;
import android.widget.TextView;

import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

/*
 * 小视频主题颜色相关
 */
public class KkVideoThemeColors {

    /**
     * These are public mutable statics; any change applies to every later call to the apply
     * methods.
     */
    public static int titleColor = Color.parseColor("#222222");
    public static int subtitleColor = Color.parseColor("#A5A7AB");
    public static int infoColor = Color.parseColor("#849098");
    public static int hintColor = Color.parseColor("#7c8187");
    public static int whiteColor = Color.parseColor("#ffffff");
    public static int darkBgColor = Color.parseColor("#18191d");

    /**
     * The helper argument is not used. A null varargs array is skipped, but a null element inside
     * it is still passed to SkinHelper.
     */
    public static void applyTitleTheme(ThemeSettingsHelper helper, TextView... titles) {
        if (titles != null) {
            for (TextView tv : titles) {
                // The first color is the normal text color and the second is the alternate one.
                SkinHelper.setTextColors(tv, titleColor, subtitleColor);
            }
        }
    }

    public static void applySecondaryTheme(ThemeSettingsHelper helper, TextView... contents) {
        if (contents != null) {
            for (TextView tv : contents) {
                SkinHelper.setTextColors(tv, infoColor, hintColor);
            }
        }
    }

}
