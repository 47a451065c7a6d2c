/*
 * Custom View that draws the left rail of an event timeline: a filled dot, an optional inner dot
 * in another theme color, and optional vertical segments above and below the dot. Sizes come from
 * dimension resources converted to pixels; the static ones are read once per class load, and the
 * top height and dot padding are set per instance. Each constructor sets the top height and
 * padding before init, because initPaint positions the dot rectangles from mLineTopHeight. Colors
 * are read from the skin theme on creation and read again in applySkin, which SkinHelper is bound
 * to while the view is attached. The constructors, the static block and most methods first defer
 * to a PatchRedirectCenter redirector if one exists.
 */
package com.tencent.news.hot.view;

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
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.view.DimenUtils;

public class EventTimeLineLeftLine extends View implements Skinnable {

    /**
     * Pixel sizes shared by every instance and filled in the static block; they stay 0 when the
     * static block is redirected. LINE_WIDTH is the stroke width, and CIRCLE_RADIUS sets both the
     * line x and where the bottom segment starts.
     */
    private static int LINE_WIDTH;
    private static int CIRCLE_RADIUS;
    private static int sDotBigWidth;

    private static int sDotSmallWidth;

    /**
     * Horizontal offset added to the line x; because it is 0, both segments sit at x =
     * CIRCLE_RADIUS.
     */
    private static final int sLineRightDiff = 0;

    /**
     * A full sweep, so drawArc paints a whole oval rather than a slice.
     */
    public static final int SWEEP_ANGLE = 360;

    private Paint mLinePaint;
    private Paint mCirclePaint;
    private Paint mCirclePaint2;
    /**
     * mRectFBig bounds the outer dot, and mRectFSmall is the same box inset so the two dots are
     * concentric; initPaint rebuilds both.
     */
    private RectF mRectFBig;
    private RectF mRectFSmall;
    private int mLineTopHeight;                 // 左边线的高度
    private int mLineDotPadding;                // 左边线与点之间的间距

    /**
     * Read only by onDraw and changed through the setters below.
     */
    private boolean mDrawSmallCircle;           // 绘制内部小圆点
    private boolean mHasTopLine;
    private boolean mHasBottomLine;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13);
        } else {
            LINE_WIDTH = DimenUtils.toPixels(ResourceIds.resId047);
            CIRCLE_RADIUS = DimenUtils.toPixels(ResourceIds.resId048);
            sDotBigWidth = DimenUtils.toPixels(ResourceIds.resId096);
            sDotSmallWidth = DimenUtils.toPixels(ResourceIds.resId083);
        }
    }

    public EventTimeLineLeftLine(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Top height and padding start equal, so onDraw skips the top segment until
        // setLineTopHeight raises the height above the padding.
        mLineTopHeight = DimenUtils.toPixels(ResourceIds.resId068);
        mLineDotPadding = DimenUtils.toPixels(ResourceIds.resId068);
        init();
    }

    public EventTimeLineLeftLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        mLineTopHeight = DimenUtils.toPixels(ResourceIds.resId068);
        mLineDotPadding = DimenUtils.toPixels(ResourceIds.resId068);
        init();
        // Only the XML constructors apply skin attributes; the code-only constructor has no
        // AttributeSet.
        SkinHelper.applySkinAttrs(this, attrs);
    }

    public EventTimeLineLeftLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mLineTopHeight = DimenUtils.toPixels(ResourceIds.resId068);
        mLineDotPadding = DimenUtils.toPixels(ResourceIds.resId068);
        init();
        SkinHelper.applySkinAttrs(this, attrs);
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        initPaint();
    }

    /**
     * Recreates all three paints and both rectangles, so calling it again from setLineTopHeight
     * also reads the theme colors again.
     */
    private void initPaint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        mLinePaint = new Paint();
        mLinePaint.setColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub22));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(LINE_WIDTH);

        mCirclePaint = new Paint();
        mCirclePaint.setColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub22));
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setStyle(Paint.Style.FILL);

        mCirclePaint2 = new Paint();
        mCirclePaint2.setAntiAlias(true);
        mCirclePaint2.setStyle(Paint.Style.FILL);
        mCirclePaint2.setColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub12));
        // The outer dot box starts at x 0 and y mLineTopHeight and is sDotBigWidth square.
        mRectFBig = new RectF(0, mLineTopHeight, sDotBigWidth, mLineTopHeight + sDotBigWidth);
        // Inset on each side to center the small dot in the big one. Integer division truncates:
        // widths 12 and 6 give offset 3 and a 6-wide box from x 3 to 9, while 12 and 7 give offset
        // 2 and a box 8 wide.
        int offset = (sDotBigWidth - sDotSmallWidth) / 2;
        mRectFSmall = new RectF(mRectFBig.left, mRectFBig.top, mRectFBig.right, mRectFBig.bottom);
        mRectFSmall.left += offset;
        mRectFSmall.top += offset;
        mRectFSmall.right -= offset;
        mRectFSmall.bottom -= offset;
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Applies the theme colors again after a skin change and redraws; the rectangles are not
        // touched.
        mLinePaint.setColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub22));
        mCirclePaint.setColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub22));
        mCirclePaint2.setColor(SkinHelper.getThemeColor(AttrRes2.attrGroup4Sub12));
        invalidate();
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        super.onAttachedToWindow();
        // Binds skin updates while attached; onDetachedFromWindow unbinds them, so the two must
        // stay paired.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // The measured height is where the bottom segment ends, which runs it to the view's bottom
        // edge.
        int height = getMeasuredHeight();
        // 上面的线
        if (mHasTopLine && mLineTopHeight - mLineDotPadding > 0) {
            canvas.drawLine(sLineRightDiff + CIRCLE_RADIUS, 0, sLineRightDiff + CIRCLE_RADIUS, mLineTopHeight - mLineDotPadding, mLinePaint);
        }
        // 下面的线
        if (mHasBottomLine) {
            // The bottom segment starts one circle diameter plus the padding below mLineTopHeight.
            // For example, radius 5, top 20 and padding 8 start it at y 38.
            canvas.drawLine(sLineRightDiff + CIRCLE_RADIUS, CIRCLE_RADIUS * 2 + mLineTopHeight + mLineDotPadding, sLineRightDiff + CIRCLE_RADIUS, height, mLinePaint);
        }
        // 圆点
        canvas.drawArc(mRectFBig, 0, SWEEP_ANGLE, false, mCirclePaint);
        if (mDrawSmallCircle) {
            canvas.drawArc(mRectFSmall, 0, SWEEP_ANGLE, false, mCirclePaint2);
        }
    }

    /**
     * Does not invalidate, so the change shows at the next redraw, such as the one triggered by
     * setHasTopLine or setLineTopHeight.
     */
    public void setDrawSmallCircle(boolean drawSmallCircle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, drawSmallCircle);
        } else {
            mDrawSmallCircle = drawSmallCircle;
        }
    }

    public void setHasTopLine(boolean hasTopLine, boolean hasBottomLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, new Object[]{this, Boolean.valueOf(hasTopLine), Boolean.valueOf(hasBottomLine)});
        } else {
            mHasTopLine = hasTopLine;
            mHasBottomLine = hasBottomLine;
            invalidate();
        }
    }

    /**
     * Rebuilding through initPaint moves both dot rectangles to the new top. The padding is
     * unchanged, so the top segment appears only once the height exceeds it.
     */
    public void setLineTopHeight(@Px int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9399, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, height);
            return;
        }
        mLineTopHeight = height;
        initPaint();
        invalidate();
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.removeListener(this);
    }

    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

}
