/*
 * Declares the contract a screen adaptation strategy fulfils: a scale, a readable description,
 * applying a density to a Context, and the adapted density. It also nests DensityUtils, static
 * helpers that convert between dp and pixels and measure the screen. The dp helpers read the
 * global application's current density, which DensityAdapter.applyDensity overwrites. The systemDp
 * helpers read Resources.getSystem(), which that method leaves untouched, so the two families
 * diverge once adaptation is applied. The physical-size helpers divide ScreenUtils pixel extents
 * by the system xdpi and ydpi.
 */
package com.tencent.news.utils.adapt;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.platform.ScreenUtils;

public interface AdaptStrategy {

    /**
     * 缩放大小
     */
    float getScale();

    /**
     * 描述
     */
    String describe();

    /**
     * 应用到
     */
    void applyTo(Context context);

    float getAdaptDensity();

    // ------------ 计算dp以及设备物理相关的公共方法 ------------

    class DensityUtils {
        /**
         * 设备像素点换算系统像素
         */
        public static int dpToPx(int dp) {
            // Adding 0.5 before truncating rounds positive results to nearest: 10 dp at density
            // 2.75 gives 27.5 + 0.5 = 28 px.
            return (int) (dp * getDensity() + 0.5f);
        }

        /**
         * 设备像素点换算系统像素
         */
        public static int dpToPx(float dp) {
            return (int) (dp * getDensity() + 0.5f);
        }

        /**
         * 设备像素点换算系统像素
         */
        public static int dpToPx(double dp) {
            return (int) (dp * getDensity() + 0.5);
        }

        /**
         * 系统像素点换算系统像素
         */
        public static int systemDpToPx(int systemDp) {
            // Uses the unadapted system density, so the result matches what the device would
            // produce without adaptation.
            return (int) (systemDp * getSystemDensity() + 0.5f);
        }

        /**
         * 系统像素点换算系统像素
         */
        public static int systemDpToPx(float systemDp) {
            return (int) (systemDp * getSystemDensity() + 0.5f);
        }

        /**
         * 目标像素点换算系统像素
         */
        public static int dpToTargetPx(int targetDp) {
            // Rounds through dpToPx first, then divides by the font scale and truncates: 10 dp at
            // density 3 with font scale 1.2 gives 30 / 1.2 = 25.
            return (int) (dpToPx(targetDp) / AppUtil.getFontScale());
        }

        public static int dpToScaledPx(float scaleSize, int targetDp) {
            // The font-scale power is floored at 1, so a font scale below 1 cannot enlarge the
            // value a second time. Worked at 10 dp, density 3, font scale 1.2: dpToTargetPx
            // returns 25, which is divided by 1.2 again to 20.8, giving 20. With font scale 0.9,
            // dpToTargetPx returns 33, which is divided by 1 and stays 33.
            return (int) (dpToTargetPx(targetDp) / Math.max(1, Math.pow(AppUtil.getFontScale(), scaleSize)));
        }

        public static int dpToFontPx(int targetDp) {
            // Passing exponent 1 makes the font scale divide the value twice when it exceeds 1.
            return dpToScaledPx(1, targetDp);
        }

        public static int dpToScaledPxWithFactor(int targetDp) {
            // Truncates only once, after dividing by font scale and multiplying by display scale,
            // so the intermediate fraction is kept.
            return (int) (dpToPx(targetDp) / AppUtil.getFontScale() * AppUtil.getDisplayScale());
        }

        /**
         * 系统像素点换算成设备的像素点
         */
        public static int pxToDp(int pxValue) {
            return (int) (pxValue / getDensity() + 0.5f);
        }

        /**
         * 系统像素点换算成系统的像素点
         */
        public static int pxToSystemDp(int pxValue) {
            return (int) (pxValue / getSystemDensity() + 0.5f);
        }

        /**
         * 获得设备的密度
         */
        public static float getDensity() {
            // Reflects whatever density applyDensity last wrote into the application's metrics.
            return AppUtil.getGlobalApplication().getResources().getDisplayMetrics().density;
        }

        /**
         * 获得系统密度
         */
        public static float getSystemDensity() {
            return Resources.getSystem().getDisplayMetrics().density;
        }

        /**
         * 设备宽度
         */
        public static int getScreenWidthDp() {
            Configuration cfg = Resources.getSystem().getConfiguration();
            // 返回值是dp，不需要换算
            int wd = cfg.screenWidthDp;
            // A screenWidthDp of 0 is Configuration's undefined value, so the width must be
            // derived from pixels instead.
            if (wd != 0) {
                return wd;
            }
            // 如果不存在，则需要系统换算
            float systemDensity = getSystemDensity();
            if (systemDensity == 0f) {
                return 0;
            }
            // Fallback example: 1080 px wide at system density 3.0 gives 360 dp.
            return (int) (Resources.getSystem().getDisplayMetrics().widthPixels / systemDensity);
        }

        // -------------wdp 计算公共方法---------------
        /**
         * 设备像素点最大值
         */
        public static int getMaxScreenPx() {
            // Taking the larger side makes the result the same in portrait and landscape.
            return Math.max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        }

        /**
         * 设备像素点最小值
         */
        public static int getMinScreenPx() {
            return Math.min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
        }

        /**
         * 屏幕物理上的最大值
         */
        public static float getPhysicalHeightInches() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            if (0 == dm.ydpi) {
                return 0;
            }
            // Always pairs the long side with ydpi, whatever the orientation. For example, 2340 px
            // at 400 ydpi gives 5.85 inches.
            return getMaxScreenPx() / dm.ydpi;
        }

        /**
         * 屏幕物理上的最小值
         */
        public static float getPhysicalWidthInches() {
            DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
            if (0 == dm.xdpi) {
                return 0;
            }
            // Always pairs the short side with xdpi; a zero dpi yields 0 rather than dividing by
            // zero.
            return getMinScreenPx() / dm.xdpi;
        }

        /**
         * 获得物理屏幕的宽度和高度开平方根，这个值越大，屏幕越大
         */
        public static double getScreenDiagonalInches() {
            // 屏幕的宽度
            float x = getPhysicalWidthInches();
            // 屏幕的高度
            float y = getPhysicalHeightInches();
            // Example: 2.7 and 5.85 inches give sqrt(7.29 + 34.2225) ≈ 6.44 inches.
            return Math.sqrt(x * x + y * y);
        }
    }
}
