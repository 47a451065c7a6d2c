/*
 * Supplies the detail page's data managers and holds actions until the first detail response is
 * applied. runWhenReady queues actions under the object lock. onDetailDataApplied swaps the queue
 * for null under the same lock and runs the drained actions outside it, so any later call runs at
 * once. After rendering, a deleted article posts two sticky events on the event bus.
 */
package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.event.CommentEventSentinel;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.datamanager.AbsWebPageCache;
import com.tencent.news.module.webdetails.webpage.datamanager.PageDataLoader;
import com.tencent.news.module.webdetails.webpage.datamanager.SimpleDetailPageCache;
import com.tencent.news.rx.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻详情页数据Presenter
 */
public class DetailDataPresenter extends AbsDetailContent {

    public DetailDataPresenter(WebDetailParams detailParams, RxBus rxBus) {
        super(detailParams, rxBus);
    }

    /** Actions waiting for the first detail response; null once it has been applied. */
    private List<Runnable> pendingReadyActions = new ArrayList<>();

    /**
     * Runs the action once a detail response has been applied (at once if one has been already).
     * Being ready does not mean a detail was loaded: callers check getSimpleNewsDetail.
     */
    public void runWhenReady(Runnable action) {
        synchronized (this) {
            // A null list marks the ready state. Adding and draining share the lock, so an action
            // is never both queued and skipped.
            if (pendingReadyActions != null) {
                pendingReadyActions.add(action);
                return;
            }
        }
        // Runs outside the lock, so a slow action does not hold up other callers.
        action.run();
    }

    @Override
    public void onDetailDataApplied() {
        super.onDetailDataApplied();
        List<Runnable> actions;
        synchronized (this) {
            actions = pendingReadyActions;
            // Setting null means a second call finds nothing to run, so queued actions run at most
            // once.
            pendingReadyActions = null;
        }
        if (actions != null) {
            for (Runnable action : actions) {
                action.run();
            }
        }
    }

    @Override
    public AbsWebPageCache createDataManager(RxBus rxBus) {
        return new SimpleDetailPageCache(detailParams, this, rxBus);
    }

    @Override
    public AbsWebPageCache createLazyDataManager(RxBus rxBus) {
        return new PageDataLoader(detailParams, this, rxBus);
    }

    @Override
    public void onRenderComplete() {
        super.onRenderComplete();
        //删除文章
        if (WebDetailParams.isDeletedArticle(detailParams)) {
            LogFacade.i("webview", "news detail article is delete" + detailParams.getArticleId());
            eventBus.postSticky(new DetailPageEvents.StateHolderD());
            eventBus.postSticky(new CommentEventSentinel());
        }
    }
}
