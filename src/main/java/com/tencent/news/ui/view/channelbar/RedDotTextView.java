/*
 * Paints a filled dot centred in a font text view, with a radius of half the smaller measured
 * side, whenever the tracked visibility is VISIBLE. setMsgCount turns a count into VISIBLE or GONE
 * through the overridden setVisibility. That override refreshes the dot colour, caches the value
 * and redraws. The colour comes from the skin theme when skinning is enabled, else from the
 * red_dot resource.
 */
package com.tencent.news.ui.view.channelbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.news.text.FontTextView;
import com.tencent.news.utils.theme.ThemeViewSet;

public class RedDotTextView extends FontTextView {
    private Paint mDotPaint;
    /**
     * Starts at 0, which equals View.VISIBLE, so the dot is drawn from the start and a first
     * setVisibility(VISIBLE) returns early without refreshing the paint.
     */
    private int mDotVisibility;
    private int mMsgCount;

    public RedDotTextView(Context context) {
        super(context);
        this.mDotPaint = new Paint();
        init();
    }


    public RedDotTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mDotPaint = new Paint();
        init();
    }

    public RedDotTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mDotPaint = new Paint();
        init();
    }

    private void refreshPaint() {
        if (com.tencent.news.barskin.BarSkinManager.isSkinEnabled()) {
            int attr = com.tencent.news.res.R.color.red_dot;
            int color = com.tencent.news.barskin.BarSkinColorHelper.getThemeColor("top_red_dot", attr);
            // A theme lookup of 0 or -1 is treated as no skin colour and falls back to the red_dot
            // resource.
            if (color == 0 || color == -1) {
                this.mDotPaint.setColor(ThemeViewSet.resolveColor(getContext(), attr));
            } else {
                this.mDotPaint.setColor(color);
            }
        } else {
            this.mDotPaint.setColor(ThemeViewSet.resolveColor(getContext(), com.tencent.news.res.R.color.red_dot));
        }
        this.mDotPaint.setAntiAlias(true);
    }

    public void init() {
        refreshPaint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDotVisibility == View.VISIBLE) {
            // The radius is half of the smaller side, so the circle fits within the view's bounds.
            int size = Math.min(getMeasuredHeight(), getMeasuredWidth());
            // E.g. a 40 by 30 view gives centre (20, 15) and radius 15.
            canvas.drawCircle(getMeasuredWidth() >> 1, getMeasuredHeight() >> 1, size >> 1, mDotPaint);
        }
    }

    public void setMsgCount(int count) {
        mMsgCount = count;
        // Zero or negative counts hide the view.
        setVisibility(mMsgCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setVisibility(int v) {
        // Repeating the current value skips the colour refresh, the redraw and the superclass
        // call.
        if (mDotVisibility == v) {
            return;
        }

        refreshPaint();
        mDotVisibility = v;
        invalidate();
        super.setVisibility(v);
    }

    @Override
    public void applySkin() {
        com.tencent.news.skin.core.SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        com.tencent.news.skin.core.SkinNotifier.notifyListener(this);
    }
}
