/*
 * Resolves theme colours and drawables, passes each result through GreyModeHelper, and places skin
 * drawables into TextView compound slots. Every method first asks PatchRedirectCenter for a
 * redirector and, if one is returned, hands it the whole call. The public setDrawables helpers all
 * lead into applyDrawables or applyDrawablesWithBounds. Those two fetch the drawable through
 * SkinHelper, give it bounds, and choose slots from a bit mask. resolveColor and resolveDrawable
 * log any failure and return 0 or null instead of throwing.
 */
package com.tencent.news.utils.theme;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.annotation.DpInt;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 设置皮肤相关帮助类
 */
public class ThemeViewSet {
    /**
     * 使用全局Application解析颜色
     */
    @ColorInt
    public static int getThemeColor(@ColorRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 4);
        // Resolves the colour against the global Application's resources, so id 0 and lookup
        // failures both give 0, as in resolveColor.
        return iPatchRedirector != null ? (Integer) iPatchRedirector.redirect((short) 4, new Object[]{Integer.valueOf(i)}) : resolveColor(AppUtil.getGlobalApplication(), i);
    }

    @ColorInt
    public static int resolveColor(@NonNull Context context, @ColorRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 5);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 5, context, i);
        }
        // Resource id 0 is the null id, so it returns 0 (fully transparent) at once, with no
        // lookup and no log line.
        if (i == 0) {
            return 0;
        }
        try {
            // ResourcesCompat.getColor is called with a null theme, so the colour comes from
            // resources alone; the grey-mode filter is applied afterwards.
            return GreyModeHelper.applyGreyToColor(ResourcesCompat.getColor(context.getResources(), i, null));
        } catch (Throwable th) {
            LogUtil.logWarn("ThemeViewSet", "getColor\u51fa\u9519\uff0cmsg\uff1a" + th.getMessage());
            AppUtil.isDebugMode();
            return 0;
        }
    }

    public static Drawable getThemeDrawable(@NonNull Context context, @DrawableRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 7);
        // Uses the resources of the given context rather than the global Application.
        return iPatchRedirector != null ? (Drawable) iPatchRedirector.redirect((short) 7, context, i) : resolveDrawable(context.getResources(), i);
    }

    public static Drawable resolveDrawable(Resources resources, @DrawableRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 8);
        if (iPatchRedirector != null) {
            return (Drawable) iPatchRedirector.redirect((short) 8, resources, i);
        }
        try {
            // The drawable is loaded with a null theme and then goes through grey-mode filtering;
            // on any failure null is returned, so callers must handle a missing drawable.
            return GreyModeHelper.applyGreyToDrawable(ResourcesCompat.getDrawable(resources, i, null));
        } catch (Throwable th) {
            LogUtil.logWarn("ThemeViewSet", "getDrawable\u51fa\u9519\uff0cmsg\uff1a" + th.getMessage());
            AppUtil.isDebugMode();
            return null;
        }
    }

    @ColorInt
    public static int parseColorOrDefault(String str, @ColorRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 3);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 3, str, i);
        }
        try {
            // An empty string falls back to colour resource i; otherwise the string is parsed,
            // e.g. "#FF0000" gives 0xFFFF0000 before grey mode. A malformed string such as "#12"
            // throws and also falls back to i, and that fallback is grey-filtered too.
            return StringUtil.isEmpty(str) ? resolveColor(AppUtil.getGlobalApplication(), i) : GreyModeHelper.applyGreyToColor(Color.parseColor(str));
        } catch (Exception unused) {
            return resolveColor(AppUtil.getGlobalApplication(), i);
        }
    }

    @ColorInt
    public static int parseColorOrFallback(String str, String str2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 2);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 2, str, str2);
        }
        try {
            // Tries str first and then str2, and returns 0 if neither parses; unlike
            // parseColorOrDefault, neither value goes through GreyModeHelper.
            return Color.parseColor(str);
        } catch (Exception unused) {
            try {
                return Color.parseColor(str2);
            } catch (Exception unused2) {
                return 0;
            }
        }
    }

    public static void setBackgroundAlpha(View view, @FloatRange(from = 0.0d, to = 1.0d) float f, @ColorRes int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 17);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 17, new Object[]{view, Float.valueOf(f), Integer.valueOf(i)});
        } else if (view != null) {
            int resolveColor = resolveColor(view.getContext(), i);
            // Only alpha is scaled and RGB is kept. For example, 0x80FFFFFF (alpha 128) with f =
            // 0.5 gives alpha 64, so 0x40FFFFFF; the int cast truncates toward zero.
            view.setBackgroundColor(Color.argb((int) (Color.alpha(resolveColor) * f), Color.red(resolveColor), Color.green(resolveColor), Color.blue(resolveColor)));
        }
    }

    public static void setDrawablesSimple(TextView textView, int i, int i2, int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, new Object[]{textView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3)});
        } else {
            // With keep set to false, any slot the mask i2 does not select is cleared; i3 is the
            // padding in dp.
            applyDrawables(null, textView, i, i2, i3, false);
        }
    }

    public static void setDrawablesWithPadding(TextView textView, int i, int i2, int i3, int i4, int i5) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, textView, i, i2, i3, i4, i5);
        } else {
            // The top offset is fixed at 0 and i4 and i5 become the right and bottom edges; a
            // negative edge makes applyDrawablesWithBounds use the drawable's minimum width or
            // height.
            applyDrawablesWithBounds(null, textView, i, i2, i3, false, 0, i4, i5);
        }
    }

    public static void setDrawablesWithBounds(TextView textView, int i, int i2, int i3, int i4, int i5, int i6) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, textView, i, i2, i3, i4, i5, i6);
        } else {
            // i4, i5 and i6 pass straight through as the top, right and bottom of the drawable
            // bounds; other slots are cleared.
            applyDrawablesWithBounds(null, textView, i, i2, i3, false, i4, i5, i6);
        }
    }

    public static void setDrawablesWithSkin(ThemeSettingsHelper themeSettingsHelper, TextView textView, int i, int i2, @DpInt int i3) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 14);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 14, themeSettingsHelper, textView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3));
        } else {
            applyDrawables(themeSettingsHelper, textView, i, i2, i3, false);
        }
    }

    /**
     * i2按位指定位置：0x1000左、0x100上、0x10右、0x1下
     */
    public static void applyDrawables(ThemeSettingsHelper themeSettingsHelper, TextView textView, int i, int i2, @DpInt int i3, boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 15);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 15, themeSettingsHelper, textView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Boolean.valueOf(z));
        } else if (textView != null) {
            // Id 0 loads no drawable, and the null then clears every slot the mask selects, so a
            // call with i = 0 removes those icons.
            Drawable skinDrawable = i != 0 ? SkinHelper.getDrawable(textView.getContext(), i) : null;
            // Padding is used only when there is a drawable; with i = 0 or i3 = 0 the padding
            // becomes 0 px.
            int dpToPx = (i != 0 && i3 != 0) ? DimenUtils.dpToPx(i3) : 0;
            if (skinDrawable != null) {
                // setCompoundDrawables draws nothing without bounds, so the drawable is sized to
                // its minimum width and height here.
                skinDrawable.setBounds(0, 0, skinDrawable.getMinimumWidth(), skinDrawable.getMinimumHeight());
            }
            Drawable drawable = null;
            Drawable drawable2 = null;
            Drawable drawable3 = null;
            Drawable drawable4 = null;
            // When z is true, the existing left, top, right and bottom drawables are kept for
            // slots the mask does not select; when false, those slots are set to null.
            if (z) {
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                drawable4 = compoundDrawables[0];
                drawable3 = compoundDrawables[1];
                drawable2 = compoundDrawables[2];
                drawable = compoundDrawables[3];
            }
            // Mask example: i2 = 0x1010 (4096 | 16) puts the same Drawable instance on the left
            // and the right, and the top and bottom take the kept or null values.
            textView.setCompoundDrawables((i2 & 4096) == 4096 ? skinDrawable : drawable4, (i2 & 256) == 256 ? skinDrawable : drawable3, (i2 & 16) == 16 ? skinDrawable : drawable2, (i2 & 1) != 1 ? drawable : skinDrawable);
            // Padding is always set, so a call that loads no drawable resets earlier padding to 0.
            textView.setCompoundDrawablePadding(dpToPx);
        }
    }

    public static void applyDrawablesWithBounds(ThemeSettingsHelper themeSettingsHelper, TextView textView, int i, int i2, int i3, boolean z, int i4, int i5, int i6) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 16);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 16, themeSettingsHelper, textView, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Boolean.valueOf(z), Integer.valueOf(i4), Integer.valueOf(i5), Integer.valueOf(i6));
        } else if (textView != null) {
            Drawable skinDrawable = i != 0 ? SkinHelper.getDrawable(textView.getContext(), i) : null;
            int dpToPx = (i != 0 && i3 != 0) ? DimenUtils.dpToPx(i3) : 0;
            if (skinDrawable != null) {
                // A negative value means use the default: top 0, right the minimum width, bottom
                // the minimum height. For example, (i4, i5, i6) = (-1, 40, -1) with a 24x24
                // drawable gives bounds (0, 0, 40, 24).
                if (i4 < 0) {
                    i4 = 0;
                }
                if (i5 < 0) {
                    i5 = skinDrawable.getMinimumWidth();
                }
                if (i6 < 0) {
                    i6 = skinDrawable.getMinimumHeight();
                }
                // i5 and i6 are edges, not sizes, so a positive top shrinks the drawn height:
                // bounds (0, 4, 24, 24) are 20 px tall.
                skinDrawable.setBounds(0, i4, i5, i6);
            }
            Drawable drawable = null;
            Drawable drawable2 = null;
            Drawable drawable3 = null;
            Drawable drawable4 = null;
            if (z) {
                Drawable[] compoundDrawables = textView.getCompoundDrawables();
                drawable4 = compoundDrawables[0];
                drawable3 = compoundDrawables[1];
                drawable2 = compoundDrawables[2];
                drawable = compoundDrawables[3];
            }
            // Same slot choice as applyDrawables: each bit set in i2 gets the skin drawable, and
            // the other slots get the kept or null drawables.
            textView.setCompoundDrawables((i2 & 4096) == 4096 ? skinDrawable : drawable4, (i2 & 256) == 256 ? skinDrawable : drawable3, (i2 & 16) == 16 ? skinDrawable : drawable2, (i2 & 1) != 1 ? drawable : skinDrawable);
            textView.setCompoundDrawablePadding(dpToPx);
        }
    }

    public static void setDrawablesWithDimen(TextView textView, @DrawableRes int i, @DimenRes int i2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(37102, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, new Object[]{textView, Integer.valueOf(i), Integer.valueOf(i2)});
        } else {
            // Always targets the left slot (4096) and keeps the other three drawables. The
            // dimension is read in px and turned back into dp because applyDrawables takes dp;
            // with a null textView the padding is 0 and applyDrawables does nothing.
            applyDrawables(null, textView, i, 4096, textView != null ? DimenUtils.pxToDp(textView.getResources().getDimensionPixelOffset(i2)) : 0, true);
        }
    }
}
