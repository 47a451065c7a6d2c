/*
 * Supplies list data for the detail page with the inherited isRelateMode flag set. The first page
 * is requested with the detail command, and later pages with the more-news command, which reuses
 * the pageContext of the model that isValidResponse accepted. isValidResponse stores each
 * non-empty response as detailModel. getNewsList and convertItem then turn that model into items,
 * tagging each item's play info with an ad video type taken from its recommendation type. Every
 * method first asks PatchRedirectCenter for a redirector; when one exists, it hands the call over
 * and skips its own body.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.VideoValue;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;

import java.util.ArrayList;

public class DarkShortDataController extends KkBaseDetailDataController {
    public DarkShortDataController(VideoDetailCallback videoDetailCallback, String channel) {
        super(videoDetailCallback, channel);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, videoDetailCallback, channel);
            return;
        }
        // This line is only reached without a redirector, so isRelateMode stays unset when
        // construction is redirected.
        this.isRelateMode = true;
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 6);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 6, this);
        }
        // The first page is built from the callback's current item and item id and from the
        // controller's channel; no paging state is sent.
        return VideoCommandBuilder.getKkVideoDetailCommand(this.viewCallback.getCurrentItem2(), this.viewCallback.getItemId(), this.channel);
    }

    @Override
    public CacheHttpRequest createRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 7);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 7, this);
        }
        // Follow-up pages send pageIndex plus the pageContext from detailModel's detail info, so
        // detailModel must already be non-null; within this class it is assigned only in
        // isValidResponse.
        return VideoCommandBuilder.getVideoNewsMoreCommand(this.viewCallback.getCurrentItem2(), this.viewCallback.getItemId(), this.pageIndex, 1, 1, 0, 2, "", "", this.detailModel.getKkVideoDetailInfo().pageContext, this.channel);
    }

    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel kkVideoDetailItemModel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 8);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 8, this, kkVideoDetailItemModel);
        }
        // Defers to the inherited convertNewsList.
        return convertNewsList(kkVideoDetailItemModel);
    }

    @Override
    public boolean isValidResponse(boolean silent, Object response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, new Object[]{this, Boolean.valueOf(silent), response});
        }
        // The cast assumes the response is a KkVideoDetailItemModel; any other type throws
        // ClassCastException.
        KkVideoDetailItemModel kkVideoDetailItemModel = (KkVideoDetailItemModel) response;
        // A null model, a null list and an empty list are all rejected the same way; silent only
        // decides whether onDataError is reported, and the result is false either way.
        if (kkVideoDetailItemModel == null || kkVideoDetailItemModel.getNewslist() == null || kkVideoDetailItemModel.getNewslist().size() == 0) {
            if (!silent) {
                onDataError("KkVideoDetailDarkShortDataController", response);
                return false;
            }
            return false;
        }
        // Only an accepted response replaces detailModel, so a rejected page leaves the previous
        // model and its pageContext in place.
        this.detailModel = kkVideoDetailItemModel;
        return true;
    }

    @Override
    public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
        // Without a redirector these three HTTP callbacks have empty bodies and do not reach the
        // base class's handling.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, cacheHttpRequest);
        }
    }

    @Override
    public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String errorMessage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, cacheHttpRequest, httpCode, errorMessage);
        }
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, cacheHttpRequest, response);
        }
    }

    @Override
    public Item convertItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(10903, (short) 9);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 9, this, item);
        }
        if (item == null) {
            return null;
        }
        // Map the recommendation type onto the ad video type
        VideoValue playVideoInfo = item.getPlayVideoInfo();
        // The item's own VideoValue is changed in place and the same instance is returned. For
        // example, recType 2 gives adVideoType 3, recType 1 gives 2, and any other value,
        // including 0, gives 1. Items without play info pass through unchanged.
        if (playVideoInfo != null) {
            if (item.getRecType() == 2) {
                playVideoInfo.adVideoType = 3;
            } else if (item.getRecType() == 1) {
                playVideoInfo.adVideoType = 2;
            } else {
                playVideoInfo.adVideoType = 1;
            }
        }
        return item;
    }
}
