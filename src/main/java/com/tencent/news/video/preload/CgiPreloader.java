package com.tencent.news.video.preload;

import android.util.SparseArray;

import com.tencent.news.qnplayer.tvk.TvkPlayerFactoryProvider;
import com.tencent.qqlive.tvkplayer.api.ITVKPreloadMgr;
import com.tencent.qqlive.tvkplayer.api.ITVKQQLiveAssetRequester;
import com.tencent.qqlive.tvkplayer.api.TVKError;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

/**
 * CGI preload: asks the video service for an item's play information ahead of playback, without
 * downloading any video data (the path PreloadManager takes while downloads are not allowed). The
 * answer is handed to the item; a cancelled request's answer is dropped. Play ids count down from
 * -1, so they never meet the download preloader's ids.
 */
public final class CgiPreloader {

    private static final SparseArray<PreloadItem> pending = new SparseArray<>();
    private static int lastPlayId = 0;

    private CgiPreloader() {
    }

    public static synchronized int preloadByCgi(PreloadItem preloadItem, ITVKPreloadMgr.PreloadParam preloadParam) {
        final int playId = --lastPlayId;
        ITVKQQLiveAssetRequester requester = TvkPlayerFactoryProvider.getProxyFactory().createQQLiveAssetRequester();
        if (requester == null) {
            return playId;
        }
        pending.put(playId, preloadItem);
        requester.setQQLiveAssetListener(new ITVKQQLiveAssetRequester.ITVKQQLiveAssetListener() {
            @Override
            public void onSuccess(int type, String assetUrl, ITVKQQLiveAssetRequester.ExtraVideoInfo extraInfo, TVKNetVideoInfo netVideoInfo) {
                PreloadItem item = take(playId);
                if (item != null) {
                    item.notifySuccess();
                }
            }

            @Override
            public void onFailure(int type, TVKError error) {
                PreloadItem item = take(playId);
                if (item != null) {
                    item.notifyError();
                }
            }
        });
        requester.request(preloadItem.userInfo, preloadItem.videoInfo, "", 1);
        return playId;
    }

    public static synchronized void cancelCgi(PreloadItem preloadItem) {
        if (preloadItem != null) {
            pending.remove(preloadItem.playId);
        }
    }

    private static synchronized PreloadItem take(int playId) {
        PreloadItem item = pending.get(playId);
        pending.remove(playId);
        return item;
    }
}
