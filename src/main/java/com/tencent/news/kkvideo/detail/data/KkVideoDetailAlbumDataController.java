/*
 * Extends the album controller so the first album page is split into a shown head and a hidden
 * remainder, with related recommendations appended after the album. onHttpRecvOK routes each
 * response by its request tag, and processRetData sends first-page data (pageIndex 0) to
 * handleAlbumResponse. That method fills itemList, stores albumShowNum and unshowList, and reports
 * to viewCallback for cache data or to doPostExecute for network data. onPageEnd later inserts the
 * hidden items back at position albumShowNum. albumRecommendLoader, created in loadFirstScreen,
 * supplies the recommendation data and chooses between a recommend request and a more-news
 * request.
 */
package com.tencent.news.kkvideo.detail.data;

import com.tencent.news.api.VideoCommandBuilder;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.kkvideo.detail.experiment.AlbumRecommendLoader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 视频详情页 - 专辑列表的数据处理
 */
public class KkVideoDetailAlbumDataController extends KkDarkModeAlbumDataController {

    /**
     * Number of album items shown before the fold; 0 means the whole album is shown and nothing is
     * held back.
     */
    public int albumShowNum = 0; //专辑展示数量
    /**
     * Album items hidden below the fold; it is a subList view over the parsed album list, and it
     * is only assigned when albumShowNum is positive.
     */
    public List<Item> unshowList;
    /**
     * Created in loadFirstScreen; onHttpRecvOK, createRequest and loadRecommendItems dereference
     * it, so they depend on that call having run.
     */
    public AlbumRecommendLoader albumRecommendLoader;

    public KkVideoDetailAlbumDataController(VideoDetailCallback viewCallback, String channelName) {
        super(viewCallback, channelName);
    }

    @Override
    public void onHttpRecvOK(CacheHttpRequest request, Object data) {
        // bindListContext runs for every response, before the tag routing below.
        bindListContext(request, data);
        // A special-video-list response that the loader accepts produces the album guide
        // notification instead of normal list processing; other album responses fall through to
        // the later branches.
        if ((isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST) && albumRecommendLoader.handleAlbumFetch(viewCallback.getCurrentItem2(), request, data))) {
            notifyAlbumGuide(data);
        } else if (isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST_RECOMMEND)) {
            // Recommendation responses are always processed as network data, whatever page they
            // arrive on.
            processRetData(false, data, request);
        } else {
            super.onHttpRecvOK(request, data);
        }
    }

    /**
     * 获取第一条
     */
    public final Item getFirstItem() {
        // Returns null on an empty or null list; createRequest passes this result as the anchor
        // for the recommend request.
        if (!CollectionUtils.isEmpty(itemList)) {
            return itemList.get(0);
        }
        return null;
    }

    @Override
    public boolean isValidResponse(boolean fromcache, Object data) {
        // Same check as the parent, including storing the model before the list check and
        // reporting under the parent's class name.
        KkVideoDetailItemModel retData = (KkVideoDetailItemModel) data;
        if (retData == null) {
            return false;
        }
        this.detailModel = retData;
        if (retData.getNewslist() == null) {
            if (!fromcache) {
                onDataError("KkDarkModeAlbumDataController", data);
            }
            return false;
        }
        return true;
    }

    @Override
    public ArrayList<Item> getNewsList(KkVideoDetailItemModel model) {
        return convertNewsList(model);
    }

    @Override
    public void processRetData(boolean fromcache, Object data, CacheHttpRequest request) {
        // pageIndex only advances on network data, so after a cached first page a later network
        // response also takes this branch and replaces the cached items.
        if (pageIndex == 0) {
            handleAlbumResponse(fromcache, data, request);
        } else {
            super.processRetData(fromcache, data, request);
        }
    }

    /**
     * Rejects the response unless it is a KkVideoDetailItemModel with a list, clears state on the
     * first network page, then builds itemList as album head, then recommendations, and reports
     * the result with the daily-hot extra.
     */
    public final void handleAlbumResponse(boolean fromcache, Object data, CacheHttpRequest request) {
        if (!(data instanceof KkVideoDetailItemModel)) {
            handleInvalidResponse(fromcache, data);
            return;
        } else if (!isValidResponse(fromcache, data)) {
            return;
        }
        // Must run before items are added, since on the first network page it empties itemList.
        clearDataOnFirstPage(fromcache);
        ArrayList<Item> specailDatalist = getNewsList(detailModel);
        ArrayList<Item> recommendDatalist = loadRecommendItems(fromcache);
        Item lastItem = null;
        //专辑剧头部是否展示数据/是否支持折叠
        if (detailModel.getAlbum_show_num() > 0) {
            albumShowNum = detailModel.getAlbum_show_num();
            // A show count that covers the whole list disables folding; with 10 items,
            // album_show_num 10 gives albumShowNum 0 and all 10 are shown, while album_show_num 3
            // keeps 3.
            if (albumShowNum >= specailDatalist.size()) {
                albumShowNum = 0;
            }
            if (albumShowNum > 0) {
                // With 10 items and albumShowNum 3, items 0 to 2 go into itemList, item 2 is the
                // divider and items 3 to 9 become unshowList.
                itemList.addAll(specailDatalist.subList(0, albumShowNum));
                lastItem = specailDatalist.get(albumShowNum - 1);
                unshowList = specailDatalist.subList(albumShowNum, specailDatalist.size());
            } else {
                itemList.addAll(specailDatalist);
            }
        } else {
            albumShowNum = 0;
            itemList.addAll(specailDatalist);
            // Without folding, a special-video-list response is marked as having no more pages,
            // which the no-more flag given to onDataLoaded reflects.
            if (isTagMatch(request, HttpTagDispatch.HttpTag.SPECIAL_VIDEO_LIST)) {
                detailModel.setNoMore();
            }
        }

        // Recommendations follow the shown album head, so onPageEnd's insertion at albumShowNum
        // places the hidden album items before them.
        appendItems(recommendDatalist);

        if (lastItem != null) {
            lastItem.setVideoSpecialListDataDivder(true);
        }
        ItemHolder holder = buildDailyHotInfo();
        DetailRequestParams.Builder paramsBuilder = new DetailRequestParams.Builder();
        DetailRequestParams params = paramsBuilder.withType(detailModel.getOpenVideoLikeMore())
                .withKey(detailModel.getOneMoreRLModel())
                .withExtra(holder).build();
        LogFacade.warnMessage("albumdebug", "deal firstpage for videoalbum: shownum = " + detailModel.getAlbum_show_num() + " - " + albumShowNum +
                " |  page= " + pageIndex +
                " | local= " + fromcache +
                " | data= " + itemList.size() +
                " | mUnshowList= " + (unshowList == null ? 0 : unshowList.size()) +
                " | specailDatalist= " + specailDatalist.size() +
                " | recommendDatalist= " + (recommendDatalist == null ? 0 : recommendDatalist.size()));
        // Cached results go straight to viewCallback flagged as local, while network results go
        // through doPostExecute.
        if (fromcache) {
            viewCallback.onDataLoaded(itemList, params, true, !detailModel.hasMore());
        } else {
            doPostExecute(false, itemList, params);
        }
    }

    /**
     * 加载相关推荐数据
     */
    @Nullable
    public final ArrayList<Item> loadRecommendItems(boolean fromcache) {
        ArrayList<Item> recommendDatalist = null;
        // Cached responses never get recommendations; only network responses ask the loader for
        // its recommend detail.
        if (!fromcache) {
            KkVideoDetailItemModel recommendDetail = albumRecommendLoader.getRecommendDetail();
            if (recommendDetail != null) {
                recommendDatalist = getNewsList(recommendDetail);
                if (recommendDatalist != null && recommendDatalist.size() > 0) {
                    // The first recommendation is flagged both as the section head and as the
                    // start point for ads.
                    Item item = recommendDatalist.get(0);
                    item.setVideoSpecialListRecommendHead(true);
                    item.setVideoSpecialListRecommendStartForAd(true);
                }
            }

        }
        return recommendDatalist;
    }

    @Nullable
    public final ItemHolder buildDailyHotInfo() {
        ItemHolder holder = null;
        //基于底下有无数据来判断是否展示底下入口
        if (detailModel.dailyHot != null || detailModel.showPullUpTips == 1) {
            holder = new ItemHolder();
            int showPullUpTips = detailModel.showPullUpTips;
            int showDailyHotPos = detailModel.showDailyHotPos;
            String dailyHotTitle = detailModel.dailyHotTitle;
            holder.items = detailModel.dailyHot;
        }
        return holder;
    }


    public final void handleInvalidResponse(boolean fromcache, Object data) {
        // The error is reported for cache and network data alike, but only network failures are
        // logged.
        onDataError("KkDarkModeAlbumDataController", data);
        if (!fromcache) {
            LogFacade.error("albumdebug", "pull video data error !! --> processRetData not KkVideoDetailItemModel");
        }
    }

    public final void clearDataOnFirstPage(boolean fromcache) {
        if (!fromcache) {
            // Cache responses neither advance the page nor clear data; the first network response
            // moves pageIndex from 0 to 1 and resets itemList and the vid index map.
            pageIndex++;
            if (pageIndex == 1) {
                itemList.clear();
                if (indexByVid != null) {
                    indexByVid.clear();
                } else {
                    indexByVid = new HashMap<String, Integer>();
                }
            }
        }
    }

    public final void appendItems(ArrayList<Item> newsList) {
        if (newsList != null && newsList.size() > 0) {
            itemList.addAll(newsList);
        }
    }


    @Override
    public CacheHttpRequest createRequest() {
        Item currentItem = viewCallback.getCurrentItem2();
        // When the loader still needs recommendation data, the next request asks for
        // recommendations anchored on the first album item instead of the next page.
        if (albumRecommendLoader.needsRecommendData()) {
            return VideoCommandBuilder.getSpecialVideoRecommendCommand(getFirstItem(), currentItem, getChannel(), pageIndex, channel);
        }
        return VideoCommandBuilder.getVideoNewsMoreCommand(currentItem, viewCallback.getItemId(),
                pageIndex, 1, 1, 0, 3, "", "",
                detailModel.getKkVideoDetailInfo().pageContext, channel);
    }

    @Override
    public Item convertItem(Item item) {
        if (item == null) {
            return item;
        }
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
    public void loadFirstScreen() {
        super.loadFirstScreen();
        // The loader is created after the parent's first-screen load, and later callbacks read it.
        albumRecommendLoader = new AlbumRecommendLoader(this, channel);
    }

    @Override
    public CacheHttpRequest buildFirstPageRequest() {
        CacheHttpRequest request = VideoCommandBuilder.getSpecialVideoListCommand(viewCallback.getCurrentItem2(), viewCallback.getItemId(), channel);
        // The first page differs from the parent's request only by this extra body parameter.
        request.addBodyParam("landingRedirectJumpType", "0");
        return request;
    }

    @Override
    public void onPageEnd() {
        // Reads unshowList.size(), so it expects handleAlbumResponse to have assigned unshowList,
        // which happens only when albumShowNum is positive.
        LogFacade.warnMessage("albumdebug", "loadUnshowData: mAlbumShowNum= " + albumShowNum + " | mUnshowList= " + unshowList.size() + " | mData= " + itemList.size());
        String lastBatchId = "";
        if (unshowList.size() > 0) {
            // Hidden items go back right after the shown head; with albumShowNum 3 and 7 hidden
            // items they take positions 3 to 9, ahead of the recommendations.
            itemList.addAll(albumShowNum, unshowList);
            // The batch id comes from the first hidden item, the one that now directly follows the
            // shown head.
            Item lastItem = unshowList.get(0);
            if (lastItem != null) {
                lastBatchId = lastItem.getVideoVid();
            }
        }
        viewCallback.onRefreshed(itemList, !detailModel.hasMore(), lastBatchId);
    }
}
