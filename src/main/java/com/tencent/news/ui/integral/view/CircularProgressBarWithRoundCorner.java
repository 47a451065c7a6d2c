/*
 * Draws a circular progress ring as a full background circle plus a round-capped arc that starts
 * at the top and sweeps clockwise in proportion to progress over max. The constructor reads
 * colours, stroke width, max and progress from XML attributes and builds both paints. setMax,
 * setProgress and the animator from setProgressWithAnim all feed the sweep angle through
 * setProgress, which redraws. Colours are kept as resource ids and turned into colours again by
 * applySkin, so a skin change repaints with the new palette.
 */
package com.tencent.news.ui.integral.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResColors;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.skin.core.Skinnable;
import com.tencent.news.skin.core.SkinNotifier;
import com.tencent.news.ui.component.ComponentAttrs;

public class CircularProgressBarWithRoundCorner extends View implements Skinnable {

    /**
     * Android measures arc angles clockwise from the 3 o'clock direction, so -90 starts the arc at
     * 12 o'clock.
     */
    public static final int START_ANGLE = -90;

    public static final int TOTAL_ANGEL = 360;

    /** 进度最大值默认为100 */
    public static final int DEF_MAX_PROGRESS = 100;

    /** 背景色 - styleable */
    private int mBgColor;

    /** 进度条颜色 - styleable */
    private int mStrokeColor;

    /** 进度条宽度 - styleable */
    private int mStrokeWidth;

    /** 最大进度 - styleable */
    private int mMax;

    /**
     * 当前进度
     */
    private int mCur;

    /** 在画布上扫过的角度 */
    private float mSweepAngle;

    /** 进度条画笔 */
    private Paint mPaint;

    /** 背景画笔 */
    private Paint mBgPaint;

    /**
     * Reused by every onDraw so that drawing creates no new rectangle.
     */
    private RectF mRectF;

    /**
     * The last animator started, kept so that a newer animated call can cancel it before starting
     * its own.
     */
    private ValueAnimator mAnim;

    /**
     * 自定义圆形进度条
     */
    public CircularProgressBarWithRoundCorner(Context context) {
        this(context, null);
        // The chained constructor has already run the full body, so a redirector found here only
        // gets the call after the view is set up.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * 自定义圆形进度条
     */
    public CircularProgressBarWithRoundCorner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    /**
     * 自定义圆形进度条
     */
    public CircularProgressBarWithRoundCorner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 3);
        // When a redirector exists for this constructor it takes over completely, and none of the
        // fields or paints below are set.
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
            return;
        }
        mSweepAngle = 0;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ComponentAttrs.circularProgressStyleable);

        // Resource ids are stored rather than resolved colours, so applySkin can look them up
        // again for the current skin.
        mBgColor = typedArray.getResourceId(ComponentAttrs.bgColor, ResColors.progressBgColor);
        mStrokeColor = typedArray.getResourceId(ComponentAttrs.strokeColor, ResColors.progressStrokeColor);
        // Defaults to 0, and a zero width makes onDraw return without drawing anything.
        mStrokeWidth = typedArray.getDimensionPixelOffset(ComponentAttrs.strokeWidth, 0);
        mMax = typedArray.getInt(ComponentAttrs.max, DEF_MAX_PROGRESS);
        mCur = typedArray.getInt(ComponentAttrs.progress, 0);

        typedArray.recycle();

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(SkinUtil.getColor(mStrokeColor));
        mPaint.setStrokeWidth(mStrokeWidth);
        mPaint.setAntiAlias(true);
        // Only the progress paint gets a round cap; the background is a closed circle and has no
        // ends to round.
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStyle(Paint.Style.STROKE);

        mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBgPaint.setColor(SkinUtil.getColor(mBgColor));
        mBgPaint.setStrokeWidth(mStrokeWidth);
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.STROKE);

        mRectF = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, canvas);
            return;
        }
        super.onDraw(canvas);
        if (mStrokeWidth == 0) {
            return;
        }
        // Uses the shorter side so the ring stays circular in a non-square view; any extra width
        // or height is left empty on the right or bottom.
        int width = Math.min(getWidth(), getHeight());

        // 绘背景圆
        canvas.save();
        canvas.translate(width >> 1, width >> 1);
        // The background circle and the arc share one centre and radius, for example side 100 and
        // stroke 8 give centre (50, 50) and radius 42, with the stroke 4 px on each side of that
        // path.
        canvas.drawCircle(0, 0, (width >> 1) - mStrokeWidth, mBgPaint);
        canvas.restore();

        // 绘进度条圆弧
        mRectF.set(mStrokeWidth, mStrokeWidth, width - mStrokeWidth, width - mStrokeWidth);
        // The rectangle is inset by the stroke width on every side, for example (8, 8, 92, 92) for
        // side 100, which is the same circle as the background.
        canvas.drawArc(mRectF, START_ANGLE, mSweepAngle, false, mPaint);
    }

    /**
     * 设置最大值,不设置默认为100
     */
    public void setMax(int max) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, max);
            return;
        }
        mMax = max;
        // Reapplies the current progress so the sweep angle is recomputed against the new max.
        setProgress(mCur);
    }

    /**
     * 外部设置进度
     * @param progress 进度
     */
    public void setProgress(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, progress);
            return;
        }
        mCur = progress;
        // With a zero max the old sweep angle is kept instead of dividing by zero, but the view
        // still redraws.
        if (mMax != 0) {
            // Example: progress 25 with max 100 gives 0.25 × 360 = 90 degrees, a quarter ring from
            // 12 to 3 o'clock.
            mSweepAngle = (mCur * 1.0f / mMax) * TOTAL_ANGEL;
        }
        invalidate();
    }

    /**
     * 设置进度，带动画效果
     */
    public void setProgressWithAnim(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, progress);
            return;
        }
        // Values outside 0..mMax are ignored here, unlike setProgress, which takes any value.
        if (progress < 0 || progress > mMax) {
            return;
        }
        // Cancelling leaves mCur at the last frame's value, so the new animation starts from where
        // the old one stopped.
        if (mAnim != null && mAnim.isRunning()) {
            mAnim.cancel();
        }
        mAnim = ValueAnimator.ofInt(mCur, progress).setDuration(300);
        mAnim.setInterpolator(new DecelerateInterpolator());
        // Each frame goes through setProgress, so mCur and the sweep angle follow the animation
        // and getProgress reports the value in between.
        mAnim.addUpdateListener(animator -> setProgress((int) animator.getAnimatedValue()));
        mAnim.start();
    }

    public int getProgress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return mCur;
    }

    @Override
    public void applyTextFont() {
        // 无文字，字体变化无需处理
    }

    /**
     * 换肤
     */
    @Override
    public void applySkin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31624, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Resolves both stored resource ids again for the active skin; postInvalidate lets this
        // run off the UI thread.
        mPaint.setColor(SkinUtil.getColor(mStrokeColor));
        mBgPaint.setColor(SkinUtil.getColor(mBgColor));
        postInvalidate();
    }

    public void applyTextSize() {
        // Passes this view to SkinNotifier.notifyListener.
        SkinNotifier.notifyListener(this);
    }
}
