package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.datasource.DataSource;
import com.tencent.fresco.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.tencent.fresco.imagepipeline.image.CloseableImage;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.basebiz.DataStore;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.oem.huawei.HuaweiUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.tad.business.ui.landing.AdWebViewVideoBridge;
import com.tencent.news.tad.business.ui.landing.LandingPageBridgeFactory;
import com.tencent.news.tad.business.ui.landing.refactor.api.AdvertProvider;
import com.tencent.news.tad.business.ui.shortcut.ShortcutImageLoader;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.AdJsApiHelper;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.utils.IWebViewFullScreenController;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新的交互接口
 */
public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver, WebContentLoadAware {

    @Nullable
    public WebViewBridge mWebViewBridge;
    private IJsApiAdapter mJsApiImpl;

    @NonNull
    private HelperFactory mHelperFactory;

    @NonNull
    private Helper mHelper;
    public WeakReference<Activity> activityRef;
    public IWebViewFullScreenController mFullScreenControl;

    /**
     * 是否使用sdk获取的用户信息，远程配置为1时开启
     */
    private static boolean enableUseSdkInfo() {

        // When a redirector is registered for this method id, its result replaces the method body
        // entirely. The same pattern guards every method below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 23);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 23);
        }

        // The feature is on only when the remote value is exactly 1. A missing value defaults to
        // 0, which means off.
        return RemoteValueConfig.getRemoteInt("remote_enable_use_sdk_info", 0) == 1;
    }

    /**
     * Copies the OAuth entries into the map only when checkSafeHost accepts the page; otherwise
     * the map is left exactly as passed in.
     */
    private static void fillAuthTokens(@NonNull Map<String, String> map, @NonNull Map<String, String> authFromOAthUtil, Helper helper) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, map, authFromOAthUtil, helper);
            return;
        }

        if (!checkSafeHost(helper)) {
            return;
        }
        map.putAll(authFromOAthUtil);

    }

    private AdJsApiHelper getAdJsApi() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 356);
        if (redirector != null) {
            return (AdJsApiHelper) redirector.redirect((short) 356, (Object) this);
        }

        return mHelperFactory.getHelper(AdJsApiHelper.class);
    }


    /**
     * Returns null when the activity has been collected, is not a DataStore, or no
     * LandingPageBridgeFactory service exists. Otherwise it returns the bridge cached in the
     * activity's DataStore.
     */
    private AdWebViewVideoBridge getAdWebDownloadController() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 257);
        if (redirector != null) {
            return (AdWebViewVideoBridge) redirector.redirect((short) 257, (Object) this);
        }

        // activityRef must have been set before this is called; only the referent may be null.
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }

        if (activity instanceof DataStore) {
            DataStore dataStore = (DataStore) activity;
            AdWebViewVideoBridge adWebViewVideoBridge = (AdWebViewVideoBridge) dataStore.getValue(DataKey.AD_WEB_DOWNLOAD_CONTROLLER);
            // The bridge is created once per activity and stored under AD_WEB_DOWNLOAD_CONTROLLER,
            // so later calls reuse the same instance.
            if (adWebViewVideoBridge == null) {
                final LandingPageBridgeFactory landingPageBridgeFactory = Services.get(LandingPageBridgeFactory.class);
                if (landingPageBridgeFactory == null) {
                    return null;
                }
                adWebViewVideoBridge = landingPageBridgeFactory.createBridge(activity, mWebViewBridge);
                // The advert's oid is loaded only when the bridge is first created, not on every
                // later lookup.
                if (activity instanceof AdvertProvider) {
                    final IAdvert advert = ((AdvertProvider) activity).getAdvert();
                    if (advert != null) {
                        adWebViewVideoBridge.loadUrl(advert.getOid());
                    }
                }
                dataStore.setValue(DataKey.AD_WEB_DOWNLOAD_CONTROLLER, adWebViewVideoBridge);
            }
            // The web view bridge is rebound on every call, including cached ones, so the stored
            // bridge always points at this interface's current mWebViewBridge.
            adWebViewVideoBridge.setBridge(mWebViewBridge);
            return adWebViewVideoBridge;
        }
        return null;
    }

    private static String getIcon(String enforceCheckIcon) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, (Object) enforceCheckIcon);
        }

        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        String icon = "";
        if (guestInfo != null) {
            icon = guestInfo.getRealHeadUrlWithoutVirtual();
        }
        // When the remote switch is on, the caller's value replaces the guest-info icon
        // unconditionally, even if the guest info had one.
        if (enableUseSdkInfo()) {
            icon = enforceCheckIcon;
        }
        // The result stays empty only when the check-null switch is off. Otherwise an empty icon
        // falls back to the caller's value.
        if (!StringUtil.isEmpty(icon) || !enableCheckNull()) {
            return icon;
        }
        return enforceCheckIcon;
    }

    private String getLocalStorageName() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 114);
        if (redirector != null) {
            return (String) redirector.redirect((short) 114, (Object) this);
        }

        // The storage name is keyed by host so that pages on the same host share it. When no host
        // can be extracted, the full current URL is used instead.
        String key = StringUtil.getHost3(mHelper.getCurrentUrl());
        return TextUtils.isEmpty(key) ? mHelper.getCurrentUrl() : key;
    }

    @Deprecated
    private int getLoginFrom(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 182);
        if (redirector != null) {
            return (int) redirector.redirect((short) 182, (Object) this, (Object) type);
        }

        // Unlike getLoginFromByType, there is no defaulting of empty types and no "phone" branch.
        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 17;
        } else if ("weixin".equals(type) && shouldTriggerForAccount(1)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            //qqorweixin情况下，只要其中任意一个登录，则返回正常的状态
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            loginFrom = 90;
        }
        return loginFrom;
    }

    @Deprecated
    public static int getLoginFromByType(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 47);
        if (redirector != null) {
            return (int) redirector.redirect((short) 47, (Object) type);
        }

        // A null, empty or "all" type is treated as "qqorweixin". Each branch yields its code only
        // when that login is still needed. A type whose condition already holds, or an unknown
        // type, returns -1.
        type = (StringUtil.isEmpty(type) || "all".equals(type)) ? "qqorweixin" : type;
        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 17;
        } else if ("weixin".equals(type) && shouldTriggerForAccount(1)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            //qqorweixin情况下，只要其中任意一个登录，则返回正常的状态
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            loginFrom = 90;
        } else if ("phone".equalsIgnoreCase(type) && !UserInfoManager.isPhoneLoggedIn()) {
            loginFrom = 97;
        }
        return loginFrom;
    }

    public static int getLoginFromByTypeWithoutCheck(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 48);
        if (redirector != null) {
            return (int) redirector.redirect((short) 48, (Object) type);
        }

        // Same defaulting as getLoginFromByType, but the code is returned purely from the type
        // without checking current login state. "weixin" is matched case-sensitively, unlike the
        // others.
        type = (StringUtil.isEmpty(type) || "all".equals(type)) ? "qqorweixin" : type;
        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type)) {
            loginFrom = 17;
        } else if ("weixin".equals(type)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type)) {
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type)) {
            loginFrom = 90;
        } else if ("phone".equalsIgnoreCase(type)) {
            loginFrom = 97;
        }
        return loginFrom;
    }

    /**
     * Unlike the static variant, this does not default an empty or "all" type and does not know
     * "phone"; those return -1.
     */
    private int getLoginFromWithoutCheck(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 183);
        if (redirector != null) {
            return (int) redirector.redirect((short) 183, (Object) this, (Object) type);
        }

        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type)) {
            loginFrom = 17;
        } else if ("weixin".equals(type)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type)) {
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type)) {
            loginFrom = 90;
        }
        return loginFrom;
    }

    private static String getNick(String enforceCheckNick) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, (Object) enforceCheckNick);
        }

        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        String nick = "";
        if (guestInfo != null) {
            nick = guestInfo.getRealNickWithoutVirtual();
        }
        if (enableUseSdkInfo()) {
            nick = enforceCheckNick;
        }
        // As with the icon, an empty nick is returned as is only when null checking is disabled;
        // otherwise the caller's nick is used.
        if (!StringUtil.isEmpty(nick) || !enableCheckNull()) {
            return nick;
        }
        LogUtils3.logWarn("jsapi_wx", "Can not get user info from server, use sdk info instead.");
        return enforceCheckNick;
    }

    private String getReportIdFromH5Obj(JSONObject h5Object) throws JSONException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 97);
        if (redirector != null) {
            return (String) redirector.redirect((short) 97, (Object) this, (Object) h5Object);
        }

        // getString throws JSONException when "eventID" is missing, and the exception is passed on
        // to the caller.
        return h5Object.getString("eventID");
    }

    @NonNull
    private PropertiesSafeWrapper getReportParamsFromH5Obj(JSONObject h5Object) throws JSONException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 98);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 98, (Object) this, (Object) h5Object);
        }

        // The adapter's custom key-value pairs come first. After that, "frontend_type" is set, and
        // then the page's own params are copied in, so any key from the page overrides both.
        PropertiesSafeWrapper props = new PropertiesSafeWrapper(mJsApiImpl.getCustomBossKV());
        props.put("frontend_type", "h5");
        if (h5Object.has("params")) {
            JSONObject customParamsJson = h5Object.getJSONObject("params");

            for (Iterator it = customParamsJson.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                props.put(key, customParamsJson.get(key));
            }

            // A "currPage" param is also forwarded to the full-screen controller, when one is set,
            // in addition to being reported.
            if (customParamsJson.has("currPage")) {
                String currPage = customParamsJson.optString("currPage");
                if (mFullScreenControl != null) {
                    mFullScreenControl.setCurrPage(currPage);
                }
            }
        }
        return props;
    }

    private int getSupportType(@Nullable JSONArray array) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 55);
        if (redirector != null) {
            return (int) redirector.redirect((short) 55, (Object) this, (Object) array);
        }

        // Each recognised name sets its own bit, and unknown names or duplicates change nothing.
        // For example, ["qq","weixin"] gives 0x11, and adding "phone" gives 0x100011. A null or
        // empty array yields 0.
        int supportType = 0;
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String name = array.optString(i);
                if (TextUtils.equals(name, "qq")) {
                    supportType |= 1;
                }
                if (TextUtils.equals(name, "weixin")) {
                    supportType |= 0x10;
                }
                if (TextUtils.equals(name, "phone")) {
                    supportType |= 0x100000;
                }
                if (TextUtils.equals(name, "only_weixin")) {
                    supportType |= 0x10000;
                }
                if (TextUtils.equals(name, "only_qq")) {
                    supportType |= 0x1000;
                }
            }
        }
        return supportType;
    }

    public static Map<String, Object> getUserInfoMap(boolean withSig) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 16);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 16, (Object) withSig);
        }

        return getUserInfoMap(withSig, null);
    }

    @Deprecated
    private static boolean isAccountValid(int accountType) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 174);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 174, (Object) accountType);
        }

        boolean isAvailable = UserInfoManager.isLoginTypeAvailable(accountType);
        // For account type 1, the login counts only if the token has no other error and the
        // refresh token has not expired. Other types use plain availability.
        if (1 == accountType) {
            return isAvailable && !WeixinSpHelper.isTokenOtherError() && !WeixinSpHelper.isRefreshTokenExpired();
        }
        return isAvailable;
    }

    private static boolean isCloseH5DebugCheckHostInDebug() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 291);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 291);
        }

        // This switch is honoured only in debug builds. In release builds it is always false, so
        // host checking cannot be turned off by the preference.
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_close_h5_debug_checkHost", false);
    }

    private boolean isCustomWebBrowser(WebView webView) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 236);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 236, (Object) this, (Object) webView);
        }

        // The check rests on the web view's context being an H5PageView. A null web view is never
        // treated as custom.
        return webView != null && webView.getContext() instanceof H5PageView;
    }

    private static boolean isDebugUrl(String file) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 290);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 290, (Object) file);
        }

        // Asset file URLs count as debug pages only in debug builds and only while host checking
        // has not been switched off.
        return AppUtil.isDebugMode() && !isCloseH5DebugCheckHostInDebug() && !TextUtils.isEmpty(file) && file.startsWith("file:///android_asset");
    }

    public static boolean isHuaweiLogin() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 51);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 51);
        }

        return HuaweiUserInfoImpl.getInstance().isMainAvailable();
    }

    private boolean isInvalidUrl() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 167);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 167, (Object) this);
        }

        // Returns true when the host check fails. Before that, it logs both the helper's URL and
        // the web view's URL, since the two can differ.
        if (!mHelper.checkHost()) {
            LogFacade.warnMessage("jsapi_wx", "checkHost() not valid.url:" + (mHelper.getCurrentUrl() == null ? "null" : mHelper.getCurrentUrl()));
            if (null == mWebViewBridge) {
                LogFacade.warnMessage("jsapi_wx", "mWebView is null.");
            } else {
                LogFacade.warnMessage("jsapi_wx", "mWebView.url:" + StringUtil.nullToEmpty(mWebViewBridge.getUrl()));
            }
            return true;
        }
        return false;
    }

    @Deprecated
    private static boolean isMainAvailable() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 175);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 175);
        }

        boolean main = UserInfoManager.getUserInfo().isMainAvailable();
        // When the main account is WX and not logged out, the same token checks as in
        // isAccountValid are applied on top of main availability.
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && !LoginPreferences.isWeixinLogout()) {
            return main && !WeixinSpHelper.isTokenOtherError() && !WeixinSpHelper.isRefreshTokenExpired();
        }
        return main;
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public static boolean isQQLogin() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 49);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 49);
        }

        return QQUserInfoCache.getInstance().getQQUserInfo().isAvailable();
    }

    private static boolean isQQOrWxAvailable() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 176);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 176);
        }

        return UserInfoManager.isQqOrWxCookieValid();
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public static boolean isWeixinLogin() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 56);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 56);
        }

        return WeixinSpHelper.getOAuth().isAvailable();
    }

    private static void addShortCutApplyListener(com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams.Builder builder,
                                                 ShortcutImageLoader loader) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 379);
        if (redirector != null) {
            redirector.redirect((short) 379, builder, loader);
            return;
        }

        loader.setListener(builder.build());
    }

    private void addShortCutWithIcon(Activity activity, JSONObject obj, com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams.Builder builder, ShortcutImageLoader loader) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 378);
        if (redirector != null) {
            redirector.redirect((short) 378, this, activity, obj, builder, loader);
            return;
        }

        // The icon is fetched asynchronously. The shortcut listener is attached only after the
        // bitmap arrives, so the builder already carries the drawable when it is built.
        loader.loadImage(activity, obj.optString("iconUrl"), new BaseBitmapDataSubscriber() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15912, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this, builder, activity, obj);
                }
            }

            public static void applyBuilderListener(com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams.Builder builder,
                                                    ShortcutImageLoader loader) {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, builder, loader);
                    return;
                }

                loader.setListener(builder.build());
            }

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) bitmap);
                    return;
                }

                // A null bitmap is still wrapped in a drawable here; the drawable is set before
                // the listener is built from the builder.
                builder.setDrawable(new BitmapDrawable(activity.getResources(), bitmap));

                // Looks up the shortcut loader service again rather than reusing the outer loader,
                // and attaches the built listener to that instance.
                ServiceLookup.consumeService(ShortcutImageLoader.class, slave -> applyBuilderListener(builder, slave));
            }

            @Override
            public String getRequestUrl() {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, (Object) this);
                }

                return obj.optString("iconUrl");
            }

            // When the icon load fails, the redirector hook is the only thing that runs, so no
            // listener is attached and no shortcut is created.
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) dataSource);
                }
            }
        });
    }

    private void invokeCallJsOnUi(final String method, final Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 383);
        if (redirector != null) {
            redirector.redirect((short) 383, (Object) this, (Object) method, (Object) obj);
            return;
        }

        callJs(method, obj);
    }

    private void reportLauncherShortcut(JSONObject envelope, Boolean success) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 375);
        if (redirector != null) {
            redirector.redirect((short) 375, (Object) this, (Object) envelope, (Object) success);
            return;
        }

        // The event reports 1 or 0 for success, and the same result is then answered to the page
        // through the callback built on the request envelope.
        new BeaconEventBuilder("jsapi_shortcut_event")
                .put("host", StringUtil.getHost3(mHelper.getCurrentUrl()))
                .put("url", mHelper.getCurrentUrl())
                .put("success", success ? 1 : 0).report();
        callBack(new JsCallback.Builder(envelope).response("success", success).build());
    }

}
