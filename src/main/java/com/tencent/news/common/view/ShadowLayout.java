/*
 * Draws a soft shadow under a frame layout's content. It renders a blurred rounded rectangle into
 * a bitmap the size of the measured view and installs that bitmap as the background. Sizes and the
 * default colour come from styled attributes at construction. The bitmap is rebuilt after every
 * measure pass and on each skin change while attached, and a colour change can be animated frame
 * by frame. Drawing only happens while the skin reports night mode; a zero shadow radius or an
 * unmeasured size clears the background instead.
 */
package com.tencent.news.common.view;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;

import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.component.ComponentAttrs;

public class ShadowLayout extends FrameLayout  {
    /**
     * Length in milliseconds of the colour transition run by setShadowWithAnimation.
     */
    public static final int DURATION = 300;
    private int mShadowColor;
    /**
     * Stays 0 (fully transparent) until setShadowBackgroundNight(int) stores a colour; read by
     * setShadowBackgroundNight() and by setShadowBackground() outside night mode.
     */
    private int mShadowColorNight;
    private float mCornerRadius;
    private float mShadowRadius;
    /**
     * mMarginX and mMarginY are split evenly between opposite sides when the shadow rectangle is
     * inset inside the padding.
     */
    private float mMarginX;
    private float mMarginY;

    private ValueAnimator mAnimator;

    public ShadowLayout(Context context) {
        super(context);
        initView(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Every dimension defaults to 0, so a layout with no attributes clears its background at
        // the radius check instead of drawing; the fallback colour is read from the theme once, at
        // construction.
        TypedArray attributes = context.obtainStyledAttributes(attrs, ComponentAttrs.shadowLayoutAttrs, 0, 0);

        try {
            mCornerRadius = attributes.getDimension(ComponentAttrs.cornerRadius, 0);
            mShadowRadius = attributes.getDimension(ComponentAttrs.shadowRadius, 0);
            mMarginX = attributes.getDimension(ComponentAttrs.marginX, 0);
            mMarginY = attributes.getDimension(ComponentAttrs.marginY, 0);
            mShadowColor = attributes.getColor(ComponentAttrs.shadowColor,
                    SkinUtil.getThemeColor(ResColors.defaultShadow));
        } finally {
            // Recycled in finally so the TypedArray is released even if a lookup throws.
            attributes.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Rebuilt after measuring because the bitmap is created at exactly the measured width and
        // height.
        setShadowBackground();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // On a skin change while attached, any running colour animation is cancelled first so a
        // late frame cannot overwrite the freshly built background.
        SkinHelper.bindSkin(this, new Skinnable() {
            @Override
            public void applySkin() {
                stopAnimation();
                setShadowBackground();

            }

            @Override
            public void applyTextFont() {
                SkinNotifier.removeListener(this);
            }
        });
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops the skin binding made in onAttachedToWindow, so no rebuilds are triggered while
        // detached.
        SkinHelper.unbindSkin(this);
    }

    @ColorInt
    public int getShadowColor() {
        return mShadowColor;
    }


    public void setShadowBackgroundNight(@ColorInt int shadowColor) {
        mShadowColorNight = shadowColor;
        // The bitmap is built at once only under the default theme; otherwise the colour is just
        // stored for later calls.
        if (SkinUtil.isDefaultTheme()) {
            setShadowBackgroundNight();
        }
    }

    private void setShadowBackgroundNight() {
        // A bitmap cannot be created for an empty layout
        if (mShadowRadius <= 0 || getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            hideShadow();
            return;
        }

        Bitmap shadowBitmap = createShadowBitmap(mCornerRadius, mShadowRadius, mShadowColorNight);
        setBackgroundDrawable(new BitmapDrawable(shadowBitmap));
    }

    private void setShadowBackground() {
        // Night mode uses the attribute colour and other modes use the stored night colour, but
        // the overload below returns early outside night mode.
        if (SkinUtil.isNightMode()) {
            setShadowBackground(mShadowColor);
        } else {
            setShadowBackground(mShadowColorNight);
        }
    }

    private void setShadowBackground(@ColorInt int shadowColor) {
        // Outside night mode the existing background is left untouched, including for frames sent
        // by the colour animator.
        if (!SkinUtil.isNightMode()) {
            return;
        }

        // A bitmap cannot be created for an empty layout
        if (mShadowRadius <= 0 || getMeasuredWidth() <= 0 || getMeasuredHeight() <= 0) {
            hideShadow();
            return;
        }

        Bitmap shadowBitmap = createShadowBitmap(mCornerRadius, mShadowRadius, shadowColor);
        setBackgroundDrawable(new BitmapDrawable(shadowBitmap));
    }

    public void hideShadow() {
        setBackgroundDrawable(null);
    }

    private Bitmap createShadowBitmap(float cornerRadius, float shadowRadius, @ColorInt int shadowColor) {
        int layoutWidth = getMeasuredWidth();
        int layoutHeight = getMeasuredHeight();
        // ARGB_8888 keeps an alpha channel so the blurred edge can fade to transparent.
        Bitmap output = Bitmap.createBitmap(layoutWidth, layoutHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        float halfMarginX = mMarginX / 2;
        float halfMarginY = mMarginY / 2;

        // Example: a 200x100 layout with padding 10 on all sides, marginX 8 and marginY 6 gives
        // the rectangle (14, 13, 186, 87).
        RectF shadowRect = new RectF(
                getPaddingLeft() + halfMarginX,
                getPaddingTop() + halfMarginY,
                layoutWidth - getPaddingRight() - halfMarginX,
                layoutHeight - getPaddingBottom() - halfMarginY);

        Paint shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        shadowPaint.setColor(Color.TRANSPARENT);
        shadowPaint.setAlpha(255);
        shadowPaint.setStyle(Paint.Style.FILL);
        // The fill itself is transparent, so only the blur of the shadow layer around the rounded
        // rectangle is visible.
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint);

        // The clip runs from the top down to the rectangle's bottom edge and is then cleared. In
        // the 200x100 example, rows 0 to 87 are wiped and only the shadow band from 87 to 100
        // below the content survives.
        canvas.clipRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight() - getPaddingBottom() - halfMarginY));
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        return output;
    }

    private void stopAnimation() {
        if (mAnimator != null && mAnimator.isStarted()) {
            mAnimator.cancel();
        }
    }

    /**
     * 带动画更新阴影颜色
     *
     * @param color color
     */
    public void setShadowWithAnimation(@ColorInt int color) {
        stopAnimation();
        // The ArgbEvaluator set below makes ofInt blend each colour channel instead of counting
        // through raw integers. The target is stored before the animation starts, so
        // getShadowColor already reports it while frames are still running.
        mAnimator = ValueAnimator.ofInt(getShadowColor(), color);
        mShadowColor = color;
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int color = (int) animator.getAnimatedValue();
                setShadowBackground(color);
            }
        });
        mAnimator.setDuration(DURATION);
        mAnimator.setEvaluator(new ArgbEvaluator());
        mAnimator.start();
    }
}
