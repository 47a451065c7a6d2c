/*
 * Each sweep works like this: a repeating 0-to-1 ValueAnimator drives onAnimationUpdate, which
 * turns the fraction into a horizontal offset, rebuilds the gradient shader and target rectangle
 * at that offset, and invalidates so onDraw fills the rectangle with the gradient. The band's size
 * comes from onSizeChanged as fixed fractions of the view's width and height. The skin system is
 * bound while the view is attached, and theme colors feed both the background and the gradient.
 * Each method first asks PatchRedirectCenter for a redirector; when one is returned, the call is
 * handed to it and the method's own body is skipped.
 */
package com.tencent.news.ui.view.webview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;

/**
 * Draws a light band that sweeps left to right across the view and repeats, over the themed
 * background color. The animation starts in the constructor and stops through cancelAnim; a
 * detach pauses it until the view is attached again.
 */
public class LightFlowView extends View implements ValueAnimator.AnimatorUpdateListener, Skinnable {
    /**
     * Length of one sweep in milliseconds. initView passes 1500 to the animator as a literal, so
     * changing this constant alone does not change the sweep.
     */
    public static final int FLOW_DURATION = 1500;
    /**
     * Produces fractions from 0 to 1 and repeats without end. It is created only in initView, so
     * it stays null when a constructor's body is redirected; startAnim, cancelAnim and
     * onDetachedFromWindow therefore check for null.
     */
    private ValueAnimator mAnim;
    /**
     * Fraction of the view height the band covers. The constructors set it to 1, so the band spans
     * the full height.
     */
    private float mLightHeightWeight;
    private int mLightHeight;
    /**
     * Gradient used by onDraw. It is replaced on every animation frame because a LinearGradient
     * has fixed start and end points.
     */
    private Shader mLightGradient;
    /**
     * Fraction of the view width the band covers. The constructors set 0.25, so a 400 px wide view
     * gets a 100 px band.
     */
    private float mLightWidthWeight;
    private int mLightWidth;
    private Paint paint;
    /**
     * Left edge of the band in px, recomputed each frame. It is negative while the band is still
     * entering from the left.
     */
    public int mPositionX;
    public int mPositionY;
    /**
     * Area filled by onDraw, rebuilt by refreshLightRect from the current position and band size.
     */
    private Rect mTargetRect;
    /**
     * Set only when a detach cancels a started animation, so the next attach restarts it.
     * cancelAnim clears it, so an explicit stop survives a detach and re-attach.
     */
    private boolean mResumeAnimOnAttach;

    /**
     * Defaults to a band a quarter of the width and the full height. initView then creates and
     * starts the animator and applies the skin colors.
     */
    public LightFlowView(Context context) {
        super(context);
        // When a redirector exists the call goes to it and nothing below runs, leaving the paint,
        // weights and animator unset.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mLightWidthWeight = 0.25f;
        this.mLightHeightWeight = 1;
        initView(context, null);
    }

    public LightFlowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mLightWidthWeight = 0.25f;
        this.mLightHeightWeight = 1;
        initView(context, attrs);
    }

    public LightFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.mLightWidthWeight = 0.25f;
        this.mLightHeightWeight = 1;
        initView(context, attrs);
    }

    /**
     * Starts the animator before the view has a size. Early frames therefore see getWidth() and
     * mLightWidth as 0 and place the band at x 0 until onSizeChanged runs.
     */
    private void initView(Context context, AttributeSet attrs) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs);
            return;
        }
        this.mAnim = ValueAnimator.ofFloat(0, 1);
        this.mAnim.setDuration(1500);
        this.mAnim.addUpdateListener(this);
        // RESTART with INFINITE repeats jumps back to 0 after each sweep, so the band always
        // travels left to right and never reverses.
        this.mAnim.setRepeatMode(ValueAnimator.RESTART);
        this.mAnim.setRepeatCount(ValueAnimator.INFINITE);
        startAnim();
        applySkin();
    }

    private void refreshLightRect() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        this.mTargetRect = new Rect(this.mPositionX, this.mPositionY, this.mPositionX + this.mLightWidth, this.mPositionY + this.mLightHeight);
    }

    /**
     * Derives the band size from the new view size; for example, w 400 and h 60 give a 100 x 60
     * band. The rect is rebuilt here, but the shader is only rebuilt on the next animation frame.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw),
                    Integer.valueOf(oldh));
            return;
        }
        this.mLightWidth = (int) (w * this.mLightWidthWeight);
        this.mLightHeight = (int) (h * this.mLightHeightWeight);
        refreshLightRect();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * This method is not final, so a subclass may return a different attribute; applySkin resolves
     * whatever it returns through SkinHelper.
     */
    public int getBackgroundColorResId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return AttrRes2.attrGroup14;
    }

    /**
     * Runs once from initView and again through the Skinnable interface, setting the background
     * from getBackgroundColorResId.
     */
    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this);
            return;
        }
        setBackgroundColor(SkinHelper.getThemeColor(getBackgroundColorResId()));
        getShader();
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    /**
     * Returns a new five-stop gradient that runs from the band's top-left corner to its
     * bottom-right corner, so the color stripes lie diagonally across the band.
     */
    public Shader getShader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 6);
        if (redirector != null) {
            return (Shader) redirector.redirect((short) 6, this);
        }
        // Both ends use the default background theme color, the center uses a second theme color,
        // and the two shoulders use one of two fixed colors chosen by night mode.
        int[] colors = {SkinHelper.getThemeColor(AttrRes2.attrGroup14), SkinHelper.isNightMode() ? -263173 : -15198184, SkinHelper.getThemeColor(AttrRes2.attrGroup13),
                SkinHelper.isNightMode() ? -263173 : -15198184, SkinHelper.getThemeColor(AttrRes2.attrGroup14)};
        // The stops are symmetric around 0.5, so the color pattern is mirrored about the band's
        // middle, with the shoulders at 35% and 65% of the gradient line.
        float[] positions = {0.0f, 0.35f, 0.5f, 0.65f, 1f};
        return new LinearGradient(this.mPositionX, this.mPositionY, this.mPositionX + this.mLightWidth, this.mPositionY + this.mLightHeight,
                colors, positions, Shader.TileMode.CLAMP);
    }

    /**
     * Per-frame step: maps the fraction to a position, rebuilds the shader and the rect, then
     * requests a redraw.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, animation);
            return;
        }
        float value = (float) animation.getAnimatedValue();
        // The range is the width plus one band, shifted left by one band, so the band starts fully
        // off the left edge and ends just off the right. With width 400 and band 100, a value of 0
        // gives -100, 0.5 gives 150 and 1 gives 400.
        this.mPositionX = (int) (value * (getWidth() + this.mLightWidth)) - this.mLightWidth;
        this.mPositionY = 0;
        // A fresh shader keeps the gradient aligned with the moved rect; the previous one would
        // still paint its colors at the old position.
        this.mLightGradient = getShader();
        refreshLightRect();
        invalidate();
    }

    /**
     * Binds the skin, and restarts the animation only if the last detach paused it.
     */
    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        super.onAttachedToWindow();
        SkinHelper.bindSkin(this, this);
        if (this.mResumeAnimOnAttach) {
            this.mResumeAnimOnAttach = false;
            startAnim();
        }
    }

    /**
     * Unbinds the skin and cancels a started animation, remembering to resume it. An animation
     * already stopped by cancelAnim stays stopped.
     */
    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
        if (this.mAnim != null && this.mAnim.isStarted()) {
            this.mAnim.cancel();
            this.mResumeAnimOnAttach = true;
        }
    }

    /**
     * Fills only the band rectangle with the current gradient; the rest of the view shows the
     * background set by applySkin.
     */
    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        this.paint.setShader(this.mLightGradient);
        canvas.drawRect(this.mTargetRect, this.paint);
    }

    /**
     * Does nothing when the animator was never created.
     */
    public void startAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        if (this.mAnim == null) {
            return;
        }
        this.mAnim.start();
    }

    /**
     * Stops the sweep and clears the resume flag, so a later attach does not restart it; only
     * startAnim does.
     */
    public void cancelAnim() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7129, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        this.mResumeAnimOnAttach = false;
        if (this.mAnim == null) {
            return;
        }
        this.mAnim.cancel();
    }
}
