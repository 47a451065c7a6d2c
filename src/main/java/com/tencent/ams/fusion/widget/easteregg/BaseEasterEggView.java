/*
 * Provides the base of an animated easter-egg ad view whose subclasses supply the layers, the hit
 * areas, the end animation and the tip text. start() builds the layers once the view has a size,
 * and onSizeChanged repeats it after layout. startEasterEggAnimation() plays the subclass end
 * animation. If that succeeds, the view is marked finished and a 100 ms timer counts mShowLeftTime
 * down, refreshing the "__TIME__" tip and calling onJump(2) at zero. dispatchTouchEvent pairs DOWN
 * and UP on the close button and on the end card, reporting areas 0, 1 and 2. mShowLeftTime is
 * changed on the Timer's thread and read by showJumpTips().
 */
package com.tencent.ams.fusion.widget.easteregg;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerGroup;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
import com.tencent.news.perf.hook.ThreadEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseEasterEggView extends AnimatorView {

    private static final String TAG = "BaseEasterEggView";

    /**
     * 底部字幕组件距离底边的Margin（单位：dp）
     */
    private static final int SUBTITLE_TEXT_MARGIN_BOTTOM = 167;

    // 彩蛋提示文案占位符，__TIME__表示需要替换为秒数
    private static final String KEY_REPLACE_TIME = "__TIME__";

    /**
     * Interval in milliseconds between timer ticks; each tick still subtracts the real elapsed
     * time rather than this value.
     */
    private static final long TIME_PERIOD = 100;

    // 交互监听器
    public OnInteractListener mOnInteractListener;
    // 彩蛋动画已播放完毕
    private boolean mAnimatorFinished;
    // 用户是否调用了start方法
    private boolean mIsUserStarted;
    // 是否允许点击
    private boolean mEnableClick = false;
    // 是否允许显示剩余时间
    private boolean mEnableTimer = true;
    // 彩蛋剩余显示时间
    private long mShowLeftTime;
    // 跳转文案提示
    private String mJumpTipsText;
    // 计时器
    private Timer mTimer;
    // 在关闭区域按下标记
    private boolean mIsClickDownInCloseBtn;
    // 在结束卡片按下标记
    private boolean mIsClickDownInEndCard;

    // 控制是否显示彩蛋引导动画
    public boolean mGuideAnimatorEnable = true;
    // 是否允许显示背景
    public boolean mEnableShowBackground = true;

    /**
     * Set when the end animation is requested, so a later size change no longer restarts the guide
     * animation through start().
     */
    private boolean mIsInteractSuccess;

    public String mCloseAdTips;

    public BaseEasterEggView(Context context) {
        super(context);
    }

    /**
     * 获取安全区距离底边的距离（单位 px）
     */
    public static int getSafeSubtitleMarginBottomPx(Context context) {
        return ViewUtils.dp2px(context, SUBTITLE_TEXT_MARGIN_BOTTOM);
    }

    /**
     * 初始化彩蛋动画图层
     */
    private void initLayer() {
        // Before layout the size is 0, so no layers are added; onSizeChanged later calls start()
        // again to build them.
        if (getWidth() > 0 && getHeight() > 0) {
            List<AnimatorLayer> layers = new ArrayList<>();
            addLayers(layers);
            addLayer(new LayerGroup(layers.toArray(new AnimatorLayer[0])));
        }
    }

    /**
     * 初始化动画
     */
    private void reset() {
        try {
            // Old layers are cleared first so that each reset leaves a single LayerGroup instead
            // of stacking a new one on top.
            clearLayers();
            initLayer();
            resetLayerAnimator();
            startAnimation();
        } catch (Throwable t) {
            Logger.e(TAG, "reset error.", t);
        }
    }

    /**
     * 开始彩蛋剩余时间计时器
     */
    private void startTimer() {
        // Cancels any running timer first so that resume() or a repeated call never leaves two
        // tasks decrementing the same counter.
        cancelTimer();
        if (mShowLeftTime > 0 && mEnableTimer) {
            // One-element array so the anonymous task can update the timestamp it captured.
            final long[] lastTime = new long[] { SystemClock.elapsedRealtime() };
            final Timer timer = ThreadEx.newTimer();
            mTimer = timer;
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    long currentTime = SystemClock.elapsedRealtime();
                    // Measures the real elapsed time: if a tick arrives 130 ms after the last one,
                    // 130 is subtracted, not 100.
                    long timePass = currentTime - lastTime[0];
                    mShowLeftTime -= timePass;
                    // Clamped so listeners and the tip never see a negative remaining time.
                    mShowLeftTime = Math.max(mShowLeftTime, 0);
                    lastTime[0] = currentTime;
                    Logger.i(TAG, "time tick, timePass:" + timePass + ", mShowLeftTime:"
                            + mShowLeftTime);

                    showJumpTips();
                    if (mOnInteractListener != null) {
                        mOnInteractListener.onTimeLeftChanged(mShowLeftTime);
                    }
                    if (mShowLeftTime <= 0) {
                        // Stops both the task and the timer after zero is reached, so onJump(2) is
                        // delivered once per timer run.
                        cancel();
                        timer.cancel();
                        if (mOnInteractListener != null) {
                            mOnInteractListener.onJump(2);
                        }
                    }
                }
            }, 0L, TIME_PERIOD);
        } else {
            Logger.i(TAG,
                    "startTimer fail, mShowLeftTime invalid, mShowLeftTime:" + mShowLeftTime
                            + ", mEnableTimer:" + mEnableTimer);
        }
    }

    /**
     * 取消计时器
     */
    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /**
     * 显示跳转提示
     */
    private void showJumpTips() {
        // Rounds up to whole seconds: 1500 ms gives 2, 1 ms gives 1, and 0 gives 0.
        int seconds = (int) Math.ceil(Math.max(mShowLeftTime, 0) / 1000.0f);
        String subtitle =
                !TextUtils.isEmpty(mJumpTipsText) ? mJumpTipsText
                        .replace(KEY_REPLACE_TIME, seconds + "") : null;
        // A null subtitle is passed when no tip text was set.
        showJumpTips(subtitle);
    }

    /**
     * 判断点击事件是否位于关闭广告的命中区域
     */
    public abstract boolean isClickInCloseBtn(float x, float y);

    /**
     * 判断点击事件是否位于广告卡片的命中区域
     */
    public abstract boolean isClickInCard(float x, float y);

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked for every event, because the close button reacts both before and after the end
        // animation.
        boolean isClickCloseBtn = isClickInCloseBtn(event.getX(), event.getY());
        // 处理对结束卡片的点击上报
        if (mAnimatorFinished) {
            // The end card only takes touches once the end animation has succeeded.
            boolean isClickCard = isClickInCard(event.getX(), event.getY());
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    if (isClickCard) {
                        // Consuming DOWN makes the matching UP reach this view, so a click counts
                        // only if both land on the card.
                        mIsClickDownInEndCard = true;
                        return true;
                    }

                    // 监听点击空白区域事件
                    if (!isClickCloseBtn && mOnInteractListener != null) {
                        mOnInteractListener.onAreaClick(0, event.getX(),
                                event.getY());
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mIsClickDownInEndCard && isClickCard && mOnInteractListener != null) {
                        mOnInteractListener.onAreaClick(1, event.getX(), event.getY());
                        // The card click is always reported, but it triggers a jump only when jump
                        // type 1 was enabled.
                        if (mEnableClick) {
                            mOnInteractListener.onJump(1);
                        }
                        mIsClickDownInEndCard = false;
                        return true;
                    }
                    // Any other UP ends the pending card press, so a later UP cannot complete a
                    // stale press.
                    mIsClickDownInEndCard = false;
                    break;
            }
        }

        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                if (isClickCloseBtn) {
                    mIsClickDownInCloseBtn = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Close button type 2 is reported only when DOWN and UP both hit it; the press
                // flag is cleared on every UP.
                if (mIsClickDownInCloseBtn && isClickCloseBtn && mOnInteractListener != null) {
                    mOnInteractListener.onAreaClick(2, event.getX(), event.getY());
                    mIsClickDownInCloseBtn = false;
                    return true;
                }
                mIsClickDownInCloseBtn = false;
                break;
        }

        // Events that were not consumed above go to the normal AnimatorView handling.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.i(TAG, "onSizeChanged w:" + w + ", h:" + h + ", oldw:" + oldw + ", oldh:" + oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize rebuilds the layers for the new size while the user has started and the
        // interaction has not yet succeeded.
        if (mIsUserStarted && !mIsInteractSuccess) {
            start();
        }
        if (mAnimatorFinished) {
            // After the end animation, a resize only updates the finished-state UI and does not
            // replay the animation.
            updateAnimatorFinishUI();
        }
    }

    public void pause() {
        pauseAnimation();
        cancelTimer();
    }

    public void resume() {
        resumeAnimation();
        // Restarts the countdown only after the end animation; mShowLeftTime keeps the time left
        // when pause() ran.
        if (mAnimatorFinished) {
            startTimer();
        }
    }

    /**
     * 设置彩蛋的跳转方式，目前支持时间到达跳转和点击跳转两种，可以单个配置也可以同时配置。
     *
     * @param jumpTypeList 支持的跳转列表（1：点击跳转，2：时间到达跳转）
     */
    public void setJumpTypeList(int[] jumpTypeList) {
        if (jumpTypeList == null) {
            Logger.w(TAG, "setJumpTypeList, jumpTypeList is null");
            return;
        }

        // Sorts the caller's array in place, because binarySearch requires sorted input.
        Arrays.sort(jumpTypeList);

        // Click jumping starts off and is turned on only if 1 is present.
        if (Arrays.binarySearch(jumpTypeList, 1) >= 0) {
            mEnableClick = true;
        }

        // The timer starts on and is turned off if 2 is absent, so an empty array disables both
        // jump types.
        if (Arrays.binarySearch(jumpTypeList, 2) < 0) {
            mEnableTimer = false;
        }

    }

    /**
     * 设置彩蛋显示的剩余毫秒数
     */
    public void setAutoJumpTimeMs(long time) {
        // Remaining time in milliseconds; the timer starts only when this is positive.
        mShowLeftTime = time;
    }

    /**
     * 开始交互
     **/
    public void start() {
        // Remembered so that onSizeChanged can start the view later if it has no size yet.
        mIsUserStarted = true;
        if (this.getWidth() > 0 && this.getHeight() > 0) {
            reset();
        }
    }

    /**
     * 停止交互
     **/
    public void stop() {
        // Clearing the flag stops resizes from restarting the animation.
        mIsUserStarted = false;
        stopAnimation();
        cancelTimer();
    }

    /**
     * 设置交互监听器
     **/
    public void setOnInteractListener(OnInteractListener listener) {
        mOnInteractListener = listener;
    }

    /**
     * 播放彩蛋动画
     **/
    public void startEasterEggAnimation() {
        // Set before the end animation plays, so a size change during it does not reset the
        // layers.
        mIsInteractSuccess = true;
        // On success the view becomes finished, shows the first tip at once and starts the
        // countdown; the result is reported to the listener either way.
        playEndAnimation(isSucceed -> {
            if (isSucceed) {
                mAnimatorFinished = true;
                showJumpTips();
                startTimer();
            }
            if (mOnInteractListener != null) {
                mOnInteractListener.onEndAnimationResult(isSucceed);
            }
        });

        // Called after playEndAnimation returns, so if a subclass invokes the callback
        // synchronously, onEndAnimationResult reaches the listener before onAnimatorStart.
        if (mOnInteractListener != null) {
            mOnInteractListener.onAnimatorStart();
        }
    }

    public void setEnableShowBackground(boolean mEnableShowBackground) {
        this.mEnableShowBackground = mEnableShowBackground;
    }

    /**
     * 设置引导动画
     */
    public void setGuideAnimatorEnable(boolean enable) {
        mGuideAnimatorEnable = enable;
    }

    public void setEasterEggTips(String easterEggTips) {
        mJumpTipsText = easterEggTips;
    }

    public void setCloseAdTips(String closeAdTips) {
        mCloseAdTips = closeAdTips;
    }

    /**
     * 图层组合器，便于不同的彩蛋组合实现
     */
    public abstract void addLayers(List<AnimatorLayer> layers);

    /**
     * 播放结束动画
     */
    public abstract void playEndAnimation(PlayEndCallback callback);

    /**
     * 动画播放结束，更新UI
     */
    public abstract void updateAnimatorFinishUI();

    /**
     * 重置彩蛋动画
     */
    public abstract void resetLayerAnimator();

    /**
     * 显示彩蛋提示文字
     */
    public abstract void showJumpTips(String tip);

    /**
     * 播放动画结束回调接口
     */
    public interface PlayEndCallback {

        /**
         * 播放完成了
         *
         * @param isSucceed 是否成功显示完
         */
        void onAnimationEnd(boolean isSucceed);
    }

}
