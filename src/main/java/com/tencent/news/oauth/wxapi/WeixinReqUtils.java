/*
 * Sends two kinds of requests to the installed WeChat app: adding card items to its card package,
 * and opening a URL in its webview. Both go through the shared IWXAPI that the constructor takes
 * from WxApiHolder, on the one object handed out by getInstance. Both send methods first pass
 * checkWxReady, which checks that the app is installed and its API level. The URL path also
 * requires the URL's host to be in the stored whitelist. Failures return false and usually show a
 * toast through showTip.
 */
package com.tencent.news.oauth.wxapi;

import android.net.Uri;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.AddCardToWXCardPackage;
import com.tencent.mm.opensdk.modelbiz.OpenWebview;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.model.WxCardItem;
import com.tencent.news.oauth.shareprefrence.WxOpenWhiteListStore;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.util.ArrayList;
import java.util.List;

public class WeixinReqUtils {
    /**
     * Singleton slot filled lazily by getInstance.
     */
    public static WeixinReqUtils instance;
    /**
     * Set to the caller's callback when a non-empty card list is sent, and set to null when the
     * list is null or empty.
     */
    public WxCardCallback cardCallback;
    /**
     * Fetched from WxApiHolder once in the constructor, so it keeps whatever the holder returned
     * at that moment.
     */
    public IWXAPI api;

    public interface WxCardCallback {
        void onResult(BaseResp baseResp);
    }

    public WeixinReqUtils() {
        // Hotfix hook: a registered patch replaces the original body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.api = WxApiHolder.getApi();
    }

    /**
     * Synchronized so two threads cannot both see a null instance and create two objects.
     */
    public static synchronized WeixinReqUtils getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 1);
        if (redirector != null) {
            return (WeixinReqUtils) redirector.redirect((short) 1);
        }
        if (instance == null) {
            instance = new WeixinReqUtils();
        }
        return instance;
    }

    public static boolean isApiSupported(IWXAPI iwxapi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, iwxapi);
        }
        // A null api counts as unsupported; otherwise the reported level must be at least
        // 620822528, so exactly 620822528 passes.
        return iwxapi != null && iwxapi.getWXAppSupportAPI() >= 620822528;
    }

    public final void showTip(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, content);
            return;
        }
        // The toast is posted to the UI thread, so showTip can be called from any thread and
        // returns before the tip appears.
        AppUtil.runOnUiThread(new Runnable() {
            {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(34648, (short) 1);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 1, this, WeixinReqUtils.this, content);
                }
            }

            @Override
            public void run() {
                IPatchRedirector innerRedirector = PatchRedirectCenter.getRedirector(34648, (short) 2);
                if (innerRedirector != null) {
                    innerRedirector.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showTip(content);
            }
        });
    }

    public boolean checkWxReady() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // The install check comes first, so a missing app gives only the install tip and the API
        // level is never queried.
        if (!WxApiHolder.isWxInstalled()) {
            showTip("您还没有安装微信，暂不支持此功能!");
            return false;
        }
        if (!isApiSupported(this.api)) {
            showTip("您安装的微信版本不支持当前API, 请下载更新最新版本微信!");
            return false;
        }
        return true;
    }

    /**
     * str is the URL to check; z only decides whether a rejection also shows a toast, while the
     * warning is logged either way.
     */
    public boolean checkUrlAllowed(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, new Object[]{this, str, Boolean.valueOf(z)});
        }
        List<String> whiteList = WxOpenWhiteListStore.getInstance().getWhiteList();
        try {
            if (!whiteList.contains(Uri.parse(str).getHost())) {
                if (z) {
                    showTip("对不起，您的域名不合法");
                }
                LogUtils.logWarn("WeixinReqUtils", "sendOpenUrlReq was banded url= " + str);
                return false;
            }
            return true;
        } catch (Exception e) {
            LogUtils.logError("WeixinReqUtils", "sendOpenUrlReq Exception: ", e);
            return false;
        }
    }

    public boolean sendAddCardReq(List<WxCardItem> list, WxCardCallback wxCardCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, list, wxCardCallback);
        }
        // Not ready returns false before the callback is touched, so an earlier callback stays in
        // place.
        if (!checkWxReady()) {
            return false;
        }
        // A non-empty list is sent even if the filter below drops every item, so the request can
        // carry an empty card array.
        if (list != null && list.size() > 0) {
            this.cardCallback = wxCardCallback;
            List<AddCardToWXCardPackage.WXCardItem> arrayList = new ArrayList<>();
            AddCardToWXCardPackage.Req req = new AddCardToWXCardPackage.Req();
            for (int i = 0; i < list.size(); i++) {
                WxCardItem wxCardItem = list.get(i);
                // Null items and items missing cardId or cardExtMsg are skipped; three items where
                // one lacks cardExtMsg give a two-card request.
                if (wxCardItem != null && !StringUtil.isEmpty(wxCardItem.cardId) && !StringUtil.isEmpty(wxCardItem.cardExtMsg)) {
                    AddCardToWXCardPackage.WXCardItem wXCardItem = new AddCardToWXCardPackage.WXCardItem();
                    wXCardItem.cardId = wxCardItem.cardId;
                    wXCardItem.cardExtMsg = wxCardItem.cardExtMsg;
                    arrayList.add(wXCardItem);
                }
            }
            req.cardArrary = arrayList;
            // The returned value is only whether the request was handed to WeChat; the user's
            // outcome comes later as a BaseResp.
            return this.api.sendReq(req);
        }
        this.cardCallback = null;
        showTip("缺少卡券信息");
        return false;
    }

    /**
     * The whitelist check runs only if the readiness check passes, and it shows a toast when it
     * rejects the URL.
     */
    public boolean sendOpenUrlReq(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34650, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, str);
        }
        if (!checkWxReady() || !checkUrlAllowed(str, true)) {
            return false;
        }
        OpenWebview.Req req = new OpenWebview.Req();
        req.url = str;
        return this.api.sendReq(req);
    }
}
