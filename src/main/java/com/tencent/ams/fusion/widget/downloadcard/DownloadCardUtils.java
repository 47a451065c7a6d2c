package com.tencent.ams.fusion.widget.downloadcard;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;

import com.tencent.ams.fusion.widget.utils.ViewUtils;

/**
 * Helpers of the download card: its dark colours follow the system's night mode, and touches are
 * matched to the card's parts.
 */
public final class DownloadCardUtils {

    private DownloadCardUtils() {
    }

    /** Whether the system shows the night (dark) theme. */
    public static boolean isDarkMode() {
        int nightMode = Resources.getSystem().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return nightMode == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Whether the point (x, y), in the coordinates of root, falls on the shown view.
     */
    public static boolean isTouchInView(View view, float x, float y, View root) {
        return isTouchInViewExpanded(view, x, y, 0F, 0F, root);
    }

    /**
     * Whether the point (x, y), in the coordinates of root, falls on the shown view with its area
     * widened by expandX dp on the left and right and expandY dp above and below.
     */
    public static boolean isTouchInViewExpanded(View view, float x, float y, float expandX, float expandY, View root) {
        if (view == null || root == null || view.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] viewLocation = new int[2];
        int[] rootLocation = new int[2];
        view.getLocationOnScreen(viewLocation);
        root.getLocationOnScreen(rootLocation);
        int left = viewLocation[0] - rootLocation[0];
        int top = viewLocation[1] - rootLocation[1];
        int dx = (int) ViewUtils.dp(expandX);
        int dy = (int) ViewUtils.dp(expandY);
        Rect area = new Rect(left - dx, top - dy, left + view.getWidth() + dx, top + view.getHeight() + dy);
        return area.contains((int) x, (int) y);
    }
}
