/*
 * Draws a bottom-anchored half-arc guide on an AnimatorView: a gradient band, a phone layer, title
 * and subtitle text, a translucent inner circle and two rings, plus a transparent child view over
 * the circle that takes taps. start() builds every layer from the current size and starts a
 * looping demo animation and the RotationSensor. Sensor readings pass through
 * SemiArcRotationHandler into mRotationListener, which moves the circle and calls the
 * SemiArcListener. A tilt finish or a tap inside the circle plays a short success animation and
 * sets mIsInteractSuccess, after which progress and touch events are no longer forwarded. Sizes,
 * texts and modes take effect only at the next start().
 */
package com.tencent.ams.fusion.widget.semiarc;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Shader;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.ams.fusion.widget.animatorview.AnimatorView;
import com.tencent.ams.fusion.widget.animatorview.animator.Animator;
import com.tencent.ams.fusion.widget.animatorview.animator.AlphaAnimator;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet2;
import com.tencent.ams.fusion.widget.animatorview.animator.AnimatorSet3;
import com.tencent.ams.fusion.widget.animatorview.animator.DragAnimator;
import com.tencent.ams.fusion.widget.animatorview.layer.AnimatorLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.CircleLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.LayerView;
import com.tencent.ams.fusion.widget.animatorview.layer.RingLayer;
import com.tencent.ams.fusion.widget.animatorview.layer.TextLayer;
import com.tencent.ams.fusion.widget.utils.RotationSensor;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 引导区倾斜半弧View（上下左右倾斜弧形效果按钮）
 */
public class SemiArcSlopeView extends FrameLayout {
    private static final String TAG = "SemiArcSlopeView";
    // 交互成功动画时长，单位：毫秒
    private static final long INTERACT_SUCCESS_ANIMATION_DURATION = 200L;
    /**
     * Start and end colors of the background band's vertical gradient; createBgShaderLayer runs it
     * from the top of the band to the bottom edge of the view.
     */
    private static final int DEFAULT_BG_SHADER_COLOR_START = Color.parseColor("#00000000");
    private static final int DEFAULT_BG_SHADER_COLOR_END = Color.parseColor("#80000000");
    private static final int TITLE_TEXT_COLOR = Color.WHITE;
    // 副标题颜色：CC = 80%
    private static final int SUBTITLE_TEXT_COLOR = Color.parseColor("#CCFFFFFF");
    // 标题文字大小
    private int mTitleSizePx = 20;
    // 副标题文字大小
    private int mSubtitleSizePx = 14;
    // 标题text距离底部距离
    private int mMarginBottomTitlePx = 90;
    // 副标题text距离底部距离
    private int mMarginBottomSubtitlePx = 64;
    // 中间扩展光环的边框宽度
    private int mIndicatorRingStrokePx = 8;
    // 刚开始播放时扩展的光环边框宽度
    private int mExpandRingStrokePx = 24;
    // 外圈圆心距离底部距离
    private float mOuterRingCenterBottomMarginPx = 11f;
    // 外圈半径
    private float mOuterRingRadiusPx = 211f;
    // 内圆圆心距离底部距离
    private float mInnerCircleCenterBottomMarginPx = 6f;
    // 内圆半径
    private float mInnerCircleRadiusPx = 198f;
    /**
     * Supplies the touch-slop metrics that ViewUtils.isClick uses to decide whether a down/up pair
     * on the click area counts as a tap.
     */
    private final ViewConfiguration mConfiguration;
    private final AnimatorView mAnimatorView;
    private final View mClickArea;
    /**
     * The sensor reports to mSemiArcRotationHandler, which in turn calls mRotationListener; it is
     * started, paused, resumed and stopped only while tilt interaction is enabled.
     */
    private final RotationSensor mSensor;
    private final SemiArcRotationHandler mSemiArcRotationHandler;
    /**
     * Set by pause() and cleared by start() and resume(); while set, onSizeChanged does not
     * rebuild the layers.
     */
    private volatile boolean mHasPause;
    /**
     * True only once start() has actually built the layers; a start() made while the view had zero
     * size leaves it false, so resume() knows to run start() again instead of resuming.
     */
    private volatile boolean mHasStart;
    /**
     * Offset the demo animation moves the circle by and the scale for tilt progress; start() sets
     * it to (outer radius - inner radius) + (outer margin - inner margin), e.g. with the default
     * design sizes (211 - 198) + (11 - 6) = 18 before scaling.
     */
    private float mCircleMoveDistancePx;

    /**
     * Records that the caller asked to start, even if start() returned early for lack of size;
     * onSizeChanged and resume() use it to finish a deferred start, and stop() clears it.
     */
    private boolean mIsUserStarted;

    /**
     * Ring and circle centers, written by createRingLayer and createInnerCircleLayer during
     * start(); tilt tracking, the range clamp and the success animation all measure from these.
     */
    private float mRingCenterX;
    private float mRingCenterY;
    private float mCircleCenterX;
    private float mCircleCenterY;

    /**
     * Layer references are replaced on every start(), so animator updates act only on the layers
     * of the latest build.
     */
    private LayerView mBgShaderLayer;
    private SemiArcPhoneLayer mPhoneLayer;
    private TextLayer mTitleTextLayer;
    private TextLayer mSubtitleTextLayer;
    private CircleLayer mCircleLayer;
    private RingLayer mIndicatorRingLayer;
    private RingLayer mExpandRingLayer;
    /**
     * Position of the last ACTION_DOWN in click-area coordinates, compared with the ACTION_UP
     * position to decide whether the gesture was a tap.
     */
    private float mTouchDownX;
    private float mTouchDownY;

    private SemiArcListener mInteractListener;
    /**
     * Title shown at rest; onInteractSlopeReached swaps it for mReverseTitle, and resume() puts it
     * back.
     */
    private String mTitle = "倾斜手机或点击";
    private String mReverseTitle = "摆正手机进行跳转";
    private String mSubtitle = "跳转详情页或第三方应用";
    /**
     * Both modes start enabled; setInteractiveMode can only turn them off.
     */
    private boolean mEnableClickInteract = true;
    private boolean mEnableTiltInteract = true;
    // 半弧形反馈的倾斜角度
    private float mSlopeReverseAngle = 15;

    /**
     * Makes the slope-reached reaction run once per session; resume() clears it.
     */
    private volatile boolean mIsAnyInteractForwardFinish;
    /**
     * Latched true after a tilt finish or a valid tap; nothing in this class sets it back to
     * false, so later tilt progress and taps are ignored until the view is recreated.
     */
    private volatile boolean mIsInteractSuccess;
    /**
     * Set when the success ring animation ends; resume() then resets the rings and title instead
     * of leaving the success state on screen.
     */
    private volatile boolean mIsInteractSuccessAnimationFinish;

    /**
     * Turns rotation-handler callbacks into layer updates and SemiArcListener calls, tagging each
     * with mode 9, the value setInteractiveMode treats as tilt, and a null touch point.
     */
    private final SemiArcRotationHandler.HandlerListener mRotationListener =
            new SemiArcRotationHandler.HandlerListener() {
        // Once a tilt begins, replaces the looping ring animators with static values (expand ring
        // alpha 0, stroke 0, indicator ring alpha 0.25), so the demo pulse stops while the user
        // tilts.
        @Override
        public void onInteractStart(int sensorType, boolean isQuickMode) {
            if (mIsInteractSuccess) {
                return;
            }
            updateRingAndIndicatorAnimator(0, 0, 0.25f);
            final SemiArcListener interactListener = mInteractListener;
            if (interactListener == null) {
                Logger.i(TAG, "onInteractStart, interactListener is null");
                return;
            }
            interactListener.onInteractStart(9, null, sensorType, isQuickMode);
        }

        // Forwarded even after a successful interaction, because it reports a sensor problem
        // rather than interaction progress.
        @Override
        public void onSensorError() {
            final SemiArcListener interactListener = mInteractListener;
            if (interactListener == null) {
                Logger.i(TAG, "onInteractProgress, interactListener is null");
                return;
            }
            interactListener.onSensorError();
        }

        // Moves the inner circle to match the tilt progress before success, then forwards the raw
        // values; the progress values are used only for drawing and are not passed on.
        @Override
        public void onInteractProgress(int sensorType, float horizontalValue, float horizontalProgress,
                float verticalValue, float verticalProgress, boolean isForwardDirection) {
            if (!mIsInteractSuccess) {
                updateCircleAnimatorWithProgress(horizontalProgress, verticalProgress);
            }
            if (mIsInteractSuccess) {
                return;
            }
            final SemiArcListener interactListener = mInteractListener;
            if (interactListener == null) {
                Logger.i(TAG, "onInteractProgress, interactListener is null");
                return;
            }
            interactListener.onInteractProgress(9, sensorType, horizontalValue, verticalValue,
                    isForwardDirection);
        }

        // Only notifies the listener; the circle keeps following the progress callbacks.
        @Override
        public void onBackInteractStart(int sensorType, boolean isQuickMode) {
            if (mIsInteractSuccess) {
                return;
            }
            final SemiArcListener interactListener = mInteractListener;
            if (interactListener == null) {
                Logger.i(TAG, "onBackInteractStart, interactListener is null");
                return;
            }
            interactListener.onBackInteractStart(9, sensorType, isQuickMode);
        }

        // Same handling as forward progress, so the circle keeps tracking the phone while it is
        // brought back upright.
        @Override
        public void onBackInteractProgress(int sensorType, float horizontalValue, float horizontalProgress,
                float verticalValue, float verticalProgress, boolean isForwardDirection) {
            if (!mIsInteractSuccess) {
                updateCircleAnimatorWithProgress(horizontalProgress, verticalProgress);
            }
            if (mIsInteractSuccess) {
                return;
            }
            final SemiArcListener interactListener = mInteractListener;
            if (interactListener == null) {
                Logger.i(TAG, "onInteractProgress, interactListener is null");
                return;
            }
            interactListener.onBackInteractProgress(9, sensorType, horizontalValue, verticalValue,
                    isForwardDirection);
        }

        // With no listener it returns before latching success, so the view stays interactive.
        // Otherwise it reports finish and result, plays the success animation whatever
        // interactResult is, and then sets mIsInteractSuccess so later callbacks are ignored.
        @Override
        public void onInteractFinish(int sensorType, boolean interactResult, boolean isForwardDirection,
                float horizontalValue, float verticalValue, float horizontalMaxValue) {
            final SemiArcListener interactListener = mInteractListener;
            if (mIsInteractSuccess || interactListener == null) {
                Logger.i(TAG, "onInteractFinish, interactListener is null or "
                        + "has interact successfully, mInteractListener = " + mInteractListener
                        + ", mIsInteractSuccess = " + mIsInteractSuccess);
                return;
            }

            Logger.i(TAG, "onInteractFinish, axis = " + sensorType
                    + ", isSuccess = " + interactResult
                    + ", isClockwise = " + isForwardDirection
                    + ", angle = " + horizontalValue
                    + ", reverseAngle = " + verticalValue
                    + ", maxAngle = " + horizontalMaxValue);
            interactListener.onInteractFinish(9, null, sensorType,
                    interactResult, isForwardDirection, horizontalValue, verticalValue, horizontalMaxValue);
            interactListener.onInteractResult(9, null, sensorType,
                    interactResult, horizontalValue, verticalValue, horizontalMaxValue);
            startInteractSuccessAnimation();
            mIsInteractSuccess = true;
        }

        // Runs once per session: stops the phone hint animation and, when a non-zero reverse angle
        // is set, shows the "bring it upright" title.
        @Override
        public void onInteractSlopeReached(int sensorType, boolean isForwardDirection) {
            if (mIsAnyInteractForwardFinish) {
                return;
            }
            stopPhoneAnimator();
            if (mSlopeReverseAngle != 0) {
                updateTitleLayer(mReverseTitle);
            }
            mIsAnyInteractForwardFinish = true;
        }
    };

    /**
     * Sizes are scaled before anything else reads them. The sensor is wired to the handler, which
     * calls mRotationListener; that field is already set because instance initializers run before
     * this body. The click area is added after the AnimatorView, so it sits above it and receives
     * touches first.
     */
    public SemiArcSlopeView(@NonNull Context context) {
        super(context);
        initAllSizeByRelative(context);
        mConfiguration = ViewConfiguration.get(context);
        mSensor = new RotationSensor(context);
        mSemiArcRotationHandler = new SemiArcRotationHandler(mRotationListener);
        mSensor.setListener(mSemiArcRotationHandler);
        mAnimatorView = new AnimatorView(context);
        addView(mAnimatorView);
        mClickArea = new View(context);
        addView(mClickArea);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Logger.i(TAG, "onSizeChanged w:" + w + ", h:" + h + ", oldw:" + oldw + ", oldh:" + oldh);
        super.onSizeChanged(w, h, oldw, oldh);
        if (mIsUserStarted && !mIsInteractSuccess) {
            Logger.i(TAG, "onSizeChanged() start() mHasPause: " + mHasPause);
            // 处于pause过程中，无需在宽高变化时接入start方法重建Layer
            if (mHasPause) {
                return;
            }
            start();
        }
    }

    /**
     * 通过当前视图比例换算尺寸大小
     *
     * @param size 根据比例换算尺寸大小
     * @return 根据比例换算后的尺寸大小
     */
    private int getRelativeSize(int size) {
        // Without a context the design value is used as is.
        Context context = getContext();
        if (context == null) {
            Logger.w(TAG, "getRelativeSize, context is null");
            return size;
        }
        return ViewUtils.getRelativeSize(context, size);
    }

    /**
     * Converts each default design size once through ViewUtils.getRelativeSize; the float fields
     * are cast to int first, so any fractional part is dropped. The setters convert their
     * arguments the same way, so callers pass values in the same design units.
     */
    private void initAllSizeByRelative(Context context) {
        if (context == null) {
            Logger.w(TAG, "initAllSizeField, context is null");
            return;
        }
        mTitleSizePx = getRelativeSize(mTitleSizePx);
        mSubtitleSizePx = getRelativeSize(mSubtitleSizePx);
        mMarginBottomTitlePx = getRelativeSize(mMarginBottomTitlePx);
        mMarginBottomSubtitlePx = getRelativeSize(mMarginBottomSubtitlePx);
        mIndicatorRingStrokePx = getRelativeSize(mIndicatorRingStrokePx);
        mExpandRingStrokePx = getRelativeSize(mExpandRingStrokePx);
        mOuterRingCenterBottomMarginPx = getRelativeSize((int) mOuterRingCenterBottomMarginPx);
        mOuterRingRadiusPx = getRelativeSize((int) mOuterRingRadiusPx);
        mInnerCircleCenterBottomMarginPx = getRelativeSize((int) mInnerCircleCenterBottomMarginPx);
        mInnerCircleRadiusPx = getRelativeSize((int) mInnerCircleRadiusPx);
    }

    /**
     * Freezes the animations and, when tilt is enabled, the sensor; mHasPause keeps onSizeChanged
     * from rebuilding the layers meanwhile.
     */
    public void pause() {
        Logger.i(TAG, "pause");
        final AnimatorView animatorView = mAnimatorView;
        if (animatorView != null) {
            animatorView.pauseAnimation();
        } else {
            Logger.i(TAG, "pause, animatorView is null");
        }

        final RotationSensor sensor = mSensor;
        if (sensor == null || !mEnableTiltInteract) {
            Logger.i(TAG, "pause, sensor is null or not enable tilt interact, sensor = " + sensor
                    + ", mEnableTiltInteract = " + mEnableTiltInteract);
        } else {
            sensor.pause();
        }
        mHasPause = true;
    }

    /**
     * If start() was deferred, runs it in full instead. Otherwise it puts the circle back at rest
     * and, unless the success animation is still running, resets the rings and title; this
     * replaces the demo animators, so the rings stay static afterwards. It then resets sensor and
     * handler state so a new tilt is measured from the current pose.
     */
    public void resume() {
        Logger.i(TAG, "resume");
        if (mIsUserStarted && !mHasStart) {
            Logger.i(TAG, "resume, has started but not start completely, preform start");
            start();
            return;
        }
        final AnimatorView animatorView = mAnimatorView;
        updateCircleAnimatorWithProgress(0, 0);
        if (mIsInteractSuccess && !mIsInteractSuccessAnimationFinish) {
            Logger.i(TAG, "resume, interact successfully but interact successfully animation not finish");
        } else {
            updateRingAndIndicatorAnimator(0, 0, 0.25f);
            updateTitleLayer(mTitle);
        }
        if (animatorView != null) {
            animatorView.resumeAnimation();
        } else {
            Logger.i(TAG, "resume, animatorView is null");
        }

        final RotationSensor sensor = mSensor;
        if (sensor == null || !mEnableTiltInteract) {
            Logger.i(TAG, "resume, sensor is null or not enable tilt interact, sensor = " + sensor
                    + ", mEnableTiltInteract = " + mEnableTiltInteract);
        } else {
            sensor.resume();
            sensor.reset();
        }
        SemiArcRotationHandler semiArcRotationHandler = mSemiArcRotationHandler;
        if (semiArcRotationHandler != null) {
            semiArcRotationHandler.reset();
        }
        mIsAnyInteractForwardFinish = false;
        mHasPause = false;
    }

    /**
     * Marks the start request first, so a zero-size call can be completed later by onSizeChanged
     * or resume(). Each call clears and rebuilds all layers at the current size. Layer creation
     * must precede initClickArea and createAutoPlayAnimator, which read the centers and layer
     * fields it sets. mIsInteractSuccess is not reset here.
     */
    public void start() {
        Logger.i(TAG, "start");
        mIsUserStarted = true;
        if (getWidth() <= 0 || getHeight() <= 0) {
            Logger.i(TAG, "start, width or height is 0, just return");
            return;
        }

        AnimatorView animatorView = mAnimatorView;
        if (animatorView == null) {
            Logger.w(TAG, "start, animatorView is null, just return");
            return;
        }

        // Example with the default design sizes: 211 - 198 = 13 of radius slack plus 11 - 6 = 5 of
        // center offset gives 18.
        mCircleMoveDistancePx = mOuterRingRadiusPx - mInnerCircleRadiusPx
                + (mOuterRingCenterBottomMarginPx - mInnerCircleCenterBottomMarginPx);
        animatorView.clearLayers();
        mBgShaderLayer = createBgShaderLayer();
        mPhoneLayer = createPhoneLayer();
        mTitleTextLayer = createTitleLayer();
        mSubtitleTextLayer = createSubtitleLayer();
        mCircleLayer = createInnerCircleLayer();
        mIndicatorRingLayer = createRingLayer(mIndicatorRingStrokePx);
        mExpandRingLayer = createRingLayer(0);

        animatorView.addLayer(mBgShaderLayer);
        animatorView.addLayer(mTitleTextLayer);
        animatorView.addLayer(mSubtitleTextLayer);
        animatorView.addLayer(mPhoneLayer);
        animatorView.addLayer(mCircleLayer);
        animatorView.addLayer(mIndicatorRingLayer);
        animatorView.addLayer(mExpandRingLayer);
        initClickArea();
        createAutoPlayAnimator();
        animatorView.startAnimation();
        mHasStart = true;
        mHasPause = false;

        final RotationSensor sensor = mSensor;
        if (sensor == null || !mEnableTiltInteract) {
            Logger.i(TAG, "start, sensor is null or not enable tilt interact, sensor = " + sensor
                    + ", mEnableTiltInteract = " + mEnableTiltInteract);
        } else {
            sensor.start();
        }
    }

    /**
     * Clears both start flags so a later resume() does not restart, stops animation and sensor,
     * and reports any unfinished tilt to the listener as failed.
     */
    public void stop() {
        Logger.i(TAG, "stop");
        mIsUserStarted = false;
        mHasStart = false;
        final AnimatorView animatorView = mAnimatorView;
        if (animatorView != null) {
            animatorView.stopAnimation();
        } else {
            Logger.i(TAG, "stop, animatorView is null");
        }

        final RotationSensor sensor = mSensor;
        if (sensor == null || !mEnableTiltInteract) {
            Logger.i(TAG, "stop, sensor is null or not enable tilt interact, sensor = " + sensor
                    + ", mEnableTiltInteract = " + mEnableTiltInteract);
        } else {
            sensor.stop();
        }
        notifyListenerFailIfNeed();
    }

    /**
     * 设置标题
     */
    public void setTitle(String title) {
        // Applied the next time the title layer is built or reset, that is at start() or resume().
        mTitle = title;
    }

    /**
     * 设置摆正手机后的title
     */
    public void setReverseTitle(String reverseTitle) {
        mReverseTitle = reverseTitle;
    }

    /**
     * 设置副标题
     */
    public void setSubtitle(String subtitle) {
        mSubtitle = subtitle;
    }

    /**
     * 设置外圈圆心距离底部的距离
     */
    public void setOuterRingCenterBottomMargin(int itemClickYAxis) {
        // Takes design units; the value is converted at once and used by the next start().
        // Negative values are not rejected.
        mOuterRingCenterBottomMarginPx = getRelativeSize(itemClickYAxis);
    }

    /**
     * 设置互动感应圈半径
     * @param outerRingRadius 互动感应圈半径
     */
    public void setOuterRingRadius(int outerRingRadius) {
        // Negative radii are ignored and the previous value is kept.
        if (outerRingRadius < 0) {
            Logger.w(TAG, "setOuterRingRadius, outerRingRadius shouldn't be less than 0");
            return;
        }
        mOuterRingRadiusPx = getRelativeSize(outerRingRadius);
    }

    /**
     * 设置内圆圆心距离底部的距离
     */
    public void setInnerCircleCenterBottomMargin(int circleClickBottomYAxis) {
        // Also positions the click area's circle test, which measures from the bottom by this
        // margin.
        mInnerCircleCenterBottomMarginPx = getRelativeSize(circleClickBottomYAxis);
    }

    /**
     * 设置互动小球动画半径
     * @param innerCircleRadius 互动小球半径
     */
    public void setInnerCircleRadius(int innerCircleRadius) {
        // Negative radii are ignored; the value also sets the tap radius and the click-area
        // height.
        if (innerCircleRadius < 0) {
            Logger.w(TAG, "setInnerCircleRadius, innerCircleRadius shouldn't be less than 0");
            return;
        }
        mInnerCircleRadiusPx = getRelativeSize(innerCircleRadius);
    }

    /**
     * 设置手势感应监听器
     */
    public void setInteractListener(SemiArcListener listener) {
        // May be null; every callback site checks it, and with no listener neither taps nor tilt
        // finishes latch success.
        mInteractListener = listener;
    }

    /**
     * 设置手机交互（手势）类型
     */
    public void setInteractiveMode(int[] interactiveMode) {
        // Sorts the caller's array in place, as Arrays.binarySearch needs sorted input. Value 1 is
        // treated as click and 9 as tilt; a missing value turns that mode off, e.g. {9} disables
        // click only. Modes are never turned back on, so a later call cannot re-enable one.
        if (interactiveMode == null) {
            Logger.w(TAG, "setInteractiveMode, modes is null");
            return;
        }

        // 按照升序排序InteractiveMode
        Arrays.sort(interactiveMode);

        // 检查是否包含点击
        int search = Arrays.binarySearch(interactiveMode, 1);
        if (search < 0) {
            mEnableClickInteract = false;
        }

        // 检查是否包含倾斜
        search = Arrays.binarySearch(interactiveMode, 9);
        if (search < 0) {
            mEnableTiltInteract = false;
        }
    }

    /**
     * 设置触发交互的倾斜角度
     * @param slopeAngle 角度
     */
    public void setSlopeAngle(float slopeAngle) {
        // Forwarded straight to the rotation handler, which decides when a tilt counts.
        SemiArcRotationHandler semiArcRotationHandler = mSemiArcRotationHandler;
        if (semiArcRotationHandler != null) {
            semiArcRotationHandler.setSlopeAngle(slopeAngle);
        } else {
            Logger.w(TAG, "setSlopeAngle, semiArcRotationHandler is null");
        }
    }

    /**
     * 设置回正角度
     */
    public void setSlopeReverseAngle(float slopeReverseAngle) {
        // Zero is accepted and also stops the title swap in onInteractSlopeReached.
        if (slopeReverseAngle < 0) {
            Logger.w(TAG, "setSlopeReverseAngle, slopeReverseAngle is invalid, "
                    + "slopeReverseAngle = " + slopeReverseAngle);
            return;
        }
        mSlopeReverseAngle = slopeReverseAngle;
        SemiArcRotationHandler semiArcRotationHandler = mSemiArcRotationHandler;
        if (semiArcRotationHandler != null) {
            semiArcRotationHandler.setSlopeReverseAngle(slopeReverseAngle);
        } else {
            Logger.w(TAG, "setSlopeReverseAngle, semiArcRotationHandler is null");
        }
    }

    /**
     * Does nothing when click is disabled, leaving the child view untouched. The layout and
     * listener are set on the UI thread because start() may run elsewhere.
     */
    private void initClickArea() {
        View clickArea = mClickArea;
        if (clickArea == null) {
            Logger.i(TAG, "initClickArea, mClickArea is null");
            return;
        }
        if (!mEnableClickInteract) {
            Logger.i(TAG, "initClickArea, click interact is not enable");
            return;
        }
        ViewUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The area spans the full width from the bottom up to the top of the inner circle,
                // e.g. 198 + 6 = 204 design units with the defaults.
                int clickAreaHeight = (int) (mInnerCircleRadiusPx + mInnerCircleCenterBottomMarginPx);
                // 点击区域固定为最内圈互动区域的正上矩形内
                LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, clickAreaHeight);
                lp.gravity = Gravity.BOTTOM;
                clickArea.setLayoutParams(lp);
                clickArea.setOnTouchListener(new OnTouchListener() {
                    // Answers true to ACTION_DOWN only inside the inner circle, so by standard
                    // Android touch dispatch the view gets the rest of that gesture only for
                    // presses on the circle. The matching ACTION_UP counts as a tap when isClick
                    // accepts the down/up pair; it then reports mode 1 with the down and up
                    // points, plays the success animation and latches success.
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (mIsInteractSuccess) {
                            Logger.i(TAG, "onTouch, mIsInteractSuccess is true");
                            return false;
                        }
                        final SemiArcListener interactListener = mInteractListener;
                        if (interactListener == null) {
                            Logger.i(TAG, "onTouch, enableClick mInteractListener is null");
                            return false;
                        }

                        float x = event.getX();
                        float y = event.getY();
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            mTouchDownX = x;
                            mTouchDownY = y;
                            // The click area is bottom-aligned in the parent, so its height minus
                            // the inner bottom margin is the same circle center that
                            // createInnerCircleLayer uses, here in the child's own coordinates.
                            float centerX = v.getWidth() / 2f;
                            float centerY = v.getHeight() - mInnerCircleCenterBottomMarginPx;
                            float distance = (float) Math.sqrt(Math.pow(x - centerX, 2) + Math.pow(y - centerY, 2));
                            boolean inInnerCircleArea = distance <= mInnerCircleRadiusPx;
                            Logger.i(TAG, "onTouch, action = " + event.getAction()
                                    + "click interact result = " + inInnerCircleArea
                                    + ", viewX = " + v.getX()
                                    + ", viewY = " + v.getY()
                                    + ", eventX = " + x
                                    + ", eventY = " + y
                                    + ", centerX = " + centerX
                                    + ", centerY = " + centerY
                                    + ", distanceFromCenter = " + distance
                                    + ", mInnerCircleRadiusPx = " + mInnerCircleRadiusPx);
                            return inInnerCircleArea;
                        } else if (event.getAction() == MotionEvent.ACTION_UP) {
                            // Only the down and up points are compared; a gesture that starts on
                            // the circle and ends off it still counts if isClick accepts the two
                            // points.
                            if (ViewUtils.isClick(mConfiguration, mTouchDownX, mTouchDownY, x, y)) {
                                // 如果点击在一定的区域内，可以认做有效的点击反馈
                                Logger.i(TAG, "onTouch, click interact success");
                                interactListener.onInteractStart(1,
                                        new Point((int) mTouchDownX, (int) mTouchDownY), 0, false);
                                interactListener.onInteractFinish(1,
                                        new Point((int) x, (int) y), 0, true, false,
                                        0, 0, 0);
                                interactListener.onInteractResult(1,
                                        new Point((int) x, (int) y), 0, true, 0, 0, 0);
                                startInteractSuccessAnimation();
                                mIsInteractSuccess = true;
                                return true;
                            }
                        }
                        return false;
                    }
                });
            }
        });
    }

    /**
     * All three sequences use the same step durations (583, 584, 83 ms, and so on), so the circle,
     * indicator ring and expand ring pulse together; one cycle lasts 3 x (583 + 584) + 2 x 83 =
     * 3667 ms.
     */
    private void createAutoPlayAnimator() {
        createCircleAnimator();
        createIndicatorRingAnimator();
        createExpandRingAnimator();
    }

    /**
     * Eight steps: up and back, pause, left and back, pause, right and back. Alpha goes from 0.4
     * to 0.5 on each outward move and back to 0.4 on return; the pause steps hold the circle at
     * rest. Screen y grows downward, so subtracting from the y center moves the circle up.
     */
    private void createCircleAnimator() {
        CircleLayer circleLayer = mCircleLayer;
        if (circleLayer == null) {
            Logger.e("createCircleAnimator, circleLayer is null");
            return;
        }
        AnimatorSet3 animator3 = new AnimatorSet3(circleLayer);
        animator3.setRepeatCount(1);
        animator3.setRepeatMode(1);
        AnimatorSet2 animator1 = createCircleGroupAnimator(circleLayer, 0.4f, 0.5f,
                mCircleCenterX, mCircleCenterX,
                mCircleCenterY, mCircleCenterY - mCircleMoveDistancePx, 583);
        if (animator1 != null) {
            animator3.addAnimator(animator1);
        }
        AnimatorSet2 animator2 = createCircleGroupAnimator(circleLayer, 0.5f, 0.4f,
                mCircleCenterX, mCircleCenterX,
                mCircleCenterY - mCircleMoveDistancePx, mCircleCenterY, 584);
        if (animator2 != null) {
            animator3.addAnimator(animator2);
        }

        AnimatorSet2 animator3_0 = createCircleGroupAnimator(circleLayer, 0.4f, 0.4f,
                mCircleCenterX, mCircleCenterX, mCircleCenterY, mCircleCenterY, 83);
        if (animator3_0 != null) {
            animator3.addAnimator(animator3_0);
        }

        AnimatorSet2 animator4 = createCircleGroupAnimator(circleLayer, 0.4f, 0.5f,
                mCircleCenterX, mCircleCenterX - mCircleMoveDistancePx,
                mCircleCenterY, mCircleCenterY, 583);
        if (animator4 != null) {
            animator3.addAnimator(animator4);
        }
        AnimatorSet2 animator5 = createCircleGroupAnimator(circleLayer, 0.5f, 0.4f,
                mCircleCenterX - mCircleMoveDistancePx, mCircleCenterX,
                mCircleCenterY, mCircleCenterY, 584);
        if (animator5 != null) {
            animator3.addAnimator(animator5);
        }
        AnimatorSet2 animator6 = createCircleGroupAnimator(circleLayer, 0.4f, 0.4f,
                mCircleCenterX, mCircleCenterX, mCircleCenterY, mCircleCenterY, 83);
        if (animator6 != null) {
            animator3.addAnimator(animator6);
        }
        AnimatorSet2 animator7 = createCircleGroupAnimator(circleLayer, 0.4f, 0.5f,
                mCircleCenterX, mCircleCenterX + mCircleMoveDistancePx,
                mCircleCenterY, mCircleCenterY, 583);
        if (animator7 != null) {
            animator3.addAnimator(animator7);
        }
        AnimatorSet2 animator8 = createCircleGroupAnimator(circleLayer, 0.5f, 0.4f,
                mCircleCenterX + mCircleMoveDistancePx, mCircleCenterX,
                mCircleCenterY, mCircleCenterY, 584);
        if (animator8 != null) {
            animator3.addAnimator(animator8);
        }
        circleLayer.setAnimator(animator3);
    }

    /**
     * Indicator ring opacity rises from 0.25 to 1 and back in step with each outward circle move,
     * and holds 0.25 during the pause steps.
     */
    private void createIndicatorRingAnimator() {
        RingLayer indicatorRingLayer = mIndicatorRingLayer;
        if (indicatorRingLayer == null) {
            Logger.e("createIndicatorRingAnimator, indicatorRingLayer is null");
            return;
        }
        AnimatorSet3 animator3 = new AnimatorSet3(indicatorRingLayer);
        animator3.setRepeatCount(1);
        animator3.setRepeatMode(1);
        AlphaAnimator alphaAnimator2 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 0.25f,
                1f, 583);
        if (alphaAnimator2 != null) {
            animator3.addAnimator(alphaAnimator2);
        }
        AlphaAnimator alphaAnimator1 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 1f, 0.25f,
                584);
        if (alphaAnimator1 != null) {
            animator3.addAnimator(alphaAnimator1);
        }

        AlphaAnimator alphaAnimator3 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 0.25f,
                0.25f, 83);
        if (alphaAnimator3 != null) {
            animator3.addAnimator(alphaAnimator3);
        }
        AlphaAnimator alphaAnimator4 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 0.25f,
                1f, 583);
        if (alphaAnimator4 != null) {
            animator3.addAnimator(alphaAnimator4);
        }
        AlphaAnimator alphaAnimator5 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 1f,
                0.25f, 584);
        if (alphaAnimator5 != null) {
            animator3.addAnimator(alphaAnimator5);
        }
        AlphaAnimator alphaAnimator6 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 0.25f,
                0.25f, 83);
        if (alphaAnimator6 != null) {
            animator3.addAnimator(alphaAnimator6);
        }
        AlphaAnimator alphaAnimator7 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 0.25f,
                1f, 583);
        if (alphaAnimator7 != null) {
            animator3.addAnimator(alphaAnimator7);
        }
        AlphaAnimator alphaAnimator8 = createIndicatorRingAlphaAnimator(indicatorRingLayer, 1f,
                0.25f, 584);
        if (alphaAnimator8 != null) {
            animator3.addAnimator(alphaAnimator8);
        }

        indicatorRingLayer.setAnimator(animator3);
    }

    /**
     * The expand ring stays at the outer radius while its stroke grows from 0 to
     * mExpandRingStrokePx and its alpha from 0 to 0.1, then both shrink back, in step with the
     * circle; the pause steps hold it invisible.
     */
    private void createExpandRingAnimator() {
        RingLayer expandRingLayer = mExpandRingLayer;
        if (expandRingLayer == null) {
            Logger.e("createExpandRingAnimator, expandRingLayer is null");
            return;
        }

        AnimatorSet3 animator3 = new AnimatorSet3(expandRingLayer);
        animator3.setRepeatCount(1);
        animator3.setRepeatMode(1);
        AnimatorSet2 animator1 = createExpandRingGroupAnimator(expandRingLayer,
                0, 0.1f, mOuterRingRadiusPx, 0, mExpandRingStrokePx, 583);
        if (animator1 != null) {
            animator3.addAnimator(animator1);
        }
        AnimatorSet2 animator2 = createExpandRingGroupAnimator(expandRingLayer,
                0.1f, 0, mOuterRingRadiusPx, mExpandRingStrokePx, 0, 584);
        if (animator2 != null) {
            animator3.addAnimator(animator2);
        }

        AnimatorSet2 animator3_0 = createExpandRingGroupAnimator(expandRingLayer,
                0.1f, 0, mOuterRingRadiusPx, 0, 0, 83);
        if (animator3_0 != null) {
            animator3.addAnimator(animator3_0);
        }

        AnimatorSet2 animator4 = createExpandRingGroupAnimator(expandRingLayer,
                0, 0.1f, mOuterRingRadiusPx, 0, mExpandRingStrokePx, 583);
        if (animator4 != null) {
            animator3.addAnimator(animator4);
        }
        AnimatorSet2 animator5 = createExpandRingGroupAnimator(expandRingLayer,
                0.1f, 0, mOuterRingRadiusPx, mExpandRingStrokePx, 0, 584);
        if (animator5 != null) {
            animator3.addAnimator(animator5);
        }
        AnimatorSet2 animator6 = createExpandRingGroupAnimator(expandRingLayer,
                0.1f, 0, mOuterRingRadiusPx, 0,  0, 83);
        if (animator6 != null) {
            animator3.addAnimator(animator6);
        }
        AnimatorSet2 animator7 = createExpandRingGroupAnimator(expandRingLayer,
                0, 0.1f, mOuterRingRadiusPx, 0, mExpandRingStrokePx, 583);
        if (animator7 != null) {
            animator3.addAnimator(animator7);
        }
        AnimatorSet2 animator8 = createExpandRingGroupAnimator(expandRingLayer,
                0.1f, 0, mOuterRingRadiusPx, mExpandRingStrokePx, 0, 584);
        if (animator8 != null) {
            animator3.addAnimator(animator8);
        }

        expandRingLayer.setAnimator(animator3);
    }

    /**
     * Also stores the ring center. The radius is the outer radius plus half the stroke, so the
     * stroke's inner edge lies on the outer radius: with an 8 px stroke and a 211 px outer radius
     * the path radius is 215. A full 360-degree sweep at progress 1 draws a closed ring.
     */
    private RingLayer createRingLayer(int strokePx) {
        mRingCenterX = getWidth() / 2f;
        mRingCenterY = getHeight() - mOuterRingCenterBottomMarginPx;
        RingLayer ringLayer = new RingLayer(mRingCenterX, mRingCenterY,
                mOuterRingRadiusPx + strokePx / 2f, Color.WHITE, strokePx)
                .setStrokeCap(Paint.Cap.BUTT);
        ringLayer.setStartAngle(0);
        ringLayer.setSweepAngle(360);
        ringLayer.setClockwise(true);
        ringLayer.setPaintStyle(Paint.Style.STROKE);
        ringLayer.postProgress(1);
        DragAnimator dragAnimator = new DragAnimator(ringLayer);
        ringLayer.setAnimator(dragAnimator);
        return ringLayer;
    }

    /**
     * The title is horizontally centered and placed mMarginBottomTitlePx above the bottom edge.
     */
    private TextLayer createTitleLayer() {
        float x = getWidth() / 2f;
        float y = getHeight() - mMarginBottomTitlePx;
        return createTextLayer(mTitle, TITLE_TEXT_COLOR, mTitleSizePx, x, y, true);
    }

    /**
     * Placed mSubtitleSizePx-sized text lower than the title, since its bottom margin is smaller.
     */
    private TextLayer createSubtitleLayer() {
        float x = getWidth() / 2f;
        float y = getHeight() - mMarginBottomSubtitlePx;
        return createTextLayer(mSubtitle, SUBTITLE_TEXT_COLOR, mSubtitleSizePx, x, y, false);
    }

    /**
     * Also stores the circle's rest center. Both gradient colors are white, so the fill is
     * uniform; opacity comes from postAlpha, 255 x 0.4 = 102.
     */
    private CircleLayer createInnerCircleLayer() {
        mCircleCenterX = getWidth() / 2f;
        mCircleCenterY = getHeight() - mInnerCircleCenterBottomMarginPx;
        CircleLayer circleLayer = new CircleLayer(mCircleCenterX, mCircleCenterY, mInnerCircleRadiusPx);
        int[] colors = new int[2];
        colors[0] = Color.WHITE;
        colors[1] = Color.WHITE;

        Shader shader = new LinearGradient(circleLayer.getX(), circleLayer.getY(),
                circleLayer.getX(), getHeight(), colors, null, Shader.TileMode.MIRROR);
        circleLayer.setShader(shader);
        circleLayer.postAlpha((int) (255 * 0.4f));
        DragAnimator dragAnimator = new DragAnimator(circleLayer);
        circleLayer.setAnimator(dragAnimator);
        return circleLayer;
    }

    /**
     * The x offset centers a 68-unit-wide box horizontally; y places its top 192 design units
     * above the bottom.
     */
    private SemiArcPhoneLayer createPhoneLayer() {
        SemiArcPhoneLayer phoneLayer = new SemiArcPhoneLayer(getContext());
        phoneLayer.setX((getWidth() - getRelativeSize(68)) / 2f);
        phoneLayer.setY(getHeight() - getRelativeSize(192));
        return phoneLayer;
    }

    /**
     * A null text becomes an empty string. Center alignment makes x the middle of the text, which
     * is how callers pass the view's half width.
     */
    private TextLayer createTextLayer(String text, int textColor, float textSize, float x, float y, boolean isBold) {
        Logger.i(TAG, "createTextLayer, text:" + text + ", x:" + x + ", y:" + y);
        if (text == null) {
            text = "";
        }
        TextLayer textLayer = new TextLayer(text, textColor, textSize);
        textLayer.setShadowLayer(1, 1, 1, ViewUtils.argb(0.2f, 0, 0, 0));
        textLayer.setTextAlign(Paint.Align.CENTER);
        textLayer.setX(x);
        textLayer.setY(y);
        textLayer.setTextBold(isBold);
        textLayer.setAnimator(new DragAnimator(textLayer));
        return textLayer;
    }

    /**
     * The band is full width and reaches from the bottom edge to just above the expanded ring:
     * outer radius + outer margin + expand stroke, e.g. 211 + 11 + 24 = 246 design units with the
     * defaults. The gradient spans exactly that height.
     */
    private LayerView createBgShaderLayer() {
        int bgViewHeight = (int) (mOuterRingRadiusPx + mOuterRingCenterBottomMarginPx + mExpandRingStrokePx);

        int[] colors = new int[2];
        colors[0] = DEFAULT_BG_SHADER_COLOR_START;
        colors[1] = DEFAULT_BG_SHADER_COLOR_END;
        int width = getWidth();
        int height = getHeight();
        Shader shader = new LinearGradient(0, height - bgViewHeight, 0, height, colors, null,
                Shader.TileMode.MIRROR);
        Path myPath = new Path();
        myPath.moveTo(0, height - bgViewHeight);
        myPath.lineTo(0, height);
        myPath.lineTo(width, height);
        myPath.lineTo(width, height - bgViewHeight);
        myPath.lineTo(0, height - bgViewHeight);
        LayerView bgShaderLayer = new LayerView(myPath, shader, Paint.Style.FILL);
        DragAnimator dragAnimator = new DragAnimator(bgShaderLayer);
        bgShaderLayer.setAnimator(dragAnimator);
        return bgShaderLayer;
    }

    /**
     * Positive horizontal progress is ignored and negative progress is used as a magnitude, so
     * -0.5 moves the circle up by half of mCircleMoveDistancePx while 0.5 leaves it in place.
     * Vertical progress moves it right, or left when negative. Alpha is 0.5 once either progress
     * reaches 1 and 0.4 otherwise. The set always holds alpha, X and Y in that order, which
     * startCircleInteractSuccessAnimation relies on.
     */
    private void updateCircleAnimatorWithProgress(float horizontalProgress, float verticalProgress) {
        horizontalProgress = Math.abs(Math.min(0, horizontalProgress));
        CircleLayer circleLayer = mCircleLayer;
        if (circleLayer != null) {
            AnimatorSet2 animatorSet2 = new AnimatorSet2(circleLayer);
            if (isAnyProgressSuffice(horizontalProgress, verticalProgress)) {
                float alphaAnimatorProgress = 0.5f;
                animatorSet2.addAnimators(new AlphaAnimator(circleLayer, alphaAnimatorProgress, alphaAnimatorProgress));
            } else {
                float alphaAnimatorProgress = 0.4f;
                animatorSet2.addAnimators(new AlphaAnimator(circleLayer, alphaAnimatorProgress, alphaAnimatorProgress));
            }
            float circleStartX = mCircleCenterX + mCircleMoveDistancePx * verticalProgress;
            float circleStartY = mCircleCenterY - mCircleMoveDistancePx * horizontalProgress;
            double distanceFromRingCenter =
                    Math.sqrt(Math.pow(mRingCenterX - circleStartX, 2)
                            + Math.pow(mRingCenterY - circleStartY, 2));
            double maxMoveDistance = mOuterRingRadiusPx - mInnerCircleRadiusPx;
            // The limit is measured from the ring center, which sits below the circle center. With
            // the defaults, progress 1 to the right puts the circle 18 px right and 5 px above the
            // ring center: sqrt(18 x 18 + 5 x 5) = 18.68 > 13, so it is pulled 5.68 px back toward
            // the ring center. The zero check avoids dividing by zero when the limit is negative.
            if (distanceFromRingCenter > maxMoveDistance && distanceFromRingCenter != 0) {
                // 超出可移动范围时，沿指向外圈圆心的方向拉回
                double directionX = (mRingCenterX - circleStartX) / distanceFromRingCenter;
                double directionY = (mRingCenterY - circleStartY) / distanceFromRingCenter;
                double overflow = distanceFromRingCenter - maxMoveDistance;
                circleStartX = (float) (circleStartX + directionX * overflow);
                circleStartY = (float) (circleStartY + directionY * overflow);
            }

            // Equal start and end values hold the circle still at the computed point.
            CircleMoveAnimator animator1Y = new CircleMoveAnimator(circleLayer, 2, circleStartY, circleStartY);
            CircleMoveAnimator animator1X = new CircleMoveAnimator(circleLayer, 1, circleStartX, circleStartX);
            animatorSet2.addAnimators(animator1X, animator1Y);
            circleLayer.setAnimator(animatorSet2);
        } else {
            Logger.w(TAG, "updateAnimator, circleLayer is null");
        }
    }

    /**
     * Shorthand for an immediate update with no duration or listener.
     */
    private void updateRingAndIndicatorAnimator(float progress, int strokePx, float ringAlpha) {
        updateRingAndIndicatorAnimator(progress, strokePx, ringAlpha, 0, null);
    }

    /**
     * Despite its name, progress is the expand ring's alpha, held constant, while strokePx sets
     * its stroke at the outer radius. Each call replaces both rings' animators, ending any demo
     * loop on them. A duration of 0 leaves the animators' own default, and the listener is
     * attached only to the expand ring's set.
     */
    private void updateRingAndIndicatorAnimator(float progress, int strokePx, float ringAlpha, long duration,
            Animator.AnimatorListener listener) {
        RingLayer expandRingLayer = mExpandRingLayer;
        if (expandRingLayer != null) {
            AnimatorSet2 animatorSet2 = new AnimatorSet2(expandRingLayer);
            animatorSet2.addAnimators(new AlphaAnimator(expandRingLayer, progress, progress),
                    new StrokeWidthAnimator(expandRingLayer, mOuterRingRadiusPx, strokePx, strokePx));
            if (duration > 0) {
                animatorSet2.setDuration(duration);
            }
            if (listener != null) {
                animatorSet2.setAnimatorListener(listener);
            }
            expandRingLayer.setAnimator(animatorSet2);
        } else {
            Logger.w(TAG, "updateAnimator, expandRingLayer is null");
        }

        AnimatorLayer ringLayer = mIndicatorRingLayer;
        if (ringLayer != null) {
            Animator alphaAnimator = new AlphaAnimator(ringLayer, ringAlpha, ringAlpha);
            if (duration > 0) {
                alphaAnimator.setDuration(duration);
            }
            ringLayer.setAnimator(alphaAnimator);
        } else {
            Logger.w(TAG, "updateAnimator, indicatorRingLayer is null");
        }
    }

    /**
     * Changes the existing layer's text in place; a null title is shown as empty text, and nothing
     * happens before start() has built the layer.
     */
    private void updateTitleLayer(String title) {
        final TextLayer titleTextLayer = mTitleTextLayer;
        if (titleTextLayer == null) {
            Logger.w(TAG, "updateTitleLayer, titleTextLayer is null");
            return;
        }
        if (title == null) {
            title = "";
        }
        titleTextLayer.setText(title);
    }

    /**
     * Adds alpha, X and Y in that order, the same order updateCircleAnimatorWithProgress uses, so
     * the success animation can read them by index. All segments share the same curve control
     * points.
     */
    private AnimatorSet2 createCircleGroupAnimator(CircleLayer circleLayer, float startAlpha, float endAlpha,
            float startCircleX, float endCircleX,
            float startCircleY, float endCircleY, long duration) {
        if (circleLayer == null) {
            Logger.e("createCircleGroupAnimator, circleLayer is null");
            return null;
        }
        AnimatorSet2 animatorSet2 = new AnimatorSet2(circleLayer);
        animatorSet2.setPathInterpolator(0.33f, 0, 0.67f, 1);
        AlphaAnimator alphaAnimator = new AlphaAnimator(circleLayer, startAlpha, endAlpha);
        CircleMoveAnimator animator1X = new CircleMoveAnimator(circleLayer, 1, startCircleX, endCircleX);
        CircleMoveAnimator animator1Y = new CircleMoveAnimator(circleLayer, 2, startCircleY, endCircleY);
        animatorSet2.addAnimators(alphaAnimator, animator1X, animator1Y);
        animatorSet2.setDuration(duration);
        return animatorSet2;
    }

    /**
     * The stroke animates at a fixed radius, and the alpha and stroke change over the same
     * duration and curve.
     */
    private AnimatorSet2 createExpandRingGroupAnimator(RingLayer expandRingLayer, float startAlpha, float endAlpha,
            float radius, int startStrokPx, int endStrokPx, long duration) {
        if (expandRingLayer == null) {
            Logger.w(TAG, "createExpandRingGroupAnimator, expandRingLayer is null");
            return null;
        }
        AnimatorSet2 animatorSet2 = new AnimatorSet2(expandRingLayer);
        AlphaAnimator alphaAnimator = new AlphaAnimator(expandRingLayer, startAlpha, endAlpha);
        StrokeWidthAnimator strokeWidthAnimator =
                new StrokeWidthAnimator(expandRingLayer, radius, startStrokPx, endStrokPx);
        animatorSet2.addAnimators(alphaAnimator, strokeWidthAnimator);
        animatorSet2.setPathInterpolator(0.33f, 0, 0.67f, 1);
        animatorSet2.setDuration(duration);
        return animatorSet2;
    }

    /**
     * Returns null only when the layer is null; callers skip null results.
     */
    private AlphaAnimator createIndicatorRingAlphaAnimator(RingLayer indicatorRingLayer,
            float startAlpha, float endAlpha, long duration) {
        if (indicatorRingLayer == null) {
            Logger.e("createRingAlphaAnimator, indicatorRingLayer is null");
            return null;
        }
        AlphaAnimator alphaAnimator1 = new AlphaAnimator(indicatorRingLayer, startAlpha, endAlpha);
        alphaAnimator1.setPathInterpolator(0.33f, 0, 0.67f, 1);
        alphaAnimator1.setDuration(duration);
        return alphaAnimator1;
    }

    /**
     * Either axis at full progress counts, whatever its sign.
     */
    private boolean isAnyProgressSuffice(float progressX, float progressY) {
        return Math.abs(progressX) >= 1 || Math.abs(progressY) >= 1;
    }

    /**
     * Without a listener it shows no success animation at all. Otherwise the rings move to their
     * success state over 200 ms; when that ends, the listener is told and
     * mIsInteractSuccessAnimationFinish is set for resume(). Callers set mIsInteractSuccess only
     * after this returns.
     */
    private void startInteractSuccessAnimation() {
        final SemiArcListener listener = mInteractListener;
        if (listener == null) {
            Logger.w(TAG, "startInteractSuccessAnimation, onAnimationFinish, listener is null");
            return;
        }
        updateRingAndIndicatorAnimator(0.1f, mExpandRingStrokePx, 1,
                INTERACT_SUCCESS_ANIMATION_DURATION, new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationFinish() {
                        Logger.i(TAG, "startInteractSuccessAnimation, call onInteractSuccessAnimationFinish");
                        listener.onInteractSuccessAnimationFinish();
                        mIsInteractSuccessAnimationFinish = true;
                    }
                });

        startCircleInteractSuccessAnimation();
        Logger.i(TAG, "startInteractSuccessAnimation, call onInteractSuccessAnimationStart");
        listener.onInteractSuccessAnimationStart();
    }

    /**
     * Continues from the circle's current animator, which must be an AnimatorSet2 holding alpha, X
     * and Y at positions 0 to 2. After start() the circle holds the AnimatorSet3 demo loop, so
     * until a tilt or resume() has replaced it, this returns early and the circle keeps its demo
     * motion.
     */
    private void startCircleInteractSuccessAnimation() {
        final CircleLayer circleLayer = mCircleLayer;
        if (circleLayer == null) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, circleLayer is null");
            return;
        }
        Animator animator = circleLayer.getAnimator();
        if (!(animator instanceof AnimatorSet2)) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, circleLayer's animator is not a GroupAnimator");
            return;
        }
        final List<Animator> animators = ((AnimatorSet2)animator).getAnimators();
        if (animators == null) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, animators is null");
            return;
        }
        if (animators.size() < 3) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, animators' size is less than 3");
            return;
        }

        final Animator animator1 = animators.get(0);
        if (!(animator1 instanceof AlphaAnimator)) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, animator1 is not a AlphaAnimator");
            return;
        }
        final AlphaAnimator alphaAnimator = (AlphaAnimator)animator1;
        final Animator animator2 = animators.get(1);
        if (!(animator2 instanceof CircleMoveAnimator)) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, animator2 is not a CircleMoveAnimator");
            return;
        }
        final CircleMoveAnimator animator2X = (CircleMoveAnimator)animator2;
        final Animator animator3 = animators.get(2);
        if (!(animator3 instanceof CircleMoveAnimator)) {
            Logger.w(TAG, "startCircleInteractSuccessAnimation, animator3 is not a CircleMoveAnimator");
            return;
        }
        final CircleMoveAnimator animator3Y = (CircleMoveAnimator)animator3;

        // The last target alpha and position become the start point, so the circle glides back
        // from where it was to its rest center and 0.4 alpha within the 200 ms success time.
        float fromAlpha = alphaAnimator.getToAlpha();

        float startCircleX = animator2X.getToValue();
        float endCircleX = mCircleCenterX;
        float endCircleY = mCircleCenterY;
        float startCircleY = animator3Y.getToValue();

        AnimatorSet2 interactSuccessAnimator = createCircleGroupAnimator(circleLayer, fromAlpha,  0.4f,
                startCircleX, endCircleX, startCircleY, endCircleY,
                INTERACT_SUCCESS_ANIMATION_DURATION);
        circleLayer.setAnimator(interactSuccessAnimator);
    }

    /**
     * Stops only the phone hint; all other layers keep their animators.
     */
    private void stopPhoneAnimator() {
        final SemiArcPhoneLayer phoneLayer = mPhoneLayer;
        if (phoneLayer != null) {
            phoneLayer.stopAnimation();
        }
    }

    /**
     * Sent only for tilt that was enabled and did not succeed. The handler's state decides what is
     * sent: a single failed result if any tilt is active, then one failed finish for each active
     * direction (the x axis, positive y and negative y), each carrying that direction's reverse
     * start value, reverse angle and maximum angle. Several finishes may be sent in one call.
     */
    private void notifyListenerFailIfNeed() {
        final SemiArcListener interactListener = mInteractListener;
        final SemiArcRotationHandler handler = mSemiArcRotationHandler;
        if (mEnableTiltInteract && !mIsInteractSuccess && interactListener != null && handler != null) {
            if (handler.isInteracting()) {
                interactListener.onInteractResult(9,
                        null, 0, false, 0, 0, 0);
            }
            if (handler.isXInteracting()) {
                interactListener.onInteractFinish(9, null, 1,
                        false, false,
                        handler.getXReverseStartX(), handler.getXReverseAngle(),
                        handler.getMaxAngleX());
            }
            if (handler.isPositiveYInteracting()) {
                interactListener.onInteractFinish(9, null, 2,
                        false, true,
                        handler.getPositiveYReverseStartY(), handler.getPositiveYReverseAngle(),
                        handler.getMaxPositiveAngleY());
            }
            if (handler.isNegativeYInteracting()) {
                interactListener.onInteractFinish(9, null, 2,
                        false, false,
                        handler.getNegativeYReverseStartY(), handler.getNegativeYReverseAngle(),
                        handler.getMaxNegativeAngleY());
            }
        }
    }

}
