/*
 * Drives a carousel view for a light-interactive ad and turns its callbacks into listener events.
 * setRuleDesc loads the carousel items and the broken-image layers from the creative elements and
 * then installs a callback object; item switches, the end animation and video playback then arrive
 * there and are sent to the listener, with extra data as string maps keyed by the constants below.
 * The host calls startLightInteractive, the progress, start and success methods,
 * stopLightInteractive and release, and the flags track whether the interaction started and
 * completed. setLightInteractiveListener must come before setRuleDesc, or missing video files are
 * not reported, and release clears the listener, so any later callback reports nothing.
 */
package com.tencent.ams.adcore.interactive.view;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.data.AdCoreItem;
import com.tencent.ams.adcore.data.SafetyCreativeElements;
import com.tencent.ams.adcore.gesture.AdGestureInfo;
import com.tencent.ams.adcore.interactive.InteractiveRuleDesc;
import com.tencent.ams.adcore.interactive.LightInteractiveListener;
import com.tencent.ams.adcore.interactive.LightInteractiveUtils;
import com.tencent.ams.adcore.utility.AdCoreUtils;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.ams.fusion.widget.olympic2024.AnimEndCallback;
import com.tencent.ams.fusion.widget.olympic2024.BuilderAccessTag;
import com.tencent.ams.fusion.widget.olympic2024.OlympicCarouselView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 奥运会互动视图帮助类
 */
public class OlympicInteractiveViewHelper {

    /**
     * Keys of the extras maps passed to onInteractiveOtherEvent: index, type and url for card
     * interaction, and playType, duration and failReason for video playback.
     */
    public static final String OTHER_EVENT_KEY_INDEX = "index";       // 视图位于的下标
    public static final String OTHER_EVENT_KEY_TYPE = "type";         // 互动上报类型
    public static final String OTHER_EVENT_KEY_URL = "url";           // 跳转链接
    public static final String OTHER_EVENT_KEY_PLAY_TYPE = "playType";  //播放类型
    public static final String OTHER_EVENT_KEY_DURATION = "duration";   // 播放时长
    public static final String OTHER_EVENT_KEY_FAIL_REASON = "failReason"; // 失败原因

    private static final String TAG = "OlympicInteractiveViewHelper";
    @NonNull
    private final OlympicCarouselView mOlympicView;
    private final int mInteractiveType;
    /**
     * Volatile, so flags written on one thread are seen on another; release reads mFlagStarted and
     * mFlagComplete to pick its failure reason.
     */
    private volatile boolean mFlagStarted;
    private volatile boolean mFlagComplete;
    private volatile boolean mFlagStopped;
    private LightInteractiveListener mLightInteractiveListener;
    private boolean isForbidVibrate;
    /**
     * Position from the last item switch; the success report uses it to name the card that was
     * showing.
     */
    private int mCardIndex;

    /**
     * Kept after setRuleDesc so the interaction reports can look up the interactive URL of a card.
     */
    private SafetyCreativeElements.GroupListItem[] groupList;
    /**
     * Video state of the current carousel item, reset in onVideoItemStart and read by the pause,
     * resume, complete and cancel reports.
     */
    private boolean mIsVideoStart;
    private boolean mIsVideoComplete;
    private long mVideoDuration;
    private long mVideoPosition;

    public OlympicInteractiveViewHelper(@NonNull OlympicCarouselView olympicView, int interactiveType) {
        mOlympicView = olympicView;
        mInteractiveType = interactiveType;
    }

    /**
     * Every group becomes a carousel item, but the broken-image layers come only from the first
     * group; a null first group or one with no broken infos leaves the view's layers unchanged.
     */
    private void setElements(SafetyCreativeElements creativeElements, AdCoreItem adCoreItem) {
        if (creativeElements == null) {
            return;
        }
        // 设置轮播图
        mOlympicView.setItems(getGalleryItems(creativeElements.groupList, adCoreItem));
        // 设置破损图片
        groupList = creativeElements.groupList;
        if (groupList == null || groupList.length == 0) {
            return;
        }
        SafetyCreativeElements.GroupListItem groupListItem = groupList[0];
        if (groupListItem == null) {
            return;
        }
        if (groupListItem.brokenInfos == null || groupListItem.brokenInfos.length <= 0) {
            return;
        }
        String movableImagePath = null;
        List<String> unMovableImagePaths = new ArrayList<>();
        for (SafetyCreativeElements.BrokenInfo brokenInfo : groupListItem.brokenInfos) {
            if (brokenInfo != null && !TextUtils.isEmpty(brokenInfo.imagePath)) {
                // Position type 1 marks the movable layer; if several have it, the last one wins,
                // and all others are kept as fixed layers in their order.
                if (brokenInfo.positionType == 1) {
                    // 可动图
                    movableImagePath = brokenInfo.imagePath;
                    SLog.d(TAG, "movableImagePath: " + brokenInfo.imagePath);
                } else {
                    unMovableImagePaths.add(brokenInfo.imagePath);
                    SLog.d(TAG, "unMovableImagePath: " + brokenInfo.imagePath);
                }
            }
        }
        if (!TextUtils.isEmpty(movableImagePath)) {
            mOlympicView.setMovableImagePath(movableImagePath);
        }
        if (unMovableImagePaths.size() > 0) {
            mOlympicView.setUnMovableImagePaths(unMovableImagePaths.toArray(new String[0]));
        }
    }

    // 获取轮播图项目数据
    private List<BuilderAccessTag> getGalleryItems(SafetyCreativeElements.GroupListItem[] groupItems,
            AdCoreItem adCoreItem) {
        List<BuilderAccessTag> resultList = new ArrayList<>();
        if (groupItems == null) {
            return resultList;
        }

        // Integer.MIN_VALUE means no offset was given; the view then keeps its default.
        int verticalOffsetRatio = adCoreItem != null
                ? adCoreItem.verticalOffsetRatio : Integer.MIN_VALUE;

        for (SafetyCreativeElements.GroupListItem groupItem : groupItems) {
            if (groupItem == null) {
                continue;
            }
            BuilderAccessTag galleryItem = new BuilderAccessTag();
            if (groupItem.image != null) {
                galleryItem.setImageBitmap(groupItem.image.imageBitmap);
            }
            if (groupItem.video != null) {
                galleryItem.setVideoPath(groupItem.video.videoFilePath);
                SLog.d(TAG, "videoPath: " + groupItem.video.videoFilePath);
                // A missing video file is reported with code 14, but the item is still added with
                // that path.
                if (!AdCoreUtils.isFileExist(groupItem.video.videoFilePath)) {
                    // 视频文件不存在
                    if (mLightInteractiveListener != null) {
                        mLightInteractiveListener.onInteractiveOtherEvent(14, null);
                    }
                }
            }
            if (verticalOffsetRatio != Integer.MIN_VALUE) {
                // The ratio is stored in ten-thousandths, so 2500 becomes 0.25.
                galleryItem.setVerticalOffsetRatio((float) verticalOffsetRatio / 10000);
            }

            resultList.add(galleryItem);
        }
        return resultList;
    }

    // 轮播图互动上报
    private void reportCardItemInteractive(int index, int type) {
        if (mLightInteractiveListener == null) {
            SLog.w(TAG, "reportCardItemInteractive failed: interactive listener is null");
            return;
        }

        if (groupList == null || groupList.length == 0) {
            SLog.w(TAG, "reportCardItemInteractive failed: empty groupList");
            return;
        }

        // The modulo wraps positions past the end, so with three groups position 4 reads the item
        // at index 1 while the reported index is 5.
        SafetyCreativeElements.GroupListItem groupListItem = groupList[index % groupList.length];
        if (groupListItem == null) {
            return;
        }

        Map<String, String> extras = new HashMap<>(1);
        extras.put(OTHER_EVENT_KEY_URL, groupListItem.interactiveUrl);
        extras.put(OTHER_EVENT_KEY_TYPE, String.valueOf(type));

        // 轮播图上报index从1开始
        extras.put(OTHER_EVENT_KEY_INDEX, String.valueOf(index + 1));
        mLightInteractiveListener.onInteractiveOtherEvent(
                12,
                extras);
    }

    // 轮播图视频播放上报
    private void reportCardItemPlay(int playType, long playDuration, int failReason) {
        if (mLightInteractiveListener == null) {
            SLog.w(TAG, "reportCardItemPlay failed: interactive listener is null");
            return;
        }

        Map<String, String> extras = new HashMap<>(1);
        extras.put(OTHER_EVENT_KEY_PLAY_TYPE, String.valueOf(playType));
        extras.put(OTHER_EVENT_KEY_DURATION, String.valueOf(playDuration));
        extras.put(OTHER_EVENT_KEY_FAIL_REASON, String.valueOf(failReason));

        mLightInteractiveListener.onInteractiveOtherEvent(
                13, extras);
    }

    // 设置事件监听
    private void setOlympicGalleryListener() {
        // Replaces the view's callback object; setRuleDesc installs it after the items are set,
        // and it reads this helper's current listener at each call.
        mOlympicView.setOlympicGalleryListener(
                new AnimEndCallback() {
                    @Override
                    public void onItemSwitch(int position) {
                        SLog.i(TAG, "onItemSwitch: " + position);
                        // Saved before the report so a later onInteractiveSuccess reports the card
                        // that is showing now.
                        mCardIndex = position;
                        reportCardItemInteractive(position, 1);
                    }

                    @Override
                    public void onEndCardAnimStart() {
                        SLog.i(TAG, "onEndCardAnimStart");
                    }

                    @Override
                    public void onEndCardAnimFinish() {
                        SLog.i(TAG, "onEndCardAnimFinish");
                        if (mLightInteractiveListener != null) {
                            // Reports success with the type given to the constructor; the complete
                            // flag is set only when a listener is present, so release can still
                            // report a failure otherwise.
                            mLightInteractiveListener.onInteractiveSuccess(mInteractiveType);
                            mFlagComplete = true;
                        }
                    }

                    @Override
                    public void onVideoItemStart(int position, long duration) {
                        SLog.i(TAG, "onVideoItemStart: " + position + ", duration: " + duration);
                        mIsVideoStart = true;
                        mVideoDuration = duration;
                        mVideoPosition = 0;
                        mIsVideoComplete = false;
                        reportCardItemPlay(7, 0, 0);
                    }

                    @Override
                    public void onVideoItemPlayUpdate(int position, long duration) {
                        SLog.d(TAG, "onVideoItemPlayUpdate: " + position + ", position: " + duration);
                        // Keeps the furthest position seen, so a smaller update, for example 800
                        // after 1200, still leaves 1200 for the pause or cancel report.
                        mVideoPosition = Math.max(mVideoPosition, duration);
                    }

                    @Override
                    public void onVideoItemPause(int position) {
                        SLog.d(TAG, "onVideoItemPause: " + position);
                        reportCardItemPlay(2, mVideoPosition, 0);
                    }

                    @Override
                    public void onVideoItemResume(int position) {
                        SLog.d(TAG, "onVideoItemResume: " + position);
                        reportCardItemPlay(3, mVideoPosition, 0);
                    }

                    @Override
                    public void onVideoItemError(int position, int errorCode) {
                        SLog.i(TAG, "onVideoItemError: " + position + ", code:" + errorCode);
                        // Counts an error as an end of playback, so stopLightInteractive does not
                        // also send a cancel report for it.
                        mIsVideoComplete = true;
                        reportCardItemPlay(6, mVideoPosition, errorCode);
                    }

                    @Override
                    public void onVideoItemComplete(int position) {
                        SLog.i(TAG, "onVideoItemComplete: " + position);
                        mIsVideoComplete = true;
                        // Completion reports the full duration given at start rather than the last
                        // position update.
                        reportCardItemPlay(
                                4, mVideoDuration, 0);
                    }
                });
    }

    /**
     * 设置光感监听
     */
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    /**
     * 设置互动规则
     */
    public void setRuleDesc(InteractiveRuleDesc ruleDesc) {
        // A null ruleDesc leaves the view empty and installs no callbacks.
        if (ruleDesc == null) {
            return;
        }

        setElements(ruleDesc.safetyCreativeElements, ruleDesc.order);
        setOlympicGalleryListener();
        AdGestureInfo gestureInfo = ruleDesc.gestureInfo;
        // Vibration stays off when no gesture info is given.
        isForbidVibrate = gestureInfo == null || gestureInfo.forbidVibrate;
    }

    /**
     * 开始光感互动
     */
    public void startLightInteractive() {
        SLog.i(TAG, "startLightInteractive");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveReady();
        }
        // Set after onInteractiveReady; release then uses the failure reasons for a started
        // interaction.
        mFlagStarted = true;
    }

    /**
     * 互动进度上报
     */
    public void onInteractiveProgress(int progress) {
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveProgress(progress);
        }
    }

    /**
     * 开始互动
     */
    public void onInteractiveStart() {
        SLog.i(TAG, "onInteractiveStart");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveStart(mInteractiveType);
        }
    }

    /**
     * 互动成功
     */
    public void onInteractiveSuccess() {
        // Reports 100% progress, an optional vibration and a card report of type 2 for the current
        // card; all of these and the complete flag need a listener.
        SLog.i(TAG, "onInteractiveSuccess");
        if (mLightInteractiveListener != null) {
            mLightInteractiveListener.onInteractiveProgress(100);
            if (!isForbidVibrate) {
                LightInteractiveUtils.vibrate(500);
            }

            // 轮播图上报
            reportCardItemInteractive(mCardIndex, 2);

            mFlagComplete = true;
        }
    }

    /**
     * 结束光感互动
     */
    public void stopLightInteractive() {
        SLog.i(TAG, "stopLightInteractive");
        // Sends the cancel report only for a video that started and neither completed nor failed.
        if (mIsVideoStart && !mIsVideoComplete) {
            // 上报用户中途取消播放
            reportCardItemPlay(10, mVideoPosition, 0);
        }
        mFlagStopped = true;
    }

    /**
     * 释放，未完成互动时上报失败
     */
    public void release(boolean forceFinish) {
        SLog.i(TAG, "release");
        // No failure is sent after either success path set mFlagComplete; otherwise forceFinish
        // picks the variant, for example started with forceFinish false gives 2.
        if (mLightInteractiveListener != null && !mFlagComplete) {
            int reason;
            if (mFlagStarted) {
                reason = forceFinish ? 4 : 2;
            } else {
                reason = forceFinish ? 3 : 1;
            }
            mLightInteractiveListener.onInteractiveFail(reason, null);
        }
        // Clearing the listener makes later callbacks and calls skip their reports, and it ensures
        // release sends a failure at most once.
        mLightInteractiveListener = null;
    }

    /**
     * Source retention keeps these constants for compile-time checks only; they are not readable
     * at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface InteractiveType {

        // 曝光
        int EXPOSURE = 1;

        // 点击
        int CLICK = 2;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface Style {
        // 夺金
        int WIN_GOLD = 0;
        // 开幕式
        int OPENING_CEREMONY = 1;
    }
}
