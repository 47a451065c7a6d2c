/*
 * Supplies the detail-page content for graphic weibo posts on top of AbsDetailContent. Its data
 * manager is a WeiboWebDetailLoader built from the inherited detailParams. When the simple detail
 * arrives, it is first broadcast as a sticky NewsDetailEvent and then handed to the base handling.
 * Each method first asks PatchRedirectCenter for a redirector and, when one exists, delegates to
 * it and skips its own body.
 */
package com.tencent.news.topic.weibo.detail.graphic.web;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboDetailMarker;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.detailcontent.AbsDetailContent;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.datamanager.AbsWebPageCache;
import com.tencent.news.rx.RxBus;
import com.tencent.news.topic.weibo.detail.graphic.event.NewsDetailEvent;
import com.tencent.news.weibo.detail.graphic.model.web.WeiboWebDetailLoader;

/**
 * 图文微博详情
 */
public class GraphicWebDetailContent extends AbsDetailContent implements WeiboDetailMarker {
    public GraphicWebDetailContent(WebDetailParams webDetailParams, RxBus rxBus) {
        super(webDetailParams, rxBus);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8466, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, webDetailParams, rxBus);
        }
    }

    @Override
    public AbsWebPageCache createDataManager(RxBus rxBus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8466, (short) 2);
        if (redirector != null) {
            return (AbsWebPageCache) redirector.redirect((short) 2, this, rxBus);
        }
        // The loader is given this instance and the bus passed in here, not the default bus.
        return new WeiboWebDetailLoader(detailParams, this, rxBus);
    }

    /**
     * 先以粘性事件发出详情数据，再走默认处理
     */
    @Override
    public void onSimpleDetailReady(SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8466, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, simpleNewsDetail);
            return;
        }

        if (simpleNewsDetail != null) {
            // Posted on the global default bus, not the one given to the constructor; sticky so a
            // subscriber that registers later still receives the last detail. A null detail is not
            // posted but still reaches the base method.
            RxBus.getDefault().postSticky(new NewsDetailEvent(simpleNewsDetail));
        }
        super.onSimpleDetailReady(simpleNewsDetail);
    }
}
