/*
 * Holds back a video album response until a recommend request has finished, so the album and its
 * recommendations can reach the controller together. handleAlbumFetch stores the album request and
 * response, sets waitingForAlbum, starts the recommend request with this object as its listener,
 * and returns true so the caller waits. Success, error and cancel all end in
 * onRecommendFetchComplete, which sets recommendFetchDone and calls resumeAlbumData to replay the
 * stored album through the controller's onHttpRecvOK. The fields are volatile so a write made on
 * one thread is visible on another.
 */
package com.tencent.news.kkvideo.detail.experiment;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.kkvideo.detail.data.KkDarkModeAlbumDataController;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

public class AlbumRecommendLoader implements HttpRecvListener {

    /**
     * Controller that receives the replayed album response. handleAlbumFetch also reads its
     * channel, so it must be non-null before an album fetch starts a recommend request.
     */
    public volatile KkDarkModeAlbumDataController listener;

    public String channelId;

    /**
     * Request of the held-back album fetch, kept with albumDetail so resumeAlbumData can hand that
     * exact pair back to the listener.
     */
    public volatile CacheHttpRequest httpCommand;

    public volatile KkVideoDetailItemModel albumDetail;

    /**
     * Stays null until a recommend response of the expected model type arrives; getRecommendDetail
     * returns it.
     */
    public volatile KkVideoDetailItemModel recommendDetail;

    /**
     * Set true only by onRecommendFetchComplete. The reset in handleAlbumFetch runs only while it
     * is already false, so once a recommend fetch finishes, every later album response on this
     * instance passes straight through.
     */
    public volatile boolean recommendFetchDone = false;

    /**
     * True while an album response is held waiting on the recommend request; resumeAlbumData
     * replays only in this state.
     */
    public volatile boolean waitingForAlbum = false;

    public AlbumRecommendLoader(KkDarkModeAlbumDataController listener, String channelId) {
        // When PatchRedirectCenter returns a redirector, each method here passes its arguments to
        // it and skips its own body; the remaining notes describe the body.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, listener, channelId);
        } else {
            this.listener = listener;
            this.channelId = channelId;
        }
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, this, cacheHttpRequest);
        } else {
            LogFacade.warnMessage("wiztest", "Fetch RecommendData Fail.");
            // Cancellation counts as completion, so the held album is still released, just without
            // recommendDetail.
            onRecommendFetchComplete();
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String errMsg) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, cacheHttpRequest, httpCode, errMsg);
        } else {
            LogFacade.warnMessage("wiztest", "Fetch RecommendData Fail.");
            onRecommendFetchComplete();
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object httpData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, cacheHttpRequest, httpData);
            return;
        }
        // A response of any other type leaves recommendDetail unchanged but still completes the
        // fetch.
        if (httpData != null && (httpData instanceof KkVideoDetailItemModel)) {
            recommendDetail = (KkVideoDetailItemModel) httpData;
            LogFacade.warnMessage("wiztest", "Fetch RecommendData Success.");
            ListContextInfoBinder.setArticlePageForAll(1, recommendDetail.getNewslist());
        }
        onRecommendFetchComplete();
    }

    public final void resumeAlbumData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, this);
        } else if (waitingForAlbum && listener != null && albumDetail != null) {
            LogFacade.warnMessage("wiztest", "Resume VideoAlbum Data Processing.");
            listener.onHttpRecvOK(httpCommand, albumDetail);
        }
    }

    public boolean handleAlbumFetch(Item item, CacheHttpRequest cacheHttpRequest, Object httpData) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this, item, cacheHttpRequest, httpData)).booleanValue();
        }
        // After completion, including the replay started by resumeAlbumData, the flag is cleared
        // and false returned, so the caller processes the album itself.
        if (recommendFetchDone) {
            waitingForAlbum = false;
            return false;
        }
        if (!(httpData instanceof KkVideoDetailItemModel)) {
            return false;
        }
        // The album is stored even when the method then returns false because no recommendations
        // are needed.
        httpCommand = cacheHttpRequest;
        albumDetail = (KkVideoDetailItemModel) httpData;
        if (albumDetail.getFirstItem() != null) {
            StartFromManager.setLandingArticleId(albumDetail.getFirstItem().getId());
        }
        // 数据专辑和获取推荐
        if (!needsRecommendData()) {
            return false;
        }
        LogFacade.warnMessage("wiztest", "VideoAlbum Fetch OK. Loading Recommend Data...");
        // Both flags are set before the request starts, so a completion callback already sees
        // waitingForAlbum true and replays the album.
        waitingForAlbum = true;
        recommendFetchDone = false;
        NetworkCommandHelper.executeCommand(VideoCommandBuilder.getSpecialVideoRecommendCommand(albumDetail.getFirstItem(), item, listener.getChannel(), 0, channelId), this);
        // True tells the caller to hold off; the album comes back later through resumeAlbumData.
        return true;
    }

    public KkVideoDetailItemModel getRecommendDetail() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 10);
        return iPatchRedirector == null ? recommendDetail : (KkVideoDetailItemModel) iPatchRedirector.redirect((short) 10, this);
    }

    public final void onRecommendFetchComplete() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 8);
        if (iPatchRedirector == null) {
            LogFacade.warnMessage("wiztest", "Fetch RecommendData Complete.");
            recommendFetchDone = true;
            resumeAlbumData();
        } else {
            iPatchRedirector.redirect((short) 8, this);
        }
    }

    public boolean needsRecommendData() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(10925, (short) 2);
        // Example: album_show_num 3 gives true, while 0 gives true only when
        // isVideoAlbumRecommendAlways is on. If no album is stored, only the remote switch
        // decides.
        return iPatchRedirector == null ? (albumDetail != null && albumDetail.getAlbum_show_num() > 0) || RemoteValueConfig.isVideoAlbumRecommendAlways() : ((Boolean) iPatchRedirector.redirect((short) 2, this)).booleanValue();
    }
}
