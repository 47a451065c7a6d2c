/*
 * Draws a speech-bubble border around its children: a rounded rectangle whose top edge is lowered
 * by TRIANGLE_HEIGHT, with an upward arrow at an x offset given through setArrowPosition. The
 * three sizes are read once, in pixels, when the class loads. init prepares a stroke paint and a
 * reusable rectangle, and onDraw repaints the border in the current skin colors before the
 * children are drawn. Each constructor and method first asks PatchRedirectCenter for a redirector
 * and skips its own body when one is returned.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.AppUtil;

public class TopicTLUserCommentView extends RelativeLayout {
    public static final int LINE_WIDTH;
    public static final int RECT_RADIUS;
    public static final int TRIANGLE_HEIGHT;
    /**
     * Arrow apex x in pixels from the view's left edge; it is 0 until setArrowPosition is called.
     */
    private int mArrowPosition;
    private Paint mPaint;
    /**
     * Reused on every draw rather than allocated once per frame.
     */
    private RectF mRectF;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            // a patched initializer leaves the sizes at zero
            RECT_RADIUS = 0;
            LINE_WIDTH = 0;
            TRIANGLE_HEIGHT = 0;
        } else {
            RECT_RADIUS = AppUtil.getAppContext().getResources().getDimensionPixelOffset(ResourceIds.rectRadius);
            LINE_WIDTH = AppUtil.getAppContext().getResources().getDimensionPixelOffset(ResourceIds.lineWidth);
            TRIANGLE_HEIGHT = AppUtil.getAppContext().getResources().getDimensionPixelOffset(ResourceIds.triangleHeight);
        }
    }

    public TopicTLUserCommentView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // ViewGroups skip onDraw by default; without this call the border and arrow would never be
        // drawn.
        setWillNotDraw(false);
        this.mPaint = new Paint();
        this.mPaint.setAntiAlias(true);
        this.mPaint.setStyle(Paint.Style.STROKE);
        this.mPaint.setColor(getResources().getColor(ResColors.lineColor));
        // The stroke width equals LINE_WIDTH, which is also the inset used in onDraw, so the
        // centred stroke stays inside the view's bounds.
        this.mPaint.setStrokeWidth(LINE_WIDTH);
        this.mRectF = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas);
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // The color is read from the skin on each draw, so a skin change shows on the next redraw.
        this.mPaint.setColor(SkinHelper.getColorFromId(ResColors.lineColor));
        RectF rectF = this.mRectF;
        int i = LINE_WIDTH;
        int i2 = TRIANGLE_HEIGHT;
        // Left, right and bottom are inset by LINE_WIDTH; the top sits TRIANGLE_HEIGHT down,
        // leaving room for the arrow above it.
        rectF.set(i, i2, measuredWidth - i, measuredHeight - i);
        RectF rectF2 = this.mRectF;
        int i3 = RECT_RADIUS;
        canvas.drawRoundRect(rectF2, i3, i3, this.mPaint);
        // cover the border under the arrow, then draw the arrow's two sides
        this.mPaint.setColor(SkinHelper.getColorFromId(AttrRes2.listItemBackground));
        int i4 = this.mArrowPosition;
        // Example: with the arrow at 100 and TRIANGLE_HEIGHT 10, the top border from x 90 to 110
        // at y 10 is painted over in the list-item background color, which opens a gap for the
        // arrow's base.
        canvas.drawLine(i4 - i2, i2, i4 + i2, i2, this.mPaint);
        this.mPaint.setColor(SkinHelper.getColorFromId(ResColors.lineColor));
        int i5 = this.mArrowPosition;
        // The two sides run from (90,10) up to the apex (100,0) and back down to (110,10), closing
        // the arrow over that gap.
        canvas.drawLine(i5 - i2, i2, i5, 0.0f, this.mPaint);
        int i6 = this.mArrowPosition;
        canvas.drawLine(i6, 0.0f, i6 + i2, i2, this.mPaint);
        super.onDraw(canvas);
    }

    public void setArrowPosition(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, i);
            return;
        }
        // Only stores the offset; onDraw reads it the next time the view is drawn.
        this.mArrowPosition = i;
        requestLayout();
    }

    public TopicTLUserCommentView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
            return;
        }
        init();
    }

    public TopicTLUserCommentView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9073, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        init();
    }
}
