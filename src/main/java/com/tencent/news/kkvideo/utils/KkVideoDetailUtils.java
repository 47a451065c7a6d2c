/*
 * Turns detail-page JSON into a KkVideoDetailItemModel, then tags its list items with context and
 * page info so later list code sees where each item came from. The string path, parseDetailModel,
 * maps the body with Gson, calls bindDetailLists and then turns the raw ad list string into an
 * AdList object. The stream path, attachDetailParser, puts a reader parser on a CacheHttpRequest
 * that maps and binds the same way. parseLikeMore is a plain Gson mapping with no binding.
 */
package com.tencent.news.kkvideo.utils;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.tads.model.AdList;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.news.model.pojo.kk.KkVideoLikeMore;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.ReaderParser;
import com.tencent.renews.network.utils.NetSwitches;
import com.tencent.renews.network.utils.StringUtils;

import java.io.Reader;

/**
 * KK视频详情相关util
 */
public class KkVideoDetailUtils {

    /**
     * 为详情页列表绑定上下文信息
     */
    public static void bindDetailLists(KkVideoDetailItemModel model, boolean isLoadMore) {
        // When the redirect center returns a redirector for this method, the arguments go to it
        // and the local body below is skipped; every method in this file begins with this check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16942, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, model, isLoadMore);
            return;
        }
        // 普通推荐流
        if (!CollectionUtils.isEmpty(model.getNewslist())) {
            if (!isLoadMore) {
                // 加载更多时不重复设置
                ListContextInfoBinder.setContextTypeForAll("relate_news", model.getNewslist());
            }
            // Unlike the context type, the page type "detail" is set on every page, so items
            // appended by load-more are also marked as detail items.
            ListContextInfoBinder.setPageTypeForAll("detail", model.getNewslist());
            ListItemUtils.bindContextInfoForNewData(model.getNewslist(), false);
        }
        //今日热点
        if (!CollectionUtils.isEmpty(model.dailyHot)) {
            // Daily-hot items always get their context type, because this block has no isLoadMore
            // check.
            ListContextInfoBinder.setContextTypeForAll("todayHotNews", model.dailyHot);
            ListContextInfoBinder.setPageTypeForAll("detail", model.dailyHot);
            ListItemUtils.bindContextInfoForNewData(model.dailyHot, false);
        }
    }

    // 详情页数据解析
    public static KkVideoDetailItemModel parseDetailModel(String body, boolean isLoadMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16942, (short) 2);
        if (redirector != null) {
            return (KkVideoDetailItemModel) redirector.redirect((short) 2, body, isLoadMore);
        }
        // A fresh Gson instance maps the whole body string at once, while the stream parser below
        // reads from a Reader with the shared GsonProvider instance.
        KkVideoDetailItemModel model = new Gson().fromJson(body, KkVideoDetailItemModel.class);
        // contextInfo信息
        bindDetailLists(model, isLoadMore);
        // adList
        String rawAdList = model.getAdList();
        // The ad list arrives as a raw string; it is only parsed into an AdList object when
        // non-empty, so the ad-list object stays unset otherwise.
        if (!StringUtils.isEmpty(rawAdList)) {
            model.setAdListObj(AdList.Companion.fromJson(rawAdList));
        }
        return model;
    }

    // 为详情页请求设置流式数据解析
    public static void attachDetailParser(CacheHttpRequest apiRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16942, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, apiRequest);
            return;
        }
        // If neither switch is on, the request is left without a stream parser and keeps whatever
        // parsing it already had.
        if (NetSwitches.isSslMaskEnabled() || ClientExpHelper.isApiDataReadParseParallelEnabled()) {
            apiRequest.streamParser = new ReaderParser<Object>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(16941, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object parse(Reader reader) throws Exception {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16941, (short) 2);
                    if (redirector != null) {
                        return redirector.redirect((short) 2, this, reader);
                    }
                    // Each response through this parser is bound with isLoadMore false, so the
                    // "relate_news" context type is always written here.
                    KkVideoDetailItemModel model = GsonProvider.getGsonInstance().fromJson(reader, KkVideoDetailItemModel.class);
                    // contextInfo信息
                    bindDetailLists(model, false);
                    return model;
                }
            };
        }
    }

    /**
     * 解析相关推荐数据
     * @param body http返回的数据
     * @return 相关推荐模型
     */
    public static KkVideoLikeMore parseLikeMore(String body) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16942, (short) 5);
        if (redirector != null) {
            return (KkVideoLikeMore) redirector.redirect((short) 5, body);
        }
        // Only maps the body; the recommended items get no context or page binding.
        Gson gson = new Gson();
        return gson.fromJson(body, KkVideoLikeMore.class);
    }

}
