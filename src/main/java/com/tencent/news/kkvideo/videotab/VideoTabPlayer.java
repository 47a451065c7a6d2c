package com.tencent.news.kkvideo.videotab;

import androidx.annotation.Nullable;

import com.tencent.news.tad.business.data.AdItemChecksKt;
import com.tencent.news.video.TNVideoView;

/**
 * Player contract for a video tab item. Both the extra info and the video view may be null. The
 * defaults answer through VideoTabPlayerUtils, as the list item views do.
 */
public interface VideoTabPlayer extends VideoTabItemMargins, VideoTabPlayable, VideoTabItemHolder {
    @Nullable
    Object getExtraInfo(String str);

    @Nullable
    TNVideoView getVideoView();

    default void setEnablePlayBtn(boolean z) {
    }

    default int videoHeight() {
        return VideoTabPlayerUtils.getPlayPosition(this);
    }

    @Override
    default boolean isVideoFinishedLayoutShowing() {
        return VideoTabPlayerUtils.isPaused(this);
    }

    @Override
    default boolean isOneShotAd() {
        return AdItemChecksKt.isOneShotAd(getItem());
    }
}
