/*
 * Draws a loading placeholder: a background fill, one large image block at the top, then three
 * rows, each with three text bars on the left and a small image block on the right. initYourSize
 * scales base sizes, with heights and margins by yFactor and widths by xFactor. The mCurrentY
 * cursor is shared by getBigImage and getSmallImage, which advance it, and by getWord, which only
 * reads it, so onDraw's call order sets the layout. Each method gives way to a PatchRedirectCenter
 * redirector when one is returned.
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

public class LoadingTLDrawView extends LoadingBaseDrawView {
    /**
     * Base sizes for the blocks and text bars. resetToOriginal sets them and setToNow scales them,
     * so they are 0 until initYourSize runs.
     */
    public float bigImageHeight;
    public float bigMargin;
    public float longWordWidth;
    /**
     * Top offset of the large image in pixels, converted from 12 dp in the constructors.
     * resetToOriginal and setToNow leave it alone, so it does not follow yFactor.
     */
    public float paddingTop;
    public float shortWordWidth;

    /**
     * Bottom edge of the last block that advanced the cursor. It goes back to 0 after each onDraw.
     */
    public float mCurrentY;

    public float wordHeight;

    public float smallMargin;

    public float smallImageHeight;

    public float smallImageWidth;

    public LoadingTLDrawView(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        this.paddingTop = DimenUtils.dpToPx(12);
        this.mCurrentY = 0.0f;
    }

    public LoadingTLDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.paddingTop = DimenUtils.dpToPx(12);
        this.mCurrentY = 0.0f;
    }

    public LoadingTLDrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.paddingTop = DimenUtils.dpToPx(12);
        this.mCurrentY = 0.0f;
    }

    /**
     * The block sits at PADDING_LEFT_RIGHT horizontally and paddingTop below the cursor, with
     * mLoadingWidth as its width. It moves the cursor to its own bottom edge.
     */
    private RectF getBigImage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 8);
        if (iPatchRedirector != null) {
            return (RectF) iPatchRedirector.redirect((short) 8, (Object) this);
        }
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        pointF.y = this.mCurrentY + this.paddingTop;
        this.mCurrentY = pointF.y + this.bigImageHeight;
        return getRect(pointF, this.mLoadingWidth, this.bigImageHeight);
    }

    /**
     * The block is right-aligned, starting smallImageWidth plus PADDING_LEFT_RIGHT in from the
     * view's right edge and bigMargin below the cursor. It moves the cursor past itself, which
     * places the next row.
     */
    private RectF getSmallImage() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 10);
        if (iPatchRedirector != null) {
            return (RectF) iPatchRedirector.redirect((short) 10, (Object) this);
        }
        PointF pointF = new PointF();
        pointF.x = (this.mWidth - this.PADDING_LEFT_RIGHT) - this.smallImageWidth;
        pointF.y = this.mCurrentY + this.bigMargin;
        this.mCurrentY = pointF.y + this.smallImageHeight;
        return getRect(pointF, this.smallImageWidth, this.smallImageHeight);
    }

    /**
     * Bar i sits at cursor + bigMargin + i·(smallMargin + wordHeight) and does not move the
     * cursor, so all three bars of a row line up beside the small image that follows. Bar 0 uses
     * longWordWidth and the others use shortWordWidth. With factors of 1, bars start 15, 34 and 53
     * below the cursor, each 12 tall.
     */
    private RectF getWord(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 9);
        if (iPatchRedirector != null) {
            return (RectF) iPatchRedirector.redirect((short) 9, (Object) this, i);
        }
        PointF pointF = new PointF();
        pointF.x = this.PADDING_LEFT_RIGHT;
        pointF.y = this.mCurrentY + this.bigMargin + (i * (this.smallMargin + this.wordHeight));
        return getRect(pointF, i == 0 ? this.longWordWidth : this.shortWordWidth, this.wordHeight);
    }

    private void resetToOriginal() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
            return;
        }
        // The base values are restored before scaling so that calling initYourSize again does not
        // multiply the factor twice.
        this.mCurrentY = 0.0f;
        this.bigImageHeight = 166.0f;
        this.smallImageHeight = 65.0f;
        this.wordHeight = 12.0f;
        this.smallImageWidth = 99.0f;
        this.longWordWidth = 180.0f;
        this.shortWordWidth = 150.0f;
        this.bigMargin = 15.0f;
        this.smallMargin = 7.0f;
    }

    private void setToNow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        this.bigImageHeight *= this.yFactor;
        this.smallImageHeight *= this.yFactor;
        this.wordHeight *= this.yFactor;
        // Widths follow xFactor and every height and margin follows yFactor.
        this.smallImageWidth *= this.xFactor;
        this.longWordWidth *= this.xFactor;
        this.shortWordWidth *= this.xFactor;
        this.bigMargin *= this.yFactor;
        this.smallMargin *= this.yFactor;
    }

    @Override
    public void initYourSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            resetToOriginal();
            setToNow();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28085, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) canvas);
            return;
        }
        super.onDraw(canvas);
        // Nothing is drawn until both dimensions are positive.
        if (this.mWidth <= 0 || this.mHeight <= 0) {
            return;
        }
        canvas.drawColor(this.mContext.getResources().getColor(this.mBodyColor));
        this.mPaint.setColor(this.mContext.getResources().getColor(this.mContentColor));
        canvas.drawRect(getBigImage(), this.mPaint);
        // Take factors of 1 and a top offset p. The big image fills p..p+166. In the first row the
        // bars start at p+181, p+200 and p+219, and the small image fills p+181..p+246. The next
        // row then begins bigMargin further down, at p+261.
        for (int i = 0; i < 3; i++) {
            for (int i2 = 0; i2 < 3; i2++) {
                // The words have to be drawn before getSmallImage, because it moves the cursor
                // that getWord reads.
                canvas.drawRect(getWord(i2), this.mPaint);
            }
            canvas.drawRect(getSmallImage(), this.mPaint);
        }
        // The cursor is cleared after drawing so the next pass starts at the top.
        this.mCurrentY = 0.0f;
    }
}
