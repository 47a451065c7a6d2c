/*
 * Channel list cache for search results that builds the requests for a fresh search and for
 * loading more, and post-processes each accepted response. buildNewsRequest picks the request by
 * query type, and both requests parse JSON through SearchResultParser with a captured tab. On each
 * response, notifyHttpStart records the transparam for the next load-more request and keeps the
 * extension data and tab list. It also filters section lists: ids of items in "103" sections go
 * into omItemIds, then matching items are removed from news, video and QA sections. omItemIds is
 * cleared only under query state 2, so it accumulates across other responses.
 */
package com.tencent.news.ui.search.resultpage.data;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.ChannelListCache;
import com.tencent.news.config.SearchStartFrom;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.mainchannel.NewsChannelLog;
import com.tencent.news.ui.search.guide.SearchWordDataProvider;
import com.tencent.news.ui.search.model.NewsSearchResultFromNet;
import com.tencent.news.ui.search.model.NewsSearchResultSecExt;
import com.tencent.news.ui.search.resultpage.SearchResultParser;
import com.tencent.news.ui.search.resultpage.model.NewsSearchSectionData;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * 搜索结果的频道model
 */

public class SearchResultChannelModel extends ChannelListCache {

    /**
     * Updated from every accepted response in notifyHttpStart, whatever the query state, and sent
     * as the transparam body parameter of the next load-more request.
     */
    public String transParam;
    /**
     * Replaced only by responses handled under query state 2 or 0; getRawItem hands it out for raw
     * id 10001.
     */
    public NewsSearchResultSecExt secExt;

    // 搜索关键字所有需要om外显的文章id
    public HashSet<String> omItemIds;
    /**
     * Tab list from the response, refreshed under the same query states as secExt; other states
     * keep the previous list.
     */
    public List<SearchTabInfo> searchTabInfos;

    /**
     * When a redirector handles construction, the body is skipped and omItemIds is not created
     * here.
     */
    public SearchResultChannelModel(IChannelModel channelModel, String currentChannel, String channelLogTag) {
        super(channelModel, currentChannel, channelLogTag);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelModel, currentChannel, channelLogTag);
            return;
        }
        omItemIds = new HashSet<>();
    }

    /**
     * Returns false unless a redirector supplies another value.
     */
    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 3);
        if (redirector != null) {
            return ((Boolean)redirector.redirect((short) 3, this)).booleanValue();
        }
        return false;
    }

    /**
     * Returns false unless a redirector supplies another value.
     */
    @Override
    public boolean isPlainChannelCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 4);
        if (redirector != null) {
            return ((Boolean)redirector.redirect((short) 4, this)).booleanValue();
        }
        return false;
    }

    /**
     * Runs the superclass handling first. It then ignores any result that is not a
     * NewsSearchResultFromNet or fails isDataRight, leaving omItemIds, transParam, secExt and the
     * tab list untouched.
     */
    @Override
    public void notifyHttpStart(TNRequest request, CommandResult commandResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, request, commandResult);
            return;
        }
        super.notifyHttpStart(request, commandResult);

        if (!(commandResult.getData() instanceof NewsSearchResultFromNet)) {
            return;
        }
        final NewsSearchResultFromNet result = (NewsSearchResultFromNet) commandResult.getData();
        if (!result.isDataRight()) {
            return;
        }
        // Under any state other than 2 the ids accumulate, so an item already shown in a "103"
        // section of an earlier response is also removed from this response's lists.
        if (queryState == 2) {
            // 清空之前保存的om外显的文章id
            omItemIds.clear();
        }
        // 处理om卡片逻辑
        handleSectionData(result);
        // transParam is taken before the state check, so responses of every query state advance
        // it. A null transparam is stored as is.
        transParam = result.getTransparam();
        // Example: a response under any other state updates transParam and filters sections, but
        // keeps secExt and searchTabInfos from the last state 2 or 0 response.
        if (queryState == 2 || queryState == 0) {
          secExt = result.secExt;
          searchTabInfos = result.getSearchTabInfos();
        }
    }

    /**
     * Raw id 10001 maps to secExt, which stays null until a state 2 or 0 response sets it; other
     * ids go to the superclass.
     */
    @Override
    @Nullable
    public Object getRawItem(int rawId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 7);
        if (redirector != null) {
            return redirector.redirect((short) 7, this, rawId);
        }
        // 搜索结果的扩展数据
        if (rawId == 10001) {
          return this.secExt;
        }
        return super.getRawItem(rawId);
    }

    /**
     * Query types 2 and 0 build a fresh search request. Every other type builds a load-more
     * request, passing getItemLimit() as the page value along with the stored transParam. Both use
     * the tab from getCurrentTabInfo, which may be null.
     */
    @NonNull
    @Override
    public RequestBehavior buildNewsRequest(int queryType, String currentChannel, String channelRefreshTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 5);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 5, new Object[]{this, Integer.valueOf(queryType), currentChannel, channelRefreshTag});
        }
        if (queryType == 2
                || queryType == 0) {
            return buildSearchRequest(getCurrentTabInfo());
        } else {
            return buildMoreRequest(getCurrentTabInfo(), getItemLimit(), transParam);
        }
    }

    /**
     * A null result or a null section list is ignored. The two steps must run in this order,
     * because removeDuplicateItems filters against the ids collectOmItemIds has just added.
     */
    public final void handleSectionData(NewsSearchResultFromNet result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, result);
            return;
        }
        if (result == null) {
            return;
        }
        List<NewsSearchSectionData> sectionDatas = result.getSecList();
        if (sectionDatas == null) {
            return;
        }

        // 1. 先解析om外显，记录同屏同词om外显的文章id
        if (collectOmItemIds(sectionDatas)) {
            return;
        }

        // 2.再解析其他，如果有om外显文章，则过滤出来
        removeDuplicateItems(sectionDatas);
    }

    /**
     * Walks every section, and for each one of type "103" adds the transIdToNolimt() id of each
     * non-null item in the single guest's newsList to omItemIds. It returns true as soon as such a
     * section has a guest list whose count is not exactly 1, or whose first guest has an empty
     * newsList. Otherwise it returns false after all sections, including when no "103" section
     * exists. removeDuplicateItems compares ids in this same form.
     */
    public final boolean collectOmItemIds(List<NewsSearchSectionData> sectionDatas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 12);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 12, this, sectionDatas)).booleanValue();
        }
        for (NewsSearchSectionData sectionData : sectionDatas) {
            String secType = sectionData.getSecType();
            if (!"103".equals(secType)) {
                continue;
            }
            List<GuestInfo> omList = sectionData.getOmList();
            if (CollectionUtils.countOf(omList) != 1) {
                // 逻辑处理失败，尽快修复
                return true;
            }

            // omList has exactly one entry at this point, so get(0) stays in range.
            List<Item> newsList = omList.get(0).newsList;
            if (CollectionUtils.isEmpty(newsList)) {
                // 逻辑处理失败，尽快修复
                return true;
            }

            for (Item item : newsList) {
                if (item == null) {
                    continue;
                }
                omItemIds.add(item.transIdToNolimt());
            }
        }
        return false;
    }

    /**
     * Only news, video and QA lists (types "0", "4" and "88") are filtered, by removing from the
     * list the section getter returns. Example: with omItemIds = {a}, a news list [a, b, a]
     * becomes [b], since each a in the copy triggers one removal.
     */
    public final void removeDuplicateItems(List<NewsSearchSectionData> sectionDatas) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, sectionDatas);
            return;
        }
        for (NewsSearchSectionData sectionData : sectionDatas) {
            List<Item> list;
            String secType = sectionData.getSecType();
            if ("0".equals(secType)) {
                list = sectionData.getNewsList();
            } else if ("4".equals(secType)) {
                list = sectionData.getVideoList();
            } else if ("88".equals(secType)) {
                list = sectionData.getQaList();
            } else {
                // 这里只支持过滤新闻、视频、问答类型的item
                continue;
            }

            // Null or empty lists are skipped.
            if (CollectionUtils.isEmpty(list)) {
                continue;
            }
            // 复制一份，然后进行删除判断
            ArrayList<Item> finalList = new ArrayList<>(list);
            for (Item item : finalList) {
                if (item == null) {
                    continue;
                }
                if (omItemIds.contains(item.transIdToNolimt())) {
                    // 该文章已经在Om卡片外显过了，移除
                    list.remove(item);
                    // Each removal is logged under this cache's log tag with the item's short
                    // debug string.
                    NewsChannelLog.logFormatted(getLogTag(), "om_card", "列表文章与om外显文章重复，移除：%s", ItemStaticMethod.getSimpleDebugStr(item));
                }
            }
        }
    }

    /**
     * Reads the SearchTabInfo stored as typed extra data under key 1 of the channel model; callers
     * here accept a null result.
     */
    public final SearchTabInfo getCurrentTabInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 2);
        if (redirector != null) {
            return (SearchTabInfo) redirector.redirect((short) 2, this);
        }
        return IChannelModel.ChannelModelDefaults.getTypedExtraData(getChannelModel(), 1, SearchTabInfo.class);
    }

    /**
     * 创建搜索的请求
     */
    public final TNRequestBuilder<NewsSearchResultFromNet> buildSearchRequest(
            @Nullable final SearchTabInfo tabInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 8);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 8, this, tabInfo);
        }
        TNRequestBuilder<NewsSearchResultFromNet> requestBuilder;
        // A null tab or the main tab uses the "search" request type, and any other tab uses
        // "verticalSearch". With a null tab no body or URL parameters are added below, only the
        // response parser.
        if (tabInfo == null || tabInfo.isMainTab) {
            requestBuilder = NewsListRequestFactory.createRequest("search", SearchTabInfo.getChannel(tabInfo), null, "timeline", "");
        } else {
            requestBuilder = NewsListRequestFactory.createRequest("verticalSearch", SearchTabInfo.getChannel(tabInfo), null, "timeline", "");
        }
        if (tabInfo != null) {
            // The query string is sent three ways: bound through ListContextInfoBinder, and as the
            // query and searchTag body parameters.
            String queryString = tabInfo.getExtraInfo().queryString;
            ListContextInfoBinder.putQueryString(requestBuilder, queryString);
            requestBuilder.addBodyParams("search_type", tabInfo.tabId);
            requestBuilder.addBodyParams("query", queryString);
            requestBuilder.addBodyParams("cp_type",
                    String.valueOf(tabInfo.getCurrentCpFilterType()));
            boolean disableQc = tabInfo.getExtraInfo().disableQc;
            requestBuilder.addBodyParams("disable_qc", disableQc ? "1" : "0");
            // 仅用于查询关键词无结果时的搜索
            if (!StringUtil.isEmpty(tabInfo.getExtraInfo().isSearchEmpty)) {
                requestBuilder.addBodyParams("isSearchEmpty", tabInfo.getExtraInfo().isSearchEmpty);
            }

            // 保存搜索来源
            String searchFrom = StringUtil.nullToEmpty(tabInfo.actionName);
            // A mini-video tab with a blank actionName reports "scroll"; otherwise actionName is
            // sent with null turned into an empty string. Here search_from goes into the URL,
            // while the load-more request sends it in the body.
            if (tabInfo.isMiniVideoTab() && StringUtil.isBlank(tabInfo.actionName)) {
                searchFrom = "scroll";
            }
            requestBuilder.addUrlParams("search_from", searchFrom);

            // 保存这次搜索最开始来源
            String searchStartFrom = SearchStartFrom.StartFromStack.getCurrent();
            String launchSearchfrom = tabInfo.getExtraInfo().launchSearchFrom;
            // Falls back to the tab's launchSearchFrom when the start-from stack has no current
            // entry. For example, an empty stack with launchSearchFrom "x" sends "x" for both
            // searchStartFrom and launchSearchFrom.
            requestBuilder.addBodyParams("searchStartFrom", StringUtil.isEmpty(searchStartFrom) ? launchSearchfrom : searchStartFrom);
            requestBuilder.addBodyParams("launchSearchFrom", launchSearchfrom);

            // 保存会话内默认搜索
            String isDefault = tabInfo.getExtraInfo().searchByDefault ? "1" : "0";
            requestBuilder.addBodyParams("isDefault", isDefault);
            requestBuilder.addBodyParams("searchTag", queryString);

            // searchWords is added only when the provider returns a non-empty value for this
            // query.
            String searchWords = SearchWordDataProvider.getInstance().getSearchWords(queryString);
            if (!TextUtils.isEmpty(searchWords)) {
                requestBuilder.addBodyParams("searchWords", searchWords);
            }

            // 需要下发tab列表
            requestBuilder.addUrlParams("needSearchTabs", "1");
        }
        // The parser captures tabInfo, so SearchResultParser handles sections for the tab this
        // request was built for, not whatever tab is current when the response arrives.
        requestBuilder.responseOnMain(true).jsonParser(new StringParser() {
            {
                // The initializer block only notifies a redirector and cannot replace
                // construction.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7422, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, SearchResultChannelModel.this, tabInfo);
                }
            }

            @Override
            public NewsSearchResultFromNet parse(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7422, (short) 2);
                if (redirector != null) {
                    return (NewsSearchResultFromNet) redirector.redirect((short) 2, this, json);
                }
                return SearchResultParser.parseSearchResult(json, tabInfo);
            }
        });
        return requestBuilder;
    }


    /**
     * 创建上拉加载更多的请求
     */
    public static TNRequestBuilder<NewsSearchResultFromNet> buildMoreRequest(
            @Nullable final SearchTabInfo tabInfo, int newsId, String tranParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7424, (short) 9);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 9, tabInfo, Integer.valueOf(newsId), tranParam);
        }
        TNRequestBuilder<NewsSearchResultFromNet> requestBuilder;
        // Uses "searchMore" for a null or main tab and "verticalSearch" otherwise. Vertical tabs
        // therefore share the request type with a fresh search and differ from it only in
        // parameters.
        if (tabInfo == null || tabInfo.isMainTab) {
            requestBuilder = NewsListRequestFactory.createRequest("searchMore", SearchTabInfo.getChannel(tabInfo), null, "timeline", "");
        } else {
            requestBuilder = NewsListRequestFactory.createRequest("verticalSearch", SearchTabInfo.getChannel(tabInfo), null, "timeline", "");
        }
        if (tabInfo != null) {
            String queryString = tabInfo.getExtraInfo().queryString;
            ListContextInfoBinder.putQueryString(requestBuilder, queryString);
            requestBuilder.addBodyParams("search_type", tabInfo.tabId);
            requestBuilder.addBodyParams("query", queryString);
            // newsId is sent unchanged as the page body parameter; buildNewsRequest passes
            // getItemLimit() here.
            requestBuilder.addBodyParams("page", String.valueOf(newsId));
            requestBuilder.addBodyParams("type", "0");
            // tranParam comes from the transParam field set by the previous accepted response and
            // may be null.
            requestBuilder.addBodyParams("transparam", tranParam);
            // 保存搜索来源
            String searchFrom = StringUtil.nullToEmpty(tabInfo.actionName);
            // 如果是小视频tab来源，没有被其他入口替换默认来源，设置为滑动查更多
            if (tabInfo.isMiniVideoTab() && StringUtil.isBlank(tabInfo.actionName)) {
                searchFrom = "scroll";
            }
            requestBuilder.addBodyParams("search_from", searchFrom);
            requestBuilder.addBodyParams("cp_type",
                    String.valueOf(tabInfo.getCurrentCpFilterType()));
        }
        // Parses the same way as the search request, but this parser has no outer instance because
        // the method is static.
        requestBuilder.responseOnMain(true).jsonParser(new StringParser() {
            {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7423, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this, tabInfo);
                }
            }

            @Override
            public NewsSearchResultFromNet parse(String json) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7423, (short) 2);
                if (redirector != null) {
                    return (NewsSearchResultFromNet) redirector.redirect((short) 2, this, json);
                }
                return SearchResultParser.parseSearchResult(json, tabInfo);
            }
        });
        return requestBuilder;
    }
}
