/*
 * Keeps one shared manager that connects the web component to its host adapter. onCreate
 * configures the web framework once and registers a cookie listener that routes back into
 * syncCookies. syncCookies filters the URL by its host suffix, asks buildCookies for the login and
 * app cookie strings, hands that list to the host callback, then writes each entry into the web
 * view cookie store. setHost must be called before onCreate or any other method that reads host.
 * setWebClient records the page that replantCookie re-syncs, and onPause clears it.
 */
package com.tencent.ilivesdk.webcomponent;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.falco.base.libapi.activitylife.ActivityTracker;
import com.tencent.falco.base.libapi.hostproxy.LiveProxyInterface;
import com.tencent.falco.base.libapi.login.LoginState;
import com.tencent.falco.base.libapi.toast.ToastService;
import com.tencent.falco.base.libapi.web.WebApi;
import com.tencent.falco.base.libapi.web.WebCallback;
import com.tencent.falco.base.libapi.web.WebComponentInterface;
import com.tencent.falco.utils.AnimOffsets;
import com.tencent.falco.utils.EncodeUtils;
import com.tencent.ilivesdk.webcomponent.utils.Logger2;
import com.tencent.okweb.cookie.CookieListener;
import com.tencent.okweb.framework.core.client.BaseWebClient;
import com.tencent.okweb.framework.core.manager.ManagerConfig;
import com.tencent.okweb.framework.core.manager.OkWebManager;
import com.tencent.okweb.framework.jsmodule.JsModule;
import com.tencent.okweb.framework.jsmodule.JsModuleSet;
import com.tencent.okweb.framework.jsmodule.SimpleJsModule;
import com.tencent.okweb.webview.DefaultWebViewFactory;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Web组件的内部控制类
 */

public class WebComponentManager implements WebComponentInterface {
    /**
     * Eagerly created singleton; the field is public and non-final, so getInstance returns
     * whatever it currently holds.
     */
    public static WebComponentManager instance = new WebComponentManager();

    public static WebComponentManager getInstance() {
        return instance;
    }

    public Context context;
    public WebComponentInterface.WebComponentAdapter host;
    /**
     * Last client set through setWebClient; replantCookie reads its URL, and onPause resets it to
     * null.
     */
    public BaseWebClient webClient;

    /**
     * Returns 0 when the host has no login state, otherwise the uin.
     */
    public long getUid() {
        LoginState loginInfo = host.getLoginState();
        if (loginInfo == null) {
            return 0;
        }
        return loginInfo.uin;
    }

    @Override
    public void onCreate(Context context) {
        this.context = context;
        Logger2.setLogInterface(host.getLog());
        // The context must be an Application instance because of this cast; any other context type
        // throws ClassCastException.
        ManagerConfig.ManagerConfigBuilder builder = new ManagerConfig.ManagerConfigBuilder((Application) context)
                .setCookieStore(new CookieListener() {
                    @Override
                    public void onCookieChanged(String url) {
                        // Each cookie change reported by the framework replants the login cookies
                        // for that URL.
                        syncCookies(url);
                    }
                })
                .setWebView(new DefaultWebViewFactory())
                .setJsModules(new JsModuleSet() {
                    @Override
                    public JsModule create() {
                        return new SimpleJsModule();
                    }
                })
                .setVersion(host.getAppInfo().getSdkVersion(), host.getAppInfo().getVersionCode());
        OkWebManager.getInstance().init(builder.build());
    }

    @Override
    public void onDestroy() {

    }

    public void onPause() {
        // After this, replantCookie logs and returns until setWebClient supplies a new client.
        webClient = null;
    }

    @Override
    public void clearEventOutput() {

    }

    public Context getContext() {
        return context;
    }

    public LiveProxyInterface getLiveProxy() {
        return host.getLiveProxy();
    }

    public WebApi getWebService() {
        return host.getWebService();
    }

    public ActivityTracker getActivityLifeService() {
        return host.getActivityLifeService();
    }

    public ToastService getToast() {
        return host.getToast();
    }

    public WebComponentInterface.WebComponentAdapter getHost() {
        return host;
    }

    public void setHost(WebComponentInterface.WebComponentAdapter host) {
        this.host = host;
    }

    /**
     * 设置当前有效的webclient
     *
     * @param webClient webclient
     */
    public void setWebClient(BaseWebClient webClient) {
        this.webClient = webClient;
    }

    /**
     * 重新种cookie
     */
    @Override
    public void replantCookie() {
        // There is nothing to resync without a current client, or when its URL is null or empty.
        if (webClient == null || TextUtils.isEmpty(webClient.getUrl())) {
            Logger2.info(log_tag, "unable condition");
            return;
        }
        Logger2.info(log_tag, "rePlantCookie");
        syncCookies(webClient.getUrl());
    }

    private static final String log_tag = "WebComponentManager";

    /**
     * 对qq.com域名的地址写入登录态等cookie
     *
     * @param url 地址
     */
    public final void syncCookies(String url) {
        // A URL without a host part, such as a relative path, is ignored.
        Uri uri = Uri.parse(url);
        if (uri.getHost() == null) {
            return;
        }

        String urlHost = uri.getHost();

        // The leading dot means only subdomains match; the bare parent domain itself is skipped.
        if (!urlHost.endsWith(".qq.com")) {
            return;
        }

        // createInstance runs before getInstance().sync() below, which needs the instance to
        // exist.
        CookieSyncManager.createInstance(context);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        List<String> cookies = new ArrayList<>();
        buildCookies(url, cookies);

        WebCallback webCallback = host.getWebCallback();
        if (webCallback != null) {
            // The callback receives the same list that is written afterwards, so entries it adds
            // or removes change what is stored.
            webCallback.onPlantCookie(url, cookies);

            host.getLog().d(log_tag, "cookie count: " + cookies.size());
        }

        for (String cookie : cookies) {
            cookieManager.setCookie(url, cookie);
        }
        // Expired entries are purged after writing, then sync flushes the store.
        cookieManager.removeExpiredCookie();
        CookieSyncManager.getInstance().sync();

    }

    public final void buildCookies(String url, List<String> cookies) {
        // With no login state the list is left unchanged, and syncCookies writes only what the
        // callback adds.
        LoginState loginInfo = host.getLoginState();
        if (loginInfo == null) {
            host.getLog().i(log_tag, "write cookie to qq.com, but loginInfo is null");
            return;
        }

        long uin = loginInfo.uin;
        long tinyId = loginInfo.tinyid;
        // A zero tinyid falls back to the uin; for example, uin 12345 with tinyid 0 gives
        // ilive_tinyid=12345.
        tinyId = tinyId == 0 ? uin : tinyId;
        // The a2 bytes are written as a hex string; a null array becomes an empty value.
        String a2 = loginInfo.a2 == null ? "" : EncodeUtils.toHexString(loginInfo.a2);
        /* 0表示微信登陆，1表示qq登陆*/
        int uidType = 0;
        switch (loginInfo.loginType) {
            case WX:
                uidType = 0;
                break;
            case QQ:
                uidType = 1;
                break;
            default:
                // Any login type other than WX or QQ is sent as -1.
                uidType = -1;
        }
        int versionCode = host.getAppInfo().getVersionCode();
        String versionName = host.getAppInfo().getSdkVersion();
        int clientType = host.getAppInfo().getClientType();
        String channelId = host.getAppInfo().getChannelId();
        String deviceId = host.getAppInfo().getDeviceId();
        String faceVerifyAppId = host.getFaceVerifyAppId();
        // 域名和路径
        String path = ";Domain=" + AnimOffsets.getDomain(url) + ";Path=/;";

        /*appid*/
        cookies.add(String.format("%s=%s%s", "__client_exchange_appid", "", path));

        /*uin*/
        cookies.add(String.format("%s=%d%s", "ilive_uin", uin, path));
        // Every entry has the form name=value;Domain=<domain>;Path=/; for example
        // ilive_uin=12345;Domain=<domain>;Path=/; where domain is the result of
        // AnimOffsets.getDomain(url).
        cookies.add(String.format("%s=%d%s", "ilive_tinyid", tinyId, path));
        cookies.add(String.format("%s=%d%s", "versioncode", versionCode, path));
        cookies.add(String.format("%s=%s%s", "versionname", versionName, path));
        cookies.add(String.format("%s=%d%s", "__client_type", clientType, path));
        /*用户登录凭证*/
        cookies.add(String.format("%s=%s%s", "ilive_a2", a2, path));
        cookies.add(String.format("%s=%s%s", "channel_id", channelId, path));
        /*用户标识*/
        cookies.add(String.format("%s=%d%s", "ilive_uid_type", uidType, path));
        /*设备标识*/
        cookies.add(String.format("%s=%s%s", "ilive_deviceID", deviceId, path));
        /*人脸识别*/
        cookies.add(String.format("%s=%s%s", "ilive_face_verify_appid", faceVerifyAppId, path));

        // These two values are formatted with %s, so a null field produces the text null.
        cookies.add(String.format("%s=%s%s", "originalId", loginInfo.originalAccountId, path));
        cookies.add(String.format("%s=%s%s", "originalKey", loginInfo.authKey, path));
    }
}
