/*
 * Adapts a twist-to-scroll widget to a LightInteractiveListener. The constructor registers a
 * scroll listener and a jump callback. The scroll listener records the largest twist in each
 * direction and reports start plus the first left and the first right move. The jump callback
 * reports one click or success and hides the view. startLightInteractive only signals ready,
 * stopLightInteractive hides the widget and reports stop, and release destroys the widget, reports
 * the recorded extremes under twist_degree and drops the listener. Rule description, pause and
 * resume have no effect here.
 */
package com.tencent.ams.adcore.interactive.shakescroll;

import android.content.Context;
import android.graphics.PointF;

import com.tencent.ams.adcore.interactive.IInteractiveView;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.music.widget.JumpCallback;
import com.tencent.ams.music.widget.ShakeScrollConfig;
import com.tencent.ams.music.widget.ShakeScrollState;
import com.tencent.ams.music.widget.ShakeScrollView;
import com.tencent.ams.music.widget.ShakeScrollWidget;

import java.util.HashMap;
import java.util.Map;

public class ShakeScrollInteractiveView extends ShakeScrollWidget
        implements IInteractiveView<ShakeScrollInteractiveView> {
    /**
     * Key of the single extra parameter sent with events 7 and 8 from release.
     */
    public static final String TWIST_DEGREE = "twist_degree";
    public static final String DEFAULT_TITLE = "扭转手机 向右滚动";
    public static final String DEFAULT_DESCRIPTION = "跳转详情页或第三方应用";
    public static final int BACKGROUND_HIGHLIGHT_COLOR = 0xccb0b0b0;
    private static final String TAG = "ShakeScrollInteractiveView";
    private LightInteractiveListener mInteractiveListener;
    private boolean mStart;
    private boolean mMoveLeftReported;
    private boolean mMoveRightReported;
    /**
     * Largest positive total seen; stays 0 if the phone never twisted right, which suppresses
     * event 8.
     */
    private double mMaxRightDegree;
    /**
     * Most negative total seen; stays 0 if never twisted left, which suppresses event 7.
     */
    private double mMaxLeftDegree;
    private boolean mComplete;

    public ShakeScrollInteractiveView(Context context, ShakeScrollConfig config) {
        super(context, config);
        setShakeScrollListener(new ShakeScrollView.ScrollListener() {
            @Override
            public void onDegreeChanged(double delta, double total) {
                // 向右滚动
                if (total > 0 && total > mMaxRightDegree) {
                    mMaxRightDegree = total;
                }
                if (total < 0 && total < mMaxLeftDegree) {
                    mMaxLeftDegree = total;
                }
            }

            @Override
            public void onScrollComplete() {
                SLog.d(TAG, "onScrollComplete");
            }

            @Override
            public void onScrollDistance(int delta, int total) {

            }

            @Override
            public void onScrollStateChanged(ShakeScrollState state) {
                LightInteractiveListener listener = mInteractiveListener;
                if (listener == null) {
                    return;
                }

                // Start fires on the first state change of any kind seen while a listener is set;
                // changes before that do not consume it.
                if (!mStart) {
                    mStart = true;
                    SLog.d(TAG, "onInteractiveStart");
                    listener.onInteractiveStart(0);
                }

                // 向左移动上报
                if (!mMoveLeftReported && state == ShakeScrollState.MOVE_LEFT) {
                    listener.onInteractiveOtherEvent(5, null);
                    SLog.d(TAG, "report shake scroll left");
                    mMoveLeftReported = true;
                }

                // 向右移动上报
                if (!mMoveRightReported && state == ShakeScrollState.MOVE_RIGHT) {
                    listener.onInteractiveOtherEvent(6, null);
                    SLog.d(TAG, "report shake scroll right");
                    mMoveRightReported = true;
                }
            }

            @Override
            public void onInit(double distanceMax) {

            }
        });

        setOnJumpListener(new JumpCallback() {
            @Override
            public void jump(int action) {
                SLog.d(TAG, "jumpType:" + action);
                // Only the first jump is reported and hides the view; later jumps return here.
                if (mComplete) {
                    return;
                }
                mComplete = true;
                LightInteractiveListener listener = mInteractiveListener;
                if (listener != null) {
                    // Action 2 is reported as a click; every other action reports success type 0.
                    if (action == 2) {
                        SLog.d(TAG, "onClick");
                        listener.onClick();
                    } else {
                        SLog.d(TAG, "onInteractiveSuccess");
                        listener.onInteractiveSuccess(0);
                    }
                }

                // 摇一摇达成jump的时候，直接隐藏
                invisibleAndClear();
            }
        });
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener l) {
        mInteractiveListener = l;
    }

    @Override
    public boolean startLightInteractive() {
        // Sensing is not started here; the call always returns true.
        if (mInteractiveListener != null) {
            mInteractiveListener.onInteractiveReady();
        }
        return true;
    }

    @Override
    public void stopLightInteractive() {
        // No one-shot guard, so each call hides again and reports stop again.
        invisibleAndClear();

        LightInteractiveListener listener = mInteractiveListener;
        if (listener != null) {
            listener.onInteractiveStop();
        }
    }

    @Override
    public void pauseLightInteractive() {

    }

    @Override
    public void resumeLightInteractive() {

    }

    @Override
    public void release(boolean isUserSkip, boolean skipByScroll) {
        // The widget is destroyed first; the extremes survive because they are held in this view's
        // fields.
        destroy();
        LightInteractiveListener listener = mInteractiveListener;
        if (listener != null) {
            // Both events can fire; e.g. right 25.0 and left -30.0 send 8 with "25.0" and 7 with
            // "-30.0".
            if (mMaxRightDegree > 0) {
                Map<String, String> extraParams = new HashMap<>(1);
                extraParams.put(TWIST_DEGREE, String.valueOf(mMaxRightDegree));
                listener.onInteractiveOtherEvent(8, extraParams);
                SLog.d(TAG, "mMaxRightDegree:" + mMaxRightDegree);
            }
            if (mMaxLeftDegree < 0) {
                Map<String, String> extraParams = new HashMap<>(1);
                extraParams.put(TWIST_DEGREE, String.valueOf(mMaxLeftDegree));
                listener.onInteractiveOtherEvent(7, extraParams);
                SLog.d(TAG, "mMaxLeftDegree:" + mMaxLeftDegree);
            }
        }

        mInteractiveListener = null;
    }

    @Override
    public void setRuleDesc(InteractiveRuleDesc desc) {

    }

    @Override
    public ShakeScrollInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public int getInteractiveType() {
        // Fixed interaction type reported for this view.
        return 8;
    }

    @Override
    public PointF getCenterPoint() {
        return null;
    }
}
