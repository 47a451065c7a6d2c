/*
 * Adapts a slope-card gesture widget to the light-interactive contract that ad playback drives.
 * setRuleDesc turns gesture and easter-egg settings into the widget's look and thresholds and
 * installs its callbacks, startLightInteractive starts it, and release stops it and may report a
 * failure. The callbacks move a status field from IDLE to START and then to SUCCESS or FAIL,
 * recording the vertical offset and error code that release later reads. A success plus a finished
 * end animation schedules an automatic jump unless the open type is 2, and open types 2 and 3 also
 * allow jumping by clicking the end card.
 */
package com.tencent.ams.adcore.interactive.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.text.TextUtils;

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
import com.tencent.ams.fusion.widget.slopecard.SlopeCardView;
import com.tencent.ams.fusion.widget.slopeslide.SlopeSlideView;
import com.tencent.ams.fusion.widget.utils.Logger;
import com.tencent.ams.fusion.widget.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class SlopeCardInteractiveView extends SlopeCardView implements IInteractiveView<SlopeCardInteractiveView> {

    private static final String TAG = "SlopeCardInteractiveView";

    private static final int DEFAULT_BOTTOM_PADDING_DP = 0;
    private static final int DEFAULT_EDGE_PADDING_DP = 0;
    /**
     * Hot-area height in dp, used when the slide hot rect gives no positive height; the two
     * paddings above are the matching fallbacks.
     */
    private static final int DEFAULT_HEIGHT_DP = 541;
    /**
     * Slide threshold in dp, used when the configured sensitivity is zero or negative.
     */
    private static final int DEFAULT_THRESHOLD_DP = 100;
    private static final int DEFAULT_VIBRATE_DURATION = 200;
    private static final float DEFAULT_ROTATION_THRESHOLD = 45;
    private static final String DEFAULT_JUMP_TIP_TEXT = "即将跳转详情页或第三方应用";

    /**
     * Keys of the map sent with event 11: the jump type is "0" for the automatic jump and "1" for
     * an end-card click, and the duration is milliseconds since mEndAnimationFinishTime.
     */
    public static final String END_CARD_JUMP_TYPE = "endCardJumpType";
    public static final String END_CARD_JUMP_DURATION = "endCardJumpDuration";

    /**
     * Set once an interaction of type 2 starts; release uses it to choose reason 16 over 15 for
     * error code 4.
     */
    private boolean hasSlided;
    private long mEndAnimationFinishTime;
    private LightInteractiveListener mLightInteractiveListener;
    /**
     * Mapped type of the latest result, passed to onInteractiveSuccess by both jump paths.
     */
    private int mInteractiveType;

    /**
     * Only the first interaction start leaves IDLE; each later result overwrites SUCCESS or FAIL,
     * and release reports failure only for START or FAIL.
     */
    @Status
    private int status = Status.IDLE;
    /**
     * Y of the latest interaction start, or 0 without a point; each result sets mOffsetY = mStartY
     * - y, e.g. start 900 and end 600 give 300.
     */
    private float mStartY = 0f;
    private float mOffsetY = 0f;
    // 上报的时候，会根据这个状态做差异化的处理
    private int mErrorCode = 0;

    /**
     * Holds the int values that the status field takes.
     */
    public @interface Status {
        int IDLE = 0;
        int START = 1;
        int SUCCESS = 2;
        int FAIL = 3;
    }

    public SlopeCardInteractiveView(Context context) {
        super(context);
    }

    @Override
    public void pauseLightInteractive() {
        SLog.i(TAG, "pauseLightInteractive");
        pauseAnimation();
    }

    @Override
    public void resumeLightInteractive() {
        SLog.i(TAG, "resumeLightInteractive");
        resumeAnimation();
    }

    @Override
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        stopAnimation();
    }

    @Override
    public void setRuleDesc(final InteractiveRuleDesc desc) throws LightInteractiveException {
        // A null desc, an empty title or description, or missing easter-egg info throws code 1;
        // null bitmaps only log a warning and are still passed on.
        if (desc == null) {
            throw new LightInteractiveException(1, "interactive params is null.");
        }
        AdGestureInfo gestureInfo = desc.gestureInfo;
        final AdEasterEggInfo easterEggInfo = desc.easterEggInfo;
        SlideHotRect slideHotRect = desc.slideHotRect;
        if (gestureInfo == null || TextUtils.isEmpty(gestureInfo.title)
                || TextUtils.isEmpty(gestureInfo.description) || easterEggInfo == null) {
            throw new LightInteractiveException(1, "interactive params is empty.");
        }
        // 手势标题
        setTitle(gestureInfo.title);
        // 手势副标题
        setSubTitle(gestureInfo.description);
        if (easterEggInfo.imageBitmap == null) {
            SLog.w(TAG, "setRuleDesc easterEggInfo.imageBitmap is null");
        }
        if (gestureInfo.iconBitmap == null) {
            SLog.w(TAG, "setRuleDesc gestureInfo.iconBitmap is null");
        }
        // 落地页彩蛋图片
        setIconBitmap(easterEggInfo.imageBitmap);
        // 手势背景图片
        setIconBackBitmap(gestureInfo.iconBitmap);
        // 设置触发手势灵敏度
        int sensiveness = gestureInfo.slideSensitiveness;
        // A zero (unset) or negative sensitivity uses the default.
        setSlideThresholdWithDp(sensiveness <= 0 ? DEFAULT_THRESHOLD_DP : sensiveness);
        // 设置边框宽度
        int trackWidth = gestureInfo.trackWidth;
        // An unset or negative track width falls back to a stroke of 8 dp.
        setStrokeWidthDp(trackWidth <= 0 ? 8 : trackWidth);
        // 设置轨迹颜色。由后台下发。如果颜色字符串为空。用默认的白色
        int color = Color.WHITE;
        if (!TextUtils.isEmpty(gestureInfo.color)) {
            // parseColor throws on a malformed string; the catch keeps the white default.
            try {
                color = Color.parseColor(gestureInfo.color);
            } catch (Exception e) {
                //ignored
            }
        }
        setStrokeColor(color);
        // 是否显示边框，与隐藏标志取反
        setEnableShowStroke(!gestureInfo.isHideTrack);
        // 设置文字描述区域
        String jumpTipsText = easterEggInfo.text;
        setJumpTipsText(TextUtils.isEmpty(jumpTipsText) ? DEFAULT_JUMP_TIP_TEXT : jumpTipsText);
        // 距离底部的偏移距离：按 750 宽度换算为当前屏幕宽度下的数值
        int bottomPadding = gestureInfo.paddingBottom;
        // Only a positive value is applied, e.g. 100 on a 1080-pixel-wide screen gives 100 * 750 /
        // 1080 = 69 after integer division; otherwise the widget's own bottom padding and text
        // margin stay.
        if (bottomPadding > 0) {
            // 距底部padding
            setBottomPadding(bottomPadding * 750 / ViewUtils.getScreenWidth(getContext()));
            // 文字与底部的距离
            setTextBottomMargin(38);
        }
        // 触发区域信息（热区的高度、底部距离、左右两边与父容器的距离）
        int hotAreaBottomPadding = DEFAULT_BOTTOM_PADDING_DP;
        int hotAreaEdgePadding = DEFAULT_EDGE_PADDING_DP;
        int hotAreaHeight = DEFAULT_HEIGHT_DP;
        // Each hot-area value is overridden on its own and only when positive, and the edge
        // padding is applied to both the left and right sides.
        if (slideHotRect != null) {
            if (slideHotRect.getBottomPadding() > 0) {
                hotAreaBottomPadding = slideHotRect.getBottomPadding();
            }
            if (slideHotRect.getEdgePadding() > 0) {
                hotAreaEdgePadding = slideHotRect.getEdgePadding();
            }
            if (slideHotRect.getHeight() > 0) {
                hotAreaHeight = slideHotRect.getHeight();
            }
        }
        setHotAreaWithDp(hotAreaEdgePadding, hotAreaEdgePadding, hotAreaBottomPadding, hotAreaHeight);
        // 设置滑动触发角度阈值，如果不大于0，指定为45度
        float rotateThreshold = gestureInfo.scrollTriggerAngle;
        setRotationThreshold(rotateThreshold <= 0 ? DEFAULT_ROTATION_THRESHOLD : rotateThreshold);
        setViewsShowOnTop(desc.viewsShowOnTopOfInteractiveView);
        // 设置监听回调
        setOnSlopeSlideInteractListener(new SlopeSlideView.OnSlopeSlideInteractListener() {
            @Override
            public void onAnimatorStart() {
                SLog.i(TAG, "onAnimatorStart");
                if (mLightInteractiveListener != null) {
                    mLightInteractiveListener.onInteractiveOtherEvent(9, null);
                }
            }


            @Override
            public void onAnimatorFinish() {
                SLog.i(TAG, "onAnimationFinish");
                // The finish time is stored before any jump is scheduled so both jump paths
                // measure their duration from this moment.
                mEndAnimationFinishTime = System.currentTimeMillis();
                if (mLightInteractiveListener != null) {
                    mLightInteractiveListener.onInteractiveOtherEvent(10, null);
                }
                // 落地页打开类型为 2 时不自动跳转
                boolean jumpable = easterEggInfo.landingPageOpenType != 2;
                // The automatic jump needs a successful result on record; a failed or missing
                // result only sends event 10.
                if (status == Status.SUCCESS && jumpable) {
                    // 开始自动跳转
                    AdCoreUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mLightInteractiveListener != null) {
                                mLightInteractiveListener.onInteractiveSuccess(mInteractiveType);
                                Map<String, String> params = new HashMap<>();
                                // 自动跳转
                                params.put(END_CARD_JUMP_TYPE, "0");
                                params.put(END_CARD_JUMP_DURATION,
                                        String.valueOf(System.currentTimeMillis() - mEndAnimationFinishTime));
                                mLightInteractiveListener.onInteractiveOtherEvent(11, params);
                            }
                        }
                    }, easterEggInfo.autoOpenLandingPageTime, true);
                }
            }

            @Override
            public void onInteractStart(int type, Point point) {
                SLog.i(TAG, "onInteractStart type:" + type);
                // Any start of type 2 counts as a slide, even if the result later fails.
                if (type == 2) {
                    hasSlided = true;
                }
                // The first start in IDLE sends onInteractiveStart(0) once, so that start produces
                // two start calls: 0 and then the mapped type.
                if (status == Status.IDLE) {
                    status = Status.START;
                    if (mLightInteractiveListener != null) {
                        mLightInteractiveListener.onInteractiveStart(0);
                    }
                }
                if (mLightInteractiveListener != null) {
                    mLightInteractiveListener.onInteractiveStart(switchInteractType(type));
                }
                mStartY = point == null ? 0 : point.y;
            }

            @Override
            public void onInteractProgress(float progress) {
            }

            @Override
            public void onInteractFinish(int type, boolean result, Point point) {
                SLog.i(TAG, "onInteractFinish type:" + type);
            }

            @Override
            public void onInteractResult(int type, boolean result, int errorCode, Point point, float radius) {
                SLog.i(TAG, "onInteractResult type:" + type);
                // Stored before the branch so a later success report uses this result's type.
                mInteractiveType = switchInteractType(type);
                int x = point == null ? 0 : point.x;
                int y = point == null ? 0 : point.y;
                if (result) {
                    status = Status.SUCCESS;
                    mOffsetY = mStartY - y;
                    SLog.i(TAG, "onInteractSuccess, x: " + x + ", y: " + y + ", offset: " + ViewUtils.formatOffset(mOffsetY));
                    // 震动提示
                    LightInteractiveUtils.vibrate(DEFAULT_VIBRATE_DURATION);
                } else {
                    status = Status.FAIL;
                    mOffsetY = mStartY - y;
                    // 错误码，释放时用于上报失败原因
                    mErrorCode = errorCode;
                    SLog.i(TAG, "onInteractFail, reason: " + errorCode + ", x " + x + ", y: " + y + ", offset: " + ViewUtils.formatOffset(mOffsetY));
                }
            }

            @Override
            public void onSensorError() {
            }

            // Maps widget types to listener types: 1 becomes 3, 2 stays 2, and any other value
            // becomes 0.
            private int switchInteractType(int type) {
                int targetType = 0;
                switch (type) {
                    case 1:
                        targetType = 3;
                        break;
                    case 2:
                        targetType = 2;
                        break;
                    default:
                        break;
                }
                return targetType;
            }
        });
        // Open type 2 disables the automatic jump, so a click on the end card is its only jump
        // path; type 3 gets both paths.
        if (easterEggInfo.landingPageOpenType == 3 || easterEggInfo.landingPageOpenType == 2) {
            setEndCardClickListener(new SlopeCardView.OnEndCardClickListener() {
                @Override
                public void onClick(float x, float y) {
                    Logger.info(TAG, "onClick x:" + x + ", y:" + y);
                    // The click reports success with mInteractiveType whatever the recorded status
                    // is.
                    if (mLightInteractiveListener != null) {
                        // 不管什么类型的跳转都认为是成功了
                        mLightInteractiveListener.onInteractiveSuccess(mInteractiveType);
                        Map<String, String> params = new HashMap<>();
                        // 手动跳转
                        params.put(END_CARD_JUMP_TYPE, "1");
                        params.put(END_CARD_JUMP_DURATION,
                                String.valueOf(System.currentTimeMillis() - mEndAnimationFinishTime));
                        mLightInteractiveListener.onInteractiveOtherEvent(11, params);
                    }
                }
            });
        }
    }

    @Override
    public boolean startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        // The listener hears onInteractiveReady before the widget starts; the method returns false
        // in every case.
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        start();
        return false;
    }

    @Override
    public PointF getCenterPoint() {
        // This view exposes no center point and returns null.
        return null;
    }

    @Override
    public int getInteractiveType() {
        // The interactive type is the fixed value 11.
        return 11;
    }

    @Override
    public SlopeCardInteractiveView getInteractiveView() {
        return this;
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        this.mLightInteractiveListener = listener;
    }

    @Override
    public void release(final boolean isSkipVideo, boolean isReward) {
        SLog.i(TAG, "release, isUserSkip: " + isSkipVideo + ", isAdClicked: " + isReward);
        // The animation stops and the listener gets onInteractiveStop before any failure is
        // reported.
        stopAnimation();
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStop();
        }
        // 未开始交互或交互已成功时不上报失败
        if (mLightInteractiveListener != null && status != Status.IDLE && status != Status.SUCCESS) {
            // Error codes map to reasons: 1 to 1, 3 to 14, 2 to 13, and 4 to 16 after a slide or
            // 15 otherwise.
            int reason = 5;
            if (mErrorCode == 1) {
                reason = 1;
            } else if (mErrorCode == 3) {
                reason = 14;
            } else if (mErrorCode == 2) {
                reason = 13;
            } else if (mErrorCode == 4) {
                reason = hasSlided ? 16 : 15;
            }
            final Map<String, String> params = new HashMap<>();
            // The "custom" entry carries the formatted vertical offset of the last result, or 0 if
            // none arrived.
            params.put("custom", String.valueOf(ViewUtils.formatOffset(mOffsetY)));
            mLightInteractiveListener.onInteractiveFail(reason, params);
        }
        // Clearing the listener makes later widget callbacks and a pending automatic jump skip
        // reporting; the view is then detached from its parent.
        mLightInteractiveListener = null;
        AdCoreUtils.safeRemoveChildView(this);
    }
}
