/*
 * Turns search JSON strings into result objects using the shared Gson instance. parseSearchResult
 * also has the parsed result process its sections for the given tab, and stores a non-empty
 * transparam as the shared URL prefix. parseSugResult only deserializes. Each method first checks
 * for a registered redirector and, if there is one, returns its result instead.
 */
package com.tencent.news.ui.search.resultpage;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.UrlPrefixHolder;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.ui.search.guide.SearchSugResult;
import com.tencent.news.ui.search.model.NewsSearchResultFromNet;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.utils.text.StringUtil;

/**
 * 解析搜索结果的工具类
 */
public class SearchResultParser {

    public static NewsSearchResultFromNet parseSearchResult(String string, SearchTabInfo tabInfo)
            throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7418, (short) 2);
        if (redirector != null) {
            return (NewsSearchResultFromNet)redirector.redirect((short) 2, string, tabInfo);
        }
        // Gson returns null for null or empty input, so section handling and the prefix update are
        // skipped and null comes back. Malformed JSON throws to the caller.
        Gson gson = GsonProvider.getGsonInstance();
        NewsSearchResultFromNet resultFromNet = gson.fromJson(string, NewsSearchResultFromNet.class);
        if (null != resultFromNet) {
            resultFromNet.handleSectionDataForList(tabInfo);
            // An empty transparam leaves the stored URL prefix unchanged.
            if (!StringUtil.isEmpty(resultFromNet.getTransparam())) {
                UrlPrefixHolder.setUrlPrefix(resultFromNet.getTransparam());
            }
        }
        return resultFromNet;
    }

    public static SearchSugResult parseSugResult(String string) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7418, (short) 3);
        if (redirector != null) {
            return (SearchSugResult)redirector.redirect((short) 3, string);
        }
        Gson gson = GsonProvider.getGsonInstance();
        SearchSugResult resultFromNet = gson.fromJson(string, SearchSugResult.class);
        return resultFromNet;
    }
}
