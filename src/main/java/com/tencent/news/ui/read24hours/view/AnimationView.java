package com.tencent.news.ui.read24hours.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;

import com.tencent.news.skin.SkinUtil;
import com.tencent.news.utils.view.DimenUtils;

/**
 * Footer of {@link HorizontalPullLayout}: it stands at the right edge with {@link #initWidth} and
 * widens as the list is pulled left. Its background is drawn by {@link #backgroundDrawStrategy}
 * (a rectangle that bulges once the pull passes {@link #curveThreshold}) and its hint by
 * {@link #textDrawStrategy}: {@link #moreText} while pulling, {@link #moreMatchText} once the
 * pull reaches {@link #triggerThreshold}, where releasing triggers the footer's action.
 */
public class AnimationView extends View {

    /** Pull distance (px) at which releasing triggers, unless a caller sets its own. */
    public static final int TRIGGER_THRESHOLD = DimenUtils.dpToPx(60);
    /** Width (px) the footer shows at rest. */
    public static final int INIT_WIDTH = DimenUtils.dpToPx(40);

    public enum AnimatorStatus {
        /** Set from outside or back at rest. */
        INIT,
        /** Following a finger. */
        DRAG
    }

    public final Paint mBackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint mBackStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public String moreText = "";
    public String moreMatchText = "";
    public boolean alwaysDrawText;
    /** Inset (px) of the drawing from the footer's left edge. */
    public int margin = DimenUtils.dpToPx(4);
    public int triggerThreshold = TRIGGER_THRESHOLD;
    public int curveThreshold = TRIGGER_THRESHOLD / 2;
    public int initWidth = INIT_WIDTH;
    public CanvasDrawer backgroundDrawStrategy;
    public TextDrawer textDrawStrategy = new VerticalTextDrawer();

    private float heightRatio = 1f;
    private boolean isVerticalCenter = true;
    private int textSpace;
    private float pullWidth;
    private AnimatorStatus status = AnimatorStatus.INIT;

    public AnimationView(Context context) {
        super(context);
        mBackPaint.setStyle(Paint.Style.FILL);
        mBackPaint.setColor(0xFFF2F3F5);
        mBackStrokePaint.setStyle(Paint.Style.STROKE);
        mBackStrokePaint.setStrokeWidth(DimenUtils.dpToPx(0.5f));
        mBackStrokePaint.setColor(0xFFE1E3E6);
        textPaint.setColor(0xFF848E98);
        textPaint.setTextSize(DimenUtils.dpToPx(12));
        backgroundDrawStrategy = new DefaultStrategy(0.5f, mBackPaint, mBackStrokePaint);
    }

    /** Widens the footer to its rest width plus {@code width} of pull. */
    public void updateFooterView(float width, AnimatorStatus animatorStatus) {
        pullWidth = Math.max(0f, width);
        status = animatorStatus;
        updateLayoutParams((int) (initWidth + pullWidth));
        invalidate();
    }

    /** Footer width at which a release triggers. */
    public int getTriggerPullWidth() {
        return initWidth + triggerThreshold;
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE && getWidth() > 0;
    }

    /** Back to rest, so the next pull starts from the rest width. */
    public void reset2Update() {
        updateFooterView(0f, AnimatorStatus.INIT);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void setInitWidth(int width) {
        initWidth = width;
        updateFooterView(pullWidth, status);
    }

    public void setAlwaysDrawText(boolean alwaysDrawText) {
        this.alwaysDrawText = alwaysDrawText;
        invalidate();
    }

    public void setHeightRatio(float ratio) {
        heightRatio = ratio;
        invalidate();
    }

    public float getHeightRatio() {
        return heightRatio;
    }

    public void updateLayoutParams(int width) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp == null) {
            return;
        }
        lp.width = width;
        setLayoutParams(lp);
    }

    public void setMoreText(String text) {
        moreText = text;
        invalidate();
    }

    public void setMoreMatchText(String text) {
        moreMatchText = text;
        invalidate();
    }

    public void setBackColor(@ColorRes int colorRes) {
        mBackPaint.setColor(SkinUtil.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setBackStrokeColor(@ColorRes int colorRes) {
        mBackStrokePaint.setColor(SkinUtil.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setTextColor(@ColorRes int colorRes) {
        textPaint.setColor(SkinUtil.getColor(getContext(), colorRes));
        invalidate();
    }

    public void setTextSize(@DimenRes int dimenRes) {
        textPaint.setTextSize(DimenUtils.getDimension(dimenRes));
        invalidate();
    }

    /** Whether a narrow footer centres its text (else insets it). */
    public void setIsVerticalCenter(boolean verticalCenter) {
        isVerticalCenter = verticalCenter;
        invalidate();
    }

    /** Space (px) after each drawn character. */
    public void setTextSpace(int space) {
        textSpace = space;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - margin - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float contentHeight = height * heightRatio;
        canvas.save();
        canvas.translate(getPaddingLeft() + margin, getPaddingTop() + (height - contentHeight) / 2f);
        if (backgroundDrawStrategy != null) {
            // The part past the curve threshold bends into the bulge; the rest stays straight.
            float effectWidth = Math.min(width, initWidth + curveThreshold);
            int halfLineWidth = (int) (mBackStrokePaint.getStrokeWidth() / 2);
            backgroundDrawStrategy.draw(canvas, width, contentHeight, halfLineWidth, effectWidth);
        }
        String text = pullWidth >= triggerThreshold ? moreMatchText : moreText;
        float textWidth = TextUtils.isEmpty(text) ? 0f : textPaint.measureText(text);
        if (textDrawStrategy != null && (alwaysDrawText || status == AnimatorStatus.DRAG || width >= textWidth)) {
            textDrawStrategy.draw(canvas, textPaint, width, (int) contentHeight, 0, textSpace, textWidth,
                    isVerticalCenter, text);
        }
        canvas.restore();
    }
}
