/*
 * Applies an optional grey (zero-saturation) look to colors, bitmaps and drawables, controlled by
 * a flag stored in shared preferences and cached in greyModeState. Each apply method first checks
 * isGreyModeEnabled and returns its input unchanged when the mode is off. desaturateColor and
 * desaturateBitmap do the conversion, and drawables are drawn into a bitmap before being
 * desaturated. getGreyColorFilter and getGreyPaint lazily build one shared filter and paint for
 * callers that grey content at draw time. setGreyModeEnabled updates both the cache and the stored
 * flag, so later checks see the change without rereading preferences.
 */
package com.tencent.news.utils.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;

import androidx.annotation.ColorInt;

import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.utils.AppUtil;

/**
 * 灰黑模式的相关操作
 */
public class GreyModeHelper {

    /**
     * Created lazily by getGreyColorFilter and reused after that; getGreyPaint wraps this same
     * instance.
     */
    public static ColorMatrixColorFilter greyColorFilter;
    public static Paint greyPaint;

    /**
     * Cached mode: -1 means not yet read from preferences, 1 means enabled and 0 means disabled.
     */
    public static int greyModeState = -1;

    @ColorInt
    public static int applyGreyToColor(@ColorInt int color) {
        // Any exception while checking the mode falls through to returning the original color.
        try {
            if (isGreyModeEnabled()) {
                return desaturateColor(color);
            }
        } catch (Exception e) {

        }

        return color;
    }

    /**
     * 使色彩饱和度降为0
     */
    @ColorInt
    public static int desaturateColor(@ColorInt int color) {
        int alpha = Color.alpha(color);

        // Weighted luminance whose weights sum to 128, so the shift by 7 divides by 128 and keeps
        // the result in 0..255; for example, pure red (255,0,0) gives 9690>>7 = 75, and white
        // gives 255.
        int desaturatedColor = (Color.red(color) * 38 + Color.green(color) * 75 + Color.blue(color) * 15) >> 7;

        // Alpha is kept, and the grey value is repeated into the red, green and blue channels.
        return (alpha << 24) | (desaturatedColor << 16) | (desaturatedColor << 8) | desaturatedColor;
    }

    /**
     * 给Bitmap加上灰色处理
     */
    public static Bitmap applyGreyToBitmap(Bitmap bitmap) {
        if (isGreyModeEnabled() && bitmap != null) {
            return desaturateBitmap(bitmap);
        }
        return bitmap;
    }

    /**
     * 使饱和度降为0
     */
    public static Bitmap desaturateBitmap(Bitmap bitmap) {
        try {
            // The copy is ARGB_4444, so the output has 4 bits per channel whatever the input
            // config; any exception, including one from a null input, returns the input bitmap
            // instead.
            final Bitmap afterB = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
            final Canvas canvas = new Canvas(afterB);
            final Paint paint = new Paint();
            final ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(0);
            final ColorMatrixColorFilter f = new ColorMatrixColorFilter(colorMatrix);
            paint.setColorFilter(f);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return afterB;
        } catch (Exception e) {

        }
        return bitmap;
    }

    /**
     * 给Drawable加上灰色处理
     */
    public static Drawable applyGreyToDrawable(Drawable drawable) {
        // Nine-patch, selector, layer and animation drawables are returned as they are, because
        // drawing them into one bitmap would lose their stretch regions, states, layers or frames.
        if (isGreyModeEnabled() && drawable != null) {

            // 9图不处理
            if(drawable instanceof NinePatchDrawable) {
                return drawable;
            }

            //selector也不处理
            if(drawable instanceof StateListDrawable) {
                return drawable;
            }

            //LayerDrawable不处理
            if(drawable instanceof LayerDrawable) {
                return drawable;
            }

            //动画也不处理
            if(drawable instanceof AnimationDrawable) {
                return drawable;
            }

            try {
                // The drawable is drawn at its intrinsic size; if either dimension is -1 or 0,
                // createBitmap throws, the exception is caught and the original drawable is
                // returned.
                final int h = drawable.getIntrinsicHeight();
                final int w = drawable.getIntrinsicWidth();
                final Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
                final Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                Bitmap greyBitmap = desaturateBitmap(bitmap);
                // The new BitmapDrawable keeps no link to the source drawable, so callers get a
                // static snapshot.
                return new BitmapDrawable(SkinInternalHelper.getAppContext().getResources(), greyBitmap);
            } catch (Exception e) {
            }
        }

        return drawable;
    }

    /**
     * 使用颜色过滤器给绘制加上灰色处理
     *
     */
    public static ColorMatrixColorFilter getGreyColorFilter() {
        if(greyColorFilter != null) {
            return greyColorFilter;
        }

        final ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        greyColorFilter = new ColorMatrixColorFilter(colorMatrix);
        return greyColorFilter;
    }

    public static Paint getGreyPaint() {

        if(greyPaint != null) {
            return greyPaint;
        }

        greyPaint = new Paint();
        greyPaint.setColorFilter(getGreyColorFilter());

        return greyPaint;
    }

    /**
     * 判断是否黑白模式中
     */
    public static boolean isGreyModeEnabled() {

        // Only the first call reads preferences; later calls use the cached state until
        // setGreyModeEnabled changes it.
        if(greyModeState != -1) {
            return greyModeState == 1;
        }

        greyModeState = getGreyModePreferences().getBoolean("app_grey_mode_key", false) ? 1 : 0;

        return greyModeState != 0;
    }

    /**
     * 设置是否黑白模式
     */
    public static void setGreyModeEnabled(boolean isEnable) {
        if(isEnable) {
            greyModeState = 1;
        } else {
            greyModeState = 0;
        }

        // apply() writes in the background; until it finishes, isGreyModeEnabled returns the
        // in-memory state set above.
        getGreyModePreferences().edit().putBoolean("app_grey_mode_key", isEnable).apply();
    }

    public static SharedPreferences getGreyModePreferences() {
        return AppUtil.getSharedPreferences("sp_app_grey_mode_enable", Context.MODE_PRIVATE);
    }
}
