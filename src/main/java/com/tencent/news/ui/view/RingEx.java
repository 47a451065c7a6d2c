/*
 * An ImageView that strokes an arc in a themed colour underneath its own image. The constructor
 * fixes the arc bounds and the paint. setAngle changes the sweep and applyTheme reloads the colour
 * after a skin change; both then invalidate so that onDraw repaints.
 */
package com.tencent.news.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.view.DimenUtils;

@SuppressLint("ViewConstructor")
public class RingEx extends ImageView
{
    private Paint paint;
    private RectF rect;
    private int angle = 0;
    private int color;

    public RingEx(Context context, int r, int cx, int cy)
    {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31737, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, Integer.valueOf(r), Integer.valueOf(cx), Integer.valueOf(cy));
            return;
        }
        // The colour comes from the global application's resources rather than the passed context.
        // It is cached in color so later setAngle calls can reuse it.
        color = AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.ring_stroke);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DimenUtils.dpToPx(1));
        paint.setColor(color);
        // The bounds run from x=cx to cx+r and from y=1 to r; for example, r=40 and cx=0 give
        // (0,1)-(40,40).
        rect = new RectF(cx, 1, cx + r, r);
    }

    public void applyTheme(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31737, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        color = AppUtil.getGlobalApplication().getResources().getColor(AttrRes2.ring_stroke);
        paint.setColor(color);
        super.invalidate();
    }
    @Override
    public void onDraw(Canvas canvas)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31737, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, canvas);
            return;
        }
        // The 1-pixel downward shift is never undone, so it also moves the image drawn by
        // super.onDraw.
        canvas.translate(0,1);
        // The sweep starts at 270 degrees, the top, and a negative sweep runs counter-clockwise;
        // for example, angle=90 draws the quarter from the top round to the left side.
        canvas.drawArc(rect, 270, -angle, false, paint);
        super.onDraw(canvas);
    }

    public void setAngle(int angle)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31737, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, angle);
            return;
        }
        this.angle = angle;
        paint.setColor(color);
        super.invalidate();
    }
}
