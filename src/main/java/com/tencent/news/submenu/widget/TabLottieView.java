/*
 * Contract for a tab button's animation child, covering loading with a fallback and cache key,
 * playback control, text layers and description. A nested helper adds and strips scheme prefixes
 * on asset and file addresses.
 */
package com.tencent.news.submenu.widget;

import android.graphics.Typeface;
import android.view.View;

import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieOnCompositionLoadedListener;
import com.tencent.news.utils.text.StringUtil;

public interface TabLottieView {

    /**
     * 加载指定的动画资源
     *
     * @param lottieUrl   动画资源
     * @param fallbackUrl 动画资源不可用时的降级地址
     * @param cacheKey    加载lottie所使用的key
     */
    void loadAnimation(String lottieUrl, @Nullable String fallbackUrl, @TabEntryStatus String cacheKey);

    /**
     * 获取承载动画的View实例
     */
    @NonNull
    View getView();

    /**
     * 判断当前动画是否在播放状态
     */
    boolean isAnimating();

    /**
     * 给指定key值设置一段文本内容
     *
     * @param markerName markerName
     * @param value      显示的文本值
     * @param typeface   给文字设置的Typeface，可为null
     */
    void setTextValue(String markerName, String value, Typeface typeface);

    /**
     * Takes a Lottie composition-loaded listener, whatever the parameter name suggests.
     */
    void setComposition(LottieOnCompositionLoadedListener composition);

    /**
     * 动画播放的进度，0代表初始帧，1代表末尾帧
     */
    void setProgress(@FloatRange(from = 0, to = 1) float progress);

    /**
     * 跳转到某一帧
     *
     * @param progress 某一帧所处的位置
     */
    void setFrameProgress(@FloatRange(from = 0, to = 1) float progress);

    /**
     * 设置是否循环播放lottie动画
     *
     * @param looping 是否循环
     */
    void setLooping(boolean looping);

    /**
     * The button sets this to the view model's description after each Lottie refresh.
     */
    void setContentDescription(String desc);

    /**
     * Lottie加载URL的工具类，用于拼接及解析lottie资源地址
     */
    class LottieUrls {

        @Nullable
        public static String toAssetUrl(String assetName) {
            if (StringUtil.isEmpty(assetName)) {
                return "";
            }
            return "lottie_asset://" + assetName;
        }

        @Nullable
        public static String toFileUrl(String filePath) {
            if (StringUtil.isEmpty(filePath)) {
                return "";
            }
            return "lottie_file://" + filePath;
        }

        @Nullable
        public static String fromAssetUrl(String url) {
            if (!StringUtil.isEmpty(url) && url.startsWith("lottie_asset://")) {
                return url.substring(15);
            }
            return "";
        }

        @Nullable
        public static String fromFileUrl(String url) {
            if (!StringUtil.isEmpty(url) && url.startsWith("lottie_file://")) {
                return url.substring(14);
            }
            return "";
        }
    }
}
