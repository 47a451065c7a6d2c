/*
 * Adapts a slope-slide gesture widget to the light-interactive listener contract. setRuleDesc
 * copies the server gesture settings onto the widget and installs a callback that turns widget
 * events into listener calls. A status field moves from IDLE to START on the first interaction,
 * then to SUCCESS or FAIL on each result; release reads it to decide whether a failure must be
 * reported. The finger's start y from onInteractStart and end y from onInteractResult give the
 * slide distance sent with that failure. setRuleDesc must run before startLightInteractive,
 * because only it installs the callback.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveException;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.slopeslide.SlopeSlideView;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("UnusedDeclaration")
public class SlopeSlideInteractiveView extends SlopeSlideView implements IInteractiveView<SlopeSlideInteractiveView> {

    private static final String TAG = "SlopeSlideInteractiveView";

    private static final int DEFAULT_VIBRATE_DURATION = 200;
    private static final int DEFAULT_HEIGHT_DP = 541;
    private static final int DEFAULT_THRESHOLD_DP = 100;
    private static final float DEFAULT_ROTATION_THRESHOLD = 45.0f;
    private static final int DEFAULT_EDGE_PADDING_DP = 0;
    private static final int DEFAULT_BOTTOM_PADDING_DP = 0;

    /**
     * Receives every interaction event; it is cleared in release, so any widget callback after
     * release reports nothing.
     */
    private LightInteractiveListener mLightInteractiveListener;
    /**
     * Set when the gesture info has no icon bitmap; it makes onInteractResult report success at
     * once instead of waiting for the animation to finish.
     */
    private boolean mHideIcon;
    /**
     * Finger y in pixels when the interaction started, or 0 when the widget passes no point.
     */
    private float mStartY = 0.0f;
    /**
     * Start y minus end y, so a finger moving up the screen gives a positive value because Android
     * y grows downward, e.g. 900 - 600 = 300.
     */
    private float mOffsetY = 0.0f;
    private int mInteractiveType;
    /**
     * Error code of the latest failed result; release maps it to a fail reason.
     */
    private int mErrorCode = 0;
    /**
     * Set once any interaction of widget type 2 has started; release uses it to choose between
     * fail reasons 16 and 15 for error code 4.
     */
    private boolean hasSlided;

    /**
     * Values of the status field: IDLE until the first interaction, START after it, then SUCCESS
     * or FAIL according to the latest result.
     */
    public @interface Status {
        int IDLE = 0;
        int START = 1;
        int SUCCESS = 2;
        int FAIL = 3;
    }

    @Status
    private int status = Status.IDLE;

    public SlopeSlideInteractiveView(Context context) {
        super(context);
    }

    @Override
    public int getInteractiveType() {
        return 10;
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pauseAnimation();
    }

    /**
     * Always tells the listener the interaction stopped. A failure is also reported, but only when
     * an interaction began and its latest result was not a success.
     */
    @Override
    public void release(boolean isUserSkip, boolean isAdClicked) {
        SLog.i(TAG, "release, isUserSkip: " + isUserSkip + ", isAdClicked: " + isAdClicked);
        stopAnimation();
        LightInteractiveListener listener = mLightInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStop();
        }
        if (listener != null && status != Status.IDLE && status != Status.SUCCESS) {
            // Error codes map as 1→1, 3→14, 2→13 and 4→16 or 15. Any other code falls back to 5,
            // including the initial 0 seen when no result has arrived.
            int failReason = 5;
            if (mErrorCode == 1) {
                failReason = 1;
            } else if (mErrorCode == 3) {
                failReason = 14;
            } else if (mErrorCode == 2) {
                failReason = 13;
            } else if (mErrorCode == 4) {
                failReason = hasSlided ? 16 : 15;
            }
            // The extras carry the last slide distance after ViewUtils.convertPixels; it stays 0
            // if an interaction started but no result came.
            Map<String, String> extras = new HashMap<>();
            // 上报滑动距离
            extras.put("custom",
                    String.valueOf(ViewUtils.convertPixels(mOffsetY)));
            listener.onInteractiveFail(failReason, extras);
        }
        // The listener is cleared before the view is detached, so any later callback skips
        // reporting.
        mLightInteractiveListener = null;
        AdCoreUtils.safeRemoveChildView(this);
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resumeAnimation();
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public SlopeSlideInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

    /**
     * Signals readiness to the listener before starting the widget, and always returns false.
     */
    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        start();
        return false;
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        stopAnimation();
    }

    /**
     * Throws code 1 when the rule, its gesture info, title or description is null or empty.
     * Otherwise it applies each setting, replacing non-positive values with defaults, and then
     * registers the widget callback.
     */
    @Override
    public void setRuleDesc(InteractiveRuleDesc interactiveRuleDesc) throws LightInteractiveException {
        if (interactiveRuleDesc == null) {
            throw new LightInteractiveException(1, "interactive params is null.");
        }
        final AdGestureInfo gestureInfo = interactiveRuleDesc.gestureInfo;
        SlideHotRect slideHotRect = interactiveRuleDesc.slideHotRect;
        if (gestureInfo == null || TextUtils.isEmpty(gestureInfo.title) || TextUtils.isEmpty(gestureInfo.description)) {
            throw new LightInteractiveException(1, "interactive params is empty.");
        }
        setTitle(gestureInfo.title);
        setSubTitle(gestureInfo.description);
        setIconBitmap(gestureInfo.iconBitmap); // 底部手势按钮图片
        // A missing icon switches success reporting to the immediate path in onInteractResult.
        if (gestureInfo.iconBitmap == null) {
            mHideIcon = true;
        }
        int slideSensitiveness = gestureInfo.slideSensitiveness;
        // 服务端定义滑动阈值，默认100
        setSlideThresholdWithDp(slideSensitiveness <= 0 ? DEFAULT_THRESHOLD_DP : slideSensitiveness);
        int trackWidth = gestureInfo.trackWidth;
        // Non-positive track widths fall back to 8 dp.
        setStrokeWidthDp(trackWidth <= 0 ? 8 : trackWidth);
        int strokeColor = Color.WHITE;
        if (!TextUtils.isEmpty(gestureInfo.color)) {
            // An unparsable colour string is dropped silently, which leaves the stroke white.
            try {
                strokeColor = Color.parseColor(gestureInfo.color);
            } catch (Exception e) {
                // ignored
            }
        }
        setStrokeColor(strokeColor);
        // 是否显示上下轨
        setEnableShowStroke(!gestureInfo.isHideTrack);
        // 服务端定义底部间距
        int bottomPadding = gestureInfo.paddingBottom;
        if (bottomPadding > 0) {
            // Rescales the server padding by 750 over the screen width in pixels, e.g. 100 on a
            // 1500-pixel screen gives 100 * 750 / 1500 = 50. Integer division truncates the
            // result.
            int margin = bottomPadding * 750 / ViewUtils.getScreenWidth(getContext());
            setBottomPadding(margin);
            setTextBottomMargin(38);
        }

        // The same edge padding is passed as both of the first two hot-area arguments.
        int edgePadding = DEFAULT_EDGE_PADDING_DP;
        int bottom = DEFAULT_BOTTOM_PADDING_DP;
        int areaHeight = DEFAULT_HEIGHT_DP;
        // Each hot-rect value replaces its default only when it is positive. Without a hot rect,
        // the area is 541 dp high with no edge or bottom padding.
        if (slideHotRect != null) {
            bottom = slideHotRect.getBottomPadding() > 0 ? slideHotRect.getBottomPadding() : DEFAULT_BOTTOM_PADDING_DP;
            edgePadding = slideHotRect.getEdgePadding() > 0 ? slideHotRect.getEdgePadding() : DEFAULT_EDGE_PADDING_DP;
            areaHeight = slideHotRect.getHeight() > 0 ? slideHotRect.getHeight() : DEFAULT_HEIGHT_DP;
        }
        // 服务端定义热区，边距和底部间距默认为0
        setHotAreaWithDp(edgePadding, edgePadding, bottom, areaHeight);

        float rotationThreshold = gestureInfo.scrollTriggerAngle;
        setRotationThreshold(rotationThreshold <= 0 ? DEFAULT_ROTATION_THRESHOLD : rotationThreshold);

        int interactiveType = gestureInfo.interactiveType;
        // Only interactive types 3 and 0 turn on click handling; other types leave the widget's
        // own setting.
        if (interactiveType == 3
                || interactiveType == 0) {
            setEnableClick(true);
        }

        setOnSlopeSlideInteractListener(new OnSlopeSlideInteractListener() {

            // On the first interaction the listener gets onInteractiveStart(0) and then the mapped
            // type, so it sees two starts; later interactions send only the mapped type. The start
            // y is saved here for the distance calculation.
            @Override
            public void onInteractStart(int interactionType, Point startPoint) {
                SLog.i(TAG, "onInteractStart type:" + interactionType);
                if (interactionType == 2) {
                    hasSlided = true;
                }
                LightInteractiveListener listener = mLightInteractiveListener;
                if (status == Status.IDLE) {
                    status = Status.START;
                    if (listener != null) {
                        listener.onInteractiveStart(0);
                    }
                }
                if (listener != null) {
                    listener.onInteractiveStart(switchInteractType(interactionType));
                }
                // 视图开始滑动的手指坐标在y轴的位置
                mStartY = (startPoint == null ? 0 : startPoint.y);
            }

            @Override
            public void onInteractProgress(float persent) {
            }

            // Records the mapped type and the slide offset. A failure only stores the error code
            // for release, while a success vibrates unless vibration is forbidden or the widget
            // type is 4.
            @Override
            public void onInteractResult(int interactionType, boolean result, int errorCode, Point endPoint, float velocity) {
                SLog.i(TAG, "onInteractResult type:" + interactionType);
                mInteractiveType = switchInteractType(interactionType);
                int endPointX = endPoint == null ? 0 : endPoint.x;
                int endPointY = endPoint == null ? 0 : endPoint.y;
                LightInteractiveListener listener = mLightInteractiveListener;
                if (result) {
                    status = Status.SUCCESS;
                    // 滑动开始与结束时手指在y轴的位置之差
                    mOffsetY = mStartY - endPointY;
                    SLog.i(TAG, "onInteractSuccess, x: " + endPointX + ", y: " + endPointY
                            + ", offset: " + ViewUtils.convertPixels(mOffsetY));
                    if (gestureInfo != null && !gestureInfo.forbidVibrate &&
                            interactionType != 4) {
                        LightInteractiveUtils.vibrate(DEFAULT_VIBRATE_DURATION);
                    }
                    // Success is reported here only with no icon or with widget type 4, and the
                    // animation is stopped. Otherwise onAnimatorFinish reports it once the
                    // animation ends.
                    if (mHideIcon || interactionType == 4) {
                        if (listener != null) {
                            listener.onInteractiveSuccess(mInteractiveType);
                        }
                        stopAnimation();
                    }
                } else {
                    status = Status.FAIL;
                    mOffsetY = mStartY - endPointY;
                    mErrorCode = errorCode;
                    SLog.i(TAG, "onInteractFail, reason: " + mErrorCode + ", x " + endPointX
                            + ", y: " + endPointY + ", offset: " + ViewUtils.convertPixels(mOffsetY));
                }
            }

            @Override
            public void onInteractFinish(int interactionType, boolean trigger, Point endPoint) {
                SLog.i(TAG, "onInteractFinish type:" + interactionType);
            }

            @Override
            public void onSensorError() {

            }

            @Override
            public void onAnimatorStart() {
                SLog.i(TAG, "onAnimatorStart");
            }

            // Reports the deferred success, but only when an icon is shown and the latest result
            // was a success.
            @Override
            public void onAnimatorFinish() {
                SLog.i(TAG, "onAnimationFinish");
                LightInteractiveListener listener = mLightInteractiveListener;
                if (!mHideIcon && listener != null && status == Status.SUCCESS) {
                    listener.onInteractiveSuccess(mInteractiveType);
                }
            }

            // Maps widget types to listener types: 2→2, 1→3, 4→1, and anything else→0.
            private int switchInteractType(int interactionType) {
                int interactiveType = 1;
                if (interactionType == 2) {
                    interactiveType = 2;
                } else if (interactionType == 1) {
                    interactiveType = 3;
                } else if (interactionType != 4) {
                    interactiveType = 0;
                }
                return interactiveType;
            }
        });
    }
}
