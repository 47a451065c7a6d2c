/*
 * Draws one node of a vertical timeline: a stroked circle, a line segment above it and a line
 * segment from below it to the bottom of the view. The constructors read pixel sizes, build the
 * paints and the circle bounds in initPaint, and the constructors that take attributes also apply
 * skin attributes. setHasTopLine picks which segments onDraw paints, and setLineTopHeight moves
 * the circle down by rebuilding the paints and bounds. While attached, the view registers with
 * SkinNotifier unless disableSkin is set, and applySkin recolours both paints.
 */
package com.tencent.news.ui.speciallist.view.timeline;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.Px;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.skin.core.SkinInternalHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.view.DimenUtils;

public class SpecialTimeLimeLeftLine extends View implements Skinnable {
    /**
     * Stroke width of both line segments; the static block sets it once per class load, and it
     * stays 0 when a redirector takes over.
     */
    private static final int LINE_WIDTH;
    /**
     * Extra horizontal offset added to the x of both segments; at 0 they run through the circle's
     * centre.
     */
    private static final int sLineRightDiff = 0;
    public static final int SWEEP_ANGLE = 360;
    private Paint mCirclePaint;
    public int mCircleRadius;
    public int mCircleStrokeWidth;
    private boolean mHasBottomLine;
    private boolean mHasTopLine;
    private boolean mIsBottomLine;
    private Paint mLinePaint;
    /**
     * Distance from the top of the view to the top of the circle's bounds, which is also where the
     * top segment ends.
     */
    public int mLineTopHeight;
    /**
     * Bounds of the circle, from (stroke, top) to (stroke + 2r, top + 2r), so its centre x is
     * stroke + r, the same x the segments use in onDraw.
     */
    public RectF mRectFBig;
    public int sDotBigWidth;

    /**
     * Read from the attributes only after init, so it affects attach and detach but not the
     * initial paint setup.
     */
    private boolean disableSkin;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12);
            LINE_WIDTH = 0;
        } else {
            LINE_WIDTH = DimenUtils.getDimensionPixelSize(ResDimens.divider_line_height);
        }
    }

    public SpecialTimeLimeLeftLine(Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context);
            return;
        }
        this.mLineTopHeight = DimenUtils.getDimensionPixelSize(ResDimens.d_42);
        this.mCircleStrokeWidth = DimenUtils.getDimensionPixelSize(ResDimens.d_5);
        this.mCircleRadius = DimenUtils.getDimensionPixelSize(ResDimens.d_9);
        // Diameter of the circle, and the side length of the square mRectFBig.
        this.sDotBigWidth = this.mCircleRadius * 2;
        this.disableSkin = false;
        init();
    }

    public void init() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        // 1 is View.LAYER_TYPE_SOFTWARE, so this view is drawn without hardware acceleration.
        setLayerType(1, null);
            initPaint();
    }

    /**
     * Creates new paint objects on each call, so repeated calls reset the line colour to
     * time_line_color even after applySkin has used time_line_skin_color.
     */
    public void initPaint() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) this);
            return;
        }
        this.mLinePaint = new Paint();
        this.mLinePaint.setColor(SkinUtil.getColor(getContext(), ResColors.time_line_color));
        this.mLinePaint.setAntiAlias(true);
        this.mLinePaint.setStyle(Paint.Style.STROKE);
        this.mLinePaint.setStrokeWidth((float) LINE_WIDTH);
        this.mCirclePaint = new Paint();
        this.mCirclePaint.setColor(SkinUtil.getColor(getContext(), ResColors.time_line_circle_color));
        this.mCirclePaint.setAntiAlias(true);
        this.mCirclePaint.setStyle(Paint.Style.STROKE);
        this.mCirclePaint.setStrokeWidth((float) this.mCircleStrokeWidth);
        // Depends on mLineTopHeight, mCircleStrokeWidth and sDotBigWidth, so those must be set
        // before this runs.
        this.mRectFBig = new RectF((float) this.mCircleStrokeWidth, (float) this.mLineTopHeight,
                (float) (this.mCircleStrokeWidth + this.sDotBigWidth),
                (float) (this.mLineTopHeight + this.sDotBigWidth));
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 10);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 10, (Object) this);
            return;
        }
        super.onAttachedToWindow();
        // A listener added here is removed in onDetachedFromWindow under the same flag, so attach
        // and detach stay paired as long as disableSkin does not change in between.
        if (!this.disableSkin) {
            SkinNotifier.addListener(this);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 11);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 11, (Object) this);
            return;
        }
        super.onDetachedFromWindow();
        if (!this.disableSkin) {
            SkinNotifier.removeListener(this);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, (Object) this, (Object) canvas);
            return;
        }
        super.onDraw(canvas);
        // The measured height is the end of the bottom segment, so the bottom line reaches the
        // view's lower edge.
        int measuredHeight = getMeasuredHeight();
        // The top segment runs from y 0 to the top of the circle's bounds at the circle's centre
        // x.
        if (this.mHasTopLine) {
            canvas.drawLine((float) (this.mCircleRadius + this.mCircleStrokeWidth + sLineRightDiff), 0.0f,
                    (float) (this.mCircleRadius + this.mCircleStrokeWidth + sLineRightDiff),
                    (float) this.mLineTopHeight, this.mLinePaint);
        }
        // A view marked as the last node draws no bottom segment even when hasBottomLine is true.
        if (this.mHasBottomLine && !this.mIsBottomLine) {
            // Starts below the circle's outer stroke. For example, with top 42, radius 9, stroke 5
            // and line width 1, it starts at 42 + 18 + 2 + 0 = 62, because integer division turns
            // 5/2 into 2 and 1/2 into 0.
            canvas.drawLine((float) (this.mCircleRadius + this.mCircleStrokeWidth + sLineRightDiff),
                    (float) (this.mLineTopHeight + (this.mCircleRadius * 2) + (this.mCircleStrokeWidth / 2) + (LINE_WIDTH / 2)),
                    (float) (this.mCircleRadius + this.mCircleStrokeWidth + sLineRightDiff),
                    (float) measuredHeight, this.mLinePaint);
        }
        // A 0 to 360 degree arc with useCenter false, stroked with mCirclePaint, draws a ring
        // rather than a filled disc.
        canvas.drawArc(this.mRectFBig, 0.0f, 360.0f, false, this.mCirclePaint);
    }

    /**
     * Sets all three flags together and redraws; onDraw reads them on the next pass.
     */
    public void setHasTopLine(boolean hasTopLine, boolean hasBottomLine, boolean isBottomLine) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(hasTopLine),
                    Boolean.valueOf(hasBottomLine), Boolean.valueOf(isBottomLine)});
            return;
        }
        this.mHasTopLine = hasTopLine;
        this.mHasBottomLine = hasBottomLine;
        this.mIsBottomLine = isBottomLine;
        invalidate();
    }

    public void setLineTopHeight(@Px int height) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, (Object) this, height);
            return;
        }
        this.mLineTopHeight = height;
        // The circle's bounds are built in initPaint from mLineTopHeight, so they must be rebuilt
        // for the new height to move the circle.
        initPaint();
        invalidate();
    }

    @Override
    public void applySkin() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, (Object) this);
            return;
        }
        // Uses time_line_skin_color, while initPaint uses time_line_color, so the line colour
        // differs before and after a skin change.
        this.mLinePaint.setColor(SkinUtil.getColor(getContext(), ResColors.time_line_skin_color));
        this.mCirclePaint.setColor(SkinUtil.getColor(getContext(), ResColors.time_line_circle_color));
        invalidate();
    }

    public SpecialTimeLimeLeftLine(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) context, (Object) attributeSet);
            return;
        }
        this.mLineTopHeight = DimenUtils.getDimensionPixelSize(ResDimens.d_42);
        this.mCircleStrokeWidth = DimenUtils.getDimensionPixelSize(ResDimens.d_5);
        this.mCircleRadius = DimenUtils.getDimensionPixelSize(ResDimens.d_9);
        this.sDotBigWidth = this.mCircleRadius * 2;
        this.disableSkin = false;
        init();
        // Runs after init so that the paints exist when skin attributes are applied.
        SkinHelper.applySkinAttrs(this, attributeSet);
        this.disableSkin = SkinInternalHelper.readSkinEnabledFlag(context, attributeSet);
    }

    public SpecialTimeLimeLeftLine(Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(31656, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(defStyleAttr)});
            return;
        }
        this.mLineTopHeight = DimenUtils.getDimensionPixelSize(ResDimens.d_42);
        this.mCircleStrokeWidth = DimenUtils.getDimensionPixelSize(ResDimens.d_5);
        this.mCircleRadius = DimenUtils.getDimensionPixelSize(ResDimens.d_9);
        this.sDotBigWidth = this.mCircleRadius * 2;
        this.disableSkin = false;
        init();
        SkinHelper.applySkinAttrs(this, attributeSet);
        this.disableSkin = SkinInternalHelper.readSkinEnabledFlag(context, attributeSet);
    }

    /**
     * Both text hooks pass the view to SkinNotifier.
     */
    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }
}
