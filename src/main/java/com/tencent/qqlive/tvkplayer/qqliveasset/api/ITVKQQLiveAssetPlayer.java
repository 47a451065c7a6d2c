package com.tencent.qqlive.tvkplayer.qqliveasset.api;

/**
 * The player of the video platform's assets: it switches tracks and tells its listener the info
 * messages of the play.
 */
public interface ITVKQQLiveAssetPlayer {

    interface ITVKQQLiveAssetPlayerListener {
        void onInfo(int what, long param1, long param2, Object extraInfo);
    }

    void selectTrack(int trackIndex) throws Exception;

    void deselectTrack(int trackIndex) throws Exception;
}
