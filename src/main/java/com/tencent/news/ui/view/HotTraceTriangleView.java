/*
 * Draws a filled, anti-aliased triangle that fills the view's measured box and points in one of
 * eight directions set by the direction attribute. Its color is a resource id resolved through the
 * skin theme. Construction reads the attributes and sets up the paint. Each onDraw then
 * re-resolves the color, rebuilds the path from the current measured size and fills it. The view
 * is bound to skin changes only while attached, and applySkin just asks for a redraw, so a theme
 * switch shows up through the next onDraw.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.ui.component.ComponentAttrs;

public class HotTraceTriangleView extends View implements Skinnable {
    /**
     * Holds one of the eight DIR_ constants, read once from the direction attribute with
     * DIR_TOP_RIGHT as the default; a value outside 0 to 7 falls into adjustPath's default branch.
     */
    private int direction;
    /**
     * A color resource id, not a color value: SkinHelper.getThemeColor turns it into a color on
     * every draw, and it stays 0 when the attribute is absent.
     */
    private int color;
    private Path path;
    private Paint paint;

    private static final int DIR_TOP = 0;
    private static final int DIR_TOP_RIGHT = 1;
    private static final int DIR_RIGHT = 2;
    private static final int DIR_BOTTOM_RIGHT = 3;
    private static final int DIR_BOTTOM = 4;
    private static final int DIR_BOTTOM_LEFT = 5;
    private static final int DIR_LEFT = 6;
    private static final int DIR_TOP_LEFT = 7;

    /**
     * Chains to the three-argument constructor, which already runs init, so the redirector checked
     * afterwards here sees an initialized view unless that constructor was itself redirected.
     */
    public HotTraceTriangleView(Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public HotTraceTriangleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public HotTraceTriangleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attrs, defStyleAttr);
            return;
        }
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, attrs, defStyleAttr);
            return;
        }
        // Attributes must be read first because the paint color below is resolved from the color
        // field they fill.
        initAttributes(context, attrs, defStyleAttr);
        path = new Path();
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(SkinHelper.getThemeColor(color));
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context, attrs, defStyleAttr);
            return;
        }
        // Only XML attributes are consulted: defStyleAttr is accepted, but 0 is passed for both
        // style arguments, so theme defaults do not apply.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ComponentAttrs.HotTraceTriangleView, 0, 0);
        try {
            color = typedArray.getResourceId(ComponentAttrs.HotTraceTriangleView_color, 0);
            direction = typedArray.getInt(ComponentAttrs.HotTraceTriangleView_direction, DIR_TOP_RIGHT);
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        super.onAttachedToWindow();
        // Binding on attach and unbinding on detach limit skin callbacks such as applySkin to the
        // time the view is in a window.
        SkinHelper.bindSkin(this, this);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // Resolving the color on each draw, not only in init, is what lets a skin switch change
        // the fill after applySkin invalidates.
        paint.setColor(SkinHelper.getThemeColor(color));
        // The path depends on the measured size, so it is rebuilt on every draw; before
        // measurement both sizes are 0 and the triangle is empty.
        adjustPath();
        canvas.drawPath(path, paint);
    }

    private void adjustPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Reset is required because moveTo and lineTo append; without it each draw would add
        // another triangle to the same path.
        path.reset();
        int vHeight = getMeasuredHeight();
        int vWidth = getMeasuredWidth();
        // Apex cases use integer halves, e.g. a 21x10 view with DIR_TOP gives vertices (0,10),
        // (21,10), (10,0). Corner cases put the right angle in the named corner, e.g.
        // DIR_TOP_RIGHT uses (0,0), (w,0), (w,h). The last lineTo back to the start closes the
        // outline.
        switch (direction) {
            case DIR_TOP:
                path.moveTo(0, vHeight);
                path.lineTo(vWidth, vHeight);
                path.lineTo(vWidth / 2, 0);
                path.lineTo(0, vHeight);
                break;
            case DIR_TOP_RIGHT:
            // default shares the DIR_TOP_RIGHT branch, so unknown direction values still draw a
            // triangle.
            default:
                path.moveTo(0, 0);
                path.lineTo(vWidth, 0);
                path.lineTo(vWidth, vHeight);
                path.lineTo(0, 0);
                break;
            case DIR_RIGHT:
                path.moveTo(0, 0);
                path.lineTo(vWidth, vHeight / 2);
                path.lineTo(0, vHeight);
                path.lineTo(0, 0);
                break;
            case DIR_BOTTOM_RIGHT:
                path.moveTo(vWidth, 0);
                path.lineTo(vWidth, vHeight);
                path.lineTo(0, vHeight);
                path.lineTo(vWidth, 0);
                break;
            case DIR_BOTTOM:
                path.moveTo(0, 0);
                path.lineTo(vWidth, 0);
                path.lineTo(vWidth / 2, vHeight);
                path.lineTo(0, 0);
                break;
            case DIR_BOTTOM_LEFT:
                path.moveTo(0, 0);
                path.lineTo(0, vHeight);
                path.lineTo(vWidth, vHeight);
                path.lineTo(0, 0);
                break;
            case DIR_LEFT:
                path.moveTo(vWidth, 0);
                path.lineTo(0, vHeight / 2);
                path.lineTo(vWidth, vHeight);
                path.lineTo(vWidth, 0);
                break;
            case DIR_TOP_LEFT:
                path.moveTo(0, 0);
                path.lineTo(vWidth, 0);
                path.lineTo(0, vHeight);
                path.lineTo(0, 0);
                break;
        }
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28045, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // postInvalidate can be called from any thread; the redraw picks up the new skin color in
        // onDraw.
        postInvalidate();
    }

    @Override
    public void applyTextFont() {
        // Font and text-size changes are passed to SkinNotifier unchanged; this view draws no text
        // of its own.
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }
}
