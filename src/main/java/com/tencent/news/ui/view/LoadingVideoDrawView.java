/*
 * Draws a video-list loading placeholder: a background fill in theme-resolved colours, then two
 * groups, each made of a full-width text bar, a shorter text bar and an image block, stacked
 * downward. The base sizes are assigned in every constructor and again in resetToOriginal, and
 * initYourSize scales them by xFactor or yFactor. getText and getImage advance the shared
 * mCurrentY cursor, which onDraw zeroes before the first call, so the order of calls fixes where
 * each shape lands. Each method gives way to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.theme.ThemeViewSet;

public class LoadingVideoDrawView extends LoadingBaseDrawView {
    /**
     * Gap above each image block.
     */
    private float imageHeight;
    private float imageTop;

    /**
     * Gap above a short text bar.
     */
    private float shortTextTop;

    /**
     * Running bottom edge of the last shape. onDraw resets it before drawing.
     */
    private float mCurrentY;

    /**
     * Amount cut from mLoadingWidth for a short text bar. It is scaled by xFactor.
     */
    private float shortTextRight;

    private float textHeight;

    public LoadingVideoDrawView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        // These are the unscaled base sizes, and they match what resetToOriginal restores.
        this.textHeight = 16.0f;
        this.imageHeight = 166.0f;
        this.shortTextRight = 76.0f;
        this.shortTextTop = 8.0f;
        this.imageTop = 12.0f;
    }

    public LoadingVideoDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.textHeight = 16.0f;
        this.imageHeight = 166.0f;
        this.shortTextRight = 76.0f;
        this.shortTextTop = 8.0f;
        this.imageTop = 12.0f;
    }

    public LoadingVideoDrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.textHeight = 16.0f;
        this.imageHeight = 166.0f;
        this.shortTextRight = 76.0f;
        this.shortTextTop = 8.0f;
        this.imageTop = 12.0f;
    }

    /**
     * A true argument gives a full-width bar with a PADDING_LEFT_RIGHT gap above it. False gives a
     * bar shortTextRight narrower, with a shortTextTop gap above it. Both are textHeight tall and
     * move the cursor to the bar's bottom edge.
     */
    private RectF getText(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 8);
        if (iPatchRedirector != null) {
            return (RectF) iPatchRedirector.redirect((short) 8, (Object) this, z);
        }
        // The gap is added before the top is read, so the bar starts below the previous shape
        // rather than at it.
        this.mCurrentY += z ? this.PADDING_LEFT_RIGHT : this.shortTextTop;
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        pointF.y = this.mCurrentY;
        this.mCurrentY = pointF.y + this.textHeight;
        return getRect(pointF, this.mLoadingWidth - (z ? 0.0f : this.shortTextRight), this.textHeight);
    }

    private RectF getImage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 9);
        if (iPatchRedirector != null) {
            return (RectF) iPatchRedirector.redirect((short) 9, (Object) this);
        }
        // The image starts imageTop below the cursor, and the cursor moves to its bottom edge.
        this.mCurrentY += this.imageTop;
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        pointF.y = this.mCurrentY;
        this.mCurrentY = pointF.y + this.imageHeight;
        return getRect(pointF, this.mLoadingWidth, this.imageHeight);
    }

    private void resetToOriginal() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            // Restoring the base values keeps repeated initYourSize calls from applying the factor
            // twice.
            this.textHeight = 16.0f;
            this.imageHeight = 166.0f;
            this.shortTextRight = 76.0f;
            this.shortTextTop = 8.0f;
            this.imageTop = 12.0f;
        }
    }

    private void setToNow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        this.textHeight *= this.yFactor;
        this.imageHeight *= this.yFactor;
        this.shortTextRight *= this.xFactor;
        this.shortTextTop *= this.yFactor;
        this.imageTop *= this.yFactor;
    }

    @Override
    public void initYourSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            resetToOriginal();
            setToNow();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28086, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) canvas);
            return;
        }
        super.onDraw(canvas);
        // Nothing is drawn until both dimensions are positive.
        if (this.mWidth <= 0 || this.mHeight <= 0) {
            return;
        }
        // Colours are resolved through ThemeViewSet here, where the other loading views look up
        // resources directly.
        canvas.drawColor(ThemeViewSet.resolveColor(getContext(), this.mBodyColor));
        this.mPaint.setColor(ThemeViewSet.resolveColor(getContext(), this.mContentColor));
        // Take factors of 1 and a padding P. The shapes fill P..P+16, P+24..P+40, P+52..P+218,
        // then 2P+218..2P+234, 2P+242..2P+258 and 2P+270..2P+436. Without this reset, each redraw
        // would start below the previous one.
        this.mCurrentY = 0.0f;
        canvas.drawRect(getText(true), this.mPaint);
        canvas.drawRect(getText(false), this.mPaint);
        canvas.drawRect(getImage(), this.mPaint);
        canvas.drawRect(getText(true), this.mPaint);
        canvas.drawRect(getText(false), this.mPaint);
        canvas.drawRect(getImage(), this.mPaint);
    }
}
