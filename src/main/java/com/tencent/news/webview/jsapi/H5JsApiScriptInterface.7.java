package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.bonbon.shortcut.core.ShortcutManager;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.gallery.locate.PhotoLocateManagerKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.shareprefrence.H5LocalStorage;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.shareprefrence.VoteIptidStore;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.tad.business.ui.view.charge.AdChargeLauncher;
import com.tencent.news.tad.business.ui.view.charge.ChargeAdMarker;
import com.tencent.news.tad.business.ui.view.charge.ChargeAdTag;
import com.tencent.news.tad.common.manager.AdGameUnionProvider;
import com.tencent.news.tad.qqmini.api.AdMiniAppBridge;
import com.tencent.news.ui.NewsDetailCallback;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.algorithm.AesUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.webviewclient.NewsWebViewConstant;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.renews.network.netstatus.NetworkTypes;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayCallback, WebViewCommunicator.IReceiver, WebContentLoadAware {
    public WeakReference<Activity> activityRef;
    @NonNull
    private Helper mHelper;
    private IJsApiAdapter mJsApiImpl;
    public PageGenerator mPageGenerator;

    @Nullable
    public WebViewBridge mWebViewBridge;
    public ShareDialog mShareDialog;

    @JavascriptInterface
    @Recommend(since = "6.3.20")
    public void getGamesDownloadStatus(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 298);
        if (redirector != null) {
            redirector.redirect((short) 298, this, request);
            return;
        }
        if (request == null) {
            return;
        }
        JSONArray result = Services.getMayNull(AdGameUnionProvider.class,
                provider -> collectGamesDownloadStatus(provider));
        callBack(new JsCallback.Builder(request).response(result != null ? result.toString() : "").build());
    }

    @IJsApiScriptInterface.SyncMethod
    public boolean getGestureQuit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 152);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 152, this);
        }
        return this.mJsApiImpl.getGestureQuit();
    }

    @NonNull
    public Helper getHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 5);
        if (redirector != null) {
            return (Helper) redirector.redirect((short) 5, this);
        }
        return this.mHelper;
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    @ToDeleted
    public String getImei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 135);
        if (redirector != null) {
            return (String) redirector.redirect((short) 135, this);
        }
        return DeviceIdHelper.getDeviceId();
    }

    @JavascriptInterface
    @Recommend(since = "6.0.40")
    public void getLocalStorage(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, this, jsonObject);
            return;
        }
        String key = jsonObject.optString("key");
        String value = H5LocalStorage.getValue(getLocalStorageName(), key);
        // Fall back to the value stored under the current page URL
        if (TextUtils.isEmpty(value)) {
            value = H5LocalStorage.getValue(this.mHelper.getCurrentUrl(), key);
        }
        callBack(new JsCallback.Builder(jsonObject).response("value", value).build());
    }

    @IJsApiScriptInterface.SyncMethod
    public String getMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 126);
        if (redirector != null) {
            return (String) redirector.redirect((short) 126, this);
        }
        return LoginPreferences.getMainAccount();
    }

    @IJsApiScriptInterface.SyncMethod
    @ToDeleted
    public String getNetworkStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 133);
        if (redirector != null) {
            return (String) redirector.redirect((short) 133, this);
        }
        return String.valueOf(NetworkTypes.getCurrentNetworkType());
    }

    public final Item getPageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 72);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 72, this);
        }
        Activity activity = this.activityRef.get();
        IArticleProvider provider = null;
        if (activity == null) {
            return null;
        }
        if (activity instanceof IArticleProvider) {
            provider = (IArticleProvider) activity;
        } else if (activity instanceof ProxyActivity) {
            Activity realActivity = ((ProxyActivity) activity).getRealActivity();
            if (realActivity instanceof IArticleProvider) {
                provider = (IArticleProvider) realActivity;
            }
        }
        return IArticleProvider.Getter.getItem(provider);
    }

    @JavascriptInterface
    @Recommend(since = "7.1.47")
    public void getReserveGameEvent(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 362);
        if (redirector != null) {
            redirector.redirect((short) 362, this, request);
            return;
        }
        getAdJsApi().getReserveGameEvent(request);
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public int getScrollTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 213);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 213, this);
        }
        int scrollTop = 0;
        if (this.mWebViewBridge == null) {
            return 0;
        }
        View webView = this.mWebViewBridge.getWebView();
        if (webView instanceof NewsWebView) {
            PageGenerator pageGenerator = this.mPageGenerator;
            boolean isMixVideoPage = 1 == (pageGenerator != null ? pageGenerator.getPageMode() : 0);
            int verticalScrollHeight = ((NewsWebView) webView).getVerticalScrollRange() - webView.getHeight();
            // On mix-video pages the reported offset is clamped to the scrollable height
            if (isMixVideoPage && verticalScrollHeight > 0 && this.mWebViewBridge.getWebScrollY() > verticalScrollHeight) {
                scrollTop = verticalScrollHeight;
            } else {
                scrollTop = this.mWebViewBridge.getWebScrollY();
            }
        }
        return DimenUtils.pxToDp(scrollTop);
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void getSecurityRequestCheckCode(JSONObject jsonObject) {
        String errCode;
        String errStr;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, jsonObject);
            return;
        }
        String code = "";
        try {
            String temp = jsonObject.getString("content");
            code = AesUtil.encrypt("YOUR_16_CHAR_KEY", temp);
            errCode = "0";
            errStr = "success";
        } catch (Exception e) {
            String errStr2 = "json parse error" + e.getMessage();
            SLog.logException(e);
            LogFacade.errorWithThrowable("ScriptInterface", "getSecurityRequestCheckCode error", e);
            errCode = "-1";
            errStr = errStr2;
        }
        callBack(new JsCallback.Builder(jsonObject).errCode(errCode).errStr(errStr).response(code).build());
    }

    public ShareDialog getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 8);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 8, this);
        }
        return this.mShareDialog;
    }

    public Item getShareItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 313);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 313, this);
        }
        Activity activity = this.activityRef.get();
        if (activity instanceof IArticleProvider) {
            return ((IArticleProvider) activity).getItem();
        }
        return null;
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    @ToDeleted
    public String getUid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 203);
        if (redirector != null) {
            return (String) redirector.redirect((short) 203, this);
        }
        return PrefsHelper.getLocalizedTextValue();
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public String getUserData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 123);
        if (redirector != null) {
            return (String) redirector.redirect((short) 123, this, key);
        }
        if (key != null) {
            return VoteIptidStore.getIptid(key);
        }
        return null;
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getUserInfo(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, this, request);
            return;
        }
        boolean ignorePhone = request.optBoolean("ignorePhone", true);
        Map<String, Object> userInfoMap = getUserInfoMap(ignorePhone, this.mHelper);
        callBack(new JsCallback.Builder(request).response(userInfoMap).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.3.50")
    public void getUserPhotoLocations(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 328);
        if (redirector != null) {
            redirector.redirect((short) 328, this, request);
            return;
        }
        PhotoLocateManagerKt.locatePhotos(request).observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> onUserPhotoLocationsLoaded(request, list),
                e -> onUserPhotoLocationsFailed(request, e));
    }

    @Override
    public WebViewBridge getWebViewBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 3);
        if (redirector != null) {
            return (WebViewBridge) redirector.redirect((short) 3, this);
        }
        return this.mWebViewBridge;
    }

    @JavascriptInterface
    public String getWeixinUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 163);
        if (redirector != null) {
            return (String) redirector.redirect((short) 163, this);
        }
        LogFacade.warnMessage("jsapi_wx", "->getWeixinUserInfo()");
        if (isInvalidUrl()) {
            return "";
        }
        boolean canGetWxUserInfo = false;
        Map<String, Object> result = new HashMap<>();
        String strHeadImguUrl = "";
        String strNickName = "";
        String strOpenId = "";
        String mainAccount = "0";
        if (WeixinSpHelper.getOAuth().isAvailable()) {
            WeiXinUserInfo user_info = WeixinSpHelper.getUserInfo();
            if (user_info != null) {
                strNickName = StringUtil.nullToEmpty(user_info.getNickname());
                strHeadImguUrl = StringUtil.nullToEmpty(user_info.getHeadimgurl());
                strOpenId = StringUtil.nullToEmpty(user_info.getOpenid());
                canGetWxUserInfo = true;
            }
        }
        if (!canGetWxUserInfo) {
            logNotFindWxInfo();
            return "";
        }
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
            mainAccount = "1";
            UserInfoManager.LoginInfo2 loginInfo2 = UserInfoManager.getCurrentUserInfo();
            if (loginInfo2 != null) {
                if (!StringUtil.isEmpty(loginInfo2.avatarUrl)) {
                    strHeadImguUrl = loginInfo2.avatarUrl;
                }
                if (!StringUtil.isEmpty(loginInfo2.nick)) {
                    strNickName = loginInfo2.nick;
                }
            }
        }
        result.put("head_url", strHeadImguUrl);
        result.put("nick", strNickName);
        result.put("openid", strOpenId);
        result.put("isMainAccount", mainAccount);
        logGetWeixinUserInfo(strHeadImguUrl, strNickName, strOpenId, mainAccount);
        String ret = GsonProvider.getGsonInstance().toJson(result);
        return ret;
    }

    @JavascriptInterface
    @Recommend(since = "6.2.90")
    public void goToSetting(JSONObject object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 297);
        if (redirector != null) {
            redirector.redirect((short) 297, this, object);
            return;
        }
        if (object == null) {
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        final String gameId = object.optString("gameId");
        Services.callMayNull(AdMiniAppBridge.class, bridge -> openGameSetting(gameId, bridge));
        ShortcutManager.getInstance().promptShortcut(activity);
    }

    @JavascriptInterface
    public void gotoImageDetailActivity(String index, String src, String title, String text, String chlid, String count, String forwardJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 215);
        if (redirector != null) {
            redirector.redirect((short) 215, this, index, src, title, text, chlid, count, forwardJson);
            return;
        }
        Activity activity = this.activityRef.get();
        if (!(activity instanceof NewsDetailCallback)) {
            return;
        }
        ((NewsDetailCallback) activity).gotoImageDetailActivity(index, src, title, text, chlid, count, forwardJson);
    }

    @JavascriptInterface
    public void gotoMainChannelList(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this, title);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            ChannelJumpUtil.addAndJumpChannel(activity, title, "ScriptInterface-gotoMainChannelList");
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void gotoPushHistoryPage(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 84);
        if (redirector != null) {
            redirector.redirect((short) 84, this, jsonObject);
            return;
        }
        gotoPushHistoryPage();
        callBack(new JsCallback.Builder(jsonObject).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void gotoPushSwitchSettingPage(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this, jsonObject);
            return;
        }
        gotoPushSwitchSettingPage();
        callBack(new JsCallback.Builder(jsonObject).build());
    }

    @JavascriptInterface
    public void handleCurDownloadGame(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 253);
        if (redirector != null) {
            redirector.redirect((short) 253, this, request);
            return;
        }
        this.mHelper.checkHost();
        String onCallback = "";
        String onProgressCallback = "";
        boolean isShowRedDot = false;
        LandingPageBridge adWebDownloadController = getAdWebDownloadController();
        try {
            onCallback = request.getString("onCallback");
            onProgressCallback = request.getString("onProgressCallback");
            isShowRedDot = request.getBoolean("isShowRedDot");
        } catch (Exception e) {
            SLog.logException(e);
        }
        if (adWebDownloadController != null) {
            callJsToJson(onCallback, adWebDownloadController.buildParams(onProgressCallback, isShowRedDot));
        }
    }

    @JavascriptInterface
    public void handleImgError(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 258);
        if (redirector != null) {
            redirector.redirect((short) 258, this, url);
            return;
        }
        try {
            if (!StringUtil.isEmpty(url)) {
                String handleUrl = url;
                // Strip the image-scheme suffix before fetching again
                if (handleUrl.contains(NewsWebViewConstant.GET_IMAGE_SCHEME)) {
                    int index = handleUrl.indexOf(NewsWebViewConstant.GET_IMAGE_SCHEME) - 1;
                    if (index > 0) {
                        handleUrl = handleUrl.substring(0, index);
                    }
                }
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(handleUrl)).build();
                Fresco.getImagePipeline().fetchHandleFailDecodedImage(imageRequest, null);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    @JavascriptInterface
    public void installApp(String downloadUrl, String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 255);
        if (redirector != null) {
            redirector.redirect((short) 255, this, downloadUrl, packageName);
            return;
        }
        if (!this.mHelper.checkHost()) {
            return;
        }
        LandingPageBridge adWebDownloadController = getAdWebDownloadController();
        if (adWebDownloadController != null) {
            adWebDownloadController.notifyEvent(downloadUrl, packageName);
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.1.90")
    public void invokeBonBeanPanel(final JSONObject jsonObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 294);
        if (redirector != null) {
            redirector.redirect((short) 294, this, jsonObj);
            return;
        }
        Services.get(AdChargeLauncher.class).launch(getActivity(), jsonObj.optInt("needBeanAmount"), new ChargeAdMarker() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15910, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, jsonObj);
                }
            }
        }, new ChargeAdTag() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15911, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this);
                }
            }
        }, jsonObj.optString("bizType"), jsonObj.optString("scenesId"), jsonObj.optString("catalogId"));
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void isAllPushClose(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this, jsonObject);
            return;
        }
        String data = PushSwitchHelper.isPushDisabled() ? "1" : "0";
        callBack(new JsCallback.Builder(jsonObject).errCode("0").errStr("success").response(data).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void isAppInstalled(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, jsonObject);
            return;
        }
        String packageName = jsonObject.optString("packageName");
        boolean installed = DeviceInfo2.isPackageInstalled(packageName);
        if (jsonObject.has("versionCode")) {
            installed = FileDownloadUtil.isVersionMatch(packageName, jsonObject.optString("versionCode"));
        }
        callBack(new JsCallback.Builder(jsonObject).response("installed", Boolean.valueOf(installed)).build());
    }

    @IJsApiScriptInterface.SyncMethod
    public String isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 128);
        if (redirector != null) {
            return (String) redirector.redirect((short) 128, this);
        }
        return UserInfoManager.getUserInfo().isMainAvailable() ? "1" : "0";
    }

    @Override
    public boolean isDebugWebViewDead(WebView webview) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 235);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 235, this, webview);
        }
        return AppUtil.isDebugMode() && isCustomWebBrowser(webview) && AppEnv.getDefaultPrefs().getBoolean("debug_webview_dead", false);
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public Boolean isLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 260);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 260, this);
        }
        return Boolean.valueOf(UserInfoManager.getUserInfo().isMainAvailable());
    }
}
