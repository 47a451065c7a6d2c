package com.tencent.news.module.webdetails.detailcontent;

import com.tencent.news.log.LogFacade;
import com.tencent.news.module.comment.event.CommentEventSentinel;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.datamanager.AbsWebPageCache;
import com.tencent.news.module.webdetails.webpage.datamanager.PageDataLoader;
import com.tencent.news.module.webdetails.webpage.datamanager.SimpleDetailPageCache;
import com.tencent.news.rx.RxBus;

/**
 * 新闻详情页数据Presenter
 */
public class DetailDataPresenter extends AbsDetailContent {

    public DetailDataPresenter(WebDetailParams detailParams, RxBus rxBus) {
        super(detailParams, rxBus);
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
            // Posted after super.onRenderComplete so the base render handling runs first.
            eventBus.postSticky(new DetailPageEvents.StateHolderD());
            eventBus.postSticky(new CommentEventSentinel());
        }
    }
}
