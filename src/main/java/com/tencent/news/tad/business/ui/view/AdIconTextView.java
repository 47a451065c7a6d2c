/*
 * Text view that draws a rounded-rectangle stroke border behind its text. The constructor reads
 * the border colour resource, stroke width and corner radius from styled attributes and resolves
 * the colour through the skin theme. It then calls init, which builds the border Paint from those
 * values, so the attributes must be read before init runs. onDraw draws the border inset by the
 * stroke width and then lets the text view draw on top. The colour setters update both the field
 * and the paint, while the radius and visibility setters only change fields that onDraw reads on
 * its next pass.
 */
package com.tencent.news.tad.business.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;

import com.tencent.news.ads.AdStyleableAttrs;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.text.SafeTextView;
import com.tencent.news.utils.view.DimenUtils;

/**
 * 可绘制圆角边框的文本控件
 */
public class AdIconTextView extends SafeTextView {
    private Paint borderPaint;
    @ColorInt
    private int borderColor;
    private int strokeWidth;
    private boolean showBorder = true;
    private int radius;

    private Context mContext;

    public AdIconTextView(Context context) {
        this(context, null);
    }

    public AdIconTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The first, second and third indexes of AdStyleableAttrs hold the border colour, stroke
        // width and corner radius, in that order.
        TypedArray ta = context.obtainStyledAttributes(attrs, AdStyleableAttrs.ATTR_IDS, defStyleAttr, 0);
        try {
            int colorResId = ta.getResourceId(AdStyleableAttrs.ATTR_INDEX_FIRST, ResColors.adIconBorder);

            // The layout editor skips the theme lookup, so borderColor keeps its default of 0,
            // which is a fully transparent colour.
            if (!isInEditMode()) {
                borderColor = SkinHelper.getThemeColor(colorResId);
            }

            // Without the attribute, the stroke is 1 pixel wide.
            strokeWidth = ta.getDimensionPixelSize(AdStyleableAttrs.ATTR_INDEX_SECOND, 1);
            radius = ta.getDimensionPixelSize(AdStyleableAttrs.ATTR_INDEX_THIRD, DimenUtils.getDimens(ResourceIds.adIconCornerRadius));
        } finally {
            ta.recycle();
        }

        // The paint copies borderColor and strokeWidth at this moment, so later changes must also
        // go through the paint, as the colour setters do.
        init(context, attrs);
    }

    @ColorInt
    public int getBorderColor() {
        return borderColor;
    }

    public void hideBorder() {
        showBorder = false;
    }

    public void init(Context context, AttributeSet attrs) {
        mContext = context;

        borderPaint = new Paint();
        borderPaint.setColor(borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(strokeWidth);
        borderPaint.setAntiAlias(true);

        SkinHelper.applySkinAttrs(this, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        if (showBorder) {
            // Insetting by the stroke width keeps the stroke, which is centred on the path, inside
            // the view. For example, a 100x40 view with a 2px stroke gets the rect (2,2,98,38).
            final RectF rectF = new RectF(strokeWidth, strokeWidth, width - strokeWidth,
                    height - strokeWidth);
            canvas.drawRoundRect(rectF, radius, radius, borderPaint);
        }

        // Called after the border is drawn, so the text paints over it.
        super.onDraw(canvas);
    }

    public void setBorderColorInt(@ColorInt int color) {
        borderColor = color;
        // onDraw uses borderPaint, not the field, so the paint must change too.
        borderPaint.setColor(borderColor);
    }

    // 0表示透明色
    public void setBorderColorRes(@ColorRes int res) {
        if (res == 0) {
            borderColor = Color.TRANSPARENT;
        } else {
            borderColor = SkinHelper.getThemeColor(res);
        }
        borderPaint.setColor(borderColor);
    }

    public void setCornerRadius(int radius) {
        // Takes effect on the next onDraw.
        this.radius = radius;
    }

    public void showBorder() {
        showBorder = true;
    }
}
