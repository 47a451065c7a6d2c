/*
 * A channel list cache that loads a topic's keyword search results page by page. buildNewsRequest
 * ignores its arguments and returns buildSearchRequest. That request sends the topic name, its
 * search words and the current searchPage, and Gson parses the JSON body into a
 * WeiBoKeyWordResponse delivered on the main thread. parseResponse advances searchPage for each
 * such response before the base class takes the lists, so the next request asks for the following
 * page unless the query state resets it to 0.
 */
package com.tencent.news.topic.topic.keyword;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;

import java.util.List;

public class KeyWordWeiboCache extends ChannelListCache {
    // Page sent with the search request; advanced on every parsed response
    public int searchPage;
    public TopicItem topicItem;

    public KeyWordWeiboCache(IChannelModel iChannelModel, TopicItem topicItem) {
        // The channel model's news channel is passed to the base class twice, once for each of the
        // two channel arguments.
        super(iChannelModel, iChannelModel.getNewsChannel(), iChannelModel.getNewsChannel());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8980, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, iChannelModel, topicItem);
            return;
        }
        this.searchPage = 0;
        this.topicItem = topicItem;
    }

    @Override
    public void handleEmptyQuery(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8980, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, i);
            return;
        }
        handleQueryEmpty(i);
    }

    @Override
    public int parseResponse(RequestBehavior iVar, Object obj, List<Item> list, List<Item> list2) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8980, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, iVar, obj, list, list2);
        }
        // The instanceof test already rejects null. Only parsed search responses move the page
        // forward, so any other result object leaves the page unchanged.
        if (obj != null && (obj instanceof WeiBoKeyWordResponse)) {
            this.searchPage++;
        }
        return super.parseResponse(iVar, obj, list, list2);
    }

    @Override
    @NonNull
    public RequestBehavior buildNewsRequest(int i, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8980, (short) 2);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 2, new Object[]{this, Integer.valueOf(i), str, str2});
        }
        // The index and the two strings are ignored; the request is built only from the cache's
        // own topic and page counter.
        return buildSearchRequest();
    }

    public final RequestBehavior buildSearchRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8980, (short) 3);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 3, this);
        }
        // A queryState of 0 or 2 restarts paging from page 0. Any other state keeps the count
        // advanced by parseResponse; for example, after two parsed responses the next request
        // sends page=2.
        if (this.queryState == 2 || this.queryState == 0) {
            this.searchPage = 0;
        }
        // The page is sent as its decimal text, and topicItem must be non-null here because
        // getTpname and getSearch_words are called on it.
        return NewsListRequestFactory.createRequest("searchWeibo", this.legacyChannelKey, TopicItemModelConverter.topicItem2Item(this.topicItem), "second_timeline", "").addUrlParams("page", this.searchPage + "").addUrlParams("query", this.topicItem.getTpname()).addUrlParams("searchWords", this.topicItem.getSearch_words()).jsonParser(new StringParser<Object>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8979, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, KeyWordWeiboCache.this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8979, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                return parseKeyWordResponse(str);
            }

            public WeiBoKeyWordResponse parseKeyWordResponse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8979, (short) 2);
                if (redirector != null) {
                    return (WeiBoKeyWordResponse) redirector.redirect((short) 2, this, str);
                }
                // Gson fills the fields by name, including the private next and fixed_pos_list.
                // Malformed JSON makes fromJson throw, and that exception leaves parse.
                return new Gson().fromJson(str, WeiBoKeyWordResponse.class);
            }
        }).responseOnMain(true);
    }

    @Override
    public boolean isAlwaysRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8980, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Returning true reports to the base cache that this list is always refreshed.
        return true;
    }
}
