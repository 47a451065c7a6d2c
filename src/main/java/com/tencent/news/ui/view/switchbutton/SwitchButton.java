package com.tencent.news.ui.view.switchbutton;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.view.DimenUtils;

/**
 * An on/off switch: a rounded track with a round thumb that slides to the right when checked.
 * setChecked animates, the Immediately forms jump; the NoEvent forms change the state without
 * telling the checked-change listener.
 */
@SuppressLint("AppCompatCustomView")
public class SwitchButton extends CompoundButton {

    private static final long ANIM_DURATION = 200;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    private ColorStateList mThumbColor = ColorStateList.valueOf(0xFFFFFFFF);
    private ColorStateList mBackColor = new ColorStateList(
            new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
            new int[]{0xFF2F7BFF, 0xFFD6D9DE});

    /**
     * Thumb position: 0 at the left (unchecked), 1 at the right (checked).
     */
    private float mProgress;
    private ValueAnimator mAnimator;
    private OnCheckedChangeListener mListener;

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
        setFocusable(true);
        mProgress = isChecked() ? 1f : 0f;
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        mListener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        if (changed) {
            animateTo(checked ? 1f : 0f);
        }
    }

    public void setCheckedImmediately(boolean checked) {
        super.setChecked(checked);
        cancelAnimation();
        mProgress = checked ? 1f : 0f;
        invalidate();
    }

    public void setCheckedNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setChecked(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    public void setCheckedImmediatelyNoEvent(boolean checked) {
        super.setOnCheckedChangeListener(null);
        setCheckedImmediately(checked);
        super.setOnCheckedChangeListener(mListener);
    }

    public void setThumbColor(int color) {
        mThumbColor = ColorStateList.valueOf(color);
        invalidate();
    }

    public void setBackColor(int color) {
        mBackColor = ColorStateList.valueOf(color);
        invalidate();
    }

    /**
     * A colour (or skin colour) resource; its checked state colour is used while checked.
     */
    public void setThumbColorRes(int resId) {
        mThumbColor = SkinHelper.getColorStateList(resId);
        invalidate();
    }

    public void setBackColorRes(int resId) {
        mBackColor = SkinHelper.getColorStateList(resId);
        invalidate();
    }

    private void animateTo(float target) {
        cancelAnimation();
        if (!isAttachedToWindow()) {
            mProgress = target;
            invalidate();
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mProgress, target);
        mAnimator.setDuration((long) (ANIM_DURATION * Math.abs(target - mProgress)));
        mAnimator.addUpdateListener(animation -> {
            mProgress = (Float) animation.getAnimatedValue();
            invalidate();
        });
        mAnimator.start();
    }

    private void cancelAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(DimenUtils.dp2px(44), widthMeasureSpec);
        int height = resolveSize(DimenUtils.dp2px(26), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int[] state = getDrawableState();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float radius = height / 2;

        mPaint.setColor(mBackColor.getColorForState(state, mBackColor.getDefaultColor()));
        mRect.set(left, top, left + width, top + height);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);

        float inset = height / 12;
        float thumbRadius = radius - inset;
        float cx = left + radius + (width - height) * mProgress;
        mPaint.setColor(mThumbColor.getColorForState(state, mThumbColor.getDefaultColor()));
        canvas.drawCircle(cx, top + radius, thumbRadius, mPaint);
    }
}
