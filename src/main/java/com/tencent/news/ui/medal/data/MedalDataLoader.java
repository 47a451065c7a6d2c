/*
 * Requests the signed-in user's medal list from the getMyMedalList endpoint and sends a request
 * that sets which medal a user displays. createRequest builds the list request through
 * createMedalListRequest, and the command from createCommand turns its outcome into dispatchData
 * or handleLoadError calls on the AbstractDataLoader base. When cacheEnabled is set, successful
 * replies are saved through MedalSpHelper and a login-invalid processor forwards login messages to
 * the callback's tip methods. The static helpers take the loader as self so the anonymous
 * callbacks can reach its callback field and dispatch methods. Each method first asks
 * PatchRedirectCenter for a redirector; where the code returns right after a non-null redirect,
 * the rest of the body is skipped.
 */
package com.tencent.news.ui.medal.data;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.http.interceptor.ContextInfoInterceptor;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.LoginInvalidProcessor;
import com.tencent.news.share.utils.ShareUinUtils;
import com.tencent.news.ui.dataloadinterfaces.AbstractDataLoader;
import com.tencent.news.ui.dataloadinterfaces.DataLoadCallback;
import com.tencent.news.ui.dataloadinterfaces.DataLoadTipCallback;
import com.tencent.news.ui.dataloadinterfaces.ResponseResult;
import com.tencent.news.ui.medal.data.sp.MedalSpHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;

/**
 * 获取勋章列表
 */
public class MedalDataLoader extends AbstractDataLoader<MedalDataResponse> {

    /**
     * Read only when createRequest builds a request: true makes the parser save successful replies
     * and adds the login processor. Writing it through setCacheEnabled also gives the redirector a
     * chance to intercept, which a direct field write does not.
     */
    public boolean cacheEnabled;

    /**
     * The callback is handed to AbstractDataLoader; getSuccessListener and getErrorListener later
     * read it back as self.callback, and the login processor casts it back to DataLoadTipCallback.
     */
    public MedalDataLoader(DataLoadTipCallback<MedalDataResponse> dataLoadCallback) {
        super(dataLoadCallback);
        // Java requires super to run first, so the redirector is only consulted afterwards; the
        // constructor has no further body for it to skip.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dataLoadCallback);
        }
    }

    /**
     * 构造请求
     */
    public static TNRequestBuilder<MedalDataResponse> createMedalListRequest(final boolean useCache) {
        // Returns a builder that is not yet submitted, so the caller picks the threading and the
        // response callback. useCache is captured by the parser below and decides whether a parsed
        // reply is saved.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 3);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 3, new Object[]{Boolean.valueOf(useCache)});
        }
        // The URL is the R host from HostConfig with "getMyMedalList" appended, and the
        // interceptor passes "second_timeline" as its middle argument with empty strings on both
        // sides.
        final TNRequestBuilder<MedalDataResponse> builder = TNRequest.<MedalDataResponse>get(HostConfig.getUrls().getRHost() + "getMyMedalList")
                .addTNInterceptor(new ContextInfoInterceptor("", "second_timeline", ""))
                .jsonParser(new StringParser<MedalDataResponse>() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4536, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, useCache);
                        }
                    }

                    // parse hands off to parseResponse, so a redirector can replace either the
                    // outer parse or the Gson step by itself.
                    @Override
                    public MedalDataResponse parse(String input) throws Exception {
                        IPatchRedirector parseRedirector = PatchRedirectCenter.getRedirector(4536, (short) 3);
                        if (parseRedirector != null) {
                            return (MedalDataResponse) parseRedirector.redirect((short) 3, this, input);
                        }
                        return parseResponse(input);
                    }

                    public MedalDataResponse parseResponse(String input) {
                        IPatchRedirector parseRedirector = PatchRedirectCenter.getRedirector(4536, (short) 2);
                        if (parseRedirector != null) {
                            return (MedalDataResponse) parseRedirector.redirect((short) 2, this, input);
                        }
                        MedalDataResponse response = GsonProvider.getGsonInstance().fromJson(input, MedalDataResponse.class);
                        // Only a reply with ret 0 is saved, so a server error never replaces the
                        // stored copy; with useCache false nothing is written at all.
                        if (useCache && response.ret == 0) {
                            MedalSpHelper.saveResponse(response);
                        }
                        return response;
                    }
                });
        return builder;
    }

    @Override
    public String getCacheKey() {
        // Without a redirect the key is null; the stored copy that this file writes comes from the
        // parser through MedalSpHelper.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        return null;
    }

    @Override
    public ResponseCallback<MedalDataResponse> createCommand() {
        // The returned callback maps onSuccess to applyResponse with success true (dispatchData),
        // onError to notifyLoadState (handleLoadError) plus toasts, and onCanceled to a debug
        // toast only.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 4);
        if (redirector != null) {
            return (ResponseCallback) redirector.redirect((short) 4, this);
        }
        return new ResponseCallback<MedalDataResponse>() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4537, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, MedalDataLoader.this);
                }
            }

            @Override
            public void onSuccess(TNRequest<MedalDataResponse> request, CommandResult<MedalDataResponse> result) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4537, (short) 2);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 2, this, request, result);
                    return;
                }
                // The parsed MedalDataResponse, possibly with a non-zero ret, goes to dispatchData
                // unchanged; error replies are told apart later through isServerError.
                MedalDataResponse response = result.getData();
                applyResponse(MedalDataLoader.this, response, true);
            }

            @Override
            public void onError(TNRequest<MedalDataResponse> request, CommandResult<MedalDataResponse> result) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4537, (short) 3);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 3, this, request, result);
                    return;
                }
                // Runs before the null check on result, so the loader's error handling happens
                // even when no result arrives.
                notifyLoadState(MedalDataLoader.this, true);

                // The offline toast depends only on the network state, not on what the result
                // holds.
                if (!NetStatusHelper.isConnected()) {
                    ToastHelper2.getInstance().showIfEnabled("无法连接到网络\n请稍后再试");
                }

                // 判断是否返回了结果
                if (null == result) {
                    return;
                }

                MedalDataResponse data = result.getData();

                // In debug builds the server's errmsg is shown; when no data was parsed the toast
                // ends with an empty message.
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showDefault("debug:getMyMedalList onHttpRecvError msg="
                            + (data == null ? "" : data.errmsg));
                }
            }

            @Override
            public void onCanceled(TNRequest<MedalDataResponse> request, CommandResult<MedalDataResponse> result) {
                IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4537, (short) 4);
                if (callRedirector != null) {
                    callRedirector.redirect((short) 4, this, request, result);
                    return;
                }
                // Cancellation does not call handleLoadError or dispatchData, so the loader gets
                // no state change here.
                if (AppUtil.isDebugMode()) {
                    ToastHelper2.getInstance().showDefault("请求已取消");
                }
            }
        };
    }

    @Override
    public TNRequestBuilder<MedalDataResponse> createRequest(int direction) {
        // direction is not read: the list comes in a single page, which fits
        // MedalDataResponse.hasMoreData always returning false.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 2);
        if (redirector != null) {
            return (TNRequestBuilder) redirector.redirect((short) 2, this, direction);
        }
        // Replies are asked for on the main thread, so the callbacks below may touch UI code
        // directly.
        final TNRequestBuilder<MedalDataResponse> builder = createMedalListRequest(cacheEnabled).responseOnMain(true);
        builder.responseOnMain(true);
        // The login processor is added only when caching is on; without it login failures reach no
        // tip here.
        if (cacheEnabled) {
            builder.addTNProcessor(new LoginInvalidProcessor() {
                {
                    IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4535, (short) 1);
                    if (initRedirector != null) {
                        initRedirector.redirect((short) 1, this, MedalDataLoader.this);
                    }
                }

                // Both handlers cast the stored callback to DataLoadTipCallback, which holds
                // because the constructor only accepts that type: failures go to onShowTip and
                // successes to onShowMessage.
                @Override
                public void handleLoginFailure(String message) {
                    IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4535, (short) 3);
                    if (callRedirector != null) {
                        callRedirector.redirect((short) 3, this, message);
                        return;
                    }
                    ((DataLoadTipCallback) getErrorListener(MedalDataLoader.this)).onShowTip(message);
                }

                @Override
                public void handleLoginSuccess(String message) {
                    IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4535, (short) 2);
                    if (callRedirector != null) {
                        callRedirector.redirect((short) 2, this, message);
                        return;
                    }
                    ((DataLoadTipCallback) getSuccessListener(MedalDataLoader.this)).onShowMessage(message);
                }
            });
        }
        return builder;
    }

    /**
     * Must be called before createRequest runs, since the flag is read when the builder and parser
     * are made, not when the reply arrives.
     */
    public void setCacheEnabled(boolean cacheEnabled) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, cacheEnabled);
            return;
        }
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void onDataLoaded(MedalDataResponse data, boolean success) {
        // Forwards the loaded data to handleResponse with the same success flag.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, new Object[]{this, data, Boolean.valueOf(success)});
            return;
        }
        handleResponse(  data, success);
    }

    public void handleResponse(MedalDataResponse data, boolean success) {
        // Outside the redirect this method has no body, so the data is not acted on here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, new Object[]{this, data, Boolean.valueOf(success)});
        }
    }

    public static DataLoadCallback getSuccessListener(MedalDataLoader self) {
        // Returns the same callback as getErrorListener; having two methods gives two separate
        // redirect points.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 12);
        if (redirector != null) {
            return (DataLoadCallback) redirector.redirect((short) 12, self);
        }
        return self.callback;
    }

    public static DataLoadCallback getErrorListener(MedalDataLoader self) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 13);
        if (redirector != null) {
            return (DataLoadCallback) redirector.redirect((short) 13, self);
        }
        return self.callback;
    }

    public static void applyResponse(MedalDataLoader self, MedalDataResponse response, boolean success) {
        // Feeds the reply into the base class dispatchData, which delivers it to the registered
        // callback.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, new Object[]{self, response, Boolean.valueOf(success)});
            return;
        }
        self.dispatchData(response, success);
    }

    public static void notifyLoadState(MedalDataLoader self, boolean success) {
        // Passes the flag straight to the base class handleLoadError; the list command's onError
        // calls this with true.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, self, success);
            return;
        }
        self.handleLoadError(success);
    }

    /**
     * 设置勋章
     * @param cuin 用户uin
     * @param medal 勋章
     */
    public void setDisplayMedal(String cuin, MedalInfo medal) {
        // A null medal sends nothing; otherwise only its medal_id and type_id are sent with the
        // uin.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, cuin, medal);
            return;
        }
        if (medal == null) {
            return;
        }
        requestSetDisplayMedal(cuin, medal.medal_id, medal.type_id);
    }

    public void requestSetDisplayMedal(String cuin, String medalId, String typeId) {
        // Sends the request at once with submit, unlike createMedalListRequest, which hands back a
        // builder. Parameters go in as body params medal_uin, medal_id and type_id, and the reply
        // is parsed into a plain TNBaseModel.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, cuin, medalId, typeId);
            return;
        }

        TNRequest.<TNBaseModel>get(HostConfig.getUrls().getRHost() + "setDisplayMedal")
                .addBodyParams("medal_uin", cuin)
                .addBodyParams("medal_id", medalId)
                .addBodyParams("type_id", typeId)
                .jsonParser(new StringParser<TNBaseModel>() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4539, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, MedalDataLoader.this);
                        }
                    }

                    @Override
                    public TNBaseModel parse(String input) throws Exception {
                        IPatchRedirector parseRedirector = PatchRedirectCenter.getRedirector(4539, (short) 3);
                        if (parseRedirector != null) {
                            return (TNBaseModel) parseRedirector.redirect((short) 3, this, input);
                        }
                        return parseModel(input);
                    }

                    public TNBaseModel parseModel(String input) {
                        IPatchRedirector parseRedirector = PatchRedirectCenter.getRedirector(4539, (short) 2);
                        if (parseRedirector != null) {
                            return (TNBaseModel) parseRedirector.redirect((short) 2, this, input);
                        }
                        return GsonProvider.getGsonInstance().fromJson(input, TNBaseModel.class);
                    }
                })
                .response(new ResponseCallback<TNBaseModel>() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4538, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, MedalDataLoader.this);
                        }
                    }

                    @Override
                    public void onSuccess(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> result) {
                        IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4538, (short) 2);
                        if (callRedirector != null) {
                            // A successful set has no local effect; any follow-up, such as
                            // reloading the list, is left to the caller.
                            callRedirector.redirect((short) 2, this, request, result);
                        }
                    }

                    @Override
                    public void onError(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> result) {
                        IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4538, (short) 3);
                        if (callRedirector != null) {
                            callRedirector.redirect((short) 3, this, request, result);
                            return;
                        }
                        // A failed set shows a "设置失败" toast and logs the result message under the
                        // "MedalInfo_" tag.
                        ToastHelper2.getInstance().showDefault("设置失败");
                        LogUtils.logWarn("MedalInfo_", result.getMessage());
                    }

                    @Override
                    public void onCanceled(TNRequest<TNBaseModel> request, CommandResult<TNBaseModel> result) {
                        IPatchRedirector callRedirector = PatchRedirectCenter.getRedirector(4538, (short) 4);
                        if (callRedirector != null) {
                            callRedirector.redirect((short) 4, this, request, result);
                        }
                    }
                })
                .responseOnMain(true)
                .submit();

    }

    public static HashMap<String, String> buildQueryParams(boolean self, String cuin) {
        // Builds the identity parameters for a medal query. Example: with self true, medal_uin is
        // the current uin from ShareUinUtils and visitor_identity is "master"; with self false,
        // medal_uin is the given cuin and visitor_identity is "guest".
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4540, (short) 10);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 10, new Object[]{Boolean.valueOf(self), cuin});
        }
        final HashMap<String, String> params = new HashMap<>();
        params.put("medal_uin", self
                ? ShareUinUtils.getCurrentUin()
                : cuin);
        params.put("visitor_identity", self
                ? VISITOR_IDENTITY_SELF
                : VISITOR_IDENTITY_GUEST);
        return params;
    }

    /**
     * These two values are the visitor_identity strings sent by buildQueryParams: one for the
     * owner's own page and one for a guest.
     */
    private final static String VISITOR_IDENTITY_SELF = "master";
    private final static String VISITOR_IDENTITY_GUEST = "guest";
}
