/*
 * Concrete icon-font view that supplies the typeface: in the layout editor it takes one from
 * IconFontManager's reflective lookup, otherwise it loads the font asset at
 * IconFontManager.getFontPath once into a static field and hands out derived copies.
 */
package com.tencent.news.iconfont.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.tencent.news.iconfont.model.IconFontManager;

/**
 * 为避免 {@link #getIconFontTypeface()} 中使用 {@code AssetManager} 进行 I\O 操作，
 * 将字体缓存到静态变量区域 {@link android.graphics.Typeface} {@code defaultTypeface}，
 */
public class IconFontView extends IconFontBaseView {

    private static Typeface defaultTypeface;

    public IconFontView(Context context) {
        super(context);
    }

    public IconFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The one-argument super constructor runs the attribute read and typeface setup before these
     * codes are copied in, so they show only after the next refreshDrawableState.
     */
    private IconFontView(IconFontParams params) {
        super(IconFontParams.getContext(params));

        mContext = IconFontParams.getContext(params);
        mCodeNormal = IconFontParams.getCodeNormal(params);
        mCodePress = IconFontParams.getCodePress(params);
        mCodeSelect = IconFontParams.getCodeSelect(params);
        mCodeFocus = IconFontParams.getCodeFocus(params);
    }

    public static final class IconFontParams {

        public static Context getContext(IconFontParams params) {
            throw null;
        }

        public static String getCodeNormal(IconFontParams params) {
            throw null;
        }

        public static String getCodePress(IconFontParams params) {
            throw null;
        }

        public static String getCodeSelect(IconFontParams params) {
            throw null;
        }

        public static String getCodeFocus(IconFontParams params) {
            throw null;
        }
    }

    public void applyTheme() {
        // empty
    }

    @Override
    public Typeface getIconFontTypeface() {
        if (isInEditMode()) {
            return IconFontManager.getEditModeTypeface(getContext());
        }

        // The first load uses the application context's assets and returns the cached instance
        // itself; later calls return NORMAL-style copies. The path is read only on that first
        // load, so a provider set afterwards does not change the font.
        if (null == defaultTypeface) {
            defaultTypeface = Typeface.createFromAsset(getContext().getApplicationContext().getAssets(), IconFontManager.getFontPath());
            return defaultTypeface;
        }

        return Typeface.create(defaultTypeface, Typeface.NORMAL);
    }

}
