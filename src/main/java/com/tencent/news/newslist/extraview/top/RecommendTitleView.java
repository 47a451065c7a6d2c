/*
 * Draws a one-line title straight onto the canvas: an optional left text framed by two corner
 * brackets, then an optional right text after it. setTexts stores the strings and invalidates, and
 * onDraw then lays everything out left to right, carrying an x offset from the left block into the
 * right text. Both paints take their color from one theme color resource, refreshed through the
 * applySkin hook that SkinHelper.bindSkin registers in init. The bold flag scales both stroke
 * widths and picks the typeface handed to FontService at each draw.
 */
package com.tencent.news.newslist.extraview.top;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.tencent.news.font.api.FontService;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;

public class RecommendTitleView extends View implements Skinnable {
    private static final String TAG = "RecommendTitleView";
    /**
     * Base stroke widths in pixels for the opening and closing brackets; getBoldScale multiplies
     * them, giving 6 and 3 when bold and 4 and 2 when bold is disabled.
     */
    private static final int LEFT_STROKE_WIDTH = 4;
    private static final int RIGHT_STROKE_WIDTH = 2;
    private static final int LEFT_BRACKET_LEFT_PADDING = 0;
    private static final int LEFT_BRACKET_RIGHT_PADDING = DimenUtils.toPixels(ResourceIds.resId048);
    private static final int LEFT_TEXT_MAX_LENGTH = 30;
    private static final int RIGHT_BRACKET_LEFT_PADDING = DimenUtils.toPixels(ResourceIds.resId048);
    private static final int RIGHT_BRACKET_RIGHT_PADDING = DimenUtils.toPixels(ResourceIds.resId096);

    /**
     * Arm lengths of each bracket: BRACKET_WIDTH for the horizontal arm, BRACKET_HEIGHT for the
     * vertical one.
     */
    private static final int BRACKET_WIDTH = DimenUtils.toPixels(ResourceIds.resId083);
    private static final int BRACKET_HEIGHT = DimenUtils.toPixels(ResourceIds.resId120);

    /**
     * Resolved by SkinHelper for both paints; a new value shows only after initPaintColors runs
     * again, in init or applySkin.
     */
    @ColorRes
    public int color = AttrRes2.attrGroup4Sub9;

    public String leftText;

    public String rightText;

    private Paint linePaint;

    private Paint textPaint;
    /**
     * Read once in initPaint right after the text size is set, and reused by every draw to center
     * the baseline.
     */
    private Paint.FontMetricsInt fmi;

    private boolean mDisableBoldText = false;

    public RecommendTitleView(Context context) {
        super(context);
        init(context);
    }
    public RecommendTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private float getBoldScale() {
        return mDisableBoldText ? 1.0f : 1.5f;
    }

    private float getLeftStrokeWidth() {
        return LEFT_STROKE_WIDTH * getBoldScale();
    }

    private float getRightStrokeWidth() {
        return RIGHT_STROKE_WIDTH * getBoldScale();
    }

    private void init(Context context) {
        SkinHelper.bindSkin(this, this);
        initPaint();
    }

    private void initPaint() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(DimenUtils.toPixels(ResourceIds.resId162));
        fmi = textPaint.getFontMetricsInt();

        initPaintColors();
    }

    private void initPaintColors() {
        linePaint.setColor(SkinHelper.getThemeColor(color));
        textPaint.setColor(SkinHelper.getThemeColor(color));
    }

    @Override
    public void applySkin() {
        initPaintColors();
        // postInvalidate queues the redraw, so it can be called from any thread.
        postInvalidate();
    }

    @VisibleForTesting
    public String getRightText() {
        return rightText;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(textPaint!=null){
            // The typeface is applied on every draw, so a setDisableBoldText change appears at the
            // next redraw.
            Services.callMayNull(FontService.class, iFontService ->
                    iFontService.initFontPaint(textPaint, mDisableBoldText ? Typeface.NORMAL : Typeface.BOLD));
        }

        int lineHeight  = BRACKET_HEIGHT;
        int lineWidth  = BRACKET_WIDTH;

        int leftBrackGapX = 0;
        int rightGapX = 0;
        // Left block: an opening bracket drawn from the origin (vertical arm, then horizontal arm
        // along the top), the text, and a closing bracket at the bottom right of the text.
        if (!TextUtils.isEmpty(leftText)) {
            linePaint.setStrokeWidth(getLeftStrokeWidth());
            canvas.drawLine(0, 0, 0, 0 + lineHeight, linePaint);

            canvas.drawLine(0, 0, 0 + lineWidth, 0, linePaint);
            //leftText
            int gapX = 0 + lineWidth + LEFT_BRACKET_RIGHT_PADDING;
            // Centers the text vertically, e.g. height 40, ascent -30, bottom 8 gives 20 + 15 - 4
            // = 31.
            float baselineY = (getHeight() / 2f) + (Math.abs(fmi.ascent)/2f) - (Math.abs(fmi.bottom)/2f);

            canvas.drawText(leftText, gapX, baselineY, textPaint);
            linePaint.setStrokeWidth(getRightStrokeWidth());
            // The closing bracket starts after the text: text start plus measured text width plus
            // padding.
            leftBrackGapX = gapX + (int) textPaint.measureText(leftText) + RIGHT_BRACKET_LEFT_PADDING;

            // Horizontal arm of the closing bracket, lifted by the stroke width so the thick line
            // stays inside the view's bottom edge.
            canvas.drawLine(leftBrackGapX, getHeight()  - (int) getRightStrokeWidth(), leftBrackGapX + lineWidth, getHeight() - (int) getRightStrokeWidth(), linePaint);
            // Vertical arm rises BRACKET_HEIGHT from the bottom and stops one pixel below the
            // horizontal arm, so the two strokes meet at the corner.
            canvas.drawLine(leftBrackGapX + lineWidth, getHeight() - lineHeight, leftBrackGapX + lineWidth,
                    getHeight() - (int) getRightStrokeWidth() + 1, linePaint);
            // The right text starts after the closing bracket; this stays 0 when there is no left
            // text.
            rightGapX = leftBrackGapX + lineWidth;
        }

        if (!TextUtils.isEmpty(rightText)) {
            // The extra gap applies only after a drawn left block; on its own, the right text
            // starts at x 0.
            rightGapX = rightGapX + (!TextUtils.isEmpty(leftText) ? RIGHT_BRACKET_RIGHT_PADDING : 0);
            //rightText
            float baselineY = (getHeight()/2f) + (Math.abs(fmi.ascent)/2f) - (Math.abs(fmi.bottom)/2f);
            canvas.drawText(rightText, rightGapX, baselineY , textPaint);
        }
    }

    /**
     * Only stores the flag; it takes effect at the next onDraw.
     */
    public void setDisableBoldText(boolean mDisableBoldText) {
        this.mDisableBoldText = mDisableBoldText;
    }

    public void setTexts(String leftText, String rightText) {
        // The left text goes through StringUtil.truncateByWidthDefault with limit
        // LEFT_TEXT_MAX_LENGTH; the right text is kept as given.
        this.leftText = StringUtil.truncateByWidthDefault(leftText, LEFT_TEXT_MAX_LENGTH);
        this.rightText = rightText;

        // Unlike postInvalidate in applySkin, invalidate must be called on the UI thread.
        invalidate();
    }

    @Override
    public void applyTextFont() {
        SkinNotifier.applyTextFont(this);
    }

    public void applyTextSize() {
        SkinNotifier.applyTextSize(this);
    }
}
