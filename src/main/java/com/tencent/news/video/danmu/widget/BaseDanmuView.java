/*
 * Base for a danmu view that scrolls once from the right screen edge until fully off the left
 * edge, then removes itself. show registers a write-back subscription, stores the manager and,
 * when both a model and a container exist, adds the view with the subclass layout params and
 * starts a linear translationX animation. The animation duration comes from the measured width and
 * the subclass speed. pause and resume act on that animation, and remove detaches the view and
 * drops the subscription. Subclasses inflate their layout in init, which the constructor calls
 * after hiding the view.
 */
package com.tencent.news.video.danmu.widget;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.anim.AnimatorCallbackListener;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.Logger;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.video.danmu.DanmuManager;
import com.tencent.news.video.danmu.api.DanmuContainer;
import com.tencent.news.video.danmu.api.DanmuType;
import com.tencent.news.video.danmu.api.DanmuWidget;
import com.tencent.news.video.danmu.model.DanmuModel2;
import com.tencent.news.video.danmu.widget.danmumenu.DanmuMenu;
import com.tencent.news.video.danmu.widget.danmumenu.DanmuMenuManager;

import kotlin.jvm.functions.Function0;
import rx.Subscription;

public abstract class BaseDanmuView extends FrameLayout implements DanmuWidget {
    private static final String TAG = "BaseDanmuView";

    /**
     * Milliseconds per second in the duration formula, which makes speed() read as pixels per
     * second.
     */
    public static final int ANIMATION_DURATION_UNIT = 1000;

    public DanmuModel2 mDanmu;
    public DanmuManager compositeHandle;
    public DanmuContainer container;
    private Subscription mWriteBackEventReceiver;

    /**
     * A new one is created on each smoothMove; while null, pause and resume do nothing.
     */
    private ObjectAnimator animator;

    public Function0<Boolean> isFullScreenFun;

    public BaseDanmuView(Context context) {
        this(context, null);
    }

    public BaseDanmuView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseDanmuView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Starts hidden; smoothMove shows it only once a model exists and the animation is being
        // set up.
        ViewUtils.setVisibleOrGone(this, false);
        // init runs inside the super constructor, before subclass field initializers, so a field
        // that init assigns must not also have an initializer or it would be overwritten.
        init(context);
    }

    public abstract void init(Context context);

    @Override
    public void setDanmu(DanmuModel2 danmu) {
        mDanmu = danmu;
    }

    public DanmuModel2 getDanmu() {
        return mDanmu;
    }

    @Override
    public void show(DanmuContainer container, DanmuManager compositeManager) {
        // Registration comes before the null checks; registerReceiver ignores repeat calls, so
        // calling show again does not add a second subscription.
        registerReceiver();
        this.compositeHandle = compositeManager;
        if (mDanmu != null && container != null) {
            this.container = container;
            container.addDanmuView(this, getDanmuLp(container));
            smoothMove();
        }
    }


    public boolean isFullScreen() {
        // Without a supplied check the view counts as not full screen.
        return isFullScreenFun == null ? false : isFullScreenFun.invoke();
    };

    @Override
    public void isFullscreenFun(Function0<Boolean> isFullScreenFun) {
        this.isFullScreenFun = isFullScreenFun;
    }

    public void pause() {
        if (animator != null) {
            animator.pause();
        }
    }

    public void resume() {
        if (animator != null) {
            animator.resume();
        }
    }

    public void remove() {
        // container is only set when show added the view, so otherwise only the subscription is
        // dropped.
        if (container != null) {
            container.removeDanmuView(this);
        }
        unregisterReceiver();
    }

    public void smoothMove() {
        if (mDanmu == null) {
            return;
        }
        ViewUtils.setVisibleOrGone(this, true);
        // Starting at the usable screen width puts the view just past the right edge.
        int width = ScreenUtils.getUsableWidth(); // 完全走屏
        int realW = calcWidth();
        float start = width;
        setTranslationX(start);
        // Ending at minus its own width moves the right edge past the left side of the screen.
        animator = ObjectAnimator.ofFloat(this, "translationX", start, -realW);
        // Integer arithmetic: a 200 px view on a 1080 px screen at speed 300 gives 1000 * 1280 /
        // 300 = 4266 ms, so the pixel rate stays the same whatever the width.
        animator.setDuration(ANIMATION_DURATION_UNIT * (realW + ScreenUtils.getUsableWidth()) / speed());
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorCallbackListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Reaching the end removes the view from the container and ends the subscription.
                remove();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // 取消时不做处理
            }
        });
        animator.start();
    }

    public abstract int speed();

    private int calcWidth() {
        try {
            // Unspecified specs measure the natural content width, not limited by the parent.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            measure(w, h);
        } catch (Exception e) {
            // On failure the width from any earlier measure is returned, 0 if the view was never
            // measured.
            Logger.getInstance().error(TAG, "calcWidth", e);
        }
        return getMeasuredWidth();
    }

    public abstract DanmuType getType();

    public abstract LayoutParams getDanmuLp(DanmuContainer danmuHost);

    /**
     * Hook run after a write-back event updates the comment; empty here.
     */
    public void onDataUpdate() {
    }


    private void registerReceiver() {
        // Guard keeps one subscription per view until unregisterReceiver clears it.
        if (mWriteBackEventReceiver != null) {
            return;
        }
        mWriteBackEventReceiver = RxBus.getDefault().toObservable(ListWriteBackEvent.class)
            .subscribe(event -> {
                // Every write-back event is passed to the current danmu menu, if any, before the
                // code check.
                DanmuMenu danmuMenu = DanmuMenuManager.getMenu();
                // 回写，处理点赞/取消点赞
                if (danmuMenu != null) {
                    danmuMenu.dispatchWriteBackEvent(event);
                }
                // For code 16 the event's long value, as a string, replaces the agree count when
                // the event key equals this danmu's reply id.
                if (event.getCode() == 16) {
                    if (mDanmu != null && mDanmu.getComment() != null && mDanmu.getComment().reply_id != null) {
                        String curVal = String.valueOf(event.getLongValue());
                        String id = event.getKey();
                        if (mDanmu.getComment().reply_id.equals(id)) {
                            mDanmu.getComment().agree_count = curVal;
                        }
                        // Runs for every code-16 event once the comment has a reply id, even when
                        // the key did not match.
                        onDataUpdate();
                    }
                }
            });
    }

    private void unregisterReceiver() {
        if (mWriteBackEventReceiver != null) {
            mWriteBackEventReceiver.unsubscribe();
            // Nulled so a later show can subscribe again.
            mWriteBackEventReceiver = null;
        }
    }
}
