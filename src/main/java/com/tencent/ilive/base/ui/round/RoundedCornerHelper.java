package com.tencent.ilive.base.ui.round;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import io.reactivex.functions.Action;

/**
 * Rounds the corners of the layout it serves. Where the corners allow it (all four equal, or one
 * side rounded; see RoundCornerUtils.computeCornerMask) the view is clipped by its outline
 * (RoundOutlineProvider); otherwise drawing is clipped by a path through the four radii.
 */
public class RoundedCornerHelper {
    public final View view;
    public float topLeft;
    public float topRight;
    public float bottomRight;
    public float bottomLeft;
    public int cornerMask = RoundCornerUtils.CORNER_NONE;
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    public final Rect outlineRect = new Rect();

    public RoundedCornerHelper(View view) {
        this.view = view;
    }

    public void setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        cornerMask = RoundCornerUtils.INSTANCE.computeCornerMask(topLeft, topRight, bottomLeft, bottomRight);
        updateClip();
    }

    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        bounds.set(0, 0, w, h);
        outlineRect.set(0, 0, w, h);
        updateClip();
    }

    public boolean hasCorners() {
        return topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0;
    }

    /** Whether the outline clips (a shape the outline can hold) rather than the path. */
    public boolean clipsByOutline() {
        return cornerMask != RoundCornerUtils.CORNER_NONE;
    }

    public final void updateClip() {
        clipPath.reset();
        clipPath.addRoundRect(bounds, new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft}, Path.Direction.CW);
        if (hasCorners() && clipsByOutline()) {
            view.setOutlineProvider(new RoundOutlineProvider(
                    () -> cornerMask,
                    () -> topLeft,
                    () -> topRight,
                    () -> bottomLeft,
                    () -> bottomRight,
                    () -> outlineRect));
            view.setClipToOutline(true);
            view.invalidateOutline();
        } else {
            view.setClipToOutline(false);
        }
        view.invalidate();
    }

    /** Draws the children (the action) inside the rounded shape. */
    public void clipDispatchDraw(Canvas canvas, Action drawChildren) {
        clipDraw(canvas, drawChildren);
    }

    /** Draws the view itself (the action) inside the rounded shape. */
    public void clipDraw(Canvas canvas, Action draw) {
        boolean clipByPath = hasCorners() && !clipsByOutline();
        int count = 0;
        if (clipByPath) {
            count = canvas.save();
            canvas.clipPath(clipPath);
        }
        try {
            draw.run();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (clipByPath) {
                canvas.restoreToCount(count);
            }
        }
    }
}
