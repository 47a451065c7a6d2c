/*
 * Draws a dashed vertical line in a theme color chosen by an attribute resource id held in
 * colorResId. The paint is built once during construction, and onDraw sets its stroke width to the
 * view's width and draws between the top and bottom padding. On attach the view is bound for skin
 * callbacks and its color is rechecked; applySkin re-reads the theme color, and detaching unbinds
 * the view. setColor repaints only when the id or the night-mode state differs from what it last
 * recorded.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;

public class VerticalDashLineView extends View implements Skinnable {

    /**
     * Created in initPaint during construction; every draw and every color change goes through
     * this paint.
     */
    public Paint mLinePaint;

    /**
     * Holds the value SkinHelper.isNightMode returned when the color was last resolved. setColor
     * compares it with the current value to detect a mode switch.
     */
    private boolean mIsDayMode;
    /**
     * Theme attribute for the line color. Every constructor sets the same default before init, so
     * initPaint can resolve it.
     */
    private int colorResId;

    public VerticalDashLineView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        colorResId = AttrRes2.attrGroup2Sub10;
        init();
    }

    public VerticalDashLineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
            return;
        }
        colorResId = AttrRes2.attrGroup2Sub10;
        init();
    }

    public VerticalDashLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        colorResId = AttrRes2.attrGroup2Sub10;
        init();
    }

    private void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Recording the mode here lets the first setColor call from onAttachedToWindow skip the
        // repaint when nothing has changed.
        mIsDayMode = SkinHelper.isNightMode();
        initPaint();
    }

    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Re-resolves the stored id on a skin change. Unlike setColor, it does not update
        // mIsDayMode.
        mLinePaint.setColor(SkinHelper.getThemeColor(colorResId));
        invalidate();
    }

    public void initPaint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        mLinePaint = new Paint();
        mLinePaint.setColor(SkinHelper.getThemeColor(colorResId));
        mLinePaint.setAntiAlias(true);
        mLinePaint.setStyle(Paint.Style.STROKE);
        // The dash pattern is 5 px drawn and 5 px skipped, with drawing starting 2 px into the
        // pattern.
        mLinePaint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 2));
    }

    @Override
    public void onAttachedToWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.onAttachedToWindow();
        // Paired with unbindSkin in onDetachedFromWindow.
        SkinHelper.bindSkin(this, this);
        // Passing the stored id means this call repaints only if night mode has changed since
        // construction or the last setColor.
        setColor(colorResId);
    }

    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.onDetachedFromWindow();
        SkinHelper.unbindSkin(this);
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, canvas);
            return;
        }
        super.onDraw(canvas);
        // 获取需要绘制的高度，需扣除上下 padding
        int height = getMeasuredHeight();
        int width = getMeasuredWidth();
        int startTopPadding = getPaddingTop();
        int startBottomPadding = getPaddingBottom();

        // The stroke width follows the measured width, and the line runs along x = 0. For a height
        // of 100 with 10 px of top and bottom padding, it spans y 10 to 90: 80 px, the length of
        // eight dash-and-gap cycles.
        mLinePaint.setStrokeWidth(width);
        canvas.drawLine(0, startTopPadding, 0, height - startBottomPadding, mLinePaint);
    }

    public void setColor(int resId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, resId);
            return;
        }
        // Skips all work when both the id and the mode match. For example, calling setColor twice
        // with the same id in the same mode repaints only once.
        if (colorResId != resId || mIsDayMode != SkinHelper.isNightMode()) {
            colorResId = resId;
            mIsDayMode = SkinHelper.isNightMode();
            setColorInt(SkinHelper.getThemeColor(resId));
        }
    }

    public void setColorInt(int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(28174, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, color);
            return;
        }
        // Sets a raw color without changing colorResId, so a later applySkin brings back the theme
        // color of the stored id.
        mLinePaint.setColor(color);
        invalidate();
    }

    @Override
    public void applyTextFont() {
        // Both the font and size hooks only forward this view to SkinNotifier.
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }
}
