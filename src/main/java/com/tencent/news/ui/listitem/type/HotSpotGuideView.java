/*
 * Plays a looping Lottie guide animation and switches it between a hot-spot style and a rotated
 * arrow style. In both styles the view sits at the end and vertical center of a FrameLayout
 * parent. HotSpotGuidePrefs keeps per-channel flags in shared preferences: one permanent shown
 * flag and one flag per calendar day.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 热点引导动画 View
 */
public class HotSpotGuideView extends LottieAnimationView {

    public HotSpotGuideView(Context context) {
        super(context);
        init();
    }

    public HotSpotGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HotSpotGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Starts with the hot-spot asset looping; setAnimationStyle may swap the asset later.
     */
    private void init() {
        setAnimation("animation/hotspot_guide.json");
        loop(true);
    }

    /**
     * The hot-spot style uses the fixed guide width and the caller's height, with rotation reset
     * to 0; the reset matters when the view last showed the arrow. The arrow style is a square
     * rotated 180 degrees with a right margin and ignores height. The params are FrameLayout ones,
     * so the parent should be a FrameLayout.
     */
    public void setAnimationStyle(boolean isHotSpot, int height) {
        FrameLayout.LayoutParams lp;
        // 设置动画资源
        if (isHotSpot) {
            setAnimation("animation/hotspot_guide.json");
            setRotation(0);
            lp = new FrameLayout.LayoutParams(
                    DimenUtils.getDimens(ResourceIds.hotSpotGuideWidth),
                    height);
        } else {
            setAnimation("animation/wendajiantou.json");
            setRotation(180);
            lp = new FrameLayout.LayoutParams(
                    DimenUtils.getDimens(ResourceIds.arrowGuideSize),
                    DimenUtils.getDimens(ResourceIds.arrowGuideSize));
            lp.rightMargin = DimenUtils.getDimens(ResourceIds.arrowGuideMarginRight);
        }
        lp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        setLayoutParams(lp);
    }

    /**
     * 热点引导动画显示控制器
     */
    public static class HotSpotGuidePrefs {
        public static SharedPreferences getPrefs() {
            return AppUtil.getSharedPreferences("sp_hot_spot_guide_controller", Context.MODE_PRIVATE);
        }

        /**
         * 标记引导已展示
         */
        public static void markShown(String channelKey) {
            // Setting the permanent flag also sets today's flag, so isShownToday returns true
            // after markShown.
            getPrefs().edit().putBoolean(channelKey, true).apply();
            markShownToday(channelKey);
        }

        /**
         * 检查引导是否已经展示过
         */
        public static boolean isShown(String channelKey) {
            return getPrefs().getBoolean(channelKey, false);
        }

        /**
         * 标记引导今日已展示
         */
        public static void markShownToday(String channelKey) {
            getPrefs().edit().putBoolean(dayKey(channelKey), true).apply();
        }

        /**
         * 检查引导今日是否已经展示过
         */
        public static boolean isShownToday(String channelKey) {
            return getPrefs().getBoolean(dayKey(channelKey), false);
        }

        public static String dayKey(String channelKey) {
            // The suffix counts whole days since the epoch in UTC, so the day flag changes at UTC
            // midnight, not local midnight. For example, 1,728,000,000,000 ms divided by
            // 86,400,000 gives 20000, so channel abc yields the key day_guide_abc20000.
            return "day_guide_" + channelKey + (System.currentTimeMillis() / 1000 / 60 / 60 / 24);
        }
    }
}
