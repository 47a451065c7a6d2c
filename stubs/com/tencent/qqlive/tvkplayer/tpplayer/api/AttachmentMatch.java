package com.tencent.qqlive.tvkplayer.tpplayer.api;

import com.tencent.thumbplayer.api.common.TPAudioFrameBuffer;
import com.tencent.thumbplayer.api.common.TPDebugTrackingInfo;
import com.tencent.thumbplayer.api.common.TPError;
import com.tencent.thumbplayer.api.common.TPOnInfoParam;
import com.tencent.thumbplayer.api.common.TPSubtitleData;
import com.tencent.thumbplayer.api.common.TPVideoFrameBuffer;
import com.tencent.thumbplayer.api.player.ITPMediaAssetRequest;

/**
 * Stand-in of the player engine's listener (the callbacks of BuilderAccessTag).
 */
public interface AttachmentMatch {
    void onPrepared();

    void onCompletion();

    void onError(TPError error);

    void onInfo(int what, TPOnInfoParam param);

    void onSeekComplete(long positionMs);

    void onVideoSizeChanged(int width, int height);

    void onSubtitleDataOut(TPSubtitleData subtitleData);

    void onVideoFrameOut(TPVideoFrameBuffer videoFrameBuffer);

    void onAudioFrameOut(TPAudioFrameBuffer audioFrameBuffer);

    void onMediaAssetExpire(ITPMediaAssetRequest request);

    void onDebugTrackingInfo(TPDebugTrackingInfo debugTrackingInfo);

    long onGetRemainTimeBeforePlayMs();

    void onSnapshotFailed(long requestId, TPError error);

    void onSnapshotSuccess(long requestId, long pts, TPVideoFrameBuffer result);
}
