package com.tencent.mtt.hippy.dom.node;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the Hippy engine's cache of font typefaces, keyed by family name and style. */
public class TypeFaceUtil {

    private static final Map<String, Typeface> FONT_CACHE = new HashMap<>();

    public static synchronized boolean checkFontExist(String fontFamilyName, int style) {
        return FONT_CACHE.containsKey(fontFamilyName + style);
    }

    public static synchronized void addTypeface(String fontFamilyNameWithStyle, Typeface typeface) {
        FONT_CACHE.put(fontFamilyNameWithStyle, typeface);
    }
}
