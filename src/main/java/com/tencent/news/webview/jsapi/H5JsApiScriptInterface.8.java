package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.news.ads.rewarded.RewardedAdApi;
import com.tencent.news.ads.rewarded.impl.RewardedAdErrorReporter;
import com.tencent.news.core.tads.model.AdWxMiniProgram;
import com.tencent.news.core.tads.model.IWxMiniProgram;
import com.tencent.news.log.LogFacade;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.wxapi.WeixinReqUtils;
import com.tencent.news.qnrouter.Router;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.tad.business.ui.controller.WxMiniProgramChecker;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.tad.common.config.AdConfigService;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.common.util.AdAppExitTracker;
import com.tencent.news.tad.qqmini.api.AdMiniAppBridge;
import com.tencent.news.ui.NewsDetailCallback;
import com.tencent.news.ui.view.CollapsibleNewsDetailView;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.helper.paike.PaiKeJsApiHelper;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.widget.notify.NotificationEnabledChecker;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

// JavaScript bridge through which web pages call into the app.
public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver,
        WebContentLoadAware {

    public String instanceName;
    private String payCallBack;

    public WeakReference<Activity> activityRef;

    @Nullable
    public WebViewBridge mWebViewBridge;

    @NonNull
    private HelperFactory mHelperFactory;
    @NonNull
    private Helper mHelper;

    public Map<String, Boolean> queryRecord;

    private Method[] declaredMethods = null;

    public boolean isMethodNameMatch(String methodName) throws SecurityException {
        boolean methodNameMatch = false;
        if (declaredMethods == null) {
            declaredMethods = H5JsApiScriptInterface.class.getDeclaredMethods();
        }
        for (Method method : declaredMethods) {
            if (method == null) {
                continue;
            }
            if (methodName.equals(method.getName())) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    methodNameMatch = true;
                } else {
                    JavascriptInterface javascriptInterface = method.getAnnotation(JavascriptInterface.class);
                    if (javascriptInterface == null) {
                        continue;
                    } else {
                        methodNameMatch = true;
                    }
                }
                break;
            }
        }
        return methodNameMatch;
    }

    @JavascriptInterface
    @SyncMethod
    public boolean isMethodSupport(String methodName) {
        boolean isMethodSupport = false;
        Boolean supported = queryRecord.get(methodName);
        if (supported != null) {
            return supported.booleanValue();
        }
        try {
            if (!TextUtils.isEmpty(methodName)) {
                isMethodSupport = isMethodNameMatch(methodName);
                queryRecord.put(methodName, Boolean.valueOf(isMethodSupport));
            }
        } catch (Throwable e) {
            LogFacade.error("isMethodSupport", "jsapi Exception: " + e.getMessage());
        }
        return isMethodSupport;
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void isNotificationEnabled(final JSONObject paramJSON) {
        Activity activity;
        if ((activity = activityRef.get()) == null) return;

        String res = "0";
        if (NotificationEnabledChecker.areNotificationsEnabled(activity)) {
            res = "1";
        }
        callBack(new JsCallback.Builder(paramJSON).errCode("0").errStr("success").response(res).build());
    }

    /**
     * 打开应用详情设置页面
     */
    @JavascriptInterface
    @Recommend(since = "6.3.50")
    public void jumpToSysAuthorizationPage(JSONObject params) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void launchApp(String url) {
        if (!mHelper.checkHost()) {
            return;
        }
        LandingPageBridge controller = getAdWebDownloadController();
        if (controller != null) {
            controller.reportError(url);
        }
    }

    @JavascriptInterface
    @Recommend(since = "7.2.77")
    public void loadRewardedAd(final JSONObject param) {
        String entranceId = param.optString("entranceId");
        String channel = param.optString("channel");
        if (TextUtils.isEmpty(entranceId)) {
            String message = "【激励广告】参数错误(entranceId)，请检查";
            RewardedAdApi.log(message);
            callbackError(param, message);
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            String message = "【激励广告】参数错误(channel)，请检查";
            RewardedAdApi.log(message);
            callbackError(param, message);
            return;
        }
        Services.callMayNull(AdConfigService.class, config -> handleRewardedAdConfig(config));
        RewardedAdApi.INSTANCE.loadRewardedAd(entranceId, channel, new RewardedAdErrorReporter() {
            @Override
            public void onLoadFailed(RewardedAd rewardedAd, RewardedAdError rewardedAdError) {
                super.onLoadFailed(rewardedAd, rewardedAdError);
                String message = "【激励广告】加载失败：" + rewardedAdError;
                RewardedAdApi.log(message);
                callbackError(param, message);
            }
        });
    }

    /**
     * 登陆
     *
     * @param params 参数
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void login(final JSONObject params) {
        triggerLoginAction(params);
    }

    /**
     * 退出登录
     *
     * @param params 参数
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void logout(final JSONObject params) {
        final Activity activity;
        if ((activity = activityRef.get()) == null) return;
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            DialogBuilder.newBuilder(activity).setTitle(activity.getResources().getString(ResIds.resId02))
                    .setMessage(AppUtil.getGlobalApplication().getString(ResIds.resId04))
                    .setNegativeButton(activity.getResources().getString(ResourceIdTable.resId2131755313),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AccountLogoutManager.logoutCurrentUser();
                                    JsCallback callback = new JsCallback.Builder(params).errCode(0).errStr("退出").response("userInfo",
                                            params.optJSONObject("userInfo")).build();
                                    H5JsApiScriptInterface.this.callBack(callback);
                                }
                            }).setPositiveButton(activity.getResources().getString(ResourceIdTable.resId2131755305),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JsCallback callback = new JsCallback.Builder(params).errCode(-1).errStr("取消退出").response("userInfo",
                                            params.optJSONObject("userInfo")).build();
                                    H5JsApiScriptInterface.this.callBack(callback);
                                }
                            }).create().show();
        }
    }

    /**
     * 注销主态账号
     */
    @JavascriptInterface
    public void logoutMainAccount() {
        logoutMainAccount("");
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void managePkMaterialTask(JSONObject params) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).managePkMaterialTask(params);
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void managePkVideoTask(JSONObject params) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).managePkVideoTask(params);
    }

    @JavascriptInterface
    public void notifyAppMsg(final JSONObject params) {
        LogFacade.warnMessage("ScriptInterface", params == null ? "null" : "notifyAppMsg:" + params.toString());
        Activity activity;
        if ((activity = activityRef.get()) == null) return;
        NotifyAppMsgDispatcher dispatcher = new NotifyAppMsgDispatcher(activity);
        dispatcher.dispatchMsg(params);
        callBack(new JsCallback.Builder(params).errCode(0).build());
    }

    public void onAudioVoicePlayEnd(String file) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onAudioVoicePlayEnd("
                    + JSONObject.quote(String.valueOf(file)) + ");");
        }
    }

    public void onDownloadAudioVoiceSuccess(String id) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onDownloadVoiceSuccess("
                    + JSONObject.quote(String.valueOf(id)) + ", 'qqnews');");
        }
    }

    @Override
    public void onReceivedBroadcast(JSONObject msg) {
        String url;
        if (mWebViewBridge == null) {
            LogFacade.error("WebViewCommunicator_", "mWebView null");
            return;
        }
        Object contentJSON = "";
        try {
            contentJSON = msg.get("content");
        } catch (JSONException e) {
            LogFacade.error("ScriptInterface", "broadcastMsg e=" + e);
            SLog.logThrowable(e);
        }

        // the content is passed as an escaped JS string literal so it cannot break out of the call
        if (contentJSON instanceof JSONObject) {
            url = "javascript:window.TencentNewsMsgReceiver(JSON.parse(" + JSONObject.quote(contentJSON.toString()) + "))";
        } else {
            url = "javascript:window.TencentNewsMsgReceiver(" + JSONObject.quote(String.valueOf(contentJSON)) + ")";
        }

        mWebViewBridge.loadUrl(url);
        LogFacade.warnMessage("ScriptInterface", "notify success"
                + ", url: " + url
                + ", receiver:" + hashCode()
                + ", mWebView:" + mWebViewBridge.hashCode());
    }

    public void onRecordEnd(String id) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onRecordEnd("
                    + JSONObject.quote(String.valueOf(id)) + ",'qqnews');");
        }
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void onReportSuccess(final JSONObject paramJSON) {
        final boolean saveResult = setReportBodyParams(paramJSON);
        callBack(new JsCallback.Builder(paramJSON).errCode(saveResult ? 0 : 1).build());
    }

    @Override
    public void onResponse(String respJson) {
        if (payCallBack != null && payCallBack.length() > 0) {
            callJs(payCallBack, respJson);
        }
        WXPayEntryActivity.unBindPayCallback(this);
    }

    @JavascriptInterface
    public void onTtsHighlight(final String s) {
        JSONObject params = null;
        try {
            params = new JSONObject(s);
        } catch (JSONException e) {
            SLog.logThrowable(e);
        }
        if (params == null) return;

        if (getActivity() instanceof NewsDetailCallback) {
            final NewsDetailView detailView = ((NewsDetailCallback) getActivity()).getDetailView();
            if (detailView instanceof CollapsibleNewsDetailView) {
                ((CollapsibleNewsDetailView) detailView).onTtsHighlight(params);
            }
        }
        callBack(new JsCallback.Builder(params).errCode("0").build());
    }

    public void onUploadAudioVoiceSuccess(String oldFile, String newFile) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onUploadAudioVoiceSuccess("
                    + JSONObject.quote(String.valueOf(oldFile)) + "," + JSONObject.quote(String.valueOf(newFile))
                    + ",'qqnews');");
        }
    }

    @JavascriptInterface
    public void openApp(String url, String bid) {
        JsapiUtil.interceptJsApi(url, bid);
    }

    @JavascriptInterface
    @Recommend(since = "6.1.20")
    public void openMiniProgram(JSONObject params) {
        if (params == null) {
            return;
        }
        JSONObject extMsg = params.optJSONObject("extMsg");
        String invokeData = "";
        if (extMsg != null) {
            invokeData = extMsg.optString("invokeData");
        }

        boolean result = false;
        // 是广告就走广告的微信小程序对象
        IWxMiniProgram miniApp = null;
        if (getPageItem() instanceof IAdvert) {
            AdAppExitTracker.INSTANCE.startTracking(((IAdvert) getPageItem()), true);
            miniApp = ((IAdvert) getPageItem()).getWxMiniProgram();
        }
        // 为空则新建一个
        if (miniApp == null) {
            miniApp = new AdWxMiniProgram();
        }
        String name = params.optString("name");
        String path = params.optString("path");
        int sdkType = params.optInt("sdkType");
        miniApp.setPath(path);
        miniApp.setUserName(name);
        miniApp.setInvokeData(invokeData);
        int miniapp_type = StringUtil.parseIntSafe(params.optString("type"), 0);

        if (sdkType == 1) {
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Router.articleWxaRequest(activity, name, path, miniapp_type).navigate();
            result = true;
        } else {
            WxMiniProgramChecker dialogHelper = Services.get(WxMiniProgramChecker.class);
            result = dialogHelper != null && dialogHelper.shouldOpenMiniProgram(miniApp, miniapp_type);
        }

        if (!result && getPageItem() instanceof IAdvert) {
            AdAppExitTracker.INSTANCE.onAdvertJump((IAdvert) getPageItem());
        }

        callBack(new JsCallback.Builder(params).errCode(result ? "0" : "-1").build());
    }

    @JavascriptInterface
    public void openNativeUrl(String url) {
        Activity activity;
        if ((activity = activityRef.get()) == null) return;
        if (url != null) {
            String urlLower = url.toLowerCase(Locale.US);
            if (urlLower.startsWith("http")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                openApp(null, url);
            }
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.2.20")
    public void openQzoneMiniGame(JSONObject params) {
        if (params == null) {
            return;
        }

        Services.callMayNull(AdMiniAppBridge.class, bridge -> openQzoneMiniGameByBridge(params, bridge));
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void openUrl(final JSONObject params) {
        final Activity activity;
        if ((activity = activityRef.get()) == null) return;
        String url = params.optString("url");
        if (!StringUtil.isEmpty(url)) {
            url = UrlUtils.appendQueryParam(url, "isJumpFromJsApi", "1");
        }
        if (!JsapiUtil.checkOpenUrl(url, false)) {
            Router.requestFromString(activity, url).navigate();
        }
    }

    @JavascriptInterface
    public void openUrlByWX(final String url) {
        if (!TextUtils.isEmpty(url)) {
            WeixinReqUtils.getInstance().sendOpenUrlReq(url);
        }
    }

    @JavascriptInterface
    public void openWebViewWithType(final String url, String type) {
        openWebViewWithType(url, type, false);
    }
}
