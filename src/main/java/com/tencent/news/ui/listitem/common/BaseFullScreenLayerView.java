/*
 * A full-screen overlay that adds itself to the window's decor view and fades in and out by
 * animating its own alpha. show() attaches the view invisible, then on the next posted frame makes
 * it visible, calls onStart() and starts the fade-in. hide() calls onStop() and starts the
 * fade-out, whose update listener detaches the view and clears mIsShowing when it finishes.
 * Subclasses supply the content layout and the start/stop hooks. By default the overlay consumes
 * all touches.
 */
package com.tencent.news.ui.listitem.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;

import com.tencent.news.utils.view.ViewUtils;

/**
 * 提供 View 的打开，关闭动画
 */
public abstract class BaseFullScreenLayerView extends FrameLayout {

    /**
     * Duration in milliseconds, shared by the fade-in and fade-out animators.
     */
    public static final int ANIM_DURATION = 100;

    public View mContentView;
    public Context mContext;
    public ValueAnimator mFadeInAnim;
    public ValueAnimator mFadeOutAnim;
    /**
     * Set once the view is added to the decor view and cleared only at the end of the fade-out; it
     * blocks a second show() and makes hide() a no-op when nothing is shown.
     */
    public boolean mIsShowing;
    public ViewGroup mDecorView;

    /**
     * Starts as true, so the overlay consumes touches until setInterceptTouchEvent(false) is
     * called.
     */
    private boolean mShouldIntercept;
    private ViewGroup.LayoutParams mLayoutParams;

    public BaseFullScreenLayerView(Context context) {
        this(context, null);
    }

    public BaseFullScreenLayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * init() runs inside the superclass constructor, so a subclass's getContentLayoutId() is
     * called before that subclass's own field initializers have run.
     */
    public BaseFullScreenLayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShouldIntercept = true;
        init(context);
        initListener();
    }

    public abstract int getContentLayoutId();

    public abstract void onStop();

    public abstract void onStart();

    /**
     * 显示
     *
     * @return boolean
     */
    public boolean show() {
        if (mIsShowing) {
            return false;
        }
        // With no decor view for this context there is nothing to attach to, so show() fails and
        // returns false.
        mDecorView = ViewUtils.getWindowDecorView(mContext);
        if (mDecorView == null) {
            return false;
        }
        // Detaches the view from any previous parent first, because adding a view that still has a
        // parent throws.
        resetStatus();
        // The view is laid out but not drawn until the posted runnable starts the fade-in from
        // alpha 0.
        setVisibility(View.INVISIBLE);
        mDecorView.addView(this, getDefaultLayoutParams());
        mIsShowing = true;
        post(new Runnable() {
            @Override
            public void run() {
                // A hide() before this frame has already started the fade-out, so nothing is shown.
                if (mFadeOutAnim != null && mFadeOutAnim.isRunning()) {
                    return;
                }
                setVisibility(View.VISIBLE);
                onStart();
                playFadeInAnim();
            }
        });
        return true;
    }

    /**
     * Created lazily once and reused on every show(), so both dimensions always fill the decor
     * view.
     */
    public ViewGroup.LayoutParams getDefaultLayoutParams() {
        if (mLayoutParams == null) {
            mLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
        }
        return mLayoutParams;
    }

    public void resetStatus() {
        removeSelf();
    }

    /**
     * 播放进场动画
     */
    public void playFadeInAnim() {
        initAnim();
        // The fade-in is skipped while either animator is running, for example during a fade-out.
        if (!isDoingAnim()){
            mFadeInAnim.start();
        }
    }

    /**
     * 播放出场动画
     */
    public void playFadeOutAnim() {
        initAnim();
        // Cancelling the fade-in first stops it from making isDoingAnim() true and blocking the
        // fade-out.
        mFadeInAnim.cancel();
        if (!isDoingAnim()) {
            mFadeOutAnim.start();
        }
    }

    /**
     * 初始化动画
     */
    public void initAnim() {
        if (mFadeInAnim == null) {
            // Alpha goes from 0 to 1 over 100 ms, accelerating toward the end.
            mFadeInAnim = ValueAnimator.ofFloat(0, 1.0f).setDuration(ANIM_DURATION);
            mFadeInAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAlpha((float) animation.getAnimatedValue());
                    float fraction = animation.getAnimatedFraction();
                }
            });
            mFadeInAnim.setInterpolator(new AccelerateInterpolator());
        }
        if (mFadeOutAnim == null) {
            // Alpha goes from 1 to 0 over 100 ms, decelerating toward the end.
            mFadeOutAnim = ValueAnimator.ofFloat(1.0f, 0).setDuration(ANIM_DURATION);
            mFadeOutAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setAlpha((float) animation.getAnimatedValue());
                    float fraction = animation.getAnimatedFraction();
                    // The view is removed and mIsShowing cleared only when the fade-out finishes;
                    // a running fade-in is cancelled before the fade-out starts.
                    if (fraction >= 1) {
                        removeSelf();
                        mIsShowing = false;
                    }
                }
            });
            mFadeOutAnim.setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * 移除自己
     */
    public void removeSelf() {
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(BaseFullScreenLayerView.this);
        }
    }

    /**
     * 弹窗隐藏
     */
    public void hide() {
        if (!mIsShowing) {
            return;
        }
        // onStop() runs before the fade-out starts, so the subclass stops while the view is still
        // on screen and fading.
        onStop();
        playFadeOutAnim();
    }

    /**
     * 动画是否执行中
     *
     * @return boolean
     */
    public boolean isDoingAnim() {
        // True while either animator is running; the play methods use it so that an animation is
        // not started over one already in progress.
        return (mFadeInAnim != null && mFadeInAnim.isRunning()) || (mFadeOutAnim != null && mFadeOutAnim.isRunning());
    }

    /**
     * 是否拦截触摸事件
     *
     * @param shouldIntercept 是否拦截
     */
    public void setInterceptTouchEvent(boolean shouldIntercept) {
        mShouldIntercept = shouldIntercept;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When interception is on, every gesture stops here, so child views and views under the
        // overlay get no touches; otherwise FrameLayout's default decides.
        return mShouldIntercept || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the event even where no child handles it.
        return mShouldIntercept || super.onTouchEvent(event);
    }

    @CallSuper
    public void init(Context context) {
        mContext = context;
        // Inflated with attachToRoot false so the layout params come from this parent, then added
        // explicitly.
        mContentView = LayoutInflater.from(context).inflate(getContentLayoutId(), this,
                false);
        ViewUtils.addViewSafely(this, mContentView);
    }

    /**
     * 初始化监听器
     */
    public void initListener() {
    }
}
