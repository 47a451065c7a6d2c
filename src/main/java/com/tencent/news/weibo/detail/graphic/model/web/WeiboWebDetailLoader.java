/*
 * Loads detail content for the weibo detail page by narrowing the simple detail cache so that it
 * works only for weibo items. For an item that is null or not weibo, it never asks for a refresh,
 * reports cached data as present and returns an empty SimpleNewsDetail. For a weibo item, those
 * checks defer to the base cache. When content arrives, the weibo data is bound onto the item
 * before the base class processes it. requestFromNetwork builds the sub-news content request and
 * adds URL parameters that depend on the cache type and the paging state of detailParams.
 */
package com.tencent.news.weibo.detail.graphic.model.web;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.api.WeiboDetailBinder;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.WebDetailParams;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailRequests;
import com.tencent.news.module.webdetails.webpage.datamanager.PageLoadListener;
import com.tencent.news.module.webdetails.webpage.datamanager.SimpleDetailPageCache;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

/**
 * 微博详情页是一个特殊的新闻详情页，很多非微博业务的数据不需要展示和存储
 */
public class WeiboWebDetailLoader extends SimpleDetailPageCache {

    public WeiboWebDetailLoader(WebDetailParams detailParams, PageLoadListener pageListener, RxBus rxBus) {
        super(detailParams, pageListener, rxBus);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, detailParams, pageListener, rxBus);
        }
    }

    /**
     * obj must be a SimpleNewsDetail or null, because it is cast without a check. Binding runs
     * before super.processSimpleHtmlContent, so the base class sees the item with its weibo status
     * already filled in. That status is also copied to the item held by detailParams, so both
     * carry the same value.
     */
    @Override
    public void processSimpleHtmlContent(TNRequest<Object> request, Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, request, obj);
            return;
        }
        SimpleNewsDetail detail = (SimpleNewsDetail) obj;
        if (this.item != null && detail != null && this.item.isWeiBo() && Services.call(WeiboDetailBinder.class).canBind(this.item)) {
            Services.call(WeiboDetailBinder.class).bindDetail(this.item, detail);
            if (this.detailParams != null && this.detailParams.getItem() != null) {
                this.detailParams.getItem().setWeiboStatus(this.item.getWeiboStatus());
            }
        }
        super.processSimpleHtmlContent(request, obj);
    }

    /**
     * Returns true only for a non-null weibo item.
     */
    @Override
    public boolean needsRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        if (this.item == null || !this.item.isWeiBo()) {
            return false;
        }
        return true;
    }

    /**
     * Non-weibo items report cached data as present; paired with getCachedDetail, they get an
     * empty detail instead of a stored one.
     */
    @Override
    public boolean hasCacheData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        if (this.item != null && this.item.isWeiBo()) {
            return super.hasCacheData();
        }
        return true;
    }

    /**
     * item, cache and detailParams are dereferenced without checks, so they must be set before
     * this runs. The callback is told the load started before the request is built.
     */
    @Override
    public void requestFromNetwork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (this.callback != null) {
            this.callback.onStart();
        }
        TNRequestBuilder requestBuilder = NewsDetailRequests.buildSubNewsContentCommand(this, this.item, this.channel);
        // Only an "rss" cache adds the algorithm and sequence parameters. When detailParams has no
        // more pages, it also adds a chlid that depends on whether auto-scroll is on.
        if ("rss".equals(this.cache.getType())) {
            requestBuilder.addUrlParams("alg_version", this.item.getAlg_version());
            requestBuilder.addUrlParams("seq_no", this.item.getSeq_no());
            if (!this.detailParams.isHasMore()) {
                if (this.detailParams.isAutoScroll()) {
                    requestBuilder.addUrlParams("chlid", "news_sub_mynews");
                } else {
                    requestBuilder.addUrlParams("chlid", "news_sub_mine");
                }
            }
        }
        requestBuilder.addUrlParams("weiBoClickFrom", this.detailParams.getOwnerId());
        // Pages that have more content send the related-news click source and the previous news
        // id.
        if (this.detailParams.isHasMore()) {
            requestBuilder.addUrlParams("click_from", "relate_news");
            requestBuilder.addUrlParams("isRelateRecomm", this.item.getIsRelateRecomm());
            requestBuilder.addUrlParams("prev_newsid", this.item.getPrev_newsid());
        }
        // origSpecialID is sent only when it is non-empty.
        if (!TextUtils.isEmpty(this.item.getOrigSpecialID())) {
            requestBuilder.addUrlParams("origSpecialID", this.item.getOrigSpecialID());
        }
        requestBuilder.submit();
    }

    @Override
    public SimpleNewsDetail getCachedDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 5);
        if (redirector != null) {
            return (SimpleNewsDetail) redirector.redirect((short) 5, this);
        }
        if (this.item != null && this.item.isWeiBo()) {
            return super.getCachedDetail();
        }
        return new SimpleNewsDetail();
    }

    /**
     * Related content is never requested for this detail page.
     */
    @Override
    public boolean canRequestRelate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8649, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return false;
    }
}
