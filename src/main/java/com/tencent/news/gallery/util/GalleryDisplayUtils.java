package com.tencent.news.gallery.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The size of the display the gallery shows on, in pixels; read from the gallery's activity when it
 * opens and from the context's resources until then.
 */
public class GalleryDisplayUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static void initActivity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        GalleryUtils.initActivity(activity);
    }

    public static int getScreenWidth(Context context) {
        return screenWidth > 0 ? screenWidth : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return screenHeight > 0 ? screenHeight : context.getResources().getDisplayMetrics().heightPixels;
    }
}
