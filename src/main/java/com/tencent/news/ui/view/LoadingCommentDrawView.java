/*
 * Paints two title bars followed by four blocks, each a circle with four bars to its right, scaled
 * from design numbers to the view's size. initYourSize restores the unscaled design values and
 * then multiplies them by the base class factors, so they stay correct however many times the size
 * changes. During onDraw, getTitle and getLine each place one rectangle below the previous one by
 * advancing the shared mCurrentY cursor, so they must be called in drawing order. onDraw sets the
 * cursor back to zero once the pass ends.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.DimenUtils;

public class LoadingCommentDrawView extends LoadingBaseDrawView {
    /**
     * Design value 12.5, scaled by the smaller of the two factors so the circle fits both scaled
     * directions.
     */
    public float circleRadius;
    public float circleX;
    public float paddingTop;
    public float personLine1Height;
    public float personLine1Margin;
    public float personLine1Width;
    public float personLine2Height;
    public float personLine2Margin;
    public float personLine2Width;
    public float personLine3Height;
    public float personLine3Margin;
    public float personLine3Width;
    public float personLine4Height;
    public float personLine4Margin;
    public float personLine4Width;
    public float titleLine2Width;
    public float titleLineHeight;
    public float titleMargin;
    /**
     * Drawing cursor: the bottom edge of the last placed shape, reset to 0 after each onDraw.
     */
    public float mCurrentY;

    public LoadingCommentDrawView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Pixel padding above the first title bar; it is not multiplied by yFactor.
        this.paddingTop = DimenUtils.dp2px(18);
        this.mCurrentY = 0.0f;
    }

    public LoadingCommentDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.paddingTop = DimenUtils.dp2px(18);
        this.mCurrentY = 0.0f;
    }

    public LoadingCommentDrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.paddingTop = DimenUtils.dp2px(18);
        this.mCurrentY = 0.0f;
    }

    private RectF getTitle(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 8);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 8, this, i);
        }
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        // Only the first bar adds paddingTop; later bars add titleMargin. With factors at 1 and
        // paddingTop P, bar 0 spans P to P+16 and bar 1 spans P+24 to P+40.
        pointF.y = this.mCurrentY + (i == 0 ? this.paddingTop : 0.0f) + (i * this.titleMargin);
        this.mCurrentY = pointF.y + this.titleLineHeight;
        // The first bar spans the full mLoadingWidth; the second uses the shorter titleLine2Width.
        return getRect(pointF, i == 0 ? this.mLoadingWidth : this.titleLine2Width, this.titleLineHeight);
    }

    private RectF getLine(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 9);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 9, this, i);
        }
        PointF pointF = new PointF();
        // The circle spans PADDING_LEFT_RIGHT to PADDING_LEFT_RIGHT + 2r, so starting bars at 3r
        // leaves a gap of one radius.
        pointF.x = this.PADDING_LEFT_RIGHT + (this.circleRadius * 3.0f);
        float f = 0.0f;
        float f2 = 0.0f;
        float f3 = 0.0f;
        // Indexes 0 to 3 pick line sets 1 to 4; any other index falls back to line set 1.
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        f = this.personLine1Margin;
                        f2 = this.personLine1Width;
                        f3 = this.personLine1Height;
                    } else {
                        f = this.personLine4Margin;
                        f2 = this.personLine4Width;
                        f3 = this.personLine4Height;
                    }
                } else {
                    f = this.personLine3Margin;
                    f2 = this.personLine3Width;
                    f3 = this.personLine3Height;
                }
            } else {
                f = this.personLine2Margin;
                f2 = this.personLine2Width;
                f3 = this.personLine2Height;
            }
        } else {
            f = this.personLine1Margin;
            f2 = this.personLine1Width;
            f3 = this.personLine1Height;
        }
        // With factors at 1 and a block starting at cursor Y, the bars span Y+25 to Y+35, Y+41 to
        // Y+47, Y+56 to Y+68 and Y+74 to Y+86.
        pointF.y = this.mCurrentY + f;
        this.mCurrentY = pointF.y + f3;
        return getRect(pointF, f2, f3);
    }

    private void resetToOriginal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        this.titleMargin = 8.0f;
        this.circleRadius = 12.5f;
        // The first margin equals the circle diameter, 25 before scaling. The circle's centre is
        // placed 3r below the cursor, so its top is 2r below; with equal factors the first bar's
        // top lines up with the circle's top.
        this.personLine1Margin = this.circleRadius * 2.0f;
        this.personLine2Margin = 6.0f;
        this.personLine3Margin = 9.0f;
        this.personLine4Margin = 6.0f;
        this.titleLine2Width = 220.0f;
        this.titleLineHeight = 16.0f;
        this.personLine1Width = 120.0f;
        this.personLine2Width = 80.0f;
        this.personLine3Width = 260.0f;
        this.personLine4Width = 197.0f;
        this.personLine1Height = 10.0f;
        this.personLine2Height = 6.0f;
        this.personLine3Height = 12.0f;
        this.personLine4Height = 12.0f;
    }

    private void setToNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Scaling multiplies fields in place, so it is correct only right after resetToOriginal;
        // running it twice would scale twice.
        this.titleLine2Width *= this.xFactor;
        this.personLine1Width *= this.xFactor;
        this.personLine2Width *= this.xFactor;
        this.personLine3Width *= this.xFactor;
        this.personLine4Width *= this.xFactor;
        this.titleMargin *= this.yFactor;
        this.personLine1Margin *= this.yFactor;
        this.personLine2Margin *= this.yFactor;
        this.personLine3Margin *= this.yFactor;
        this.personLine4Margin *= this.yFactor;
        this.titleLineHeight *= this.yFactor;
        this.personLine1Height *= this.yFactor;
        this.personLine2Height *= this.yFactor;
        this.personLine3Height *= this.yFactor;
        this.personLine4Height *= this.yFactor;
        // Example: xFactor 2.0 and yFactor 1.5 give a radius of 12.5 * 1.5 = 18.75.
        this.circleRadius *= Math.min(this.xFactor, this.yFactor);
        this.circleX = this.PADDING_LEFT_RIGHT + this.circleRadius;
    }

    @Override // com.tencent.news.ui.view.LoadingBaseDrawView
    public void initYourSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Reset must come first so each size change scales fresh design numbers.
        resetToOriginal();
        setToNow();
    }

    @Override // com.tencent.news.ui.view.LoadingBaseDrawView, android.view.View
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28082, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // Before the first size change the factors and sizes are still 0, so nothing is painted.
        if (this.mWidth <= 0 || this.mHeight <= 0) {
            return;
        }
        // Fills the whole view with the body color before the shapes are drawn in the content
        // color.
        canvas.drawColor(this.mContext.getResources().getColor(this.mBodyColor));
        this.mPaint.setColor(this.mContext.getResources().getColor(this.mContentColor));
        for (int i = 0; i < 2; i++) {
            canvas.drawRect(getTitle(i), this.mPaint);
        }
        for (int i2 = 0; i2 < 4; i2++) {
            float f = this.circleX;
            float f2 = this.mCurrentY;
            float f3 = this.circleRadius;
            // The circle is placed from the cursor before the block's bars advance it, so each
            // circle sits beside its own four bars.
            canvas.drawCircle(f, f2 + (3.0f * f3), f3, this.mPaint);
            for (int i3 = 0; i3 < 4; i3++) {
                canvas.drawRect(getLine(i3), this.mPaint);
            }
        }
        // Without this reset the next draw would start below the previous pass's last bar.
        this.mCurrentY = 0.0f;
    }
}
