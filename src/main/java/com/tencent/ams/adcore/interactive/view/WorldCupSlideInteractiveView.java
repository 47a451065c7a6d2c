/*
 * Wraps the slide-up widget WorldCupSlideView as a light interactive ad view. setRuleDesc sets its
 * text, icon, threshold, hot area and a SlideCallback, and startLightInteractive then signals
 * ready and starts the widget. The callback moves status from IDLE to START on the first touch,
 * then to SUCCESS or FAIL, and records the vertical offset and error code. Success reaches the
 * listener only when the widget's animation finishes, and failure only when release runs, after
 * which the listener is cleared.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;

import com.tencent.ams.adcore.data.SlideHotRect;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.utils.ViewUtils;
import com.tencent.ams.fusion.widget.worldcupslide.WorldCupSlideView;

import java.util.HashMap;
import java.util.Map;

public class WorldCupSlideInteractiveView extends WorldCupSlideView implements IInteractiveView<WorldCupSlideInteractiveView> {

    private static final String TAG = "WorldCupSlideInteractiveView";
    private static final int DEFAULT_EDGE_PADDING = 0;
    private static final int DEFAULT_BOTTOM_PADDING = 0;
    /**
     * Hot-area height before scaling by AdCoreUtils.getRelativeSize, used when the rule's rect
     * gives no positive height.
     */
    private static final int DEFAULT_HEIGHT = 1082;
    private static final int DEFAULT_THRESHOLD = 200;
    private static final int DEFAULT_VIBRATE_DURATION = 200;
    private static final String DEFAULT_TITLE = "向上滑动";
    private static final String DEFAULT_SUBTITLE = "跳转详情页或第三方应用";

    /**
     * Only IDLE moves to START; SUCCESS and FAIL are set by the callback whatever the previous
     * state was.
     */
    public @interface Status {
        int IDLE = 0;
        int START = 1;
        int SUCCESS = 2;
        int FAIL = 3;
    }

    @Status
    private int status = Status.IDLE;

    // 起始的点Y坐标
    private float mStartY = 0f;

    // 最后交互的点和起始的点的Y轴差值，单位px
    private float mOffsetY = 0f;

    // 交互失败时的原因码
    private int mErrorCode = 0;

    private LightInteractiveListener mLightInteractiveListener;

    public WorldCupSlideInteractiveView(Context context) {
        super(context);
    }

    /**
     * Converts pixels to dp and doubles the result, giving a distance in 2x-screen units; if
     * pxToDp returns 100 for a value, this returns 200.
     */
    private float getRelativePxBy2XScreen(float px) {
        return ViewUtils.pxToDp(px) * 2f;
    }

    // -- 以下为IInteractiveView的实现 --

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        //暂停渲染动画
        pauseAnimation();
    }

    @Override
    public void release(boolean isUserSkip, boolean isAdClicked) {
        // Stops the widget and sends onInteractiveStop first, then reports a failure when a touch
        // began but did not end in SUCCESS (status START or FAIL).
        SLog.i(TAG, "release, isUserSkip: " + isUserSkip + ", isAdClicked: " + isAdClicked);
        stop();
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
        }

        // 回调交互失败的情况
        if (mLightInteractiveListener != null
                && status != Status.IDLE && status != Status.SUCCESS) {
            // Reason starts at 5 and becomes 14 for error code -1 or 13 for -2; a START status
            // with no failure callback keeps mErrorCode at 0 and so reports 5.
            int reason = 5;
            if (mErrorCode == -1) {
                reason = 14;
            } else if (mErrorCode == -2) {
                reason = 13;
            }
            Map<String, String> params = new HashMap<>();
            // The offset is the last one recorded, in 2x-screen units; it stays 0 when only START
            // was reached, since only the fail and success callbacks set mOffsetY.
            params.put("custom", String.valueOf(getRelativePxBy2XScreen(mOffsetY)));
            mLightInteractiveListener.onInteractiveFail(reason, params);
        }
        // With the listener gone, a later animation-finish callback sends nothing, and a second
        // release cannot report the failure again.
        mLightInteractiveListener = null;
        AdCoreUtils.safeRemoveChildView(this);
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        //重新启动渲染动画
        resumeAnimation();
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }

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
        stop();
    }

    @Override
    public int getInteractiveType() {
        return 9;
    }

    @Override
    public WorldCupSlideInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) {
        // A null rule returns before setCallBack, so this class installs no callback and no
        // interaction events reach the listener.
        if (ruleDesc == null) {
            return;
        }

        final AdGestureInfo gestureInfo = ruleDesc.gestureInfo;
        SlideHotRect slideHotRect = ruleDesc.slideHotRect;
        // A missing gestureInfo or an empty title or description keeps the default texts.
        String title = DEFAULT_TITLE;
        String subTitle = DEFAULT_SUBTITLE;
        if (gestureInfo != null) {
            if (!TextUtils.isEmpty(gestureInfo.title)) {
                title = gestureInfo.title;
            }
            if (!TextUtils.isEmpty(gestureInfo.description)) {
                subTitle = gestureInfo.description;
            }
        }

        // 设置静态信息
        setText(title, subTitle);
        if (gestureInfo != null) {
            setMainIcon(gestureInfo.iconBitmap);
            int threshold = gestureInfo.slideSensitiveness;
            // A zero or negative sensitiveness falls back to 200. Without gestureInfo the slide
            // view keeps its own threshold.
            setSlideThreshold(threshold <= 0 ? DEFAULT_THRESHOLD : threshold);
        }

        // 设置热区
        int edgePadding = DEFAULT_EDGE_PADDING;
        int bottomPadding = DEFAULT_BOTTOM_PADDING;
        int height = DEFAULT_HEIGHT;
        // Only positive values from the rect replace the defaults, so zero or negative values keep
        // edge 0, bottom 0 and height 1082.
        if (slideHotRect != null) {
            if (slideHotRect.getBottomPadding() > 0) {
                bottomPadding = slideHotRect.getBottomPadding();
            }
            if (slideHotRect.getEdgePadding() > 0) {
                edgePadding = slideHotRect.getEdgePadding();
            }
            if (slideHotRect.getHeight() > 0) {
                height = slideHotRect.getHeight();
            }
        }
        // 热区四边的坐标
        int left = AdCoreUtils.getRelativeSize(edgePadding);
        // The area spans the screen width inset by the scaled edge padding on both sides and ends
        // the scaled bottom padding above the screen bottom; with sWidth 1080, sHeight 2340 and
        // 1:1 scaling, the defaults give left 0, right 1080, bottom 2340, top 1258.
        int right = AdCoreUtils.sWidth - left;
        int bottom = AdCoreUtils.sHeight - AdCoreUtils.getRelativeSize(bottomPadding);
        int top = bottom - AdCoreUtils.getRelativeSize(height);
        // Clamps top at 0 when the scaled height is larger than the space above bottom.
        top = Math.max(0, top);
        SLog.i(TAG, "hot rect: left: " + left + ", top: " + top + ", right: " + right + ", bottom: " + bottom);
        setHotArea(left, top, right, bottom);

        // 设置手势行为的回调
        setCallBack(new SlideCallback() {

            @Override
            public void onAnimationFinish() {
                SLog.i(TAG, "onAnimationFinish");
                if (mLightInteractiveListener != null && status == Status.SUCCESS) {
                    mLightInteractiveListener.onInteractiveSuccess(0);
                }
            }

            @Override
            public void onError(int errorCode) {
                SLog.i(TAG, "onError, errorCode: " + errorCode);
            }

            // 交互失败的回调
            @Override
            public void onInteractFail(int errorCode, float x, float y) {
                // The offset is positive when the finger ended above its start point, because
                // screen y grows downward.
                status = Status.FAIL;
                mOffsetY = mStartY - y;
                mErrorCode = errorCode;
                SLog.i(TAG, "onInteractFail, errorCode: " + errorCode
                        + ", x " + x + ", y: " + y + ", offset: " + getRelativePxBy2XScreen(mOffsetY));
                // 不需要立即回调
            }

            // 手指按下
            @Override
            public void onInteractStart(float x, float y) {
                SLog.i(TAG, "onInteractStart, x: " + x + ", y: " + y);
                // Only the first touch sends onInteractiveStart; later touches, even after a
                // failure, just reset the start point.
                if (status == Status.IDLE) {
                    status = Status.START;
                    if (mLightInteractiveListener != null) {
                        mLightInteractiveListener.onInteractiveStart(0);
                    }
                }
                mStartY = y;
            }

            // 交互成功，上滑到达最后
            @Override
            public void onInteractSuccess(float x, float y) {
                status = Status.SUCCESS;
                mOffsetY = mStartY - y;
                SLog.i(TAG, "onInteractSuccess, x: " + x + ", y: " + y
                        + ", offset: " + getRelativePxBy2XScreen(mOffsetY));
                // Vibrates only when gestureInfo is present and not forbidden, using the
                // gestureInfo captured when this setRuleDesc call ran.
                if (gestureInfo != null && !gestureInfo.forbidVibrate) {
                    LightInteractiveUtils.vibrate(DEFAULT_VIBRATE_DURATION);
                }
                // 不需要立即回调
            }
        });
    }
}
