package com.tencent.ams.splash.utility;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.tencent.ams.adcore.utility.AdCoreSystemUtil;
import com.tencent.ams.adcore.utility.AdCoreUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Helpers of the splash ad module: text of lists for logs, the start of today, canvas clearing,
 * the network state and the matrix that places a splash image in its view.
 */
public class TadUtil {

    /** The screen's size in pixels. */
    public static int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    public static int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

    /** The network state last read by {@link #refreshNetStatus()} ("wifi", "4g" ... "unavailable"). */
    private static volatile String sNetStatus = "unavailable";

    /** The list as "[a, b, c]" ("null" for no list). */
    public static String formatListString(List<?> list) {
        if (list == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("[");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(list.get(i));
        }
        return builder.append(']').toString();
    }

    /** Local midnight of today, in milliseconds. */
    public static long getTodayStartMillis() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Today's date as the order index keys days ("yyyy-MM-dd", local time; the date pattern the
     * ad module's other day keys use).
     */
    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    /** Clears the whole canvas to transparent. */
    public static void clearCanvas(Canvas canvas) {
        if (canvas != null) {
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
    }

    /** Locks the surface's canvas for drawing; null when there is no surface or it can't be locked. */
    public static Canvas lockCanvas(SurfaceHolder holder) {
        if (holder == null) {
            return null;
        }
        try {
            return holder.lockCanvas();
        } catch (Throwable e) {
            return null;
        }
    }

    /** Reads the network state again, keeps it and returns it. */
    public static String refreshNetStatus() {
        sNetStatus = AdCoreSystemUtil.getNetStatus(context());
        return sNetStatus;
    }

    /**
     * The matrix that scales an image of dwidth x dheight to cover a view of vwidth x vheight,
     * keeping its aspect and centring it (the overflow is cut evenly on both sides); null when a
     * size is unknown.
     */
    public static Matrix computeMatrix(int vwidth, int vheight, int dwidth, int dheight) {
        if (vwidth <= 0 || vheight <= 0 || dwidth <= 0 || dheight <= 0) {
            return null;
        }
        float scale = Math.max((float) vwidth / dwidth, (float) vheight / dheight);
        float dx = (vwidth - dwidth * scale) / 2f;
        float dy = (vheight - dheight * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(Math.round(dx), Math.round(dy));
        return matrix;
    }

    /** The application context the splash module was started with (see {@link #setContext}). */
    private static volatile Context sContext;

    public static void setContext(Context context) {
        sContext = context != null ? context.getApplicationContext() : null;
    }

    private static Context context() {
        return sContext != null ? sContext : AdCoreUtils.CONTEXT;
    }

    /** Reads the screen size and the network state for the splash module. */
    public static void initParams(Context context) {
        if (context != null) {
            setContext(context);
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        refreshNetStatus();
    }

    /** The text as a number, or the default when it is none. */
    public static int parseInt(String text, int defValue) {
        if (text == null) {
            return defValue;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** Equal texts (two nulls are equal). */
    public static boolean isStringEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /** Equal texts ignoring case (two nulls are equal). */
    public static boolean isStringEqualIgnoreCase(String a, String b) {
        return a == null ? b == null : a.equalsIgnoreCase(b);
    }

    /** The date dayIndex days from today, as the order index keys days ("yyyy-MM-dd"). */
    public static String getDateString(int dayIndex) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_YEAR, dayIndex);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime());
    }

    /** A touch coordinate as whole pixels, for the click url's macros ("" for none). */
    public static String formatPoint(Float value) {
        return value == null ? "" : String.valueOf(Math.round(value));
    }
}
