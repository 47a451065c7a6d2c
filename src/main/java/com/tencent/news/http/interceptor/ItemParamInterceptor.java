/*
 * Adds body parameters the server needs to POST requests: the channel id, related-news markers,
 * the app version, the HTML resource version, the recommended city code and the active radio
 * source. Requests whose config is not a PostRequest pass through untouched. Values come from the
 * fields set in the constructor, or from app-wide singletons read at the moment the request is
 * intercepted.
 */
package com.tencent.news.http.interceptor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.news.arch.struct.loader.RecommendCityProvider;
import com.tencent.news.audio.tingting.utils.TingTingTextHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newsdetail.resources.ResPathResolver;
import com.tencent.news.utils.AppUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

/**
 *添加一些服务端需要的参数
 */
public class ItemParamInterceptor implements RequestInterceptor {
    public Item item;
    public String channel;
    public String from;
    public boolean isRelatedNews;

    public ItemParamInterceptor(@NonNull Item newsItem, String channel, String from, boolean isRelatedNews) {
        item = newsItem;
        this.channel = channel;
        this.from = from;
        this.isRelatedNews = isRelatedNews;
    }

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        final TNRequest<T> request = chain.request();
        // Only PostRequest configs carry body parameters, so anything else is forwarded unchanged
        // before the cast below can run.
        if (!(request.getConfig() instanceof TNRequest.PostRequest)) {
            return chain.proceed(request);
        }

        final TNRequest.PostRequest<T> param = (TNRequest.PostRequest<T>) request.getConfig();

        // Requests opened from favorites report the fixed channel news_collect instead of the
        // passed channel; e.g. from="favor" with channel "news_top" still sends
        // chlid=news_collect.
        if("favor".equals(from)) {
            param.addBodyParam("chlid", "news_collect");
        } else {
            param.addBodyParam("chlid", channel);
        }

        if (isRelatedNews) {
            param.addBodyParam("click_from", "relate_news");
            param.addBodyParam("isRelateRecomm", item.getIsRelateRecomm());
            param.addBodyParam("prev_newsid", item.getPrev_newsid());
        }

        param.addBodyParam("kuaibaoInstalled", AppUtil.getDefaultVersionName());
        param.addBodyParam("htmlResVersion", "" + ResPathResolver.INSTANCE.getResVersion("com.tencent.news.html"));

        param.addBodyParam("adcode", RecommendCityProvider.INSTANCE.getRecommendCityCode());

        if (!TextUtils.isEmpty(TingTingTextHolder.getText())) {
            param.addBodyParam("radioActiveFrom", TingTingTextHolder.getText());
        }

        return chain.proceed(request);
    }
}
