/*
 * Loads an album list in relate mode. buildFirstPageRequest fetches the special video list, and
 * createRequest fetches later pages with the current pageIndex and the pageContext of the last
 * stored detailModel. isValidResponse stores each non-null model before it checks the list, and
 * onModelReceived marks a special-video-list response as having no more pages. getNewsList passes
 * the model's items through convertItem, which sets each item's adVideoType from its recType.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;

public class KkDarkModeAlbumDataController extends KkBaseDetailDataController {

    public KkDarkModeAlbumDataController(VideoDetailCallback viewCallback, String channelName) {
        super(viewCallback, channelName);
        isRelateMode = true;
    }

    @Override
    public CacheHttpRequest createRequest() {
        // Needs detailModel to be set by an earlier response that reached isValidResponse, because
        // pageContext is read from it.
        return VideoCommandBuilder.getVideoNewsMoreCommand(viewCallback.getCurrentItem2(), viewCallback.getItemId(),
                pageIndex, 1, 1, 0,
                3, "", "",
                detailModel.getKkVideoDetailInfo().pageContext, channel);
    }

    @Override
    public Item convertItem(Item item) {
        if (item == null) {
            return item;
        }
        // Items without play video info are returned unchanged; for the rest, recType 1 gives 32,
        // recType 2 gives 48 and any other value gives 16.
        if (item.getPlayVideoInfo() != null) {
            if (item.getRecType() == 1) {
                item.getPlayVideoInfo().adVideoType = 32;
            } else if (item.getRecType() == 2) {
                item.getPlayVideoInfo().adVideoType = 48;
            } else {
                item.getPlayVideoInfo().adVideoType = 16;
            }
        }
        return item;
    }

    @Override
    public boolean isValidResponse(boolean fromcache, Object data) {
        KkVideoDetailItemModel retData = (KkVideoDetailItemModel) data;
        if (retData == null) {
            return false;
        }
        // The model is stored before the list check, so even a response that is rejected for a
        // null newslist replaces detailModel.
        this.detailModel = retData;
        if (retData.getNewslist() == null) {
            // Only network responses report an error; a cached response without a list is rejected
            // silently.
            if (!fromcache) {
                onDataError("KkDarkModeAlbumDataController", data);
            }
            return false;
        }
        return true;
    }

    @Override
    public void onModelReceived(KkVideoDetailItemModel model, CacheHttpRequest request) {
        // A response to the special video list request is treated as the whole album, so it gets
        // no further pages.
        if (isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST) && model != null) {
            model.setNoMore();
        }
    }



    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel model) {
        return convertNewsList(model);
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        return VideoCommandBuilder.getSpecialVideoListCommand(viewCallback.getCurrentItem2(), viewCallback.getItemId(), channel);
    }
}
