/*
 * Request interceptor that attaches an article's identity and report parameters to an outgoing
 * request, then passes it down the chain. With no item it only proceeds. POST requests get the
 * full report parameter map as body parameters, with the transparam entry optionally removed,
 * while GET requests get the base report map as URL parameters. Flags set at construction decide
 * whether the origin page type is filled in and whether the map is attached at all.
 */
package com.tencent.news.http.interceptor;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.interceptor.RequestInterceptor;

import java.util.Map;

/**
 * 为{@link TNRequest.PostRequest}或者{@link TNRequest.GetRequest}添加文章相关的参数：对应{@link ListItemReportUtil#getReportParams(Item)}或{@link ListItemReportUtil#getBaseReportParams(Item)}的返回值
 */
public class ArticleParamInterceptor implements RequestInterceptor {
    public boolean addCommonParams;
    public Item item;
    public boolean addBodyParams;
    public boolean keepTransParam;

    /**
     * @param addCommonParams 是否需要填充 originPageType
     * @param item            item
     */
    public ArticleParamInterceptor(boolean addCommonParams, Item item) {
        // Defaults addBodyParams to true, and the next constructor in turn defaults keepTransParam
        // to true.
        this(addCommonParams, item, true);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26154, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Boolean.valueOf(addCommonParams), item);
        }
    }

    /**
     * @param addCommonParams 是否需要填充 originPageType
     * @param item            item
     * @param addBodyParams   是否需要添加文章参数
     */
    public ArticleParamInterceptor(boolean addCommonParams, Item item, boolean addBodyParams) {
        this(addCommonParams, item, addBodyParams, true);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26154, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Boolean.valueOf(addCommonParams), item,
                    Boolean.valueOf(addBodyParams));
        }
    }

    /**
     * @param addCommonParams 是否需要填充 originPageType
     * @param item            item
     * @param addBodyParams   是否需要添加文章参数
     * @param keepTransParam  是否keep 原来的transParam
     */
    public ArticleParamInterceptor(boolean addCommonParams, Item item, boolean addBodyParams, boolean keepTransParam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26154, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, Boolean.valueOf(addCommonParams), item,
                    Boolean.valueOf(addBodyParams), Boolean.valueOf(keepTransParam));
            return;
        }
        this.addCommonParams = addCommonParams;
        this.item = item;
        this.addBodyParams = addBodyParams;
        this.keepTransParam = keepTransParam;
    }

    @Override
    public <T> CommandResult<T> intercept(Chain<T> chain) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26154, (short) 4);
        if (redirector != null) {
            return (CommandResult) redirector.redirect((short) 4, this, chain);
        }
        TNRequest<T> request = chain.request();
        if (item != null) {
            // The article UUID goes into the URL parameters for every request type, even when
            // addBodyParams is false.
            request.getConfig().addUrlParams("article_cache_uuid", item.getArticleUUID());
            if (request.getConfig() instanceof TNRequest.PostRequest) {
                TNRequest.PostRequest<T> config = ((TNRequest.PostRequest<T>) request.getConfig());
                // When neither flag is set, the report map is not built at all.
                if (addCommonParams || addBodyParams) {
                    Map<String, String> params = ListItemReportUtil.getReportParams(item);
                    // The entry is removed from the map before it is attached, so with
                    // keepTransParam false the body carries no transparam.
                    if (!keepTransParam) {
                        params.remove("transparam");
                    }
                    if (addCommonParams) {
                        ListItemReportUtil.fillOriginPageType(item, params);
                    }
                    // With addCommonParams true and addBodyParams false, the filled map is not
                    // attached to this POST request.
                    if (addBodyParams) {
                        config.addBodyParams(params);
                    }
                }
            } else if (request.getConfig() instanceof TNRequest.GetRequest) {
                // GET requests use the smaller base report map and ignore keepTransParam; their
                // parameters go into the URL rather than a body.
                TNRequestBuilder builder = (TNRequest.GetRequest) request.getConfig();
                Map<String, String> params = ListItemReportUtil.getBaseReportParams(item);
                if (addCommonParams) {
                    ListItemReportUtil.fillOriginPageType(item, params);
                }
                if (addBodyParams) {
                    builder.addUrlParams(params);
                }
            }

            // 带上稿件信息
            ListContextInfoBinder.putIdentifyItem(request.getConfig(), item);
        }

        return chain.proceed(request);
    }
}
