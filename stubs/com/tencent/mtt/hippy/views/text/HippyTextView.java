package com.tencent.mtt.hippy.views.text;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewBase;
import com.tencent.mtt.hippy.uimanager.NativeGestureDispatcher;

/**
 * Stand-in for the Hippy renderer's text view ("Text" nodes), a renderer view: the renderer lays the
 * text out and hands the view its Layout, which the view keeps and draws. No renderer runs here,
 * so a layout only arrives when native code sets one.
 */
public class HippyTextView extends View implements HippyViewBase {

    protected Layout mLayout;

    private NativeGestureDispatcher mGestureDispatcher;

    public HippyTextView(Context context) {
        super(context);
    }

    /** Keeps the text layout to draw and redraws. */
    public void setLayout(Layout layout) {
        mLayout = layout;
        invalidate();
    }

    /** Draws the text with a fake-bold stroke, or plainly. */
    public void setTextBold(boolean bold) {
        if (mLayout != null) {
            mLayout.getPaint().setFakeBoldText(bold);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mLayout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            mLayout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public NativeGestureDispatcher getGestureDispatcher() {
        return mGestureDispatcher;
    }

    @Override
    public void setGestureDispatcher(NativeGestureDispatcher dispatcher) {
        mGestureDispatcher = dispatcher;
    }
}
