package com.tencent.news.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.tencent.news.utils.AppUtil;

/**
 * Animations and timing of the refresh tip bar (RssGirlView) that shows a list's refresh result.
 */
public final class RefreshTipBarAnimManager {

    private static final long FADE_DURATION = 300;
    /** Loading animation (a lottie zip in the app's assets) of the refresh indicator. */
    private static final String ZIP_PATH = "animation/refresh_tip_bar_loading.zip";

    private RefreshTipBarAnimManager() {
    }

    /** How long (ms) a tip stays before it fades out; its style value is that time. */
    public enum StayDuration {
        NORMAL(1000),
        RESET(2000),
        CLICKABLE(3000),
        VERTICAL_CHANNEL_RESET(2000);

        private final int style;

        StayDuration(int style) {
            this.style = style;
        }

        public int getStyle() {
            return style;
        }
    }

    /** The tip bar fading in. */
    public static Animator createFadeIn(View view) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f);
        animator.setDuration(FADE_DURATION);
        return animator;
    }

    /** The tip bar fading out. */
    public static Animation createFadeOut(Context context) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        return animation;
    }

    /**
     * How long a tip that should stay {@code delay} ms really stays: users of accessibility
     * services get the longer time the system recommends for them.
     */
    public static long getDelayMillis(int delay) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            AccessibilityManager manager = (AccessibilityManager) AppUtil.getAppContext()
                    .getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (manager != null) {
                return manager.getRecommendedTimeoutMillis(delay,
                        AccessibilityManager.FLAG_CONTENT_TEXT | AccessibilityManager.FLAG_CONTENT_CONTROLS);
            }
        }
        return delay;
    }

    public static String getZipPath() {
        return ZIP_PATH;
    }
}
