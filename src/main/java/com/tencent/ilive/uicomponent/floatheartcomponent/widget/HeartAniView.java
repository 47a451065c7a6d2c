/*
 * Plays floating heart animations over a layout by giving image sprites to a TextureEngine that
 * this view owns. A global layout listener recomputes the flight's start and end points from the
 * view's current size. startOneAniView uses those points to give each sprite a movement, a fade
 * and a curved path, and removes the sprite through the engine when the path ends. When the view
 * becomes visible again the engine is reinitialised and resumed. Touches are never handled here,
 * and a sliding clone-video handler can hide the view and later show it again.
 */
package com.tencent.ilive.uicomponent.floatheartcomponent.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.Animator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.AlphaAnimator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.ani.PositionAnimator;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.engine.TextureEngine;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.ImageSprite;
import com.tencent.ilive.uicomponent.floatheartcomponent.lightsurface.sprite.Sprite;
import com.tencent.news.ui.slidingout.SlidingCloneVideoHandler;

import java.util.ArrayList;
import java.util.List;

public class HeartAniView extends FrameLayout implements SlidingCloneVideoHandler.CloneVideoListener {
    private static final String TAG = "HeartAniView";
    /**
     * Decelerating curve shared by the position and path animators of every sprite; the fade uses
     * the linear one below.
     */
    private Interpolator mInterpolator;
    private Interpolator mAlphaInterpolator;
    private TextureEngine engine;
    /**
     * Handler that last hid this view; only that same handler may make it visible again.
     */
    private SlidingCloneVideoHandler mSlidingHandler;
    private Context mContext;

    public HeartAniView(Context context) {
        this(context, null);
    }

    public HeartAniView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartAniView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mInterpolator = new DecelerateInterpolator(1.5f);
        mAlphaInterpolator = new LinearInterpolator();
        this.mContext = context;
        init();
    }

    /**
     * Registers the layout listener before the engine exists, so the sizes are filled in on first
     * layout. The engine gets a white, anti-aliased, bitmap-filtering paint and is resumed right
     * away.
     */
    private void init() {
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        removeAllViews();
        Paint paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setTextSize(30);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        engine = new TextureEngine(this);
        engine.initView();
        engine.setPaint(paint);
        engine.setDelay(-1);
        engine.resume();
    }

    public int screenW;
    public int screenH;
    public int startPointX, startPointY, endPointX, endPointY;

    /**
     * Derives the path from the current size. For example, 1080 by 1920 gives a start of (830,
     * 1920) at the bottom, where 830 is 1080/1.3 truncated, and an end of (415, 0) at the top.
     * Before this runs, all these fields hold zero.
     */
    public void getAnimParam() {
        screenW = getWidth();
        screenH = getHeight();
        Log.i(TAG, "h: "+screenH + ", w: "+screenW);
        startPointX = (int) ((screenW / 1.3));
        startPointY = screenH;
        endPointX = startPointX / 2;
        endPointY = 0;
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            getAnimParam();
        }
    };

    private Animator.AnimatorListener mAnimatorListener = new Animator.AnimatorListener() {
        @Override
        public void onAnimatorStart(Sprite sprite, Animator animator) {

        }

        @Override
        public void onAnimatorEnd(Sprite sprite, Animator animator) {
            // This listener is set only on the path animator, so the sprite leaves the engine when
            // its curve finishes, after the 2500 ms fade has already ended.
            if (engine != null) {
                engine.cancelSprite(sprite);
            }
        }

    };

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first keeps the listener from being registered twice, since init already added
        // it.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in init and onAttachedToWindow so a detached view no longer
        // receives layout callbacks.
        getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        Log.i(TAG, "onVisibilityChanged --- visibility = " + visibility + ", getVisibility() = " + getVisibility());
        // Child views are dropped on every visibility change, not only when hiding.
        try {
            removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Remove all effects; restart the engine once visible again
        if (visibility == View.VISIBLE) {
            Log.i(TAG, "resume engine");
            if (engine != null) {
                engine.initView();
                engine.resume();
            }
        }
    }

    /**
     * Returning false means this overlay never handles touches, including for its children.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override public boolean stopCloneVideo(SlidingCloneVideoHandler handler) {
        mSlidingHandler = handler;
        setVisibility(GONE);
        return true;
    }

    @Override public void resumeCloneVideo(SlidingCloneVideoHandler handler) {
        if (mSlidingHandler != handler) {
            return;
        }
        setVisibility(VISIBLE);
    }

    public void startOneAniView(Bitmap iconBitmap, int w, int h) {
        if (engine == null) {
            return;
        }
        ImageSprite sprite = engine.getImageSprite();
        if (sprite == null) {
            return;
        }
        // The sprite starts at the start point raised by half its height, which matches the path's
        // start so it does not jump.
        sprite.setImage(iconBitmap, startPointX, startPointY-h/2, w, h);

        // An existing animator list is cleared rather than replaced, so earlier animators on the
        // sprite do not run again.
        List<Animator> animators = sprite.getAnimators();
        if (animators == null) {
            animators = new ArrayList<Animator>();
            sprite.setAnimators(animators);
        }
        else {
            animators.clear();
        }
        animators.add(new PositionAnimator(10, 10, w, h, 200, 0, mInterpolator));

        // Path duration is random in [4000, 6000) ms, so hearts arrive at different times.
        int duration = (int) (Math.random() * 2000 + 4000);
        animators.add(new AlphaAnimator(255, 0, 2500, 0, mAlphaInterpolator));
        // The path runs from the start point to the end point lowered by half the icon height,
        // with a 30 ms start delay.
        HeartBezierAnimator bezAnim = new HeartBezierAnimator( this.startPointX,  this.startPointY-h/2, endPointX, endPointY+h/2,
                (screenW - w)/2, duration, 30, mInterpolator);
        animators.add(bezAnim);
        bezAnim.listener = mAnimatorListener;
        engine.startSprite(sprite);
    }
}
