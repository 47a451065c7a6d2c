/*
 * Draws a text view with a dashed underline under each laid-out line. init builds one stroke paint
 * whose dash length, gap length and stroke width come from dimension resources. onDraw lets the
 * base class draw the text first, then walks the layout's lines and strokes a horizontal path
 * under each one, as wide as that line's measured text. The dash colour follows the current text
 * colour until setDottedUnderlineColor or setDottedUnderlineColorRes fixes it to one colour.
 */
package com.tencent.news.topic.topic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.news.DrawableResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.text.FontTextView;
import com.tencent.news.utils.AppUtil;

public class DottedUnderlineTextView extends FontTextView {

    private Paint paint;
    private int mDottedUnderlineColor;
    private int mStrokeWidth;
    /**
     * When true, onDraw reads getCurrentTextColor on every draw, so the dashes follow text colour
     * changes; every constructor sets it to true and setDottedUnderlineColor clears it.
     */
    private boolean mDottedUnderlineSameTextColor;

    public DottedUnderlineTextView(Context context) {
        super(context);
        mDottedUnderlineSameTextColor = true;
        init();
    }

    public DottedUnderlineTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mDottedUnderlineSameTextColor = true;
        init();
    }

    public DottedUnderlineTextView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mDottedUnderlineSameTextColor = true;
        init();
    }


    @Override
    public void applySkin() {
        SkinNotifier.addListener(this);
    }

    @Override
    public void applyTextSize() {
        SkinNotifier.notifyListener(this);
    }

    private void init() {
        // The same value is used for both dash and gap below, so dashes and spaces are equal; with
        // phase 0 each line starts with a dash at its left end.
        final float dotLen = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(DrawableResIds.drawable24);
        mStrokeWidth = AppUtil.getGlobalApplication().getResources().getDimensionPixelSize(ResourceIds.D1);
        paint = new Paint();
        //将样式设置为描边
        paint.setStyle(Paint.Style.STROKE);
        //创建短线
        DashPathEffect effects = new DashPathEffect(new float[]{dotLen, dotLen}, 0);
        //效果应用到画笔
        paint.setPathEffect(effects);
        paint.setStrokeWidth(mStrokeWidth);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save(); //save
        //设置虚线颜色
        if (mDottedUnderlineSameTextColor) {
            paint.setColor(getCurrentTextColor());
        } else {
            paint.setColor(mDottedUnderlineColor);
        }
        // Ascent and descent come from the view's own text paint, so the underline offset follows
        // the current font and text size.
        Paint.FontMetricsInt fontMetricsInt = getPaint().getFontMetricsInt();
        //利用path在每行文字下方绘制直线
        Path mPath = new Path();

        CharSequence text = getText();
        int lineCount = getLayout().getLineCount();
        int paddingLeft = getPaddingLeft(); //左侧起点
        int lineHeight = getLineHeight();
        for (int i = 0; i < lineCount; i++) {
            int endPosistion = getLayout().getLineEnd(i);
            CharSequence subSequence = text.subSequence(getLayout().getLineStart(i), endPosistion);
            // Each line's characters are measured with the view's paint, so the dash spans the
            // text rather than the view; it always starts at the left padding whatever the
            // gravity.
            float widths = getPaint().measureText(subSequence.toString());
            int y = lineHeight * i + getPaddingTop() + mStrokeWidth + fontMetricsInt.descent - fontMetricsInt.ascent;
            float startY = y;
            mPath.moveTo(paddingLeft, startY);
            mPath.lineTo(paddingLeft + widths, startY);
            canvas.drawPath(mPath, paint);
        }
        canvas.restore(); //restore
    }

    // 自定义虚线颜色，如果不设置，颜色和文字保持一致
    public void setDottedUnderlineColor(int colorRes) {
        // Stores an already resolved colour int, and setDottedUnderlineColorRes resolves a
        // resource id before calling here; from then on text colour changes no longer affect the
        // dashes.
        mDottedUnderlineColor = colorRes;
        mDottedUnderlineSameTextColor = false;
    }

    public void setDottedUnderlineColorRes(int colorRes){
        setDottedUnderlineColor(getResources().getColor(colorRes));
    }

}
