package com.tencent.news.kkvideo.videotab;

import androidx.annotation.Nullable;

import com.tencent.news.video.TNVideoView;

/**
 * Player contract for a video tab item. Both the extra info and the video view may be null.
 */
public interface VideoTabPlayer extends VideoTabItemMargins, VideoTabPlayable, VideoTabItemHolder {
    @Nullable
    Object getExtraInfo(String str);

    @Nullable
    TNVideoView getVideoView();

    void setEnablePlayBtn(boolean z);

    int videoHeight();
}
