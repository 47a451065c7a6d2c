/*
 * Draws outlined subtitle text by pairing this view with an unattached second TextView whose paint
 * strokes the glyph outlines in half-transparent black. onDraw draws that outline copy first and
 * then the normal filled text over it. onMeasure, onLayout and the overridden setters forward each
 * size, layout and style change to the copy, so both lay out the same glyphs in the same places.
 * setViewText posts text changes through ExecutorHolder and sets the copy before the fill text.
 */
package com.tencent.qqlive.tvkplayer.subtitle.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.tencent.qqlive.tvkplayer.tools.utils.ExecutorHolder;

public class TVKStrokeTextView extends AppCompatTextView {
    /**
     * Never added to a parent; this view drives its measure, layout and draw by hand.
     */
    private TextView borderText = null; // Take advantage of TextView's
    // ability to draw outline text

    public TVKStrokeTextView(Context context) {
        super(context);
        // Overridden setters can run inside the superclass constructor before this assignment,
        // which is why every override checks borderText for null.
        borderText = new TextView(context);
        init();
    }

    public TVKStrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The copy gets the same attributes, so its font and size start out matching this view.
        borderText = new TextView(context, attrs);
        init();
    }

    public TVKStrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        borderText = new TextView(context, attrs, defStyle);
        init();
    }

    /**
     * Turns the copy into an outline: a 1-pixel stroke instead of fill, black, at half opacity. It
     * also copies the gravity, since the superclass constructor set gravity before the copy
     * existed.
     */
    public void init() {
        if (null != borderText) {
            TextPaint tp = borderText.getPaint();
            tp.setStrokeWidth(1); // text border width
            tp.setStyle(Paint.Style.STROKE);
            borderText.setAlpha(0.5f);

            borderText.setTextColor(Color.BLACK); // border color

            borderText.setGravity(getGravity());
        }
    }

    /**
     * The text appears only once the posted task runs. The outline copy is updated before the
     * filled text.
     */
    public void setViewText(final CharSequence text) {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // super.setText() must for inside text
                if (null != borderText) {
                    borderText.setText(text);
                }
                TVKStrokeTextView.super.setText(text);
            }
        });
    }

    public void setViewText(final char[] text, final int start, final int len) {
        ExecutorHolder.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // super.setText() must for inside text
                if (null != borderText) {
                    borderText.setText(text, start, len);
                }
                TVKStrokeTextView.super.setText(text, start, len);
            }
        });
    }

    @Override
    public void onDraw(Canvas c) {
        if (null != borderText) {
            borderText.draw(c); // draw text border
        }
        super.onDraw(c);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (null != borderText) {
            // Gives the copy the same bounds, so its text wraps and aligns exactly like the filled
            // text.
            borderText.layout(left, top, right, bottom);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Resyncs the copy when the text was changed through setText directly rather than
        // setViewText, then requests a redraw. The copy is measured with the same specs so both
        // wrap identically.
        if (null != borderText) {
            CharSequence bt = borderText.getText();
            if (null == bt || !bt.equals(getText())) {
                borderText.setText(getText());
                postInvalidate();
            }
            borderText.measure(widthMeasureSpec, heightMeasureSpec);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setEllipsize(TextUtils.TruncateAt where) {
        if (null != borderText) {
            borderText.setEllipsize(where);
        }
        super.setEllipsize(where);
    }

    @Override
    public void setGravity(int a) {
        if (null != borderText) {
            borderText.setGravity(a);
        }
        super.setGravity(a);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (null != borderText) {
            borderText.setLayoutParams(params);
        }
        super.setLayoutParams(params);
    }

    /**
     * Overload taking ints that widen to TextView's float spacing arguments. A call made with
     * float arguments reaches TextView's own method instead and leaves the copy's spacing
     * unchanged.
     */
    public void setLineSpacing(int a, int b) {
        if (null != borderText) {
            borderText.setLineSpacing(a, b);
        }
        super.setLineSpacing(a, b);
    }

    @Override
    public void setLines(int a) {
        if (null != borderText) {
            borderText.setLines(a);
        }
        super.setLines(a);
    }

    @Override
    public void setTextSize(int a, float b) {
        if (null != borderText) {
            borderText.setTextSize(a, b);
        }
        super.setTextSize(a, b);
    }

    @Override
    public void setTypeface(Typeface tf) {
        if (null != borderText) {
            borderText.setTypeface(tf);
        }
        super.setTypeface(tf);
    }

}
