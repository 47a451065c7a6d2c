/*
 * Fetches a related-video recommendation list for a video detail page with a POST request, parses
 * the response into a KkVideoDetailItemModel and keeps it in a volatile field that callers read
 * later. loadEndRecommend starts a request only when an item is given and no request is pending,
 * then marks loading and clears the previous result. The response callback stores the data on
 * success, and success, error and cancel all end in logFetchComplete, which logs the list size and
 * clears the loading flag. Callers poll isLoading and getRecommendData to learn the outcome. Every
 * method first asks PatchRedirectCenter for a redirector and, when one is returned, hands the call
 * to it and skips its own body.
 */
package com.tencent.news.ui.videopage.newsdetail;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.kkvideo.utils.KkVideoDetailUtils;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.kk.KkVideoDetailItemModel;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

import java.util.ArrayList;

public class EndRecommendDataLoader {

    /**
     * Endpoint for the related-video request, built by appending getRelateVideo to the read host
     * URL; requestRecommend posts to it.
     */
    public static final String relateVideoUrl;
    /**
     * Last parsed result, written by the success callback and read through getRecommendData; it is
     * null while a request is in flight, after a failure, and after a success whose result carries
     * no data.
     */
    public volatile KkVideoDetailItemModel recommendData;
    /**
     * True from a started request until one of the three callbacks reaches logFetchComplete;
     * loadEndRecommend reads it so only one request runs at a time.
     */
    public volatile boolean loading;

    static {
        // Left unset when a hot patch takes over the static initializer
        String url = null;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10);
        } else {
            url = com.tencent.news.constants.UrlConstants.readHostUrl + "getRelateVideo";
        }
        relateVideoUrl = url;
    }

    public EndRecommendDataLoader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.loading = false;
    }

    public KkVideoDetailItemModel getRecommendData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 4);
        if (redirector != null) {
            return (KkVideoDetailItemModel) redirector.redirect((short) 4, this);
        }
        return this.recommendData;
    }

    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this);
        }
        return this.loading;
    }

    public void loadEndRecommend(String str, Item item, String str2, String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, str, item, str2, str3);
            return;
        }
        // A null item or a pending request makes the call a silent no-op, and the previous result
        // is kept.
        if (item != null && !isLoading()) {
            requestRecommend(str, item, str2, str3);
            LogFacade.logFormatted(false, "DetailVideoEndRecommendDataLoader", "Start Loading EndRecommend. id:%s  vid:%s  videoNewsId:%s", item.getId(), str2, str3);
            // Flags are updated after the request is started; clearing recommendData makes
            // getRecommendData return null until the new response arrives.
            this.loading = true;
            this.recommendData = null;
        }
    }

    public final void logFetchComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The logged count is 0 when no model was stored or the model has no news list, for
        // example after an error.
        ArrayList<Item> arrayList = this.recommendData != null ? this.recommendData.getNewslist() : null;
        LogFacade.log("DetailVideoEndRecommendDataLoader", "Fetch RecommendData Complete. Data Count:" + (arrayList != null ? arrayList.size() : 0));
        // Clearing the flag here is what lets the next loadEndRecommend call through.
        this.loading = false;
    }

    public final void requestRecommend(String str, Item item, String str2, String str3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8535, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, str, item, str2, str3);
            return;
        }
        // Parser handed to the request: it turns the raw response string into the model through
        // KkVideoDetailUtils.parseDetailModel with its flag set to false.
        StringParser stringParser = new StringParser() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8533, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, EndRecommendDataLoader.this);
                }
            }

            @Override
            public Object parse(String str) throws Exception {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8533, (short) 3);
                if (redirector != null) {
                    return redirector.redirect((short) 3, this, str);
                }
                return parseRecommend(str);
            }

            public KkVideoDetailItemModel parseRecommend(String str) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8533, (short) 2);
                if (redirector != null) {
                    return (KkVideoDetailItemModel) redirector.redirect((short) 2, this, str);
                }
                return KkVideoDetailUtils.parseDetailModel(str, false);
            }
        };
        ResponseCallback<KkVideoDetailItemModel> responseCallback = new ResponseCallback<KkVideoDetailItemModel>() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(8534, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, EndRecommendDataLoader.this);
                }
            }

            @Override
            public void onSuccess(TNRequest<KkVideoDetailItemModel> tNRequest, CommandResult<KkVideoDetailItemModel> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8534, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, tNRequest, commandResult);
                    return;
                }
                // A success without data leaves recommendData at the null set when loading began,
                // yet still ends the loading state below.
                if (commandResult != null && commandResult.getData() != null) {
                    EndRecommendDataLoader.this.recommendData = commandResult.getData();
                    LogFacade.log("DetailVideoEndRecommendDataLoader", "Fetch RecommendData Success.");
                }
                EndRecommendDataLoader.this.logFetchComplete();
            }

            @Override
            public void onError(TNRequest<KkVideoDetailItemModel> tNRequest, CommandResult<KkVideoDetailItemModel> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8534, (short) 4);
                if (redirector != null) {
                    redirector.redirect((short) 4, this, tNRequest, commandResult);
                    return;
                }
                // Error and cancel store nothing and only log the result message before ending the
                // loading state.
                LogFacade.log("DetailVideoEndRecommendDataLoader", "Fetch RecommendData Fail. " + commandResult.getMessage());
                EndRecommendDataLoader.this.logFetchComplete();
            }

            @Override
            public void onCanceled(TNRequest<KkVideoDetailItemModel> tNRequest, CommandResult<KkVideoDetailItemModel> commandResult) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8534, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, this, tNRequest, commandResult);
                    return;
                }
                LogFacade.log("DetailVideoEndRecommendDataLoader", "Fetch RecommendData Fail. " + commandResult.getMessage());
                EndRecommendDataLoader.this.logFetchComplete();
            }
        };
        // Null id, vid or channel values become the text "null" through the string concatenation,
        // while videoNewsId is passed as given; the two interceptors add article parameters for
        // the item and context info built from the channel, "detail" and "relate_video".
        new TNRequest.PostRequest<>(relateVideoUrl).addUrlParams("id", item.getId() + "").addUrlParams("vid", str2 + "").addUrlParams("chlid", str + "").addUrlParams("videoNewsId", str3).addTNInterceptor(new ArticleParamInterceptor(true, item)).addTNInterceptor(new ContextInfoInterceptor(str, "detail", "relate_video")).responseOnMain(true).jsonParser(stringParser).response(responseCallback).build().start();
    }
}
