package com.tencent.ams.fusion.widget.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.ViewConfiguration;

import java.util.Locale;

/**
 * Sizes, colours, text metrics and bitmaps for the fusion widgets. Sizes in dp are turned into
 * pixels with the density the host sets (setDensity, times setDensityScale), else the device's.
 * "Relative" sizes are design sizes scaled to the screen width (a 375 dp design, or 750 px).
 */
public final class ViewUtils {

    private static final String TAG = "ViewUtils";
    private static final float DESIGN_WIDTH_DP = 375f;
    private static final float DESIGN_WIDTH_PX = 750f;

    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private static volatile float sDensity;
    private static volatile float sDensityScale = 1f;
    private static volatile boolean sNewSlideGestureView;
    private static volatile boolean sAsyncDrawSlideTrack;

    private ViewUtils() {
    }

    // ---- settings ----

    public static void setDensity(float density) {
        sDensity = density;
    }

    public static void setDensityScale(float densityScale) {
        sDensityScale = densityScale <= 0 ? 1f : densityScale;
    }

    public static void setNewSlideGestureView(boolean enable) {
        sNewSlideGestureView = enable;
    }

    public static void setAsyncDrawSlideTrack(boolean enable) {
        sAsyncDrawSlideTrack = enable;
    }

    private static float density() {
        float density = sDensity > 0 ? sDensity : Resources.getSystem().getDisplayMetrics().density;
        return density * sDensityScale;
    }

    private static float density(Context context) {
        if (sDensity > 0 || context == null) {
            return density();
        }
        return context.getResources().getDisplayMetrics().density * sDensityScale;
    }

    // ---- sizes ----

    public static float dp(float dp) {
        return dp * density();
    }

    public static float dp(Context context, float dp) {
        return dp * density(context);
    }

    public static float dpToPx(float dp) {
        return dp(dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dp(context, dp);
    }

    public static int dp2px(float dp) {
        return Math.round(dp(dp));
    }

    public static int dp2px(Context context, float dp) {
        return Math.round(dp(context, dp));
    }

    public static float dp2pxFloat(float dp) {
        return dp(dp);
    }

    public static float dp2pxFloat(Context context, float dp) {
        return dp(context, dp);
    }

    public static float spToPx(float sp) {
        float fontScale = Resources.getSystem().getConfiguration().fontScale;
        return sp * density() * (fontScale > 0 ? fontScale : 1f);
    }

    public static float pxToDp(float px) {
        return px / density();
    }

    public static float px2dp(float px) {
        return pxToDp(px);
    }

    public static float convertPxToDp(float px) {
        return pxToDp(px);
    }

    public static float convertPixels(float px) {
        return pxToDp(px);
    }

    /** A pixel offset as dp with one decimal, for logs and reports. */
    public static String formatOffset(float px) {
        return String.format(Locale.US, "%.1f", pxToDp(px));
    }

    /** A size of a 375 dp wide design, scaled to the screen width. */
    public static float toPx(Context context, float dp) {
        return dp * getScreenWidth(context) / DESIGN_WIDTH_DP;
    }

    /** A size of a 750 px wide design, scaled to the screen width. */
    public static int getRelativeSize(Context context, int pxSize) {
        return Math.round(pxSize * getScreenWidth(context) / DESIGN_WIDTH_PX);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context != null ? context.getResources().getDisplayMetrics()
                : Resources.getSystem().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** A touch that moved less than the touch slop between down and up is a click. */
    public static boolean isClick(ViewConfiguration configuration, float downX, float downY,
            float x, float y) {
        int slop = configuration != null ? configuration.getScaledTouchSlop() : dp2px(8);
        float dx = x - downX;
        float dy = y - downY;
        return dx * dx + dy * dy <= (float) slop * slop;
    }

    // ---- colours ----

    /** Alpha as a fraction (0..1), red, green and blue as 0..255. */
    public static int argb(float alpha, int red, int green, int blue) {
        return Color.argb(clamp(Math.round(alpha * 255)), clamp(red), clamp(green), clamp(blue));
    }

    /** Alpha, red, green and blue all as fractions (0..1). */
    public static int argbColor(float alpha, float red, float green, float blue) {
        return Color.argb(clamp(Math.round(alpha * 255)), clamp(Math.round(red * 255)),
                clamp(Math.round(green * 255)), clamp(Math.round(blue * 255)));
    }

    /** The colour with its alpha replaced by the fraction given (0..1). */
    public static int withAlpha(float alpha, int color) {
        return (clamp(Math.round(alpha * 255)) << 24) | (color & 0x00FFFFFF);
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }

    // ---- text ----

    private static Paint textPaint(float textSize, boolean bold) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        if (bold) {
            paint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return paint;
    }

    /** How far the text rises above its baseline (a positive length). */
    public static float textAscent(float textSize) {
        return -textPaint(textSize, false).ascent();
    }

    /** How far the text reaches below its baseline. */
    public static float textDescent(float textSize) {
        return textPaint(textSize, false).descent();
    }

    public static float textHeight(float textSize) {
        Paint paint = textPaint(textSize, false);
        return paint.descent() - paint.ascent();
    }

    /** The baseline's distance from the top of a line of this text size. */
    public static float getTextOffset(float textSize) {
        return textAscent(textSize);
    }

    public static float textWidth(float textSize, boolean bold, String text) {
        return measureTextWidth(textSize, bold, text);
    }

    public static float measureTextWidth(float textSize, boolean bold, String text) {
        return TextUtils.isEmpty(text) ? 0f : textPaint(textSize, bold).measureText(text);
    }

    public static Rect measureTextRect(float textSize, String text) {
        Rect rect = new Rect();
        if (!TextUtils.isEmpty(text)) {
            textPaint(textSize, false).getTextBounds(text, 0, text.length(), rect);
        }
        return rect;
    }

    // ---- threads ----

    public static void runOnUiThread(Runnable runnable) {
        runOnMainThread(runnable);
    }

    public static void runOnMainThread(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    // ---- bitmaps ----

    /** Decodes base64 image data (an optional "data:...;base64," head is skipped), scaled. */
    public static Bitmap decodeBase64Bitmap(String base64, int width, int height) {
        if (TextUtils.isEmpty(base64)) {
            return null;
        }
        try {
            String data = base64;
            int comma = data.indexOf(',');
            if (data.startsWith("data:") && comma >= 0) {
                data = data.substring(comma + 1);
            }
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return scaleBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length), width, height);
        } catch (Throwable e) {
            Logger.error(TAG, "decodeBase64Bitmap failed", e);
            return null;
        }
    }

    public static Bitmap decodeBitmap(String base64, int width, int height) {
        return decodeBase64Bitmap(base64, width, height);
    }

    /** An image given as a local file path, or else as base64 data, scaled. */
    public static Bitmap loadBitmap(String image, int width, int height) {
        if (TextUtils.isEmpty(image)) {
            return null;
        }
        if (image.startsWith("/") || image.startsWith("file://")) {
            Bitmap bitmap = BitmapFactory.decodeFile(image.startsWith("file://") ? image.substring(7) : image);
            return scaleBitmap(bitmap, width, height);
        }
        return decodeBase64Bitmap(image, width, height);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmap(bitmap, width, height, true);
    }

    /** The bitmap at the given size; a size of 0 or less keeps the bitmap's own. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {
        if (bitmap == null || width <= 0 || height <= 0
                || (bitmap.getWidth() == width && bitmap.getHeight() == height)) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, filter);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, float degrees, boolean filter) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, filter);
    }

    /** The bitmap scaled to the size and clipped to a rounded rect, with an optional colour over it. */
    public static Bitmap roundBitmap(Bitmap bitmap, int width, int height, float radius, int overlayColor) {
        return roundBitmap(bitmap, width, height,
                new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, overlayColor);
    }

    /** As above with a radius pair (x, y) per corner: top-left, top-right, bottom-right, bottom-left. */
    public static Bitmap roundBitmap(Bitmap bitmap, int width, int height, float[] radii, int overlayColor) {
        Bitmap scaled = scaleBitmap(bitmap, width, height);
        if (scaled == null) {
            return null;
        }
        Bitmap output = Bitmap.createBitmap(scaled.getWidth(), scaled.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, output.getWidth(), output.getHeight()), radii, Path.Direction.CW);
        canvas.drawPath(path, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(scaled, 0, 0, paint);
        if (overlayColor != 0) {
            Paint overlay = new Paint(Paint.ANTI_ALIAS_FLAG);
            overlay.setColor(overlayColor);
            overlay.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            canvas.drawPath(path, overlay);
        }
        return output;
    }

    public static Bitmap roundCornerBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        return roundBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), radius, 0);
    }

    /** The bitmap over a soft dark shadow, on a canvas grown by the shadow's reach. */
    public static Bitmap withShadow(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int reach = dp2px(6);
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + reach * 2, bitmap.getHeight() + reach * 2,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint shadow = new Paint(Paint.ANTI_ALIAS_FLAG);
        shadow.setMaskFilter(new BlurMaskFilter(reach, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        Bitmap alpha = bitmap.extractAlpha(shadow, offset);
        shadow.setColor(0x66000000);
        canvas.drawBitmap(alpha, reach + offset[0], reach + offset[1], shadow);
        canvas.drawBitmap(bitmap, reach, reach, null);
        return output;
    }

    /** A box blur of the given radius (in pixels, three passes), on a copy. */
    public static Bitmap blurBitmap(Bitmap bitmap, int radius) {
        if (bitmap == null || radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] buffer = new int[pixels.length];
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, buffer, width, height, radius, true);
            boxBlur(buffer, pixels, width, height, radius, false);
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }

    /** The blur used when the end animation starts: the same box blur. */
    public static Bitmap blurBitmapStart(Bitmap bitmap, int radius) {
        return blurBitmap(bitmap, radius);
    }

    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0;
                int r = 0;
                int g = 0;
                int b = 0;
                int count = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int pixel = horizontal ? in[line * width + k] : in[k * width + line];
                    a += pixel >>> 24;
                    r += (pixel >> 16) & 0xFF;
                    g += (pixel >> 8) & 0xFF;
                    b += pixel & 0xFF;
                    count++;
                }
                int value = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
                if (horizontal) {
                    out[line * width + i] = value;
                } else {
                    out[i * width + line] = value;
                }
            }
        }
    }
}
