/*
 * Adapts a flip-card widget to the light interactive view contract and turns its callbacks into
 * listener events. setRuleDesc builds the widget's configuration from the rule description and
 * registers this class as the widget's interaction and bonus-page click listener, so it must run
 * before any callbacks arrive. onInteractStart and onInteractResult move mStatus from 0 (initial)
 * to 1 (started), then to 2 (success) or 3 (failure), and record touch offsets and the failure
 * reason. After a success, the end-animation callback jumps to the landing page at once, after an
 * AutoOpenLandingPageCountDownTimer whose remaining time survives pause and resume, or when the
 * bonus page is clicked. release reports a mapped failure code for started sessions that did not
 * succeed, then drops the listener.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.gesture.AdEasterEggInfo;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInfo;
import com.tencent.ams.fusion.widget.flipcard.FlipCardInteractiveListener;
import com.tencent.ams.fusion.widget.flipcard.FlipCardView;
import com.tencent.ams.fusion.widget.flipcard.FlipClickListener;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 翻转卡片交互视图
 */
public class FlipCardInteractiveView extends FlipCardView
        implements IInteractiveView<FlipCardInteractiveView>, FlipCardInteractiveListener,
        FlipClickListener {

    private static final String TAG = "FlipCardInteractiveView";

    // 彩蛋落地页触发方式
    // 0：等待彩蛋时长，自动跳转落地页
    private static final String AUTO_OPEN_LANDING_PAGE = "0";
    // 1：点击彩蛋后跳转落地页
    private static final String CLICK_OPEN_LANDING_PAGE = "1";

    // 默认振动时长
    private static final int DEFAULT_VIBRATE_DURATION = 200;

    // 默认高度
    private static final int DEFAULT_HEIGHT_DP = 541;

    // 默认底部距离
    private static final int DEFAULT_BOTTOM_PADDING_DP = 0;

    // 默认边缘距离
    private static final int DEFAULT_EDGE_PADDING_DP = 0;

    // 触发方式
    public static final String TRIGGER_METHOD = "triggerMethod";

    // 交互阈值
    private static final int DEFAULT_THRESHOLD_DP = 100;

    // 状态（0：初始，1：开始，2：成功，3：失败）
    private @SlopeSlideInteractiveView.Status int mStatus = 0;

    // 监听器
    private LightInteractiveListener mLightInteractiveListener;

    // 交互类型
    private int mInteractiveType;

    // 回调交互开始标记，用于区分那种交互方式。
    private final ConcurrentHashMap<Integer, Boolean> mCallbackStartMap = new ConcurrentHashMap<>();

    // 交互失败码
    private int mErrorCode;

    // 是否滑动过
    private boolean mHasSlide;

    // 翻转结束动画完成时间
    private long mEndAnimationFinishTime;

    // 是否有彩蛋
    private boolean mHasBonusPage = false;

    // 彩蛋数据
    private AdEasterEggInfo mBonusPageInfo;

    // 点击开始点位置
    private float mStartY = 0;

    // 点击偏移量
    private float mOffsetY = 0;

    // 自动落地页倒计时
    private AutoOpenLandingPageCountDownTimer mCountDownTimer;

    // 剩余倒计时时长
    private long mCountDown = 0;

    // 是否已停止
    private boolean mIsStopped = false;

    /**
     * The widget stays unconfigured and silent until setRuleDesc supplies its card info and
     * listeners.
     */
    public FlipCardInteractiveView(@NonNull Context context) {
        super(context);
    }

    /**
     * 取消倒计时
     */
    private void cancelCountDown() {
        // Nulling the timer after cancelling lets pause, stop, click and restart call this
        // repeatedly without touching a dead timer; mCountDown is left alone so resume can
        // continue from it.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // mCountDown is zero before any countdown and after a finish or click, so resuming in
        // those states starts nothing. With 100 ms ticks, restarting resumes from the last ticked
        // remainder: 3000 ms paused mid-way with a last tick of 1800 restarts at 1800 ms.
        if (mCountDown > 0) {
            // 先取消已有的计时器，避免重复创建
            cancelCountDown();
            mCountDownTimer = new AutoOpenLandingPageCountDownTimer(mCountDown, 100);
            mCountDownTimer.start();
        }
    }

    /**
     * 通知跳转落地页
     *
     * @param jumpType （0：等待彩蛋时长，自动跳转落地页， 1：点击彩蛋后跳转落地页）
     */
    public void notifyOpenLandingPage(final String jumpType) {
        // 回调主线程
        AdCoreUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SLog.i(TAG, "notifyOpenLandingPage");
                // The listener is copied to a local so a release that nulls the field mid-run
                // cannot cause a null dereference. Success is reported with the last mapped
                // interactive type, then event 11 carries the jump type and the milliseconds since
                // the end animation finished, e.g. finished at 1000 and clicked at 4500 gives
                // "3500".
                LightInteractiveListener interactiveListener = mLightInteractiveListener;
                if (interactiveListener != null) {
                    interactiveListener.onInteractiveSuccess(mInteractiveType);
                    // 彩蛋落地页跳转结果
                    Map<String, String> extraMap = new HashMap<>();
                    extraMap.put("endCardJumpType", jumpType);
                    extraMap.put("endCardJumpDuration",
                            String.valueOf(System.currentTimeMillis() - mEndAnimationFinishTime));
                    interactiveListener.onInteractiveOtherEvent(11, extraMap);
                }
            }
        }, true);
    }

    /**
     * 彩蛋点击回调
     */
    @Override
    public void onClick(float x, float y) {
        SLog.i(TAG, "onClick x:" + x + ", y:" + y);
        // Cancelling and zeroing the countdown stops a pending auto jump from firing a second
        // landing-page notification and keeps a later resume from restarting it.
        cancelCountDown();
        mCountDown = 0;
        notifyOpenLandingPage(CLICK_OPEN_LANDING_PAGE);
    }

    /**
     * 翻转卡片结束动画完成回调
     */
    @Override
    public void onEndAnimationFinish() {
        SLog.i(TAG, "onEndAnimationFinish");
        // Once stopped, animation callbacks no longer emit events or start an auto jump.
        if (mIsStopped) {
            return;
        }
        // This timestamp is the base for the endCardJumpDuration reported by
        // notifyOpenLandingPage.
        mEndAnimationFinishTime = System.currentTimeMillis();
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveOtherEvent(10, null);
        }
        AdEasterEggInfo easterEggInfo = mBonusPageInfo;
        if (easterEggInfo != null) {
            // 打开方式为 2 时不自动跳转落地页
            boolean canAutoOpen = (easterEggInfo.landingPageOpenType != 2);
            // An auto jump only follows a successful interaction (status 2) and an open type other
            // than 2; autoOpenLandingPageTime is in milliseconds, with zero meaning jump now.
            if (mStatus == 2 && canAutoOpen) {
                mCountDown = easterEggInfo.autoOpenLandingPageTime;
                if (mCountDown == 0) {
                    // 立即跳转落地页
                    notifyOpenLandingPage(AUTO_OPEN_LANDING_PAGE);
                } else {
                    // 等待彩蛋时长后跳转页面
                    startCountDown();
                }
            }
        }
    }

    /**
     * 结束动画开始回调
     */
    @Override
    public void onEndAnimationStart() {
        SLog.i(TAG, "onEndAnimationStart");
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null && !mIsStopped) {
            Map<String, String> extraMap = new HashMap<>();
            // The trigger method is the interactive type last stored by onInteractResult.
            extraMap.put(TRIGGER_METHOD, String.valueOf(mInteractiveType));
            listener.onInteractiveOtherEvent(9, extraMap);
        }
    }

    @Override
    public void onInteractFinish(int triggerMode, boolean isTrigger,
            Point touchPoint) {
        // Only logs; results are handled in onInteractResult.
        SLog.i(TAG,
                "onInteractFinish, mode: " + triggerMode + ", result: " + isTrigger + ", point: "
                        + touchPoint);
    }

    @Override
    public void onInteractProgress(float rotateAngle) {

    }

    @Override
    public void onBackInteractProgress(float translateDistance) {

    }

    @Override
    public void onInteractResult(int triggerMode, boolean isTrigger,
            int notTriggerReason, Point touchPoint, float triggerRotateAngle) {
        SLog.i(TAG,
                "onInteractResult, mode: " + triggerMode + ", result: " + isTrigger + ", reason: "
                        + notTriggerReason + ", point: " + touchPoint + ", angle: "
                        + triggerRotateAngle);
        // Results after stopLightInteractive are dropped so status, offset and error code stay as
        // they were at stop time.
        if(mIsStopped){
            SLog.i(TAG, "stopped.");
            return;
        }
        mInteractiveType = switchInteractiveType(triggerMode);
        // A missing touch point counts as (0, 0), so the offset then equals the start y.
        int x = touchPoint == null ? 0 : touchPoint.x;
        int y = touchPoint == null ? 0 : touchPoint.y;
        if (isTrigger) {
            // 成功
            mStatus = 2;
            // The offset is positive for an upward move: a start y of 800 and an end y of 500 give
            // 300 px, logged and later reported in dp.
            mOffsetY = mStartY - y;
            SLog.i(TAG, "onInteractSuccess, x: " + x + ", y: " + y + ", offset: "
                    + ViewUtils.px2dp(mOffsetY));
            // 振动反馈
            LightInteractiveUtils.vibrate(DEFAULT_VIBRATE_DURATION);
            LightInteractiveListener interactiveListener = mLightInteractiveListener;
            // 无彩蛋页则成功
            if (!mHasBonusPage && interactiveListener != null) {
                SLog.i(TAG, "notify success");
                interactiveListener.onInteractiveSuccess(switchInteractiveType(triggerMode));
            }
        } else {
            // 失败
            mStatus = 3;
            mOffsetY = mStartY - y;
            // The raw not-trigger reason is kept for release, which maps it to a failure code.
            mErrorCode = notTriggerReason;
            SLog.i(TAG, "onInteractFail, reason: " + notTriggerReason + ", x " + x + ", y: " + y
                    + ", offset: " + ViewUtils.px2dp(mOffsetY));
        }
    }

    @Override
    public void onInteractStart(int mode, Point touchDown) {
        SLog.i(TAG, "onInteractStart, mode: " + mode + ", point: " + touchDown);
        // Only the initial state advances, so a later touch does not overwrite an earlier success
        // or failure.
        if (mStatus == 0) {
            mStatus = 1;
        }
        // Mode 2 marks that a slide happened, which decides between codes 16 and 15 for reason 4
        // in release.
        if (mode == 2) {
            mHasSlide = true;
        }
        int interactiveType = switchInteractiveType(mode);
        LightInteractiveListener interactiveListener = mLightInteractiveListener;
        // Start is reported at most once per interactive type for this view, since the map is
        // never cleared.
        if (interactiveListener != null
                && mCallbackStartMap.get(interactiveType) == null) {
            interactiveListener.onInteractiveStart(interactiveType);
            mCallbackStartMap.put(interactiveType, true);
        }
        // The start y is the reference for the offset computed when the result arrives.
        mStartY = touchDown == null ? 0 : touchDown.y;
    }

    @Override
    public void onSensorError() {
        SLog.i(TAG, "onSensorError");
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        // The widget is paused and the timer cancelled; mCountDown keeps the remaining time for
        // resumeLightInteractive.
        pause();
        cancelCountDown();
    }

    @Override
    public void release(boolean onlyClearListener,boolean keepVirtualPause) {
        // The widget is stopped and onInteractiveStop sent before any failure report, and the
        // listener is cleared only after both.
        stop();
        LightInteractiveListener interactiveListener = mLightInteractiveListener;
        if (interactiveListener != null) {
            interactiveListener.onInteractiveStop();
        }
        if(interactiveListener != null){
            // Failure is reported only for status 1 or 3. Reasons map 1→1, 2→13, 3→14, 4→16 after
            // a slide or 15 otherwise; any other reason, including the 0 left by a start without a
            // result, gives 5.
            if(mStatus != 0 && mStatus != 2 ){
                // 将未触发原因映射为失败码
                int errorCode = 5;
                if(mErrorCode == 1){
                    errorCode = 1;
                } else if(mErrorCode == 3){
                    errorCode = 14;
                } else if(mErrorCode == 2){
                    errorCode = 13;
                } else if(mErrorCode == 4){
                    errorCode = mHasSlide ? 16 : 15;
                }
                Map<String,String> extraMap = new HashMap<>();
                // The extra "custom" value is the last vertical offset converted to dp.
                extraMap.put("custom", String.valueOf(ViewUtils.px2dp(mOffsetY)));
                interactiveListener.onInteractiveFail(errorCode, extraMap);
            }
        }
        // Clearing the listener keeps later widget callbacks from reaching it.
        mLightInteractiveListener = null;
        // 移除视图
        AdCoreUtils.safeRemoveChildView(this);
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resume();
        // Restarts the auto jump only if time remained when it was paused.
        startCountDown();
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        LightInteractiveListener interactiveListener = mLightInteractiveListener;
        if (interactiveListener != null) {
            // Ready is sent before the widget starts, so it precedes any start callback.
            interactiveListener.onInteractiveReady();
        }

        start();
        return true;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        cancelCountDown();
        // The flag gates later result and animation callbacks; nothing in this class resets it.
        mIsStopped = true;
        stop();
    }

    /**
     * 获取交互中心点
     */
    @Override
    public PointF getCenterPoint(){
        // Always returns null.
        return null;
    }

    /**
     * 设置交互描述对象
     */
    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) throws LightInteractiveException {
        SLog.i(TAG, "setRuleDesc");
        boolean hasBonusPage = false;
        // With no rule description the widget gets no card info and no listeners, so none of this
        // class's callbacks will fire.
        if (ruleDesc == null) {
            SLog.w(TAG, "interactive rule desc is null.");
            return;
        }

        AdGestureInfo adGestureInfo = ruleDesc.gestureInfo;
        // Defaults are a 100 threshold, a width of 8 and white, each replaced only by a positive
        // value or a parsable color.
        int slideSensitiveness = DEFAULT_THRESHOLD_DP;
        int trackWidth = 8;
        int color = Color.WHITE;

        FlipCardInfo.Builder builder = new FlipCardInfo.Builder();
        if (adGestureInfo != null) {
            // A zero (unset) or negative sensitivity falls back to the default of 100.
            slideSensitiveness =
                    (adGestureInfo.slideSensitiveness > 0) ? adGestureInfo.slideSensitiveness
                            : slideSensitiveness;
            trackWidth =
                    (adGestureInfo.trackWidth > 0) ? adGestureInfo.trackWidth : trackWidth;
            // An unparsable color string is logged and white is kept.
            if (!TextUtils.isEmpty(adGestureInfo.color)) {
                try {
                    color = Color.parseColor(adGestureInfo.color);
                } catch (Exception e) {
                    SLog.e(TAG, "parse color error.", e);
                }
            }
            builder.setSecondRotation(slideSensitiveness)    // 灵敏度阈值
                    .setCornerRadius(trackWidth)                 // 引导线条宽度
                    .setAnimationType(color)                         // 引导线条颜色
                    .setGuideText(adGestureInfo.description) // 引导文案
                    .setAutoPlay(!adGestureInfo.isHideTrack);// 是否显示引导轨迹
            if (adGestureInfo.interactiveModeList != null) {
                builder.setFrameColors(adGestureInfo.interactiveModeList);
            }
            // A zero angle leaves the builder's own default in place.
            if (adGestureInfo.flipTriggerAngle != 0f) {
                builder.setFirstRotation(adGestureInfo.flipTriggerAngle);
            }
        }

        // Hot-area values override the defaults only when positive; the default height is 541 dp
        // and both paddings default to 0.
        int bottomPadding = DEFAULT_EDGE_PADDING_DP;
        int edgePadding = DEFAULT_BOTTOM_PADDING_DP;
        int height = DEFAULT_HEIGHT_DP;
        SlideHotRect slideHotRect = ruleDesc.slideHotRect;
        if (slideHotRect != null) {
            bottomPadding =
                    (slideHotRect.getBottomPadding() > 0) ? slideHotRect.getBottomPadding()
                            : bottomPadding;
            edgePadding =
                    (slideHotRect.getEdgePadding() > 0) ? slideHotRect.getEdgePadding()
                            : edgePadding;
            height =
                    (slideHotRect.getHeight() > 0) ? slideHotRect.getHeight()
                            : height;
        }
        // The edge padding is passed for both of the first two arguments, followed by the bottom
        // padding and the height.
        builder.setRect(edgePadding, edgePadding, bottomPadding, height);  // 热区

        com.tencent.ams.adcore.gesture.FlipCardInfo flipCardInfo = ruleDesc.flipCardInfo;
        if (flipCardInfo != null) {

            builder.setSubtitle(flipCardInfo.title)           // 标题
                    .setStyleType(getStyleType(flipCardInfo.cardStyle))           // 卡片样式类型
                    .setStartTime(flipCardInfo.activityStartTime)                 // 活动开始时间
                    .setEndLabel(flipCardInfo.countDownText)                     // 倒计时文本
                    .setFallbackLabel(flipCardInfo.activityText)                       // 活动文本
                    .setJumpUrl(flipCardInfo.productFeaturesText)                       // 产品卖点文本
                    .setTitle(flipCardInfo.themeColor)               // 主题色
                    .setFrontBitmap(flipCardInfo.logoBitmap)               // logo 图片
                    .setBackBitmap(flipCardInfo.imageBitmap);              // 卡片图片
        }

        AdEasterEggInfo bonusPageInfo = ruleDesc.easterEggInfo;
        mBonusPageInfo = bonusPageInfo;
        if (bonusPageInfo != null) {
            // The bonus page counts as present only when it is enabled and both bitmaps are
            // loaded; mBonusPageInfo is stored even when it is not, so onEndAnimationFinish still
            // reads its open type and timing.
            hasBonusPage = bonusPageInfo.enableEasterEggPage
                    && bonusPageInfo.bgImageBitmap != null && bonusPageInfo.imageBitmap != null;
            mHasBonusPage = hasBonusPage;
            builder.setInteractEnabled(hasBonusPage ? true : false)   // 是否启用彩蛋
                    .setJumpingHint(bonusPageInfo.text)          // 彩蛋文字
                    .setBackgroundBitmap(bonusPageInfo.imageBitmap)       // 彩蛋图片
                    .setThumbBitmap(bonusPageInfo.bgImageBitmap);        // 彩蛋背景图片
        }
        // The listeners are registered only after the card info is set, so callbacks always see a
        // configured widget.
        setFlipCardInfo(builder.build());
        setInteractiveListener(this);
        setBonusPageClickListener(this);
    }

    /**
     * Styles 1 to 4 pass through unchanged; anything else, such as 0 or 7, becomes 2.
     */
    private int getStyleType(@com.tencent.ams.adcore.gesture.FlipCardInfo.CardStyle int cardStyle) {
        if (cardStyle == 1) {
            return 1;
        } else if (cardStyle == 2) {
            return 2;
        } else if (cardStyle == 3) {
            return 3;
        } else if (cardStyle == 4) {
            return 4;
        } else {
            return 2;
        }
    }

    /**
     * Modes 1 and 2 keep their values; every other mode maps to 0.
     */
    private int switchInteractiveType(int mode) {
        if (mode == 2) {
            return 2;
        }
        if (mode == 1) {
            return 1;
        }
        return 0;
    }

    @Override
    public int getInteractiveType() {
        // Always reports type 15 for this view.
        return 15;
    }

    @Override
    public FlipCardInteractiveView getInteractiveView() {
        return this;
    }

    /**
     * 自动跳转落地页定时器
     */
    public class AutoOpenLandingPageCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public AutoOpenLandingPageCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            SLog.i(TAG, "onFinish");
            // Zeroing first means a resume after the jump will not start a new countdown.
            mCountDown = 0;
            notifyOpenLandingPage(AUTO_OPEN_LANDING_PAGE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            SLog.i(TAG, "onTick, millisUntilFinished: " + millisUntilFinished);
            // Each tick records the remaining milliseconds so a pause and resume continue from
            // there.
            mCountDown = millisUntilFinished;
        }
    }

}
