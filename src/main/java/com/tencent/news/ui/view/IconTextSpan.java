/*
 * Draws a short label, optionally prefixed by an icon-font glyph, centred inside a rounded
 * rectangle whose colours follow day/night mode and grey mode. The constructors call setData or
 * setDataWithTextSize to fix text size, rect height, paddings and corner radius. Those methods end
 * in updateTextWidth, which measures textWidth, and then initPaints builds the two paints. The
 * layout asks getSize for the span width, and draw re-reads the theme colours before painting the
 * rect and then the text. setIconText and setTextSize use titlePaint, so they need a constructor
 * that got non-empty text.
 */
package com.tencent.news.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.font.api.service.PaintFontApplyKt;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.ui.listitem.ListItemHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.iconfont.model.IconFontManager;

/**
 * 圆角背景的文字标签
 */
public class IconTextSpan extends ReplacementSpan {

    /**
     * 文字颜色，白天色和夜晚色
     */
    public int textColorLight, textColorDark;
    /**
     * 文字大小，左右间距（dp）
     */
    public float textSize, leftPaddingDp = 0f, rightPaddingDp = 5f;
    /**
     * 左右间距（px）
     */
    public float paddingLeft, paddingRight;

    /**
     * 标签文本
     */
    public String text;

    /**
     * Pixels added to the width from getSize after its fractional part is dropped; draw does not
     * use it.
     */
    public int extraWidth;
    /**
     * textWidth is the drawn rect's width from measureTextWidth, height is the rect's height, and
     * roundRadius is the corner radius in px.
     */
    public float textWidth, height, roundRadius;
    /**
     * 矩形的背景色,白天色和夜晚色
     */
    public int backgroundColorLight, backgroundColorDark;

    // 是否禁用图标
    public boolean iconDisabled = false;

    // 是否为镂空标签
    public boolean stroke = false;
    // 是否应用过字体 避免重复加载资源
    public boolean fontApplied = false;
    // 图标字体文本，绘制在标签文本前面
    public String iconText = "";

    // 紧凑模式，左侧间距为0
    public boolean compact = false;
    // 测量宽度时不加两侧留白
    public boolean fitContent = false;

    /**
     * Uses one background colour and one text colour for both day and night.
     */
    public IconTextSpan(@ColorInt int backgroundColor, @ColorInt int textColor, String text) {
        this(backgroundColor, backgroundColor, textColor, textColor, text);
    }

    public IconTextSpan(@ColorInt int backgroundColorLight, @ColorInt int backgroundColorDark, @ColorInt int textColorLight, @ColorInt int textColorDark, String text) {
        this(backgroundColorLight, backgroundColorDark, textColorLight, textColorDark, text, false);
    }

    /**
     * Empty or null text returns before setData and initPaints, so the fields keep their defaults
     * and both paints stay null.
     */
    public IconTextSpan(@ColorInt int backgroundColorLight, @ColorInt int backgroundColorDark, @ColorInt int textColorLight, @ColorInt int textColorDark, String text, boolean compact) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        this.compact = compact;
        setData(backgroundColorLight, backgroundColorDark, text, textColorLight, textColorDark);
        initPaints();
    }

    public IconTextSpan(@ColorInt int backgroundColor, @ColorInt int textColor, String text, float textSizeWidth, boolean layoutLong) {
        this(backgroundColor, backgroundColor, textColor, textColor, text, textSizeWidth, layoutLong);
    }

    /**
     * @param backgroundColorLight 白天背景颜色
     * @param backgroundColorDark  夜晚背景颜色
     * @param textColorLight       白天文字颜色
     * @param textColorDark        夜晚文字颜色
     * @param text                 文本
     * @param textSizeOrWidth      文字尺寸
     * @param layoutLong           true 保留默认高度；false 高度置为0
     */
    public IconTextSpan(@ColorInt int backgroundColorLight, @ColorInt int backgroundColorDark, @ColorInt int textColorLight, @ColorInt int textColorDark, String text, float textSizeOrWidth, boolean layoutLong) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // True keeps the height and width that setData measured at the default size and only
        // replaces textSize, which initPaints then gives to titlePaint. False goes through
        // setDataWithTextSize, which zeroes the height.
        if (layoutLong) {
            setData(backgroundColorLight, backgroundColorDark, text, textColorLight, textColorDark);
            textSize = textSizeOrWidth;
        } else {
            setDataWithTextSize(backgroundColorLight, backgroundColorDark, text, textColorLight, textColorDark, textSizeOrWidth);
        }
        initPaints();
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, @IntRange(from = 0) int start,
                       @IntRange(from = 0) int end, @Nullable Paint.FontMetricsInt fm) {
        // Starts from rect width plus both paddings and compares it with titlePaint's width of
        // iconText+text. Example: textWidth 40, paddingLeft 6, paddingRight 15 gives 61; a title
        // of 50 (above 46) returns 50, a title of 70 returns 70, a title of 0 keeps 61.
        float size = textWidth + paddingLeft + paddingRight;
        float mTitleTextWidth = getTitleTextWidth(titlePaint);
        //需要的大小大于现有
        if (size > mTitleTextWidth) {
            if (mTitleTextWidth > textWidth + paddingLeft) {
                size = mTitleTextWidth;
            } else {
                AppEnv.getLogger().warnIf(true, "IconTextSpan", "should not be here, size=%f mTitleTextWidth=%f text=%s", size, mTitleTextWidth, text);
            }
        } else if (size < mTitleTextWidth) {//需要的大小小于现有
            AppEnv.getLogger().d("IconTextSpan", "need longer, mTitleTextWidth=" + mTitleTextWidth + " text=" + text);
            size = mTitleTextWidth;
        }

        // The cast truncates, so 61.8 becomes 61 before extraWidth is added.
        return (int) size + extraWidth;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, @IntRange(from = 0) int start,
                     @IntRange(from = 0) int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // Colours are re-resolved on every draw so a theme switch shows without rebuilding the
        // span.
        refreshColors();

        float leftX = x + paddingLeft;
        Paint.FontMetrics fm = paint.getFontMetrics();

        // Centres the rect on the midpoint of ascent and descent around baseline y. Example: y
        // 100, ascent -30, descent 8 gives midpoint 89, and height 20 gives bgTop 79.
        float bgTop = (fm.ascent + y + fm.descent + y) / 2 - height / 2;

        backgroundPaint.setStyle(stroke ? Paint.Style.STROKE : Paint.Style.FILL);

        if (stroke) {
            // In outline mode the rect shifts right by backgroundPaint's text size, which
            // initPaints sets from a dimension and which is used only as this offset.
            leftX += backgroundPaint.getTextSize();
        }

        // The rect is textWidth wide, not the getSize width, so the right padding and extraWidth
        // stay as empty space after it.
        RectF bgRect = new RectF(leftX, bgTop, leftX + textWidth, bgTop + height);
        canvas.drawRoundRect(bgRect, roundRadius, roundRadius, backgroundPaint);
        //调整文字位置，垂直居中
        Paint.FontMetrics fontMetrics = titlePaint.getFontMetrics();
        float titleHeight = fontMetrics.bottom - fontMetrics.top;
        //再减去一个偏移量微调文字位置
        float titleY = bgTop + ((height - titleHeight) / 2 - fontMetrics.top) - DimenUtils.getDimen(ResourceIds.resId024);
        if (iconText == null) iconText = "";
        // titlePaint is CENTER-aligned, so x is the rect's horizontal middle.
        canvas.drawText(iconText + this.text, (leftX + textWidth / 2), titleY, titlePaint);
    }

    public void setStroke(boolean enable) {
        this.stroke = enable;
    }

    public void setFitContent(boolean b) {
        fitContent = b;
    }

    public void setExtraWidth(int width) {
        this.extraWidth = width;
    }

    /**
     * Text longer than one character measures its bounds with a fresh paint at the current
     * textSize, plus 2*dpToPx(pw)+4. Example: bounds 30, pw 3 at density 2 gives 46. One character
     * or none returns height, which makes a square.
     */
    public final float measureTextWidth(String string, float pw) {
        if (string.length() > 1) {
            Rect mTextRect = new Rect();
            final Paint paint = new Paint();
            paint.setTextSize(textSize);
            if (fontApplied) {
                PaintFontApplyKt.applyPaint(paint);
            }
            paint.getTextBounds(string, 0, string.length(), mTextRect);
            float padding = DimenUtils.dpToPx(pw);
            //文字宽度加两侧留白
            return mTextRect.width() + 2 * padding + 4f;
        } else {
            return height;
        }
    }

    public final void updateTextWidth(String string) {
        // Side value starts at 3 and grows by a dimension once the icon font is applied;
        // fitContent passes 0, which leaves bounds plus 4.
        float iconWidth = 3f;
        if (fontApplied) {
            iconWidth += DimenUtils.getDimenPx(ResourceIds.resId047);
        }
        textWidth = measureTextWidth(string, fitContent ? 0 : iconWidth);
    }


    /**
     * Length 3 gives 2/6 dp, length 4 gives 3/8 dp, and any other length gives 4/10 dp. compact
     * then zeroes the left value. Null text leaves the previous values.
     */
    public final void updatePadding(String text) {
        if (text != null) {
            int len = text.length();
            switch (len) {
                case 3: {
                    leftPaddingDp = 2f;
                    rightPaddingDp = 6f;
                    break;
                }
                case 4: {
                    leftPaddingDp = 3f;
                    rightPaddingDp = 8f;
                    break;
                }
                default: {
                    leftPaddingDp = 4.0f;
                    rightPaddingDp = 10.0f;
                    break;
                }
            }
            if (compact) {
                leftPaddingDp = 0.0f;
            }
        }
    }

    /**
     * Returns the corner radius in dp: 3 above a dimension threshold, otherwise 2.
     */
    public final float getPaddingForWidth(float width) {
        if (width > DimenUtils.getDimen(ResourceIds.resId162)) {
            return 3f;
        } else {
            return 2f;
        }
    }

    /**
     * 矩阵区域的背景,用于设置矩阵的颜色和圆角半径
     */
    public Paint backgroundPaint;

    /**
     * 绘制文字的Paint
     */
    public Paint titlePaint;

    /**
     * 初始化背景和文字的Paint
     */
    public final void initPaints() {
        // Colours are resolved at build time through grey mode, and refreshColors repeats this at
        // every draw.
        backgroundPaint = new Paint();
        backgroundPaint.setColor(GreyModeHelper.applyGreyToColor(getBackgroundColor()));
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setTextSize(DimenUtils.getDimenPx(ResourceIds.resId024));

        titlePaint = new TextPaint();
        titlePaint.setColor(GreyModeHelper.applyGreyToColor(getTextColor()));
        titlePaint.setTextSize(textSize);
        titlePaint.setAntiAlias(true);
        titlePaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 是否按文本长度调整间距
     *
     * @return 文本长度大于2且未禁用图标时为true
     */
    public final boolean shouldShowIcon(String text) {
        // setData reads this, so setting iconDisabled after construction changes nothing until
        // setData runs again.
        return text != null &&
                text.length() > 2 &&
                !iconDisabled;
    }

    /**
     * 设置属性
     */
    public void setData(int backgroundColorLight, int backgroundColorDark, String text, int textColorLight, int textColorDark) {
        // Text size scales with the list item width and height scales with text size. Example:
        // item width 17 gives textSize 12.0 and height 17.0.
        float textSize = ListItemHelper.getInstance().getItemWidth() * 0.7058824f;
        float baseHeight = textSize * 1.4166666f;
        if (shouldShowIcon(text)) {
            updatePadding(text);
        }
        // Paddings come from updatePadding only for text longer than two characters. Otherwise
        // they keep their current values, which are 0 and 5 dp on a new instance.
        float paddingLeft = leftPaddingDp;
        float paddingRight = rightPaddingDp;
        // textSize and height must be set before updateTextWidth, because measureTextWidth reads
        // textSize, and height for one-character text. The measure covers text only, not iconText.
        this.text = text;
        this.textSize = textSize;
        this.textColorLight = textColorLight;
        this.textColorDark = textColorDark;
        this.backgroundColorLight = backgroundColorLight;
        this.backgroundColorDark = backgroundColorDark;
        this.height = baseHeight;
        this.paddingLeft = DimenUtils.dpToPx(paddingLeft);
        this.paddingRight = DimenUtils.dpToPx(paddingRight);
        this.roundRadius = DimenUtils.dpToPx(3f);
        updateTextWidth(text);
    }

    /**
     * textWidth stays measured at setData's default size. The height set here is zero, which gives
     * draw a flat rect.
     */
    public final void setDataWithTextSize(int backgroundColorLight, int backgroundColorDark, String text, int textColorLight, int textColorDark, float textSize) {
        setData(backgroundColorLight, backgroundColorDark, text, textColorLight, textColorDark);
        //直接由外部设置字体大小
        this.textSize = textSize;
        this.height = 0f;
    }

    public final int getBackgroundColor() {
        // The mode is checked on each call, so the colour follows the current theme.
        return ThemeSettingsHelper.getInstance().isDayMode() ? backgroundColorLight : backgroundColorDark;
    }

    public final int getTextColor() {
        return ThemeSettingsHelper.getInstance().isDayMode() ? textColorLight : textColorDark;
    }

    /**
     * Applies the font to titlePaint once. The flag also makes measureTextWidth use the font and
     * widens updateTextWidth's side value.
     */
    public final void ensureFontApplied() {
        if (fontApplied) {
            return;
        }
        PaintFontApplyKt.applyPaint(titlePaint);
        fontApplied = true;
    }

    /**
     * Empty input clears the icon. Input that resolveText returns unchanged is also treated as no
     * icon. Otherwise the font is applied and the glyph is included in the width.
     */
    public void setIconText(String text) {
        if (StringUtil.isEmpty(text)) {
            iconText = "";
            updateTextWidth(this.text);
            return;
        }
        String iconText = IconFontManager.resolveText(text);
        if (StringUtil.isEqualNonEmpty(iconText, text)) {
            this.iconText = "";
            updateTextWidth(this.text);
            return;
        }
        ensureFontApplied();
        if (fontApplied) {
            this.iconText = iconText;
        } else {
            this.iconText = "";
        }
        updateTextWidth(this.iconText + this.text);
    }

    public void setTextSize(float textSize) {
        // Uses the same factor as setData, so 17 gives textSize 12 and height 17.
        this.textSize = textSize * 0.7058824f;
        titlePaint.setTextSize(this.textSize);
        updateTextWidth(this.iconText + this.text);
        this.height = 1.4166666f * this.textSize;
        // The radius tier is chosen from the unscaled argument.
        float padding = getPaddingForWidth(textSize);
        //轉換圓角RECT
        this.roundRadius = DimenUtils.dpToPx(padding);
    }

    /**
     * 外部更新主题后刷新颜色
     */
    public void refreshColors() {
        // Null checks cover instances built with empty text.
        if (backgroundPaint != null) {
            backgroundPaint.setColor(GreyModeHelper.applyGreyToColor(getBackgroundColor()));
        }
        if (titlePaint != null) {
            titlePaint.setColor(GreyModeHelper.applyGreyToColor(getTextColor()));
        }
    }

    public final float getTitleTextWidth(Paint paint) {
        // Null paint or empty text returns 0 and logs, with a toast in debug builds. getSize then
        // keeps its padded width.
        if (paint == null || TextUtils.isEmpty(text)) {
            if (AppUtil.isDebugMode()) {
                ToastHelper2.getInstance().showDefault("getTitleTextWidth failed!");
            }
            AppEnv.getLogger().e("IconTextSpan", "getTitleTextWidth failed! mTitlePaint=" + paint + " mText=" + text);
            return 0.0f;
        }
        return paint.measureText(iconText + text);
    }
}
