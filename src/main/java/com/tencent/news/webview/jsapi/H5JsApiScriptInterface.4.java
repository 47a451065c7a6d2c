package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import com.tencent.midas.news.TNMidasUtil;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.R;
import com.tencent.news.api.parser.JsonParseHelper;
import com.tencent.news.bonbon.shortcut.setting.ShortcutPermission;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.framework.list.model.topic.RankIntroduceDialog;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.location.model.location.City;
import com.tencent.news.location.model.location.CurrentLocationInfo;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.AppUsedTimeManager;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController;
import com.tencent.news.tad.business.ui.shortcut.ShortcutImageLoader;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.integral.view.LoginGuideHelper;
import com.tencent.news.ui.my.wallet.PayCallback;
import com.tencent.news.ui.my.wallet.util.PayManager;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.IJsResult;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver, WebContentLoadAware {

    @NonNull
    private Helper mHelper;

    private IJsApiAdapter mJsApiImpl;
    public WeakReference<Activity> activityRef;

    @Nullable
    public WebViewBridge mWebViewBridge;

    private void setReturnBtnStyle(final int style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this, style);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15868, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this, style);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(15868, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final Activity activity = activityRef.get();
                if (activity == null){
                    return;
                }
                boolean isExit = style == 1;
                if(activity instanceof H5PageView) {
                    ((H5PageView) activity).setReturnBtnExitStyle(isExit);
                }
                else if(activity instanceof BackBtnController) {
                    ((BackBtnController) activity).setReturnBtnExitStyle(isExit);
                }
            }
        });
    }

    private void setWebView(WebViewBridge webViewBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, webViewBridge);
            return;
        }
        mWebViewBridge = webViewBridge;
        if (mJsApiImpl instanceof BaseJsApiAdapter) {
            ((BaseJsApiAdapter) mJsApiImpl).setWebView(webViewBridge);
        }
    }


    private void setWeiXinUserInfo(JsapiUserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 162);
        if (redirector != null) {
            redirector.redirect((short) 162, this, userInfo);
            return;
        }
        userInfo.accountType = "wx";
        if (userInfo.wxUserInfo == null) {
            userInfo.wxUserInfo = new JsapiUserInfo.WXUserInfo();
        }
        WeixinOAuth oAuth = WeixinSpHelper.getOAuth();

        if (oAuth.isAvailable()) {
            WeiXinUserInfo weiXinUserInfo = WeixinSpHelper.getUserInfo();
            if (weiXinUserInfo != null) {
                userInfo.wxUserInfo.head_url = getIcon(StringUtil.nullToEmpty(weiXinUserInfo.getHeadimgurl()));
                userInfo.wxUserInfo.nick = getNick(StringUtil.nullToEmpty(weiXinUserInfo.getNickname()));
                userInfo.wxUserInfo.openid = StringUtil.nullToEmpty(weiXinUserInfo.getOpenid());
                userInfo.wxUserInfo.access_token = StringUtil.nullToEmpty(oAuth.getAccess_token());
            }
        }
    }

    private boolean shouldTerminateRequest(String url, boolean needConfirm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 331);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 331, this, url, Boolean.valueOf(needConfirm));
        }
        final Activity activity = activityRef.get();
        if (activity == null){
            return false;
        }

        Services.instance();
        AppLifecycleService lifecycleService = Services.get(AppLifecycleService.class);
        if (lifecycleService != null) {
            boolean shouldInterceptForInstall = lifecycleService.interceptApkLink(activity,
                    new ApkLinkInfo(url, WebViewExKt.getHostUrl(mWebViewBridge.getWebView()), needConfirm));
            if (shouldInterceptForInstall) {
                return true;
            }
        }

        return false;
    }

    @Deprecated
    private static boolean shouldTriggerForAccount(final int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 157);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 157, Integer.valueOf(type));
        }
        final boolean accountValid = !isAccountValid(type);
        final boolean mainAvailable = !isMainAvailable();

        LogUtils3.logWarn("jsapi_wx", "account :" + type + "isAccountValid : " + accountValid + " isMainAvailable: " + mainAvailable);
        return accountValid || mainAvailable;
    }


    private boolean showRankIntroduceDialog(JSONObject obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 316);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 316, this, obj);
        }
        Activity activity = activityRef.get();
        if (activity == null){
            return false;
        }

        String url = JsonParseHelper.getString(obj, "url");
        int w = JsonParseHelper.getInt(obj, "w");
        int h = JsonParseHelper.getInt(obj, "h");

        if (StringUtil.isEmpty(url)) {
            return false;
        }
        RankIntroduceDialog dialog = new RankIntroduceDialog();
        dialog.setWidthDp(w).setHeightDp(h).setUrl(url).show(activity);
        return true;
    }

    /**
     * Starts the login flow, or the bind flow when "isBind" is 1, with the login type and options passed by the page.
     */
    private void triggerLoginAction(JSONObject paramsJSON) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, paramsJSON);
            return;
        }
        String type = paramsJSON.optString("type");
        String from = paramsJSON.optString("from");

        JSONObject userInfoJson = paramsJSON.optJSONObject("userInfo");
        final String bossFrom = from;
        LoginSubscriber subscriber = null;

        boolean nowLogOutForBindQqWx = LoginGuideHelper.isLogoutBeforeBindQqWx(bossFrom);

        int showLoginWitchType;
        if (RDConfig.getSwitch("disable_login_check_tmp", true)) {
            showLoginWitchType = getLoginFromByTypeWithoutCheck(type);
        } else {
            showLoginWitchType = getLoginFromByType(type);
        }
        LogUtils3.logInfo("jsapi_wx", "showLoginWithType:" + showLoginWitchType);
        subscriber = new LoginSubscriber(userInfoJson, paramsJSON, nowLogOutForBindQqWx, null);

        boolean openLoginByType = RemoteValueConfig.getInt("enable_check_login_type_from_h5", 0) == 1;
        if (openLoginByType && showLoginWitchType == -1) {
            subscriber.onLoginSuccess("");
            return;
        }

        int isBind = paramsJSON.optInt("isBind", 0);
        LoginHelper.LoginRequest2 bindBuilder = null;
        if (isBind == 1) {
            bindBuilder = getBindBuilder(showLoginWitchType, subscriber);
        } else {
            bindBuilder = new LoginHelper.LoginRequest2(subscriber).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (!StringUtil.isEmpty(bossFrom)) {
            bindBuilder.setBossFrom(bossFrom);
        }

        JSONArray supportType = paramsJSON.optJSONArray("supportType");
        int supportTypeValue = getSupportType(supportType);

        bindBuilder.setSupportType(supportTypeValue);
        bindBuilder.setLogoutMainAccountBeforeLogin(nowLogOutForBindQqWx);
        bindBuilder.setLoginFrom(showLoginWitchType);
        Bundle booleanBinder = LoginGuideHelper.buildLoginGuideBundle(paramsJSON);
        if (booleanBinder != null) {
            if (isBind == 1) {
                booleanBinder.putBoolean("deal_with_H5_interface", true);
            }
            if (showLoginWitchType == 97) {
                // this login type opens the mobile number login page
                booleanBinder.putBoolean("phone_login_need_to_mobile_page", true);
            }
        }

        bindBuilder.putExtras(booleanBinder);
        LoginHelper.login(bindBuilder);
    }

    private void unbindExitActionToBackBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 246);
        if (redirector != null) {
            redirector.redirect((short) 246, this);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15900, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(15900, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final Activity activity = activityRef.get();
                if (activity == null){
                    return;
                }

                if(activity instanceof H5PageView) {
                    ((H5PageView) activity).unbindExitActionToBackBtn();
                }
                else if(activity instanceof BackBtnController) {
                    ((BackBtnController) activity).onExit();
                }
            }
        });
    }

    final void uploadLog(final String format, final Object... objArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 191);
        if (redirector != null) {
            redirector.redirect((short) 191, this, format, objArr);
            return;
        }
        LogFacade.warnFormatted("ScriptInterface", format, objArr);
    }

    private JsCallback wrapCurrentLocationInfoCallback(City city, int errCode, String errMsg, JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 29);
        if (redirector != null) {
            return (JsCallback) redirector.redirect((short) 29, this, city, Integer.valueOf(errCode), errMsg, jsObj);
        }
        CurrentLocationInfo locationInfo = new CurrentLocationInfo();
        if (city != null) {
            locationInfo.setLatitude(city.getLat());
            locationInfo.setLongitude(city.getLon());
            locationInfo.setAdCode(city.getAdCode());
            locationInfo.setAddress(city.getLoc_address());
            locationInfo.setCity(city.getCityname());
            locationInfo.setName(city.getLoc_name());
            locationInfo.setProvince(city.getProvincename());
            locationInfo.setDistrict(city.getLocDistrictName());
        }
        locationInfo.setQnAdCode(ChannelDataHelper.getQnAdCode() > 0 ? String.valueOf(ChannelDataHelper.getQnAdCode()) : "");
        JsCallback jsCallback = new JsCallback.Builder(jsObj).errCode(errCode).build();
        jsCallback.put("currentLocationInfo", locationInfo);
        return jsCallback;
    }

    @JavascriptInterface
    @Recommend(since = "7.1.07")
    public void addAutoDownloadGameEvent(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 357);
        if (redirector != null) {
            redirector.redirect((short) 357, this, jsonObject);
            return;
        }
        getAdJsApi().addAutoDownloadGameEvent(jsonObject);
    }

    /**
     * 添加微信卡券，仅允许合法域名调用
     *
     * @param obj js参数
     */
    @JavascriptInterface
    public void addCardToWXCardPackage(final JSONObject obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 237);
        if (redirector != null) {
            redirector.redirect((short) 237, this, obj);
            return;
        }
        if (!mHelper.checkHost()) {
            callBack(new JsCallback.Builder(obj).errCode(-1004)
                    .errStr("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u5f53\u524d\u57df\u540d\u4e0d\u5408\u6cd5").build());
            return;
        }
        TaskBridge.getDispatcher().post(new AddWxCardRunnable(this, obj));
    }

    @JavascriptInterface
    @Recommend(since = "7.1.47")
    public void addReserveGameEvent(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 360);
        if (redirector != null) {
            redirector.redirect((short) 360, this, jsonObject);
            return;
        }
        getAdJsApi().addReserveGameEvent(jsonObject);
    }

    @JavascriptInterface
    @Recommend(since = "6.2.90")
    public void addShortCut(JSONObject obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 295);
        if (redirector != null) {
            redirector.redirect((short) 295, this, obj);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null){
            return;
        }
        int ret = ShortcutPermission.getPermissionStatus(activity);
        if (ret != -1) {
            String bitmapUrl = obj.optString("iconUrl");
            String params = obj.optString("scheme");
            String title = obj.optString("name");
            String title2 = obj.optString("url");
            boolean showIcon = obj.optBoolean("isFullScreen", true);
            String id = obj.optString("iconId");
            BonbonAdParams.Builder builder = new BonbonAdParams.Builder()
                    .setContext(activity)
                    .setTitle(id)
                    .setUrl(params)
                    .setSubtitle(title)
                    .setButtonText(title2)
                    .setShowIcon(showIcon);

            if (TextUtils.isEmpty(bitmapUrl)) {
                builder.setDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_h5_default_shortcut));
                ServiceLookup.consumeService(ShortcutImageLoader.class,
                        loader -> loader.addIntoShortcut(builder.build())
                );
            } else {
                ServiceLookup.consumeService(ShortcutImageLoader.class, loader -> {
                    loader.downloadBitmap(activity, bitmapUrl, bitmap -> {
                        builder.setBitmap(bitmap);
                        loader.addIntoShortcut(builder.build());
                    });
                });
            }
        }
        JsCallback callback = new JsCallback.Builder(obj).errCode(ret).build();
        callBack(callback);
    }

    @JavascriptInterface
    public void adjustWebViewInfo(JSONObject jsonObject) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 267);
        if (redirector != null) {
            redirector.redirect((short) 267, this, jsonObject);
            return;
        }
        View webView = mWebViewBridge.getWebView();
        if (!(webView instanceof BaseWebView)) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        Object needFullWidth = jsonObject.opt("needFullWidth");
        if (needFullWidth != null) {
            int fullWidth = StringUtil.parseInt(String.valueOf(needFullWidth), 0);
            ((BaseWebView) webView).onAdjustHasPaddingLeftAndRightJS(fullWidth != 1);
        }
        Object aspectRatio = jsonObject.opt("aspectRatio");
        if (aspectRatio == null) {
            return;
        }
        String ratioStr = String.valueOf(aspectRatio);
        float ratio = StringUtil.parseFloat(ratioStr, 0.0F);
        ((BaseWebView) webView).onAdjustAspectRatioJS(ratio);
        mHelper.showDebugTips("adjustWebViewInfo aspectRatio:" + ratioStr);
    }

    @JavascriptInterface
    public void appUsedSceonds(String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 266);
        if (redirector != null) {
            redirector.redirect((short) 266, this, callbackName);
            return;
        }
        if (StringUtil.isEmpty(callbackName)) {
            return;
        }
        String script = "javascript:" + callbackName + "('"
                + String.valueOf((int) (AppUsedTimeManager.getUsedTimeMillis() / 1000L)) + "')";
        WebViewBridge webViewBridge = mWebViewBridge;
        if (webViewBridge != null) {
            webViewBridge.loadUrl(script);
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void appUsedSeconds(JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, jsObj);
            return;
        }
        callBack(new JsCallback.Builder(jsObj)
                .response("seconds", Long.valueOf(AppUsedTimeManager.getUsedTimeMillis() / 1000L)).build());
    }

    @JavascriptInterface
    @Recommend(since = "7.4.50")
    public void appointmentAd(String soid, String dtParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 364);
        if (redirector != null) {
            redirector.redirect((short) 364, this, soid, dtParams);
            return;
        }
        if (!mHelper.checkHost()) {
            return;
        }

        LandingPageBridge controller = getAdWebDownloadController();
        if(controller != null) {
            controller.callJsWithResult(soid, dtParams, WebViewExKt.getHostUrl(mWebViewBridge.getWebView()));
        }
    }

    @JavascriptInterface
    public void broadcastMsg(JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 115);
        if (redirector != null) {
            redirector.redirect((short) 115, this, jsObj);
            return;
        }
        WebViewBridge webViewBridge = mWebViewBridge;
        LogFacade.info("WebViewCommunicator_", "broadcastMsg current WebView:"
                + (webViewBridge == null ? "null" : (Object) Integer.valueOf(webViewBridge.hashCode())));
        WebViewCommunicator.getInstance().broadcastMsg(jsObj);
        callBack(new JsCallback.Builder(jsObj).errCode(0).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void buyBonBean(JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 302);
        if (redirector != null) {
            redirector.redirect((short) 302, this, jsObj);
            return;
        }
        if (jsObj == null) {
            return;
        }
        String offerId = jsObj.optString("offer_id");
        String bonNum = jsObj.optString("bon_num");
        TNMidasUtil.doChargeViaMidasPlugin(getActivity(), new MidasPayCallback(jsObj),
                TNMidasUtil.createRequest(offerId, bonNum));
    }

    @JavascriptInterface
    public void buyDiamond(String title, String subTitle, String targetDiamondCount, final String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 251);
        if (redirector != null) {
            redirector.redirect((short) 251, this, title, subTitle, targetDiamondCount, callbackName);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", StringUtil.nullToEmpty(title));
        bundle.putString("sub_title", StringUtil.nullToEmpty(subTitle));
        bundle.putString("target_diamond_cnt", StringUtil.nullToEmpty(targetDiamondCount));
        Activity activity = activityRef.get();
        if (activity == null){
            return;
        }
        PayManager.getInstance().startBuyDiamond(activity, bundle, new PayCallback() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15904, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this, callbackName);
                }
            }

            @Override
            public void onPayCancel() {
                IPatchRedirector cancelRedirector = PatchRedirectCenter.getRedirector(15904, (short) 4);
                if (cancelRedirector != null) {
                    cancelRedirector.redirect((short) 4, this);
                    return;
                }
                callJsToJson(callbackName, 2);
            }

            @Override
            public void onPayFailure(String reason) {
                IPatchRedirector failureRedirector = PatchRedirectCenter.getRedirector(15904, (short) 3);
                if (failureRedirector != null) {
                    failureRedirector.redirect((short) 3, this, reason);
                    return;
                }
                callJsToJson(callbackName, 0);
            }

            @Override
            public void onPaySuccess(Bundle result) {
                IPatchRedirector successRedirector = PatchRedirectCenter.getRedirector(15904, (short) 2);
                if (successRedirector != null) {
                    successRedirector.redirect((short) 2, this, result);
                    return;
                }
                callJsToJson(callbackName, 1);
            }
        });
    }

    @Override
    public void callBack(@NonNull IJsResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, result);
            return;
        }
        callBack(result, true);
    }
}
