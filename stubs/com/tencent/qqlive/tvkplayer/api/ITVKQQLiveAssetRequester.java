package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * Stand-in for the video player SDK's asset requester, which asks the video service for the play
 * address (vod, live or DLNA cast) of a source. The video service is not part of this build: the
 * stand-in keeps the listener and answers every request with a failure naming the request type.
 */
public interface ITVKQQLiveAssetRequester {

    /** Error module reported when the video service cannot be reached. */
    int ERROR_MODULE_UNREACHABLE = 101;

    void setQQLiveAssetListener(ITVKQQLiveAssetListener listener);

    void request(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int requestType);

    void requestForDlna(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int requestType);

    void inquireLiveInfo(TVKUserInfo userInfo, String roomId, String definition, Object extra);

    interface ITVKQQLiveAssetListener {
        void onSuccess(int type, String assetUrl, ExtraVideoInfo extraInfo, TVKNetVideoInfo netVideoInfo);

        void onFailure(int type, TVKError error);
    }

    /** Extra data of a successful answer. */
    class ExtraVideoInfo {
    }

    /** The stand-in requester: each request ends in onFailure on the listener set last. */
    class Unreachable implements ITVKQQLiveAssetRequester {
        private ITVKQQLiveAssetListener listener;

        @Override
        public void setQQLiveAssetListener(ITVKQQLiveAssetListener listener) {
            this.listener = listener;
        }

        @Override
        public void request(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int requestType) {
            fail(requestType);
        }

        @Override
        public void requestForDlna(TVKUserInfo userInfo, TVKPlayerVideoInfo videoInfo, String definition, int requestType) {
            fail(requestType);
        }

        @Override
        public void inquireLiveInfo(TVKUserInfo userInfo, String roomId, String definition, Object extra) {
            fail(0);
        }

        private void fail(int requestType) {
            if (listener != null) {
                listener.onFailure(requestType, new TVKError(ERROR_MODULE_UNREACHABLE, requestType, "video service unreachable"));
            }
        }
    }
}
