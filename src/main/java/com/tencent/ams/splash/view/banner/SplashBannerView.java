/*
 * A pill-shaped horizontal banner that shows a single line of text, with a FingerSurfaceView
 * placed before or after it when the builder's style asks for one. The first onDraw after layout
 * starts a one-time change of the background from the builder's background colour to its mask
 * colour after the start delay, and also starts the finger view. All background changes reuse one
 * GradientDrawable, recoloured each time. start, stop and release pass the animation lifecycle on
 * to the finger view, and release also cancels the background animator.
 */
package com.tencent.ams.splash.view.banner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.adcore.view.SafeTextView;
import com.tencent.ams.splash.utility.TadUtil;

public class SplashBannerView extends LinearLayout implements BannerViewController {

    private static final String TAG = "SplashBannerView";
    public static final long DEFAULT_BANNER_BACKGROUND_DURATION = 500;
    public static final int DEFAULT_BANNER_TEXT_SIZE = 18;
    public static final int DEFAULT_BANNER_ICON_MARGIN = 10;
    private static final int DEFAULT_BANNER_PADDING = 60;
    public static final int DEFAULT_BANNER_STROKE_COLOR = Color.parseColor("#38FFFFFF");

    /**
     * This drawable is shared by every background change, so the corner radius and stroke are set
     * only once.
     */
    private GradientDrawable mBannerBackgroundDrawable = null;
    private ValueAnimator mBannerBackgroundAnimator = null;
    /**
     * This flag becomes non-zero after the first laid-out draw, which stops the start logic from
     * running again on later redraws.
     */
    private int mFirstDispatchDrawFlag = 0;
    private FingerSurfaceView mFingerView = null;
    private SplashBannerController.Builder mBuilder = null;

    public SplashBannerView(Context context, SplashBannerController.Builder builder) {
        super(context);
        mBuilder = builder;
        initView();
    }

    private Drawable createBackgroundDrawable(int color) {
        if (mBuilder == null) {
            return null;
        }
        if (mBannerBackgroundDrawable == null) {
            mBannerBackgroundDrawable = new GradientDrawable();
            // A corner radius of half the banner height rounds the ends fully, giving the pill
            // shape.
            mBannerBackgroundDrawable.setCornerRadius(mBuilder.getHeight() / 2);
            mBannerBackgroundDrawable.setStroke(AdCoreUtils.dip2px(1), DEFAULT_BANNER_STROKE_COLOR);
        }
        mBannerBackgroundDrawable.setColor(color);
        return mBannerBackgroundDrawable;
    }

    private void initView() {
        if (mBuilder == null) {
            SLog.e(TAG, "init banner error, mBuilder is null.");
            return;
        }
        // setWillNotDraw(false) is needed because a LinearLayout skips onDraw by default, and
        // onDraw is what triggers the animations.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = AdCoreUtils.getRelativeSize(DEFAULT_BANNER_PADDING);
        setPadding(padding, 0, padding, 0);
        setBackground(createBackgroundDrawable(mBuilder.getBackgroundColor()));

        TextView textView = new SafeTextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_BANNER_TEXT_SIZE);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(mBuilder.getText());
        textView.setTextColor(mBuilder.getTextColor());
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        int iconMarginRelativeSize = AdCoreUtils.getRelativeSize(DEFAULT_BANNER_ICON_MARGIN);
        // This is the room taken up by the finger view plus its margin, and it is subtracted from
        // the text's maximum width.
        int fingerViewSize = AdCoreUtils.getRelativeSize(90) + iconMarginRelativeSize;
        // The text width is capped at the screen width minus the banner height and 35 relative
        // units on each side.
        int maxWidth = TadUtil.screenWidth - mBuilder.getHeight()
                - AdCoreUtils.getRelativeSize(35) * 2;
        LayoutParams textLp = new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Style 1 puts the finger before the text and style 2 after it; any other style shows the
        // text alone.
        switch (mBuilder.getStyle()) {
            case 1:
                // 手指在文字左侧
                mFingerView = new FingerSurfaceView(getContext());
                addView(mFingerView);
                textLp.leftMargin = iconMarginRelativeSize;
                addView(textView, textLp);
                break;
            case 2:
                // 手指在文字右侧
                mFingerView = new FingerSurfaceView(getContext());
                textLp.rightMargin = iconMarginRelativeSize;
                addView(textView, textLp);
                addView(mFingerView);
                break;
            default:
                addView(textView, textLp);
                // With no finger view, the text may use the whole maxWidth.
                fingerViewSize = 0;
                break;
        }
        textView.setMaxWidth(maxWidth - fingerViewSize);
    }

    private void setBannerBackgroundHighlight() {
        // This fallback jumps straight to the mask colour after the start delay, with no
        // transition.
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setBackground(createBackgroundDrawable(mBuilder.getMaskColor()));
            }
        }, mBuilder.getStartDelay());
    }

    private void setChangeBackgroundColorTask() {
        SLog.d(TAG, "setChangeBackgroundColorTask");
        // When the two colours match there is nothing to animate, so no animator is created.
        if (mBuilder == null || mBuilder.getBackgroundColor() == mBuilder.getMaskColor()) {
            SLog.e(TAG, "build is null");
            return;
        }
        int buildVersionSdkInt = Build.VERSION.SDK_INT;
        // On API 21 and up, ofArgb interpolates the colour natively. API 11–20 uses the gamma
        // evaluator, and older versions fall back to a delayed, instant switch.
        if (buildVersionSdkInt >= Build.VERSION_CODES.LOLLIPOP) {
            mBannerBackgroundAnimator = ValueAnimator.ofArgb(mBuilder.getBackgroundColor(),
                    mBuilder.getMaskColor());
        } else if (buildVersionSdkInt >= Build.VERSION_CODES.HONEYCOMB) {
            mBannerBackgroundAnimator = ValueAnimator.ofObject(new SplashBannerLayout.GammaColorEvaluator(),
                    mBuilder.getBackgroundColor(), mBuilder.getMaskColor());
        } else {
            setBannerBackgroundHighlight();
        }
        // Each animated value recolours the shared drawable and sets it again, so the background
        // updates on every frame for 500 ms.
        if (mBannerBackgroundAnimator != null && buildVersionSdkInt >= Build.VERSION_CODES.HONEYCOMB) {
            mBannerBackgroundAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Object value = animation.getAnimatedValue();
                    if (value instanceof Integer) {
                        setBackground(createBackgroundDrawable((Integer) value));
                    }
                }
            });
            mBannerBackgroundAnimator.setDuration(DEFAULT_BANNER_BACKGROUND_DURATION);
            mBannerBackgroundAnimator.setStartDelay(mBuilder.getStartDelay());
            try {
                mBannerBackgroundAnimator.start();
            } catch (Exception e) {
                SLog.e(TAG, "start banner background animator error.", e);
                // If the animator fails to start, the banner still reaches the mask colour through
                // the delayed switch.
                setBannerBackgroundHighlight();
            }
        }
    }

    @Override
    public int measureWidth(int widthMeasureSpec, int heightMeasureSpec) {
        measure(widthMeasureSpec, heightMeasureSpec);
        return getMeasuredWidth();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mFirstDispatchDrawFlag > 0) {
            return;
        }
        // A width of 0 means the view has not been laid out yet, so the start is put off to a
        // later draw.
        if (getWidth() > 0) {
            mFirstDispatchDrawFlag++;
            setChangeBackgroundColorTask();

            if (mFingerView != null) {
                mFingerView.start(mBuilder == null ? 0L : mBuilder.getStartDelay());
            }
        }
    }


    @Override
    public void start() {
        // This uses the same start delay as the first-draw trigger.
        if (mFingerView != null) {
            mFingerView.start(mBuilder == null ? 0L : mBuilder.getStartDelay());
        }
    }

    @Override
    public void stop() {
        if (mFingerView != null) {
            mFingerView.stop();
        }
    }

    @Override
    public void release() {
        if (mFingerView != null) {
            try {
                mFingerView.release();
            } catch (Exception e) {
                SLog.e(TAG, "FingerView release error.", e);
            }
        }
        // The animator is cancelled whether running or still in its start delay; the background
        // keeps whatever colour it has reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB
                && mBannerBackgroundAnimator != null) {
            try {
                mBannerBackgroundAnimator.cancel();
            } catch (Exception e) {
                SLog.e(TAG, "cancel banner background animator error.", e);
            }
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * View.setBackground exists only from API 16, so older versions use setBackgroundDrawable.
     */
    @Override
    public void setBackground(Drawable background) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.setBackground(background);
        } else {
            setBackgroundDrawable(background);
        }
    }
}
