package com.tencent.ilive.giftpanelcomponent.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A guide overlay: dims the screen except a target rect (style 1 rounds its corners), and lays its
 * guide views out beside the target (anchor 1 above it, 2 below it).
 */
public class MaskHintView extends FrameLayout {
    public int fullingAlpha;
    public int highTargetGraphStyle;
    public boolean overlayTarget;
    public Rect targetRect = new Rect();
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MaskHintView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setFullingAlpha(int alpha) {
        fullingAlpha = alpha;
    }

    public void setHighTargetGraphStyle(int style) {
        highTargetGraphStyle = style;
    }

    public void setOverlayTarget(boolean overlay) {
        overlayTarget = overlay;
    }

    public void setTargetRect(Rect rect) {
        targetRect.set(rect);
        requestLayout();
    }

    /** The view's rect on screen, grown by the given paddings. */
    public static Rect getViewAbsRect(View view, int paddingX, int paddingY) {
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        return new Rect(loc[0] - paddingX, loc[1] - paddingY, loc[0] + view.getWidth() + paddingX, loc[1] + view.getHeight() + paddingY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.argb(fullingAlpha, 0, 0, 0));
        if (!overlayTarget) {
            int[] loc = new int[2];
            getLocationOnScreen(loc);
            RectF hole = new RectF(targetRect);
            hole.offset(-loc[0], -loc[1]);
            if (highTargetGraphStyle == 1) {
                float r = Math.min(hole.width(), hole.height()) / 4;
                canvas.drawRoundRect(hole, r, r, clearPaint);
            } else {
                canvas.drawRect(hole, clearPaint);
            }
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!(child.getLayoutParams() instanceof LayoutParams)) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            int x = lp.horizontalMargin;
            int y = lp.anchor == 1 ? targetRect.top - loc[1] - h : targetRect.bottom - loc[1];
            child.layout(x, y, x + w, y + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    /** Where a guide view goes: its anchor side of the target, a gravity and a left margin. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int anchor;
        public int position;
        public int horizontalMargin;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
