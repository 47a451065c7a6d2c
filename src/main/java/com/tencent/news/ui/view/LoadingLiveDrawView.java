/*
 * Draws a loading placeholder: a background fill in the body colour, then three full-width blocks
 * stacked top to bottom in the content colour. initYourSize sets the block height and gap from
 * fixed base values scaled by the inherited yFactor. mCurrentY is a running vertical cursor that
 * getImage reads and advances, so the blocks must be requested in order within one onDraw pass.
 * Every method first asks PatchRedirectCenter for a redirector and, when one is returned, hands
 * the call to it and skips its own body.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class LoadingLiveDrawView extends LoadingBaseDrawView {
    /**
     * Block height and gap between blocks, in the same units as yFactor produces. Only
     * initYourSize gives them values, so they stay 0 until it runs.
     */
    public float imageHeight;
    public float margin;
    /**
     * Offset of the first block from the top. It is set to 0 in every constructor and is never
     * scaled.
     */
    public float paddingTop;

    /**
     * Bottom edge of the last block handed out by getImage. onDraw sets it back to 0 after each
     * pass.
     */
    public float mCurrentY;

    public LoadingLiveDrawView(Context context) {
        super(context);
        // A non-null redirector takes over the constructor, and then the field defaults below are
        // not applied.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        this.paddingTop = 0.0f;
        this.mCurrentY = 0.0f;
    }

    public LoadingLiveDrawView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.paddingTop = 0.0f;
        this.mCurrentY = 0.0f;
    }

    public LoadingLiveDrawView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        this.paddingTop = 0.0f;
        this.mCurrentY = 0.0f;
    }

    /**
     * Index 0 starts at mCurrentY + paddingTop, and any other index starts margin below the
     * previous block; the cursor then moves to the new bottom edge. With yFactor 1 the three calls
     * give tops 0, 152 and 304, each 150 tall and the full view width.
     */
    private RectF getImage(int i) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 8);
        if (iPatchRedirector != null) {
            return (RectF) iPatchRedirector.redirect((short) 8, (Object) this, i);
        }
        PointF pointF = new PointF();
        pointF.x = 0.0f;
        pointF.y = i != 0 ? this.mCurrentY + this.margin : this.mCurrentY + this.paddingTop;
        // Advancing the cursor here is what lets the next call stack below this block.
        this.mCurrentY = pointF.y + this.imageHeight;
        return getRect(pointF, this.mWidth, this.imageHeight);
    }

    /**
     * Restoring the base values before setToNow scales them keeps repeated initYourSize calls from
     * compounding the factor.
     */
    private void resetToOriginal() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, (Object) this);
        } else {
            this.mCurrentY = 0.0f;
            this.imageHeight = 150.0f;
            this.margin = 2.0f;
        }
    }

    private void setToNow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        // mCurrentY was just set to 0, so scaling it leaves it at 0.
        this.mCurrentY *= this.yFactor;
        this.imageHeight *= this.yFactor;
        this.margin *= this.yFactor;
    }

    @Override
    public void initYourSize() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
        } else {
            resetToOriginal();
            setToNow();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(28084, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, (Object) canvas);
            return;
        }
        super.onDraw(canvas);
        // Nothing is drawn, not even the background, until the view has a positive width and
        // height.
        if (this.mWidth <= 0 || this.mHeight <= 0) {
            return;
        }
        canvas.drawColor(this.mContext.getResources().getColor(this.mBodyColor));
        this.mPaint.setColor(this.mContext.getResources().getColor(this.mContentColor));
        // The blocks must be fetched in index order, because each getImage call depends on the
        // cursor left by the one before.
        for (int i = 0; i < 3; i++) {
            canvas.drawRect(getImage(i), this.mPaint);
        }
        // Resetting the cursor makes the next onDraw start again from the top.
        this.mCurrentY = 0.0f;
    }
}
