/*
 * Fetches recommended media accounts for a guest and reports the outcome to one
 * RecommendMediaCallback. requestRecommendList sets the loading flag, builds a GET request to the
 * recommend-list path on the read host, parses the body with Gson into
 * Response4RecommendMediaList, and starts it. The response handler then calls onSuccess, onError
 * or onCanceled on the current callback and clears the flag. The callback field is read when the
 * response arrives, not when the request starts. Every concrete method and both anonymous classes
 * consult a patch redirector first.
 */
package com.tencent.news.ui.cp.focus.dialog.addmore;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.http.interceptor.ArticleParamInterceptor;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.GuestConstants;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;

public class RecommendMediaRequest {

    /**
     * May be null, since the no-argument constructor leaves it unset; every response handler
     * checks for null before calling it.
     */
    public RecommendMediaCallback callback;
    /**
     * True from the start of requestRecommendList until a response handler finishes; volatile so
     * another thread reading isLoading sees the latest write.
     */
    public volatile boolean loading;

    public RecommendMediaRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26799, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.loading = false;
    }

    public RecommendMediaRequest(RecommendMediaCallback callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26799, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, callback);
            return;
        }
        this.loading = false;
        this.callback = callback;
    }

    /**
     * requestRecommendList never checks this flag, so callers that want one request at a time test
     * it before asking again.
     */
    public boolean isLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26799, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        return loading;
    }

    /**
     * item, item.getContextInfo() and guest are all dereferenced while the request is built, so
     * none may be null. isMoreRecommend is sent as "1" or "0"; for example, true gives
     * isMoreRecommend=1.
     */
    public void requestRecommendList(Item item, GuestInfo guest, boolean isMoreRecommend) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26799, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, item, guest, Boolean.valueOf(isMoreRecommend)});
            return;
        }
        loading = true;
        // The guest's user info id goes in the URL as sub_mid, and the guest's suid is sent twice
        // in the body, under GuestConstants.guestSuidKey and under sub_suid.
        TNRequest<Response4RecommendMediaList> request = new TNRequest.GetRequest<Response4RecommendMediaList>(UrlConstants.readHostUrl + "i/getRecommendMediaList")
                .addUrlParams("sub_mid", guest.getUserInfoId())
                .addUrlParams("isMoreRecommend", isMoreRecommend ? "1" : "0")
                .addBodyParams(GuestConstants.guestSuidKey, guest.getSuid())
                .addBodyParams("sub_suid", guest.getSuid())
                .addTNInterceptor(new ContextInfoInterceptor("", item.getContextInfo().getPageType(), ""))
                .addTNInterceptor(new ArticleParamInterceptor(false, item))
                .responseOnMain(true)
                .jsonParser(new StringParser() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(26797, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, RecommendMediaRequest.this);
                        }
                    }

                    @Override
                    public Response4RecommendMediaList parse(String response) throws Exception {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26797, (short) 2);
                        if (redirector != null) {
                            return (Response4RecommendMediaList) redirector.redirect((short) 2, this, response);
                        }
                        // Malformed JSON makes fromJson throw, and parse declares that exception
                        // instead of catching it.
                        Response4RecommendMediaList rsp = GsonProvider.getGsonInstance().fromJson(response, Response4RecommendMediaList.class);
                        return rsp;
                    }
                })
                .response(new ResponseCallback<Response4RecommendMediaList>() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(26796, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, RecommendMediaRequest.this);
                        }
                    }

                    @Override
                    public void onCanceled(TNRequest<Response4RecommendMediaList> request, CommandResult<Response4RecommendMediaList> result) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26796, (short) 3);
                        if (redirector != null) {
                            redirector.redirect((short) 3, this, request, result);
                            return;
                        }
                        // Each outcome calls the callback before clearing loading, so code inside
                        // the callback still sees isLoading() return true.
                        if (callback != null) {
                            callback.onCanceled();
                        }
                        loading = false;
                    }

                    @Override
                    public void onError(TNRequest<Response4RecommendMediaList> request, CommandResult<Response4RecommendMediaList> result) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26796, (short) 4);
                        if (redirector != null) {
                            redirector.redirect((short) 4, this, request, result);
                            return;
                        }
                        if (callback != null) {
                            callback.onError();
                        }
                        loading = false;
                    }

                    @Override
                    public void onSuccess(TNRequest<Response4RecommendMediaList> request, CommandResult<Response4RecommendMediaList> result) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26796, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, request, result);
                            return;
                        }
                        Response4RecommendMediaList rsp = result.getData();
                        // Success needs both parsed data and a ret of exactly "0". getRet turns a
                        // missing ret into an empty string, so a body without ret, or with ret
                        // "1", goes to onError.
                        if (rsp != null && "0".equals(rsp.getRet())) {
                            if (callback != null) {
                                callback.onSuccess(rsp);
                            }
                        } else {
                            if (callback != null) {
                                callback.onError();
                            }
                        }
                        loading = false;
                    }
                }).build();
        // The request is built and started in one expression, and the TNRequest lives only in this
        // local, so the class keeps no handle to it afterwards.
        request.start();
    }

    /**
     * Receives the outcome of a request; with no redirector, each response handler calls at most
     * one of these methods.
     */
    public interface RecommendMediaCallback {
        void onSuccess(Response4RecommendMediaList rsp);
        void onError();
        void onCanceled();
    }

    /**
     * Replaces the callback for any response that arrives later, including one for a request
     * already started.
     */
    public void setCallback(RecommendMediaCallback recommendMediaCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26799, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, recommendMediaCallback);
            return;
        }
        this.callback = recommendMediaCallback;
    }
}
