/*
 * Handles the result of a WeChat sign-in and turns it into an app login: the returned code is
 * swapped for an OAuth token (through the app backend, or from a locally backed-up token for quick
 * login), the WeChat profile is fetched and cached, and the login type is set to "WX". The
 * selected post-login flow then runs, and success or failure is reported to the shared
 * WeixinLoginHelper. The handler is a process-wide singleton with mutable state, so
 * sendAuthRequest, loginWithAuthCode and quickLogin must pick userInfoFlow before the response
 * reaches onAuthResp. A pending AuthCodeCallback can claim the next code instead of the login
 * chain.
 */
package com.tencent.news.oauth.wxapi.impl;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.network.HostConfig;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.exception.LoginException;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.model.WeixinOAuthForPlus;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.SpLoginOrOutMonitor;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WeixinLoginHelper;
import com.tencent.news.oauth.weixin.WxUserInfoImpl;
import com.tencent.news.oauth.wxapi.WxApiHolder;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.api.PropertyReporter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.StringParser;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 连接微信验证登录后台，拉取用户信息
 */
public class WxAuthHandler {

    /**
     * APP 当前的登录状态
     */
    public WeixinLoginHelper loginState;

    /**
     * 收到微信授权的code之后的业务操作
     */
    public Func1<UserInfo, Observable<Object>> userInfoFlow;

    /**
     * 为 true 时，授权 code 只交给 authCallback，不走登录流程
     */
    public boolean callbackPending;
    /**
     * One-shot receiver of the raw code, used only while callbackPending is true; onAuthResp
     * clears it after delivery and also on any rejected response.
     */
    public AuthCodeCallback authCallback;

    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * partly built object.
     */
    public static volatile WxAuthHandler instance;

    /**
     * 得到实例
     */
    public static WxAuthHandler getInstance(IWXAPI wxApi) {
        // The wxApi argument is used only when the singleton is first created; later calls return
        // the existing handler and ignore it.
        if (instance == null) {
            synchronized (WxAuthHandler.class) {
                if (instance == null) {
                    instance = new WxAuthHandler(wxApi);
                }
            }
        }
        return instance;
    }

    public IWXAPI wxApi;

    /**
     * Starts with no pending callback and the default post-login flow; sendAuthRequest,
     * loginWithAuthCode and quickLogin may later replace that flow.
     */
    public WxAuthHandler(IWXAPI wxApi) {
        callbackPending = false;
        authCallback = null;
        this.wxApi = wxApi;
        loginState = WeixinLoginHelper.getInstance();
        userInfoFlow = LoginHelper.userInfoMapper;
    }

    /**
     * 处理微信授权页面返回的 code
     *
     * @param response 微信回调的 response
     */
    public void onAuthResp(SendAuth.Resp response) {
        // A null response, or one whose state is not among the five accepted values, ends here
        // with no loading UI, toast or failure report, though any pending callback is dropped.
        if ((response == null) || !isAuthResp(response)) {
            authCallback = null;
            callbackPending = false;
            return;
        }

        // A pending callback takes the code before errCode is checked, so the login chain never
        // starts.
        if (callbackPending) {
            authCallback.onAuthCode(response.code);
            authCallback = null;
            callbackPending = false;
            return;
        }

        LogUtils.logInfo("login_tag", "enter onAuthResp code:" + response.errCode + " state:" + response.state);

        // State is already non-null once isAuthResp has passed; the real tests are errCode 0 and a
        // non-empty code.
        if ((response.errCode == 0) && (response.state != null) && !TextUtils.isEmpty(response.code)) {

            loginState.showLoading();

            LogUtils.logInfo("login_tag", "start getWxLogin");

            // Quick login changes only the token source and only on non-Plus builds; Plus builds
            // still post the code to getLoginToken.
            boolean quickLogin = "doQuickLogin".equals(response.state);
            TNRequestBuilder oAuthRequest = null;
            Observable<WeixinOAuth> quickLoginAOuthObservable = null;

            if (AppEnv.isPlusVersion()) {
                // Plus builds post the code and parse the reply as WeixinOAuthForPlus, which is
                // then converted to the common WeixinOAuth shape.
                oAuthRequest = new TNRequest.PostRequest<>(HostConfig.getUrls().getRHost() + "user/getLoginToken")
                        .addBodyParams("tlogin", "1")
                        .addBodyParams("appid", "YOUR_WX_APP_ID")
                        .addBodyParams("code", response.code)
                        .jsonParser(new StringParser() {
                            @Override
                            public WeixinOAuth parse(String string) {
                                LogUtils.logInfo("login_tag", "Elder WeixinOAuth parser");
                                return new Gson().fromJson(string, WeixinOAuthForPlus.class).toWeixinOAuth();
                            }
                        });
            } else if (quickLogin) {
                // No network request: the token comes from the local backup through loadLocalUser.
                quickLoginAOuthObservable = Observable.<WeixinOAuth>create(WxAuthHandler::loadLocalUser);
            } else {
                // Standard path: the backend exchanges the code for a token with an
                // authorization_code grant.
                oAuthRequest = TNRequest.get(HostConfig.getUrls().getRHost() + "getWxLogin")
                        .addUrlParams("code", response.code)
                        .addUrlParams("grant_type", "authorization_code")
                        .jsonParser(new StringParser() {
                            @Override
                            public WeixinOAuth parse(String string) {
                                LogUtils.logInfo("login_tag", "WeixinOAuth parser");
                                return new Gson().fromJson(string, WeixinOAuth.class);
                            }
                        });
            }

            // The quick-login path leaves oAuthRequest null and the other paths leave
            // quickLoginAOuthObservable null, so this choice must stay in step with the branch
            // above. On the Plus build with a "doQuickLogin" state, oAuthRequest is the one built,
            // so the choice follows whichever one was built.
            Observable<WeixinOAuth> oAuthObservable = oAuthRequest != null ? oAuthRequest.asObservable() : quickLoginAOuthObservable;

            // Any failure of the token step itself becomes LoginException 321. The errors 324 and
            // 323 are raised further down, after this operator, so they reach the subscriber
            // unchanged.
            oAuthObservable
                    .onErrorResumeNext(throwable -> Observable.error(new LoginException(321)))
                    .<WeiXinUserInfo>flatMap(weixinOAuth -> {
                        // A non-empty errcode in the token reply fails with type 324 before the
                        // token fields are checked. A reply lacking either access_token or openid
                        // fails with 323, and each missing field is logged.
                        if (!TextUtils.isEmpty(weixinOAuth.getErrcode())) {
                            LogUtils.logInfo("login_tag", "WX wxsso wxo errorcode:" + weixinOAuth.getErrcode());
                            return Observable.error(new LoginException(324));
                        }
                        boolean hasAccessToken = !TextUtils.isEmpty(weixinOAuth.getAccess_token());
                        boolean hasOpenId = !TextUtils.isEmpty(weixinOAuth.getOpenid());
                        if (!hasAccessToken || !hasOpenId) {
                            if (!hasAccessToken) {
                                LogUtils.logInfo("login_tag", "WX wxsso access_token empty");
                            }
                            if (!hasOpenId) {
                                LogUtils.logInfo("login_tag", "WX wxsso openid empty");
                            }
                            return Observable.error(new LoginException(323));
                        }

                        // The token is cached before the profile request. The second argument,
                        // here and in saveUserInfo and clearLoginData, is the inverse of
                        // loginState's re-auth flag.
                        WeixinSpHelper.cacheOAuth(weixinOAuth, !loginState.isReAuthFlag());

                        // The profile URL is either the backend or WeChat's public endpoint,
                        // chosen by getUserInfoUrl; openid and access_token come from the token
                        // just checked.
                        return TNRequest.<WeiXinUserInfo>get(getUserInfoUrl())
                                .addUrlParams("appid", "YOUR_WX_APP_ID")
                                .addUrlParams("openid", weixinOAuth.getOpenid())
                                .addUrlParams("access_token", weixinOAuth.getAccess_token())
                                .disableParams(true)
                                .jsonParser(new StringParser() {
                                    @Override
                                    public WeiXinUserInfo parse(String string) {
                                        LogUtils.logInfo("login_tag", "WeiXinUserInfo parser:" + string);
                                        return new Gson().fromJson(string, WeiXinUserInfo.class);
                                    }
                                }).asObservable();
                    })
                    // convert Model, update currently logged in user
                    .map(weiXinUserInfo -> {
                        // save cachedUser
                        WeixinSpHelper.saveUserInfo((WeiXinUserInfo) weiXinUserInfo, !loginState.isReAuthFlag());
                        // When WX is already the main account, only its logout flag is cleared;
                        // otherwise the main login type is switched to WX.
                        if ("WX".equals(LoginPreferences.getMainAccount())) {
                            LoginPreferences.setWeiXinLogout2(false);
                        } else {
                            MainAccountHelper.setLoginType("WX");
                        }
                        // The WeChat user singleton is what userInfoFlow receives, whichever flow
                        // was chosen.
                        return WxUserInfoImpl.getsInstance();
                    })
                    .flatMap(userInfoFlow)
                    .take(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<Object>() {
                        @Override
                        public void call(Object em) {
                            SpLoginOrOutMonitor.INSTANCE.onLogin("monitor_login_wx", System.currentTimeMillis());
                            loginState.onLoginSucceeded(1);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable th) {
                            // A LoginException passes its type to handleAuthError and may carry
                            // its own tip text. Any other error, such as a failed profile request,
                            // is reported as 337, and the generic failure toast is shown whenever
                            // no tip text is set.
                            String errorTips = "";
                            if (th instanceof LoginException) {
                                LoginException e = (LoginException) th;
                                handleAuthError(e.getType());
                                errorTips = e.errorTips;
                            } else {
                                handleAuthError(337);
                            }
                            LogUtils.logInfo("wxlogin", Log.getStackTraceString(th));
                            if (!StringUtil.isEmpty(errorTips)) {
                                ToastHelper2.getInstance().showTip(errorTips);
                            } else {
                                ToastHelper2.getInstance().showTip("微信登录失败\n建议您换一种登录方式");
                            }
                        }
                    });

        } else {
            // State handling comes first: a user cancel is handled as a cancel. A denied auth is
            // also handled as a cancel when the remote switch is on (default true) and a WeChat
            // login already exists, which avoids handleAuthError wiping that login's cached data.
            // Every other error is treated as failure 325.
            if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                handleCancel();
            } else if (RDConfig.getSwitch("enable_auth_denied_tmp", true)
                    && (response.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED)
                    && WeixinSpHelper.getOAuth().hasLogin()) {
                // 已登录时授权被拒绝，按取消处理
                handleCancel();
            } else {
                handleAuthError(325);
            }
            // Toasts and reports are chosen separately from the state handling above: a denied
            // auth is reported but shows no toast.
            if (response.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                ToastHelper2.getInstance().showSafe("用户取消登录");
                Services.callMayNull(PropertyReporter.class, WxAuthHandler::reportSsoCancel);
            } else if (response.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
                Services.callMayNull(PropertyReporter.class, WxAuthHandler::reportSsoDenied);
            } else {
                LogUtils.logInfo("wxlogin", "sResp.errCode " + response.errCode);
                ToastHelper2.getInstance().showTip("微信登录失败\n建议您换一种登录方式");
                Services.callMayNull(PropertyReporter.class, WxAuthHandler::reportSsoError);
            }
        }
    }

    /**
     * A cancel records report type 302 and clears no cached login data.
     */
    public final void handleCancel() {
        loginState.setReportType(302);
        loginState.onLoginCancel2(1);
    }

    /**
     * Every failure clears the cached WeChat login data, then records the error code for reporting
     * before signalling failure.
     */
    public final void handleAuthError(int errorCode) {
        LogUtils.logInfo("wxlogin", "auth Error " + errorCode);
        WeixinSpHelper.clearLoginData(!loginState.isReAuthFlag());
        loginState.setReportType(errorCode);
        loginState.handleLoginFail(1);
    }

    /**
     * 发起微信登录
     */
    public void sendAuthRequest(String state) {
        // The checks run in order: WeChat installed, support API non-zero, then a version
        // threshold that depends on state.
        if(!WxApiHolder.isWxInstalled()) {
            ToastHelper2.getInstance().showIfEnabled("对不起，您尚未安装微信客户端");
            return;
        }

        if (wxApi.getWXAppSupportAPI() == 0) {
            ToastHelper2.getInstance().showIfEnabled("微信启动失败\n请检查您的微信权限或者手动启动微信以后再试");
            return;
        }
        // Both sharing states must pass the higher threshold, and every other state only the lower
        // one. For example, a support API of 553750000 passes for "only_get_oauth" but is rejected
        // for "do_weixin_auth_and_other".
        if (("get_oauth_then_go_server_share_circile".equals(state) || "do_weixin_auth_and_other".equals(state))
                && (wxApi.getWXAppSupportAPI() < 553779201)) {
            // 分享到朋友圈需要微信版本不低于 553779201
            ToastHelper2.getInstance().showIfEnabled("微信版本过低\n不支持分享到朋友圈");
            return;
        } else if (wxApi.getWXAppSupportAPI() < 553713665) {
            // 登录需要微信版本不低于 553713665
            ToastHelper2.getInstance().showIfEnabled("微信版本过低\n不支持快速登录");
            return;
        }

        // In binding mode the post-login step is replaced by a flow that just emits one object.
        // The handler is a singleton, so other logins put the usual userInfoFlow back.
        if (loginState.isBindingLoginFlag()) {
            userInfoFlow = WxAuthHandler::shareLoginFlow;
        } else {
            userInfoFlow = LoginHelper.userInfoMapper;
        }
        // WeChat echoes state back in its response, and isAuthResp drops any response whose state
        // is not one of its five values.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo,snsapi_friend,snsapi_message";
        req.state = state;
        wxApi.sendReq(req);
    }

    /**
     * Feeds a code obtained elsewhere through onAuthResp as a successful response. Its state
     * passes isAuthResp and is not "doQuickLogin", so the code is exchanged via the backend; a
     * pending callback would take it instead.
     */
    public void loginWithAuthCode(String authCode) {
        if (loginState.isBindingLoginFlag()) {
            userInfoFlow = WxAuthHandler::authCodeFlow;
        } else {
            userInfoFlow = LoginHelper.userInfoMapper;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = "doLoginWithAuthCodeTnNews";
        resp.code = authCode;
        onAuthResp(resp);
    }

    /**
     * Builds a successful response whose non-empty code passes the check in onAuthResp. Its
     * "doQuickLogin" state makes non-Plus builds read the backed-up token instead of calling the
     * server.
     */
    public void quickLogin() {
        if (loginState.isBindingLoginFlag()) {
            userInfoFlow = WxAuthHandler::quickLoginFlow;
        } else {
            userInfoFlow = LoginHelper.userInfoMapper;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.state = "doQuickLogin";
        resp.code = "doQuickLogin";
        onAuthResp(resp);
    }

    /**
     * The remote switch selects the backend profile endpoint; otherwise WeChat's public userinfo
     * endpoint is used.
     */
    public final String getUserInfoUrl() {
        String url;
        if (RDConfig.getSwitch("enable_use_news_user_info_v1")) {
            LogUtils.logInfo("WXEntryAuthImpl", "use GET_WX_USERINFO");
            url = HostConfig.getUrls().getRHost() + "getWXUserInfo";
        } else {
            url = "https://api.weixin.qq.com/sns/userinfo";
        }
        return url;
    }

    /**
     * Only these states are handled; responses from other WeChat requests are ignored by
     * onAuthResp.
     */
    public final boolean isAuthResp(SendAuth.Resp response) {
        return "do_weixin_auth_and_other".equals(response.state)
                || "only_get_oauth".equals(response.state)
                || "get_oauth_then_go_server_share_circile".equals(response.state)
                || "doLoginWithAuthCodeTnNews".equals(response.state)
                || "doQuickLogin".equals(response.state);
    }

    /**
     * Set together with callbackPending to receive the next accepted auth code.
     */
    public interface AuthCodeCallback {
        void onAuthCode(String authCode);
    }

    /**
     * Binding-mode flow: it emits one plain object, so the chain reaches the success handler
     * without the usual user-info mapping.
     */
    public static Observable authCodeFlow(UserInfo userInfo) {
        return Observable.just(new Object());
    }

    /**
     * Binding-mode flow for quickLogin; it emits one object, like authCodeFlow.
     */
    public static Observable quickLoginFlow(UserInfo userInfo) {
        return Observable.just(new Object());
    }

    /**
     * Binding-mode flow for sendAuthRequest; it emits one object, like authCodeFlow.
     */
    public static Observable shareLoginFlow(UserInfo userInfo) {
        return Observable.just(new Object());
    }

    /**
     * Emits the backed-up token once without completing. A token with an errcode, or one missing
     * access_token or openid, fails with 324 or 323 in onAuthResp.
     */
    public static void loadLocalUser(Subscriber<? super WeixinOAuth> subscriber) {
        subscriber.onNext(WeixinSpHelper.loadBackupOAuth());
    }

    /**
     * Reports that the user cancelled on the WeChat sign-in page.
     */
    public static void reportSsoCancel(PropertyReporter propertyReporter) {
        propertyReporter.reportDetail("boss_login_wx_sso_cancel", null, null);
    }

    /**
     * Reports a WeChat auth denial, whether it was handled as a cancel or as a failure.
     */
    public static void reportSsoDenied(PropertyReporter propertyReporter) {
        propertyReporter.reportDetail("boss_login_wx_sso_denied", null, null);
    }

    /**
     * Reports any other non-success WeChat error code.
     */
    public static void reportSsoError(PropertyReporter propertyReporter) {
        propertyReporter.reportDetail("boss_login_wx_sso_error", null, null);
    }
}
