/*
 * Routes icon text and the font asset path through an optional IconFontProvider, falling back to
 * the raw text and a bundled path when none is set, and loads an edit-mode Typeface by reflection.
 * The provider is global state, so it must be set before views inflate for their codes to be
 * resolved.
 */
package com.tencent.news.iconfont.model;

import android.content.Context;
import android.graphics.Typeface;

import androidx.annotation.Nullable;

import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Method;

/**
 * @see com.tencent.news.iconfont.IconFontAttrs
 * @see com.tencent.news.iconfont.view.IconFontView#getIconFontTypeface()
 */
public class IconFontManager {

    public static IconFontProvider provider;

    public static String resolveText(String text) {
        if (null != provider) {
            return provider.resolveCode(text);
        }
        return text;
    }

    public static Method editModeMethod;
    public static Class editModeClass;

    @Nullable
    public static Typeface getEditModeTypeface(Context context) {
        Typeface result = null;

        try {
            // The class and method are looked up once and cached in the public statics; any
            // exception from the lookup or the call is printed and null is returned.
            if (null == editModeClass) {
                editModeClass = Class.forName("com.tencent.news.iconfont.view.EditModeIconFontTypeface");
            }

            if (null == editModeMethod) {
                editModeMethod = editModeClass.getMethod("getTypeface", Context.class);
            }

            result = (Typeface) o.ʻ(editModeMethod, null, context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public static String getFontPath() {
        if (null != provider) {
            return provider.getFontPath();
        }
        return "iconfont/iconfont.ttf";
    }

    public static void setProvider(IconFontProvider provider) {
        IconFontManager.provider = provider;
        // init runs on every call, even when the same provider is set again; passing null restores
        // the defaults.
        if (null != IconFontManager.provider) {
            IconFontManager.provider.init();
        }
    }

}
