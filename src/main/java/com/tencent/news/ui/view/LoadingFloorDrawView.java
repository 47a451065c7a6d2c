/*
 * Paints a fixed column of shapes scaled from design numbers to the view's size: a long and a
 * short title bar, a circle with one bar beside it, a tall image block and three pairs of text
 * bars. Sizes are ints, so scaling in setToNow truncates each value. initYourSize first restores
 * the design numbers so scaling never compounds across size changes. The get methods each return
 * one rectangle and move the shared currentY cursor to its bottom, so onDraw must call them in its
 * fixed order. onDraw also positions the circle from that cursor and resets the cursor to zero at
 * the end.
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

public class LoadingFloorDrawView extends LoadingBaseDrawView {
    public int abstraceLineHeight;
    public int abstraceLineWidth;
    public int articleLineHeight;
    public int bigMargin;
    public int circleCX;
    public int circleRadius;
    public int imageHeight;
    public int paragraphLineWidth;
    public int smallMargin;
    public int titleLineHeight;
    public int titleLineShortWidth;
    public float paddingTop;
    /**
     * Drawing cursor: the bottom edge of the last placed shape; the circle's position is also read
     * from it.
     */
    public float currentY;

    public LoadingFloorDrawView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Pixel padding above the first title bar; it is not multiplied by yFactor.
        this.paddingTop = DimenUtils.dp2px(18);
        this.currentY = 0.0f;
    }

    public LoadingFloorDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        this.paddingTop = DimenUtils.dp2px(18);
        this.currentY = 0.0f;
    }

    public LoadingFloorDrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.paddingTop = DimenUtils.dp2px(18);
        this.currentY = 0.0f;
    }

    private RectF getTitleLine(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 8);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 8, this, i);
        }
        PointF pointF = new PointF();
        int i2 = this.mLoadingWidth;
        pointF.x = this.PADDING_LEFT_RIGHT;
        // Both titles are placed from paddingTop, not from the cursor. With factors at 1 and
        // paddingTop P, bar 0 spans P to P+16 and bar 1 spans P+24 to P+40, leaving the cursor at
        // P+40.
        if (i == 0) {
            pointF.y = (int) this.paddingTop;
        } else {
            i2 = this.titleLineShortWidth;
            pointF.y = (int) (this.paddingTop + this.titleLineHeight + this.smallMargin);
        }
        this.currentY = pointF.y + this.titleLineHeight;
        return getRect(pointF, i2, this.titleLineHeight);
    }

    private RectF getAbstractLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 9);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 9, this);
        }
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT + (this.circleRadius * 3);
        float f = this.currentY;
        // The offsets use int arithmetic, so an odd gap truncates: radius 10 and height 11 give
        // (20 - 11) / 2 = 4.
        int i = this.circleRadius;
        // centre the line vertically within the circle's diameter
        pointF.y = f + ((i * 2) - this.abstraceLineHeight) / 2 + i;
        // Continuing with factors at 1: the cursor at P+40 puts the bar at P+55 to P+65 inside a
        // circle spanning P+50 to P+70, and the cursor moves to P+70, the circle's bottom.
        this.currentY = pointF.y + (i * 2) - ((i * 2) - this.abstraceLineHeight) / 2;
        return getRect(pointF, this.abstraceLineWidth, this.abstraceLineHeight);
    }

    private RectF getImageLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 10);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 10, this);
        }
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        // The image starts one radius below the cursor; with factors at 1 it spans P+80 to P+246.
        pointF.y = this.currentY + this.circleRadius;
        this.currentY = pointF.y + this.imageHeight;
        return getRect(pointF, this.mLoadingWidth, this.imageHeight);
    }

    private RectF getArticleLine(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 11);
        if (redirector != null) {
            return (RectF) redirector.redirect((short) 11, this, i);
        }
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        float f = this.currentY;
        int i2 = this.mLoadingWidth;
        if (i != 0) {
            i2 = this.paragraphLineWidth;
        }
        // Index 0 opens a pair with bigMargin and full width; index 1 follows with smallMargin and
        // paragraphLineWidth. The first pair spans P+261 to P+273 and P+281 to P+293.
        pointF.y = i == 0 ? f + this.bigMargin : f + this.smallMargin;
        this.currentY = pointF.y + this.articleLineHeight;
        return getRect(pointF, i2, this.articleLineHeight);
    }

    private void resetToOriginal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Design numbers for the 320 by 504 frame; setToNow scales them.
        this.titleLineHeight = 16;
        this.abstraceLineHeight = 10;
        this.articleLineHeight = 12;
        this.imageHeight = 166;
        this.titleLineShortWidth = 220;
        this.abstraceLineWidth = 140;
        this.paragraphLineWidth = 250;
        this.smallMargin = 8;
        this.bigMargin = 15;
        this.circleRadius = 10;
    }

    private void setToNow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Each value is truncated after scaling; with yFactor 1.5 the title height 16 becomes 24
        // and the article height 12 becomes 18.
        this.titleLineHeight = (int) (this.titleLineHeight * this.yFactor);
        this.abstraceLineHeight = (int) (this.abstraceLineHeight * this.yFactor);
        this.articleLineHeight = (int) (this.articleLineHeight * this.yFactor);
        this.imageHeight = (int) (this.imageHeight * this.yFactor);
        this.titleLineShortWidth = (int) (this.titleLineShortWidth * this.xFactor);
        this.abstraceLineWidth = (int) (this.abstraceLineWidth * this.xFactor);
        this.paragraphLineWidth = (int) (this.paragraphLineWidth * this.xFactor);
        this.smallMargin = (int) (this.smallMargin * this.yFactor);
        this.bigMargin = (int) (this.bigMargin * this.yFactor);
        // The radius is scaled by the smaller factor and truncated; circleCX places the circle's
        // left edge at PADDING_LEFT_RIGHT.
        this.circleRadius = (int) (this.circleRadius * Math.min(this.xFactor, this.yFactor));
        this.circleCX = this.PADDING_LEFT_RIGHT + this.circleRadius;
    }

    @Override // com.tencent.news.ui.view.LoadingBaseDrawView
    public void initYourSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        resetToOriginal();
        // Reset must come first so each size change scales fresh design numbers.
        setToNow();
    }

    @Override // com.tencent.news.ui.view.LoadingBaseDrawView, android.view.View
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28083, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // Before the first size change the sizes are 0, so nothing is painted.
        if (this.mWidth <= 0 || this.mHeight <= 0) {
            return;
        }
        canvas.drawColor(this.mContext.getResources().getColor(this.mBodyColor));
        this.mPaint.setColor(this.mContext.getResources().getColor(this.mContentColor));
        canvas.drawRect(getTitleLine(0), this.mPaint);
        canvas.drawRect(getTitleLine(1), this.mPaint);
        // The centre sits 2r below the cursor left by the titles; with factors at 1 that is P+60,
        // so the circle spans P+50 to P+70, matching getAbstractLine's placement.
        canvas.drawCircle(this.circleCX, this.currentY + (this.circleRadius * 2), this.circleRadius, this.mPaint);
        canvas.drawRect(getAbstractLine(), this.mPaint);
        canvas.drawRect(getImageLine(), this.mPaint);
        // Alternating indexes 0 and 1 give three pairs of text bars; each pair is a wide bar
        // followed by a shorter one.
        canvas.drawRect(getArticleLine(0), this.mPaint);
        canvas.drawRect(getArticleLine(1), this.mPaint);
        canvas.drawRect(getArticleLine(0), this.mPaint);
        canvas.drawRect(getArticleLine(1), this.mPaint);
        canvas.drawRect(getArticleLine(0), this.mPaint);
        canvas.drawRect(getArticleLine(1), this.mPaint);
        // Without this reset the cursor would carry into the next pass; most get methods build on
        // it.
        this.currentY = 0.0f;
    }
}
