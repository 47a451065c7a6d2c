/*
 * Loads the user's push history list page by page from the getPushHistory endpoint and caches it
 * under the user directory. createRequest builds a GET request whose last_article_id is empty for
 * page 1 and is otherwise the cursor held in lastArticleId. It stores the page number as the
 * request's extra info, so the callback from createCommand can tell page 1 apart. Responses are
 * parsed with Gson into PushHistoryResponse, and onDataLoaded moves the cursor to the id of the
 * last item loaded. pageJumpFrom must be set through setPageJumpFrom before a request is built.
 * Most methods first hand the call to a PatchRedirectCenter redirector when one exists.
 */
package com.tencent.news.push.mainproc.date;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PageJumpFrom;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.network.HostConfig;
import com.tencent.news.ui.dataloadinterfaces.AbstractDataLoader;
import com.tencent.news.ui.dataloadinterfaces.DataLoadCallback;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.io.CacheDirs;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

/**
 * 拉取push历史列表数据
 */
public class PushHistoryDataLoader extends AbstractDataLoader<PushHistoryResponse> {
    /**
     * Paging cursor: the id of the last item of the most recently loaded response. It is "" until
     * something has loaded, or when that response had no usable last item.
     */
    public String lastArticleId;

    /**
     * Records where the page jump came from; it is attached to each request and logged. It stays
     * null until setPageJumpFrom is called.
     */
    @PageJumpFrom
    public String pageJumpFrom;

    public PushHistoryDataLoader(DataLoadCallback<PushHistoryResponse> listCallback) {
        // Java requires super to run first, so the base class receives the callback before any
        // redirect check.
        super(listCallback);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listCallback);
            return;
        }
        // Because the cursor starts empty, a request built before any load sends an empty
        // last_article_id, the same as page 1.
        lastArticleId = "";
    }

    @Override
    public String getCacheKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // Cache file path: a "push_history" segment under the user data directory, without a
        // trailing slash.
        return CacheDirs.getUserDir().addSegment("push_history").setTrailingSlash(false).buildDataPath();
    }

    @Override
    public TNRequestBuilder<PushHistoryResponse> createRequest(int pageArg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 4);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 4, this, pageArg);
        }
        // Page 1 always restarts from the top by sending an empty id and ignores the stored
        // cursor; any other page number sends lastArticleId.
        String articleID = lastArticleId;
        if (pageArg == 1) {
            articleID = "";
        }
        LogFacade.debug("getpushhistory_", "pageNo=" + pageArg + " last_article_id=" + articleID);
        TNRequestBuilder<PushHistoryResponse> requestParams = TNRequest.<PushHistoryResponse>get(HostConfig.getUrls().getRHost() + "getPushHistory")
                .addUrlParams("last_article_id", articleID)
                .addTNInterceptor(new ContextInfoInterceptor("", "second_timeline", ""))
                .jsonParser(new StringParser<PushHistoryResponse>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3969, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, PushHistoryDataLoader.this);
                        }
                    }

                    @Override
                    public PushHistoryResponse parse(String data) throws Exception {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3969, (short) 3);
                        if (redirector != null) {
                            return (PushHistoryResponse) redirector.redirect((short) 3, this, data);
                        }
                        // The raw body is passed to parseResponse; any exception thrown there
                        // propagates out of parse.
                        return parseResponse(data);
                    }

                    public PushHistoryResponse parseResponse(String data) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3969, (short) 2);
                        if (redirector != null) {
                            return (PushHistoryResponse) redirector.redirect((short) 2, this, data);
                        }
                        // Gson maps JSON keys onto PushHistoryResponse's public fields by name.
                        return GsonProvider.getGsonInstance().fromJson(data, PushHistoryResponse.class);
                    }
                })
                .responseOnMain(true);
        // The page number travels with the request so onSuccess can read it back.
        requestParams.setExtraInfo(pageArg);
        // Attaches pageJumpFrom to the request, so it must already be set when this runs.
        ListContextInfoBinder.putPageJumpFrom(requestParams, pageJumpFrom);
        LogFacade.info("PushHistoryDataLoader", "拉取push历史列表，pageJumpFrom：" + pageJumpFrom);
        return requestParams;
    }

    @Override
    public ResponseCallback<PushHistoryResponse> createCommand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 5);
        if (redirector != null) {
            return (ResponseCallback) redirector.redirect((short) 5, this);
        }
        return new ResponseCallback<PushHistoryResponse>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(3970, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, PushHistoryDataLoader.this);
                }
            }

            @Override
            public void onSuccess(TNRequest<PushHistoryResponse> request, CommandResult<PushHistoryResponse> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3970, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, request, response);
                    return;
                }
                // Reads back the page number stored in createRequest; the cast assumes it was
                // stored as an int.
                int pageArg = (int) request.getExtraInfo();
                final PushHistoryResponse data = response.getData();
                if (pageArg > 1) {
                    handleFailure(data);
                } else {
                    // First-page data is dispatched and then written to the cache file; from this
                    // callback, only page 1 is saved.
                    dispatchData(data, true);
                    saveToFile(data);
                }
            }

            @Override
            public void onError(TNRequest<PushHistoryResponse> request, CommandResult<PushHistoryResponse> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3970, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, request, response);
                }
            }

            @Override
            public void onCanceled(TNRequest<PushHistoryResponse> request, CommandResult<PushHistoryResponse> response) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3970, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, request, response);
                    return;
                }
                // Cancellation is reported only in debug builds, as a toast.
                if (AppUtil.isDebug()) {
                    ToastHelper2.getInstance().showDefault("请求已取消");
                }
            }
        };
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public PushHistoryDataLoader setPageJumpFrom(@PageJumpFrom String pageJumpFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 2);
        if (redirector != null) {
            return (PushHistoryDataLoader) redirector.redirect((short) 2, this, pageJumpFrom);
        }
        this.pageJumpFrom = pageJumpFrom;
        return this;
    }

    @Override
    public void onDataLoaded(PushHistoryResponse response, boolean isCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, response, Boolean.valueOf(isCache)});
            return;
        }
        // Runs for cached and fresh data alike, so loading from cache also moves the paging
        // cursor.
        updateLastArticleId(response, isCache);
    }

    public void updateLastArticleId(PushHistoryResponse response, boolean isCache) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(3971, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, response, Boolean.valueOf(isCache)});
            return;
        }
        // Expects a non-null response. An empty list resets the cursor to "", so the next page
        // request starts from the top.
        lastArticleId = response.getLastId();
    }
}
