/*
 * Draws outlined text by keeping a second SafeTextView, never added to the view tree, that shares
 * this view's text, size, layout params, measure specs and bounds but paints with a stroke-style
 * paint. onDraw paints that copy first and the normal fill text over it, so only the outer edge of
 * the outline shows. This view drives the copy's measure, layout and draw itself.
 */
package com.tencent.ams.splash.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.ams.adcore.view.SafeTextView;

public class StrokeTextView extends SafeTextView {

    private TextView mStrokeText;

    public StrokeTextView(Context context) {
        super(context);
        mStrokeText = new SafeTextView(context);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeText = new SafeTextView(context, attrs);
        init();
    }

    public StrokeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStrokeText = new SafeTextView(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        TextPaint tp = mStrokeText.getPaint();
        tp.setStrokeWidth(1);
        tp.setStyle(Paint.Style.STROKE);
        // ARGB value: alpha 0x99 (153 of 255, about 60%) over black; resetStrokeTextColor replaces
        // it.
        mStrokeText.setTextColor(0x99000000);
        // Gravity is copied once here; later setGravity calls are not forwarded.
        mStrokeText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The stroke copy is drawn first so the fill text covers its inner half.
        mStrokeText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Same bounds as this view, so both texts line up on the shared canvas.
        mStrokeText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence cs = mStrokeText.getText();
        // Text is synced lazily on measure: after setText("A") triggers a layout pass, the copy
        // picks up "A" here and a redraw is posted.
        if (cs == null || !cs.equals(getText())) {
            mStrokeText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Measured with the same specs so its text wraps exactly like this view's.
        mStrokeText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    public void resetStrokeTextColor(int color) {
        mStrokeText.setTextColor(color);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Any failure applying the params to the copy is swallowed, so this view's own params
        // still take effect.
        try {
            mStrokeText.setLayoutParams(params);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setTextSize(float size) {
        super.setTextSize(size);
        mStrokeText.setTextSize(size);
    }
}
