package com.tencent.news.hippy.framework.view.horizontalpull;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.news.utils.view.DimenUtils;

/**
 * The footer a horizontal pull layout shows at its right edge while it is pulled left: a rounded
 * panel as wide as the pull, coloured from the first towards the last colour as the pull grows,
 * with a vertical caption that turns from the normal text to the trigger text once the pull
 * passes TRIGGER_WIDTH. A pull released past that point asks for the jump.
 */
public class AnimationView extends View {

    public enum AnimatorStatus {
        /** Drawn at rest: nothing pulled. */
        DRAW_INIT,
        /** Following a pull (the finger or the release animation). */
        DRAG_DOWN
    }

    /** Corner radius of the panel; also the width of the strip that takes taps on the footer. */
    public static final int REC_CORNER_RADIUS = DimenUtils.dpToPx(20);

    /** Pull past which a release triggers the jump. */
    public static final int TRIGGER_WIDTH = DimenUtils.dpToPx(60);

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
    private final RectF panelRect = new RectF();

    private int bgFirstColor = Color.parseColor("#FFF2F2F2");
    private int bgLastColor = Color.parseColor("#FFE5E5E5");
    private int textFirstColor = Color.parseColor("#FF999999");
    private int textLastColor = Color.parseColor("#FF333333");
    private String normalText = "";
    private String triggerText = "";

    private int cornerRadius = REC_CORNER_RADIUS;
    private int panelWidth = 0;
    private int panelHeight = 0;

    private float pullWidth = 0;
    private AnimatorStatus status = AnimatorStatus.DRAW_INIT;

    public AnimationView(Context context) {
        super(context);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(DimenUtils.dpToPx(12));
        setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * Follows the pull: the panel becomes pullWidth wide. DRAW_INIT draws the footer at rest.
     */
    public void updateFooterView(float pullWidth, AnimatorStatus status) {
        this.status = status;
        this.pullWidth = status == AnimatorStatus.DRAW_INIT ? 0 : Math.max(0, pullWidth);
        invalidate();
    }

    /**
     * Whether the pull has gone far enough that letting go should jump.
     */
    public boolean shouldTriggerJump() {
        return status == AnimatorStatus.DRAG_DOWN && pullWidth >= TRIGGER_WIDTH;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void setBgPaintColor(int firstColor, int lastColor) {
        bgFirstColor = firstColor;
        bgLastColor = lastColor;
        invalidate();
    }

    public void setTextPaintColor(int firstColor, int lastColor) {
        textFirstColor = firstColor;
        textLastColor = lastColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        textPaint.setTextSize(textSize);
        invalidate();
    }

    public void setNormalText(String text) {
        normalText = text == null ? "" : text;
        invalidate();
    }

    public void setTriggerText(String text) {
        triggerText = text == null ? "" : text;
        invalidate();
    }

    /**
     * Sizes of the panel in px: its corner radius, the widest it grows and its height (0 for no
     * width limit and the view's own height).
     */
    public void setLayoutParamsConfig(int radius, int recWidth, int recHeight) {
        cornerRadius = radius;
        panelWidth = recWidth;
        panelHeight = recHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pullWidth <= 0) {
            return;
        }
        float width = panelWidth > 0 ? Math.min(pullWidth, panelWidth) : pullWidth;
        float height = panelHeight > 0 ? Math.min(panelHeight, getHeight()) : getHeight();
        float top = (getHeight() - height) / 2f;
        panelRect.set(getWidth() - width, top, getWidth() + cornerRadius, top + height);

        float progress = Math.min(1f, pullWidth / TRIGGER_WIDTH);
        bgPaint.setColor((Integer) argbEvaluator.evaluate(progress, bgFirstColor, bgLastColor));
        canvas.drawRoundRect(panelRect, cornerRadius, cornerRadius, bgPaint);

        String text = pullWidth >= TRIGGER_WIDTH ? triggerText : normalText;
        if (text.isEmpty()) {
            return;
        }
        textPaint.setColor((Integer) argbEvaluator.evaluate(progress, textFirstColor, textLastColor));
        // One character a line, centred in the visible part of the panel.
        float centerX = getWidth() - width / 2f;
        float lineHeight = textPaint.getFontSpacing();
        float y = getHeight() / 2f - lineHeight * (text.length() - 1) / 2f - (textPaint.ascent() + textPaint.descent()) / 2f;
        for (int i = 0; i < text.length(); i++) {
            canvas.drawText(text, i, i + 1, centerX, y + i * lineHeight, textPaint);
        }
    }
}
