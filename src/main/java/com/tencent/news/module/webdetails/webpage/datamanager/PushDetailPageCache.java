/*
 * Fetches the full detail of an article opened from a push notification, always from the network
 * and never from a cache, and tags the resulting item as push-sourced. load() stops if params are
 * missing or a load is already marked running, sets the shared loading flag, and calls
 * startFullNewsRequest. That method notifies the listener and posts a pool task that runs
 * requestPushDetail, which builds the request and keeps it in request so cancelRequest can stop
 * it. onSuccess logs timing, hands the result to the base class, then records the push origin.
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.detailcontent.NewsDetailLogger;
import com.tencent.news.report.monitor.module.ReportTag;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.quality.Performance;

import java.util.HashMap;
import java.util.Map;

/**
 * <h3>推送消息页面数据缓存</h3>
 */
public class PushDetailPageCache extends AbsWebPageCache {

    /**
     * Holds the last built request; it stays null until requestPushDetail runs, and cancelRequest
     * checks for that.
     */
    public TNRequest request;

    public PushDetailPageCache(WebDetailParams detailParams, PageLoadListener callback, RxBus rxBus) {
        super(detailParams, callback, rxBus);
    }

    public static void runPushRequest(final PushDetailPageCache pageCache) {
        pageCache.requestPushDetail();
    }

    @Override
    public void onSuccess(TNRequest<Object> rawRequest, CommandResult<Object> result) {
        if (rawRequest == null) return;

        final Performance performance = rawRequest.getPerformance();
        if ((rawRequest.getTag() != null) && performance != null) {
            // The cost is dispatchEnd minus initTime from the request's performance record, logged
            // only when both tag and record exist.
            LogFacade.d("--app--", "PushDetailPageCache-->onHttpRecvOK() tag:" + rawRequest.getTag() + " cost:" + (performance.dispatchEnd - performance.initTime));
        }
        // The base handler runs first, so the scheme source and start type are set on whatever
        // item detailParams holds after it returns.
        super.onSuccess(rawRequest, result);

        Item item = detailParams.getItem();
        if (item != null) {
            item.setSchemeFrom("push");
        }
        StartFromManager.setStartArticleType(ItemStaticMethod.safeGetArticleType(detailParams.getItem()));
    }

    @Override
    public void cancelRequest() {
        super.cancelRequest();
        if (request != null) {
            request.cancelRequest();
        }
    }

    @Override
    public void load() {
        if (detailParams == null) {
            return;
        }

        // While loading is set, repeated calls return without starting a second request.
        if (loading) {
            return;
        }

        loading = true;
        startFullNewsRequest();
    }

    public final void startFullNewsRequest() {
        if (callback != null) {
            callback.onStart();
        }
        // callback.onStart fires on the calling thread before the task is posted, so the listener
        // sees the start before any request exists.
        TaskDispatcher.postToUiPool(new NamedPriorityTask("startFullNewsRequest") {
            @Override
            public void run() {
                runPushRequest(PushDetailPageCache.this);
            }
        });
    }

    public final void requestPushDetail() {
        Map<String, String> params = new HashMap<>();
        // Existing detailParams fields carry the push values: page name as pushsystem, search word
        // as otherinfo, extra info as _pid, data source as pushnotifygroup and share URL as
        // push_ext.
        params.put("pushsystem", detailParams.getPageName());
        params.put("otherinfo", detailParams.getSearchWord());
        params.put("_pid", detailParams.getExtraInfo());
        params.put("pushnotifygroup", detailParams.getDataSource());
        params.put("push_ext", detailParams.getShareUrl());

        TNRequest.PostRequest<Object> builder = NewsDetailRequests.buildFullNewsCommand(this, detailParams.getArticleKey(), "push", channel, params);
        // The trace id is also stored as pageKey, built with no separator, e.g. key abc at time
        // 1000 gives NEWS_DETAIL-abc1000.
        builder.traceId(pageKey = "NEWS_DETAIL-" + detailParams.getArticleKey() + System.currentTimeMillis()).extraInfo(new ReportTag(ReportTag.RequestType.NEWS_DETAIL));
        // The request is stored before it starts so cancelRequest can reach it even while it is in
        // flight.
        request = builder.build();
        request.start();

        NewsDetailLogger.warnFormatted("PushDetailPageCache", "开始拉取push文章：%s", detailParams.getArticleKey());
    }
}
