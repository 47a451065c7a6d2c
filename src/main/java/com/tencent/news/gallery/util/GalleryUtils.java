package com.tencent.news.gallery.util;

import android.app.ActionBar;
import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.tencent.news.R;
import com.tencent.news.gallery.app.imp.GalleryProxy;
import com.tencent.news.gallery.data.source.CameraPaths;

/**
 * Helpers of the gallery's pages: sizes in pixels from dp (by the density of the display the
 * gallery opened on), the background that goes with the page's scene, and the picker's colours
 * (light bars and lists, dark text, the confirm button in the accent colour).
 */
public class GalleryUtils {
    private static float pixelDensity = -1f;

    /** Reads the density of the activity's display; call once the gallery's activity is created. */
    public static void initActivity(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        pixelDensity = metrics.density;
    }

    public static void initWithActivity(Activity activity) {
        initActivity(activity);
    }

    public static int dpToPx(int dp) {
        float density = pixelDensity > 0 ? pixelDensity
                : android.content.res.Resources.getSystem().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /** The picker (scene 0) has a light background, a picture preview a black one. */
    public static int getBackgroundColorRes(GalleryProxy proxy) {
        return proxy != null && proxy.getScene() != 0 ? R.color.gallery_preview_background : R.color.gallery_background;
    }

    public static int getBackgroundRes(GalleryProxy proxy) {
        return getBackgroundColorRes(proxy);
    }

    /** Makes sure the media folders' ids follow the current storage root before albums are read. */
    public static void prepare() {
        CameraPaths.refreshPaths();
    }

    private static int color(Activity activity, int res) {
        return activity.getResources().getColor(res);
    }

    /** A bar or row of the picker: the picker's background. */
    public static void applyStyle(Activity activity, View view) {
        if (view != null) {
            view.setBackgroundColor(color(activity, R.color.gallery_background));
        }
    }

    public static void applyTitleStyle(Activity activity, TextView view) {
        if (view != null) {
            view.setTextColor(color(activity, R.color.gallery_text));
        }
    }

    /** A scrolling list of the picker: the list's background. */
    public static void applyScrollStyle(Activity activity, View view) {
        if (view != null) {
            view.setBackgroundColor(color(activity, R.color.gallery_list_background));
        }
    }

    public static void applyConfirmStyle(Activity activity, TextView view) {
        if (view != null) {
            view.setTextColor(color(activity, R.color.gallery_confirm_text));
        }
    }

    public static void applyAlbumItemStyle(Activity activity, TextView view) {
        if (view != null) {
            view.setTextColor(color(activity, R.color.gallery_text));
        }
    }

    /** Hides the status bar (full screen) or shows it again. */
    public static void setFullScreen(Activity activity, boolean fullScreen) {
        if (fullScreen) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    /** Shows or hides the up button of the host's action bar, when it has one. */
    public static void showUpButton(GalleryProxy proxy, boolean show) {
        Activity activity = proxy == null ? null : proxy.getActivity();
        ActionBar actionBar = activity == null ? null : activity.getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(show);
        }
    }
}
