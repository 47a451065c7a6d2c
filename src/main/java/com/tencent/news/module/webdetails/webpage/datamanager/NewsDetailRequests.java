/*
 * Builds the network requests for an article detail page: the simple-style body, the full-screen
 * body, sub-news content, the related module, the related hot module and extra detail data. Most
 * builders create a POST request from a base URL plus an endpoint name and add the id and chlid
 * URL parameters. They attach interceptors that add shared parameters, processors that act on the
 * parsed result, and a parser that turns the response text into a model object. Every public
 * method first asks PatchRedirectCenter for a redirector; if one is returned, the call is handed
 * to it and the method's own body is skipped. None of the builders sends its request; each returns
 * it to the caller, and all set responseOnMain(false).
 */
package com.tencent.news.module.webdetails.webpage.datamanager;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.arch.IntegrationTestHelper;
import com.tencent.news.api.NewsDetailParser;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.http.interceptor.BucketParamInterceptor;
import com.tencent.news.http.interceptor.CityParamInterceptor;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.http.interceptor.ItemParamInterceptor;
import com.tencent.news.list.framework.behavior.BehaviorMarker;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.DetailExtraModuleEntity;
import com.tencent.news.model.pojo.FullNewsDetail;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailRelateModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.landingpage.DetailBackHandler;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconRequestReport;
import com.tencent.news.report.monitor.module.ReportTag;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.view.detail.CommentViewState;
import com.tencent.news.user.feedback.api.FeedbackApi;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.debug.DebugFlags;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.processor.RetCodeProcessor;

import java.util.Map;

import org.json.JSONObject;

/**
 * Has only static builders and no fields, so no state is kept between calls; the only state read
 * comes from outside, such as the default channel entry and CommentViewState.sSecondaryFlag.
 */
public class NewsDetailRequests implements BehaviorMarker {

    /**
     * Gets the item's guest info through GuestInfoUtils. buildSubNewsContentCommand uses the
     * result to choose between "master" and "guest".
     */
    public static GuestInfo getGuestInfo(Item item) {
        // Same pattern in every method here: a non-null redirector from PatchRedirectCenter gets
        // the arguments and supplies the return value, so the code below runs only when none is
        // registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 3);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 3, item);
        }
        return GuestInfoUtils.getGuestInfo(item);
    }

    /**
     * Writes the id and chlid URL parameters, with null turned into an empty string so both keys
     * are always present. For example, a null id and channel "news_top" give id="" and
     * chlid="news_top". A null builder adds nothing and raises no error.
     */
    public static void addIdAndChlidParams(TNRequestBuilder requestBuilder, String id, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, requestBuilder, id, channelId);
            return;
        }
        if (requestBuilder != null) {
            requestBuilder.addUrlParams("id", StringUtil.nullToEmpty(id));
            requestBuilder.addUrlParams("chlid", StringUtil.nullToEmpty(channelId));
        }
    }

    /**
     * 构建详情页请求，简单样式
     */
    public static TNRequestBuilder<Object> buildSimpleHtmlRequest(@NonNull Item item, final @NonNull String channelId, String newFrom, boolean isRelateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 7);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 7, new Object[]{item, channelId, newFrom, Boolean.valueOf(isRelateNews)});
        }

        // Passes usePl=true, so outside debug mode this targets the pl_getSimpleNews endpoint and
        // attaches no ReportTag. The returned PostRequest is exposed as a TNRequestBuilder.
        return buildSimpleHtmlCommand(true, item, channelId, newFrom, isRelateNews);
    }

    /**
     * 详情页正文请求 简单样式
     */
    public static TNRequest.PostRequest<Object> buildSimpleHtmlCommand(boolean usePl, @NonNull Item commentItem, @NonNull final String channelId, String newFrom, boolean isRelateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 5);
        if (redirector != null) {
            return (TNRequest.PostRequest) redirector.redirect((short) 5, Boolean.valueOf(usePl), commentItem, channelId, newFrom, Boolean.valueOf(isRelateNews));
        }
        // Starts as null. If any step inside the try throws, the exception is logged and whatever
        // request exists at that moment is returned: null if construction failed, or a partly
        // configured request if a later step failed.
        TNRequest.PostRequest<Object> request = null;
        try {
            // 无效的type
            if (StringUtil.isEmpty(newFrom)) {
                // The defaulted value is what ItemParamInterceptor gets as newFrom, so null and ""
                // both end up as "news".
                newFrom = "news";
            }

            // With the debug switch on, the endpoint is replaced with the demo JSON service, keyed
            // by cms_id, whatever usePl is.
            if (DebugFlags.isDebug()) {
                request = new JsonRequest<Object>("https://dev.api.example/trpc.cms.pseudo_tag.PseudoTag/NewTypeDemo")
                        .addParam("cms_id", ItemStaticMethod.safeGetId(commentItem));
            } else {
                // For example, usePl=true gives readBackupUrl + "pl_getSimpleNews", and
                // usePl=false gives readBackupUrl + "getSimpleNews".
                final String link = usePl ? "pl_getSimpleNews" : "getSimpleNews";
                request = new TNRequest.PostRequest<>(UrlConstants.readBackupUrl + link);
            }

            // ID参数
            addIdAndChlidParams(request, ItemStaticMethod.safeGetId(commentItem), channelId);

            // The interceptors all receive the same channelId. The first processor tags a detail's
            // parent album, and the second comes from FeedbackApi through Services.call. The
            // parser routes through parseSimpleNewsContent, which captures commentItem and
            // channelId.
            request.addTNInterceptor(new DetailAdRequestInterceptor(channelId, commentItem))
                    .addTNInterceptor(new ItemParamInterceptor(commentItem, channelId, newFrom, isRelateNews))
                    .addTNInterceptor(new ArticleParamInterceptor(true, commentItem))
                    .addTNInterceptor(new ContextInfoInterceptor(channelId, "detail", ""))
                    .addTNInterceptor(new CityParamInterceptor())
                    .addTNInterceptor(new BucketParamInterceptor(channelId))

                    .addBodyParams("loadResult", StringUtil.nullToEmpty(commentItem.getLoadResult()))
                    .addTNProcessor(new RetCodeProcessor() {
                        {
                            // The instance initializer of the anonymous processor also asks for a
                            // redirector and passes it the new instance.
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8348, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this);
                            }
                        }

                        @Override
                        public void handleResponse(TNRequest proxy, Object obj) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8348, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this, proxy, obj);
                                return;
                            }
                            // Only a SimpleNewsDetail that has a belong_album is acted on: that
                            // album is registered as the "parentSpecial" context. Any other result
                            // passes through unchanged.
                            if (obj instanceof SimpleNewsDetail) {
                                SimpleNewsDetail detail = (SimpleNewsDetail) obj;
                                Item parentAlbum = detail.belong_album;
                                if (parentAlbum != null) {
                                    ListContextInfoBinder.setContextType2("parentSpecial", parentAlbum);
                                }
                            }
                        }
                    })
                    .addTNProcessor(Services.call(FeedbackApi.class).createFeedbackProcessor())
                    .jsonParser(
                            response -> parseSimpleNewsContent(commentItem, channelId, response)
                    )
                    .responseOnMain(false)
                    .tag(HttpTagDispatch.HttpTag.SIMPLE_HTML_CONTENT);

            // Only the non-pl path, which buildSimpleHtmlNormalRequest uses, is marked as a
            // NEWS_DETAIL request for reporting.
            if (!usePl) {
                request.extraInfo(new ReportTag(ReportTag.RequestType.NEWS_DETAIL));
            }
        } catch (Exception e) {
            // Exceptions are logged under the "NewsApp" tag and are not rethrown, so callers only
            // see the value returned below.
            LogFacade.error("NewsApp", "getSimpleHtmlContent", e);
        }
        return request;
    }

    /**
     * Hands the item and raw response to IntegrationTestHelper.loadWithTestOverride. The loader
     * passed to it parses with fetchSimpleNewsDetail using the same channel id. This method's
     * result becomes the parsed object the request delivers.
     */
    public static Object parseSimpleNewsContent(Item commentItem, final String channelId, String response) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 15);
        if (redirector != null) {
            return redirector.redirect((short) 15, commentItem, channelId, response);
        }
        return IntegrationTestHelper.loadWithTestOverride(commentItem, response, cont -> NewsDetailRequests.fetchSimpleNewsDetail(channelId, cont));
    }

    /**
     * Parses the response into a SimpleNewsDetail for the given channel. A parse exception is
     * rethrown inside a RuntimeException, with the original as its cause.
     */
    public static SimpleNewsDetail fetchSimpleNewsDetail(final String channelId, String response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 16);
        if (redirector != null) {
            return (SimpleNewsDetail) redirector.redirect((short) 16, channelId, response);
        }
        SimpleNewsDetail simpleNewsDetail ;
        try {
            simpleNewsDetail = NewsDetailParser.parseSimpleNewsDetail(channelId, response);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return simpleNewsDetail;
    }

    /**
     * 详情页正文请求 简单样式，附带 loadType=normal
     */
    public static TNRequestBuilder<Object> buildSimpleHtmlNormalRequest(@NonNull Item item, @NonNull final String channelId, String type, boolean isRelateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 6);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 6, new Object[]{item, channelId, type, Boolean.valueOf(isRelateNews)});
        }
        // Uses usePl=false, so the request goes to getSimpleNews with a NEWS_DETAIL ReportTag. The
        // type argument becomes newFrom, and the body param loadType=normal is added after every
        // other body param has been set.
        return buildSimpleHtmlCommand(false, item, channelId, type, isRelateNews).addBodyParams("loadType", "normal");
    }

    /**
     * 详情页请求，全屏样式
     */
    public static TNRequest.PostRequest<Object> buildFullNewsCommand(ResponseCallback<Object> callback, @NonNull final String id, @NonNull final String type, @NonNull final String channelId, Map<String, String> bodyParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 4);
        if (redirector != null) {
            return (TNRequest.PostRequest) redirector.redirect((short) 4, callback, id, type, channelId, bodyParams);
        }
        // Unlike the simple builder, there is no try/catch here, so a failure while building
        // propagates to the caller.
        TNRequest.PostRequest<Object> request;
        // The same debug switch as the simple builder; the demo call also passes
        // proxy_path=getFullNews next to cms_id.
        if (DebugFlags.isDebug()) {
            request = new JsonRequest<Object>("https://dev.api.example/trpc.cms.pseudo_tag.PseudoTag/NewTypeDemo")
                    .addParam("cms_id", id)
                    .addParam("proxy_path", "getFullNews");
        } else {
            request = new TNRequest.PostRequest<>(UrlConstants.readBackupUrl + "getFullNews");
        }

        addIdAndChlidParams(request, id, channelId);

        // newFrom and eventfrom both take the same type value, so the server receives the entry
        // type under both names.
        request.addUrlParams("newFrom", type);
        request.addUrlParams("eventfrom", type);
        // kuaibaoInstalled carries the app's default version name, not an installed-or-not flag.
        request.addUrlParams("kuaibaoInstalled", AppUtil.getDefaultVersionName());

        request.addTNInterceptor(new ContextInfoInterceptor(channelId, "detail", ""));
        request.addTNInterceptor(new CityParamInterceptor());
        request.addTNInterceptor(new BucketParamInterceptor(channelId));

        // The first of two processors: for each response it sends the beacon event
        // "content_click_landingpage" for this request, labelled getFullNews.
        request.addTNProcessor(new RetCodeProcessor() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8345, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public void handleResponse(TNRequest proxy, Object obj) {
                // 埋点
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8345, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, proxy, obj);
                    return;
                }
                BeaconRequestReport.sendRequestEvent("content_click_landingpage", proxy, "getFullNews");
            }
        });

        // The second processor works only on a FullNewsDetail. It binds the news item to the
        // request config, sets the item's force-not-exposure flag to "1" when ListItemUtils asks
        // for it, and registers the detail's belong_album as the "parentSpecial" context.
        request.addTNProcessor(new RetCodeProcessor() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8346, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this);
                }
            }

            @Override
            public void handleResponse(TNRequest proxy, Object obj) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8346, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, proxy, obj);
                    return;
                }
                if (obj instanceof FullNewsDetail) {
                    FullNewsDetail fullNewsDetail = (FullNewsDetail) obj;
                    Item newsItem = fullNewsDetail.getmItem();
                    ListContextInfoBinder.putIdentifyItem(proxy.getConfig(), newsItem);
                    if (ListItemUtils.needForceNotExposure(newsItem)) {
                        newsItem.setForceNotExposure("1");
                    }

                    SimpleNewsDetail simpleNewsDetail = fullNewsDetail.getmDetail();
                    if (simpleNewsDetail != null) {
                        Item parentAlbum = simpleNewsDetail.belong_album;
                        if (parentAlbum != null) {
                            ListContextInfoBinder.setContextType2("parentSpecial", parentAlbum);
                        }
                    }
                }
            }
        });

        // bodyParams
        request.addBodyParams(bodyParams);
        // The user's chosen channels (their keys joined by commas) are read from the default entry
        // when the request is built, not when it is sent.
        request.addBodyParam("selectedChlid", ChannelEntryHolder.getDefaultEntry().getDefaultChannel());

        // The flag is read when the request is built: background="1" when
        // DetailBackHandler.shouldExitOnBack returns true for CommentViewState.sSecondaryFlag,
        // otherwise "0".
        request.addBodyParam("background", DetailBackHandler.shouldExitOnBack(CommentViewState.sSecondaryFlag) ? "1" : "0");

        // This builder receives only an id, so the ad interceptor is given a new Item built from
        // that id. The parser below closes over channelId.
        request.addTNInterceptor(new DetailAdRequestInterceptor(channelId, new Item(id)))
                .jsonParser(new StringParser<Object>() {
                    {
                        // The anonymous parser's initializer offers itself and channelId to a
                        // redirector.
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8347, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, channelId);
                        }
                    }

                    @Override
                    public Object parse(String response) throws Exception {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8347, (short) 3);
                        if (redirector != null) {
                            return redirector.redirect((short) 3, this, response);
                        }
                        // parse goes through parseFullNews so that both steps can be redirected
                        // separately; exceptions from parsing propagate to the request framework.
                        return parseFullNews(response);
                    }

                    public FullNewsDetail parseFullNews(String response) throws Exception {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8347, (short) 2);
                        if (redirector1 != null) {
                            return (FullNewsDetail) redirector1.redirect((short) 2, this, response);
                        }
                        return NewsDetailParser.parseFullNewsDetail(channelId, response);
                    }
                })
                .responseOnMain(false)
                .response(callback)
                .tag(HttpTagDispatch.HttpTag.FULL_HTML_CONTENT);

        return request;
    }

    /**
     * 获取子新闻正文
     */
    public static TNRequest.PostRequest<Object> buildSubNewsContentCommand(ResponseCallback<Object> callback, @NonNull Item item, final String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 2);
        if (redirector != null) {
            return (TNRequest.PostRequest) redirector.redirect((short) 2, callback, item, channelId);
        }

        // The id is used exactly as the item holds it, with no nullToEmpty, and
        // addIdAndChlidParams is not called here.
        String id = item.getId();
        // media_id comes from the card's user info id, or "" when the item has no card.
        String mediaId = item.getCard() != null ? item.getCard().getUserInfoId() : "";

        // This builder uses readHostUrl, while all the others use readBackupUrl.
        final TNRequest.PostRequest<Object> request = new TNRequest.PostRequest<Object>(UrlConstants.readHostUrl + "getSubNewsContent");

        final String type = item.getArticletype();
        final String expId = item.getExpid();
        request.addUrlParams("id", id)
                .jsonParser(new StringParser<Object>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8344, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, channelId);
                        }
                    }

                    @Override
                    public Object parse(String response) throws Exception {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8344, (short) 2);
                        if (redirector1 != null) {
                            return redirector1.redirect((short) 2, this, response);
                        }
                        // Sub-news content is parsed with the same simple-detail parser as the
                        // simple builders, bound to the captured channelId.
                        return NewsDetailParser.parseSimpleNewsDetail(channelId, response);
                    }
                })
                .addUrlParams("media_id", mediaId)
                .addUrlParams("chlid", channelId)
                .tag(HttpTagDispatch.HttpTag.SIMPLE_HTML_CONTENT)
                .addUrlParams("expid", expId)
                .addBodyParams("type", GuestInfoUtils.isMaster(getGuestInfo(item)) ? "master" : "guest")
                .addUrlParams("articletype", type)
                .addTNInterceptor(new CityParamInterceptor())
                .addTNInterceptor(new ArticleParamInterceptor(true, item))
                .response(callback)
                .responseOnMain(false);

        return request;
    }

    /**
     * Builds the related-module request. With isFromFullNews the body also carries newFrom,
     * eventfrom, background, _pid (from serverPid) and selectedChlid; otherwise it carries only
     * isFromFullNews=0. Errors while building are logged, and the request as it stands, possibly
     * null, is returned.
     */
    public static TNRequest.PostRequest<Object> buildNewsRelateModuleCommand(ResponseCallback<Object> callback, boolean isFromFullNews, final boolean isBackground, Item item, final String channelId, final String newFrom, String newsType, boolean isRelateNews, String serverPid, Map<String, String> bodyParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 8);
        if (redirector != null) {
            return (TNRequest.PostRequest) redirector.redirect((short) 8, callback, Boolean.valueOf(isFromFullNews),
                    Boolean.valueOf(isBackground), item, channelId, newFrom, newsType, Boolean.valueOf(isRelateNews), serverPid, bodyParams);
        }
        TNRequest.PostRequest<Object> request = null;
        final String id = item.getId();
        try {
            if (StringUtil.isEmpty(newsType)) {
                // An empty newsType becomes "news" before ItemParamInterceptor sees it; newFrom is
                // not defaulted and goes into the body as given.
                newsType = "news";
            }
            request = new TNRequest.PostRequest<>(UrlConstants.readBackupUrl + "getNewsRelateModule");

            addIdAndChlidParams(request, id, channelId);
            request.addTNInterceptor(new ItemParamInterceptor(item, channelId, newsType, isRelateNews))
                    .addTNInterceptor(new ArticleParamInterceptor(true, normalizeAudioArticle(item)))
                    .addTNInterceptor(new ContextInfoInterceptor(channelId, "detail", "relate_news"))
                    .addTNInterceptor(new CityParamInterceptor())
                    .addTNInterceptor(new BucketParamInterceptor(channelId));

            if (isFromFullNews) {
                request.addBodyParam("newFrom", newFrom);
                request.addBodyParam("eventfrom", newFrom);
                request.addBodyParam("isFromFullNews", "1");
                request.addBodyParam("background", isBackground ? "1" : "0");
                request.addBodyParam("_pid", serverPid);
                // selectedChlid is read from the default channel entry when the request is built,
                // the same as in buildFullNewsCommand.
                request.addBodyParam("selectedChlid", ChannelEntryHolder.getDefaultEntry().getDefaultChannel());
            } else {
                request.addBodyParam("isFromFullNews", "0");
            }

            // origSpecialId is added only when the item's extra data under that key is a String; a
            // null value or another type adds nothing.
            Object origSpecialIdObj = item.getExtraData("origSpecialId");
            if (origSpecialIdObj instanceof String) {
                String origSpecialId = (String) origSpecialIdObj;
                request.addBodyParams("origSpecialId", origSpecialId);
            }

            request.addBodyParams(bodyParams);
            request.jsonParser(new StringParser<Object>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8349, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object parse(String response) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8349, (short) 2);
                    if (redirector != null) {
                        return redirector.redirect((short) 2, this, response);
                    }
                    // The whole response body is mapped straight onto NewsDetailRelateModule by
                    // Gson, with no unwrapping of a data field.
                    return GsonProvider.getGsonInstance().fromJson(response, NewsDetailRelateModule.class);
                }
            }).response(callback).responseOnMain(false).tag("getNewsRelateModule");
        } catch (Exception e) {
            LogFacade.error("NewsApp", "getNewsDetailRelateModule", e);
        }
        return request;
    }

    /**
     * Same structure as the related-module builder but aimed at getNewsRelateHotModule. It has no
     * _pid, selectedChlid or origSpecialId, and its article interceptor gets the item without
     * audio normalization. Its parser produces the same NewsDetailRelateModule type.
     */
    public static TNRequest.PostRequest<Object> buildNewsRelateHotCommand(ResponseCallback<Object> callback, boolean isFromFullNews, final boolean isBackground, Item item, final String channelId, final String newFrom, String newsType, boolean isRelateNews, Map<String, String> bodyParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 11);
        if (redirector != null) {
            return (TNRequest.PostRequest) redirector.redirect((short) 11, callback, Boolean.valueOf(isFromFullNews),
                    Boolean.valueOf(isBackground), item, channelId, newFrom, newsType, Boolean.valueOf(isRelateNews), bodyParams);
        }
        final String id = item.getId();
        TNRequest.PostRequest<Object> request = null;
        try {
            if (StringUtil.isEmpty(newsType)) {
                newsType = "news";
            }

            request = new TNRequest.PostRequest<>(UrlConstants.readBackupUrl + "getNewsRelateHotModule");
            addIdAndChlidParams(request, id, channelId);

            request.addTNInterceptor(new ItemParamInterceptor(item, channelId, newsType, isRelateNews))
                    .addTNInterceptor(new ArticleParamInterceptor(true, item))
                    .addTNInterceptor(new ContextInfoInterceptor(channelId, "detail", "relate_news"))
                    .addTNInterceptor(new CityParamInterceptor())
                    .addTNInterceptor(new BucketParamInterceptor(channelId));

            if (isFromFullNews) {
                request.addBodyParam("newFrom", newFrom);
                request.addBodyParam("eventfrom", newFrom);
                request.addBodyParam("isFromFullNews", "1");
                // background reflects only the isBackground argument here, unlike
                // buildFullNewsCommand, which reads DetailBackHandler.
                request.addBodyParam("background", isBackground ? "1" : "0");
            } else {
                request.addBodyParam("isFromFullNews", "0");
            }
            request.addBodyParams(bodyParams);
            request.jsonParser(new StringParser<Object>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8350, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object parse(String response) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8350, (short) 2);
                    if (redirector != null) {
                        return redirector.redirect((short) 2, this, response);
                    }
                    return GsonProvider.getGsonInstance().fromJson(response, NewsDetailRelateModule.class);
                }
            }).response(callback).responseOnMain(false).tag("getNewsRelateHotModule");
        } catch (Exception e) {
            LogFacade.error("NewsApp", "getNewsDetailRelateHotModule", e);
        }
        return request;
    }

    /**
     * Builds the request for extra detail modules. This method adds no id or chlid URL parameters
     * itself. Its catch takes any Throwable, not only Exception, and logs it before returning the
     * request as it stands.
     */
    public static TNRequest.PostRequest<Object> buildDetailExtraDataCommand(ResponseCallback<Object> callback, boolean isFromFullNews, final boolean isBackground, Item item, final String channelId, final String newFrom, String newsType, boolean isRelateNews, Map<String, String> bodyParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 12);
        if (redirector != null) {
            return (TNRequest.PostRequest) redirector.redirect((short) 12, callback, Boolean.valueOf(isFromFullNews),
                    Boolean.valueOf(isBackground), item, channelId, newFrom, newsType, Boolean.valueOf(isRelateNews), bodyParams);
        }
        TNRequest.PostRequest<Object> request = null;
        item.getId();
        try {
            if (StringUtil.isEmpty(newsType)) {
                newsType = "news";
            }
            request = new TNRequest.PostRequest<>(UrlConstants.readBackupUrl + "getDetailExtraData");
            request.addTNInterceptor(new ItemParamInterceptor(item, channelId, newsType, isRelateNews))
                    .addTNInterceptor(new ArticleParamInterceptor(true, item))
                    .addTNInterceptor(new ContextInfoInterceptor(channelId, "detail", "relate_news"))
                    .addTNInterceptor(new CityParamInterceptor())
                    .addTNInterceptor(new BucketParamInterceptor(channelId));

            // The same isFromFullNews split as the related-hot builder: four extra body fields
            // when true, only isFromFullNews=0 when false.
            if (isFromFullNews) {
                request.addBodyParam("newFrom", newFrom);
                request.addBodyParam("eventfrom", newFrom);
                request.addBodyParam("isFromFullNews", "1");
                request.addBodyParam("background", isBackground ? "1" : "0");
            } else {
                request.addBodyParam("isFromFullNews", "0");
            }

            request.addBodyParams(bodyParams);
            request.jsonParser(new StringParser<Object>() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8351, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this);
                    }
                }

                @Override
                public Object parse(String response) throws Exception {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8351, (short) 3);
                    if (redirector != null) {
                        return redirector.redirect((short) 3, this, response);
                    }
                    return parseDetailExtraModule(response);
                }

                // Unlike the related-module parsers, this one unwraps a "data" field before
                // handing it to Gson.
                public DetailExtraModuleEntity parseDetailExtraModule(String response) throws Exception {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8351, (short) 2);
                    if (redirector != null) {
                        return (DetailExtraModuleEntity) redirector.redirect((short) 2, this, response);
                    }
                    // The response must be a JSON object. If it has no "data" key, getString
                    // throws a JSONException, which propagates out of parse. Otherwise the value
                    // is read as a string and mapped onto DetailExtraModuleEntity.
                    JSONObject jo = new JSONObject(response);
                    return GsonProvider.getGsonInstance().fromJson(jo.getString("data"), DetailExtraModuleEntity.class);
                }
            }).response(callback).responseOnMain(false).tag("getDetailExtraData");
        } catch (Throwable e) {
            LogFacade.error("NewsApp", "getDetailExtraModule", e);
        }
        return request;
    }

    /**
     * Returns the item unchanged unless ItemStaticMethod reports a normal audio article. In that
     * case articletype "0" is set on the result of cloneItem rather than on the item passed in,
     * and that result is returned. buildNewsRelateModuleCommand relies on this.
     */
    public static Item normalizeAudioArticle(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8352, (short) 10);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 10, item);
        }
        // 普通音频文章按普通文章类型请求
        if (ItemStaticMethod.isNormalAudioArticle(item)) {
            item = item.cloneItem();
            item.setArticletype("0");
        }
        return item;
    }

}
