/*
 * Loads the liked-video list one page at a time from the getLikeVideoList endpoint and passes each
 * parsed page to a callback. loadFirstPage and loadNextPage store their callback and then call
 * requestPage. On success, the response first gets per-item like info from attachLikeInfo, then
 * goes to the first-page or next-page callback, and after that the page counter moves forward. The
 * page counter is shared state, so each call depends on how many earlier requests succeeded.
 */
package com.tencent.news.ui.favorite.favor.likelist;

import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.favorite.favor.likelist.Model.LikeListDetail;
import com.tencent.news.ui.favorite.favor.likelist.Utils.LikeStateUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.HashMap;
import java.util.Map;

public class LikeListModel {

    public TNRequest request;
    /**
     * Holds the next page to fetch. It starts at 1 and goes up only after a successful response.
     */
    public int page = 1;
    public LoadCallback firstPageCallback;
    public LoadCallback nextPageCallback;
    /**
     * Changes both the request parameters and the like-state update that attachLikeInfo applies to
     * each item.
     */
    public String type = "";

    public LikeListModel(String type) {
        this.type = type;
    }

    public void cancelRequest() {
        if (request != null) {
            request.cancelRequest();
        }
    }

    public final void attachLikeInfo(LikeListDetail detail) {
        // Both the id list and the news list must be non-empty, or no item gets like info.
        if (null == detail || detail.data == null || CollectionUtils.isEmpty(detail.data.list) || CollectionUtils.isEmpty(detail.data.newslist)) {
            return;
        }
        Map<String, Integer> likeInfoMap = new HashMap<>();
        for (LikeListDetail.IdItem item : detail.data.list) {
            if (null != item) {
                // If an id appears twice, the later entry in the list wins.
                likeInfoMap.put(item.id, item.like_info);
            }
        }
        for (Item item : detail.data.newslist) {
            if (null != item) {
                Integer likeInfo = likeInfoMap.get(item.getId());
                // An item whose id is missing from the map gets "0". For example, like_info 1
                // becomes "1", and no entry becomes "0".
                item.setLikeInfo(likeInfo != null ? ("" + likeInfo) : "0");
                if ("xiaoshipin".equalsIgnoreCase(type)) {
                    LikeStateUtils.like(item);
                }
                if ("common".equalsIgnoreCase(type)) {
                    LikeStateUtils.recordVoteUp(item);
                }
            }
        }
    }

    /**
     * Resets page, so calling this after pages were loaded fetches page 1 again.
     */
    public void loadFirstPage(LoadCallback callback) {
        this.firstPageCallback = callback;
        page = 1;
        requestPage(page);
    }

    public void loadNextPage(LoadCallback callback) {
        this.nextPageCallback = callback;
        // Reuses the counter without changing it. After the first page succeeds, page is already
        // 2, so this fetches page 2.
        requestPage(page);
    }

    public void requestPage(int pageNo) {
        // Each call replaces the stored request, so cancelRequest reaches only the most recent
        // one.
        request = new TNRequest.PostRequest<>(UrlConstants.readHostUrl + "getLikeVideoList")
                .addUrlParams("page", "" + pageNo)
                .addUrlParams("type", "common".equalsIgnoreCase(type) ? "duanshipin" : "")
                .addTNInterceptor(new ContextInfoInterceptor("common".equals(type) ? "mine_like_video" : "mine_like_short_video", "second_timeline", ""))
                .responseOnMain(true).jsonParser(new StringParser() {
                    @Override
                    public Object parse(String str) throws Exception {
                        return parseDetail(str);
                    }

                    public LikeListDetail parseDetail(String str) throws Exception {
                        return GsonProvider.getGsonInstance().fromJson(str, LikeListDetail.class);
                    }
                }).response(new ResponseCallback<LikeListDetail>() {
                    @Override
                    public void onSuccess(TNRequest<LikeListDetail> tnRequest, CommandResult<LikeListDetail> commandResult) {
                        LikeListDetail detail = commandResult.getData();
                        // Like info is written into the items before any callback sees them, so
                        // views show the like state right away.
                        handleDetail(LikeListModel.this, detail);
                        // The counter still holds the requested page number at this point, so page
                        // 1 goes to the first-page callback and any later page goes to the
                        // next-page callback.
                        if (1 == page) {
                            if (null != firstPageCallback) {
                                firstPageCallback.onLoadSuccess(detail);
                            }
                        } else {
                            if (null != nextPageCallback) {
                                nextPageCallback.onLoadSuccess(detail);
                            }
                        }
                        // This happens after the callback runs, so a callback that reads page
                        // still sees the page it just received.
                        page++;
                    }

                    // A cancelled request calls neither callback, and page stays the same.
                    @Override
                    public void onCanceled(TNRequest<LikeListDetail> tnRequest, CommandResult<LikeListDetail> commandResult) {

                    }

                    @Override
                    public void onError(TNRequest<LikeListDetail> tnRequest, CommandResult<LikeListDetail> commandResult) {
                        // page is not increased on error, so the next loadNextPage call asks for
                        // the same page again.
                        if (1 == page) {
                            if (null != firstPageCallback) {
                                firstPageCallback.onLoadError();
                            }
                        } else {
                            if (null != nextPageCallback) {
                                nextPageCallback.onLoadError();
                            }
                        }
                    }
                }).build();
        request.start();
    }

    /**
     * Static entry point that the anonymous callback uses to hand the parsed detail to the model
     * instance.
     */
    public static void handleDetail(LikeListModel model, LikeListDetail detail) {
        model.applyDetail(detail);
    }

    public final void applyDetail(LikeListDetail detail) {
        attachLikeInfo(detail);
    }

    public interface LoadCallback {
        void onLoadSuccess(Object object);

        void onLoadError();
    }
}
