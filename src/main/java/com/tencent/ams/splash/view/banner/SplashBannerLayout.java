/*
 * Hosts the banner view built from the Builder, centers it, and sizes itself to the banner's
 * measured width and the builder's scaled height. The first draw with a nonzero width starts the
 * banner controller once. Going to the background stops it, and release releases it.
 * GammaColorEvaluator blends two ARGB colors for animators: it interpolates red, green and blue in
 * linear light and interpolates alpha directly.
 */
package com.tencent.ams.splash.view.banner;

import android.animation.TypeEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.RequiresApi;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.splash.utility.TadUtil;

/**
 * 闪屏底部文字Banner图控件
 */
public class SplashBannerLayout extends RelativeLayout implements SplashBannerController {

    public static final int DEFAULT_OUTER_PADDING = 35;

    private static final String TAG = "SplashBannerLayout";

    private Builder mBuilder = null;

    private BannerViewController mBannerViewController = null;

    private int mPlayCount = 0; // 控件播放次数，用于标记是否是第一次播放

    public SplashBannerLayout(Context context, Builder builder) {
        super(context);
        mBuilder = builder;
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        if (mBuilder == null) {
            SLog.e(TAG, "init banner error, mBuilder is null.");
            return;
        }
        // A ViewGroup skips onDraw by default. Without this line the first-draw start below would
        // never fire.
        this.setWillNotDraw(false);

        // The builder is null-checked above, so whenever mBannerViewController is non-null the
        // builder is too, which onMeasure relies on.
        mBannerViewController = new SplashBannerView(getContext(), mBuilder);
        View banner = mBannerViewController.getView();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, mBuilder.getHeight());
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.addView(banner, layoutParams);
    }

    @Override
    public BannerViewController getBannerViewController() {
        return mBannerViewController;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The getWidth guard waits until layout has given the view a size. mPlayCount then keeps
        // any later draw from starting the banner again.
        if (mPlayCount == 0 && getWidth() != 0) {
            mPlayCount += 1;
            SLog.d(TAG, "first draw");
            if (mBannerViewController != null) {
                mBannerViewController.start();
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View bannerView = mBannerViewController == null ? null : mBannerViewController.getView();
        // The banner is measured at most the screen width minus the outer padding, multiplied by
        // the scale and capped at the screen width. For example, 900 px measured at scale 1.5
        // gives 1350, which is cut to a screen width of 1080. Height is forced to the scaled
        // height. Without a controller, the parent's specs pass through unchanged.
        if(mBannerViewController != null) {
            // 这里针对不同底色切换过渡效果，动画执行完毕后背景色是最后一帧对应颜色值，直接使用最后一帧的view来测量宽度有误差，此处需要进行缩放因子还原
            int width = (int) (mBannerViewController.measureWidth(
                    MeasureSpec.makeMeasureSpec(TadUtil.screenWidth - AdCoreUtils.getRelativeSize(DEFAULT_OUTER_PADDING), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(TadUtil.screenHeight, MeasureSpec.AT_MOST)) * mBuilder.getScale());
            if (width > TadUtil.screenWidth) {
                width = TadUtil.screenWidth;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mBuilder.getScaledHeight(), MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onSwitchBackground() {
        if (mBannerViewController != null) {
            mBannerViewController.stop();
        }
    }

    @Override
    public void onSwitchForeground() {
    }

    @Override
    public void release() {
        SLog.d(TAG, "relase");
        if (mBannerViewController != null) {
            mBannerViewController.release();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    public static class GammaColorEvaluator implements TypeEvaluator {

        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            float startA = ((int) startValue >> 24 & 0xFF) / 255.0f;

            float startR = ((int) startValue >> 16 & 0xFF) / 255.0f;
            float startG = ((int) startValue >> 8 & 0xFF) / 255.0f;
            float startB = ((int) startValue & 0xFF) / 255.0f;

            float endA = ((int) endValue >> 24 & 0xFF) / 255.0f;

            float endR = ((int) endValue >> 16 & 0xFF) / 255.0f;
            float endG = ((int) endValue >> 8 & 0xFF) / 255.0f;
            float endB = ((int) endValue & 0xFF) / 255.0f;

            // convert from sRGB to linear
            startR = (float) Math.pow(startR, 2.2);
            startG = (float) Math.pow(startG, 2.2);
            startB = (float) Math.pow(startB, 2.2);

            endR = (float) Math.pow(endR, 2.2);
            endG = (float) Math.pow(endG, 2.2);
            endB = (float) Math.pow(endB, 2.2);

            // interpolate in linear space
            float endFractionR = fraction * (endR - startR) + startR;
            float endFractionG = fraction * (endG - startG) + startG;
            float endFractionB = fraction * (endB - startB) + startB;

            // convert back from linear to sRGB
            endFractionR = (float) Math.pow(endFractionR, 1.0 / 2.2);
            endFractionG = (float) Math.pow(endFractionG, 1.0 / 2.2);
            endFractionB = (float) Math.pow(endFractionB, 1.0 / 2.2);

            endFractionR *= 255;
            endFractionG *= 255;
            endFractionB *= 255;

            //compute alpha component
            int endFractionA = Math.round((startA + fraction * (endA - startA)) * 255) << 24;

            return endFractionA | (Math.round(endFractionR) << 16) | (Math.round(endFractionG) << 8) | (Math.round(endFractionB));
        }

    }

}
