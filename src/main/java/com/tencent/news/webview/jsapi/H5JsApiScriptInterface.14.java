package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.download.filedownload.FileDownloadManager;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.jsapi.bridge.JsCallbackHelper;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.weixin.WeixinManager;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils3;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.IJsResult;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.utils.UrlFilter;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5页面JS 基本接口
 */
public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener,
        WebViewCommunicator.IReceiver, WebContentLoadAware {

    public WeakReference<Activity> activityRef;

    private IJsApiAdapter mJsApiImpl;

    /**
     * 用于唯一标识每一个 Bridge 的对象
     */
    public String instanceName;

    @Nullable
    public WebViewBridge mWebViewBridge;

    // 通用登录结果
    private String jsLoginSSOCallBackParam;

    public static void previewDetailImage(Context context, int initIndex, JSONObject jsonObject, GalleryPhotoPositon photoPos, boolean isShareEnable) {
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }

        if (jsonObject == null) {
            return;
        }

        List<ImgTxtLiveImage> imgIams = new ArrayList<>();
        List<String> gifIams = new ArrayList<>();
        int showShareFlag = 0;
        try {
            if (jsonObject.has("imagelist")) {
                JSONArray imagelistarr = jsonObject.getJSONArray("imagelist");
                for (int i = 0; i < imagelistarr.length(); i++) {
                    JSONObject img = imagelistarr.getJSONObject(i);
                    ImgTxtLiveImage iam = new ImgTxtLiveImage("", img.optString("url"), img.optString("desc"), "", "");
                    imgIams.add(iam);

                    if ("image/gif".equalsIgnoreCase(img.optString("type"))) {
                        gifIams.add(img.optString("url"));
                    } else {
                        gifIams.add(null);
                    }
                }
            }
            showShareFlag = jsonObject.optBoolean("enableShare") ? 1 : 0;
        } catch (JSONException e) {
            SLog.logException(e);
        }

        if (CollectionUtils.isEmpty(imgIams)) {
            return;
        }

        final Intent intent = new Intent();
        intent.putExtra("com.tencent.news.view_image_description", true);
        intent.putExtra("com.tencent.news.view_image_cut_type", 2);
        intent.putExtra("com.tencent.news.view_image", (ArrayList) imgIams);
        intent.putExtra("com.tencent.news.view_image_index", initIndex > imgIams.size() - 1 ? imgIams.size() - 1 : initIndex);
        intent.putExtra("com.tencent.news.view_has_bottom", true);
        if (photoPos != null) {
            intent.putExtra("com.tencent.news.position_image", photoPos);
        }
        intent.putExtra("com.tencent.news.preview_image_enable_download", isShareEnable);
        intent.putExtra("com.tencent.news.view_gif_image", (ArrayList) gifIams);
        intent.putExtra("show_share_options_when_long_click_pic", showShareFlag == 1);
        RouterFacade.requestFromString(context, "/newsdetail/image/gallery/preview")
                .withBundle(intent.getExtras())
                .navigate();
    }

    public void callBack(@NonNull IJsResult result, boolean delayed) {
        JsCallbackHelper.callbackToJs(result, delayed, instanceName, mWebViewBridge);
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void closePopupView() {
        closePopupViewInner();
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void closeWebview() {
        if (closePopupViewInner()) {
            return;
        }

        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (activity instanceof MainActivityHost) {
            return;
        }

        if (activity instanceof QuitCapable) {
            ((QuitCapable) activity).quitActivity();
        } else {
            activity.finish();
        }
    }

    public void downloadApp(String downloadUrl, String downloadClassName, String downloadDisplayName, boolean isNeedGprsConfirm) {

        if (downloadUrl == null || "".equals(downloadUrl)) {
            return;
        }

        if (downloadClassName == null || "".equals(downloadClassName)) {
            return;
        }

        if (downloadDisplayName == null || "".equals(downloadDisplayName)) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // 页面的原始地址作为下载的来源地址
        String refer = null;
        WebViewBridge webViewBridge = this.mWebViewBridge;
        if (webViewBridge != null) {
            refer = webViewBridge.getOriginalUrl();
        }

        FileDownloadManager.getInstance().startDownload(downloadUrl, refer, downloadClassName, downloadDisplayName, "", activity, "WebBrowserActivity", isNeedGprsConfirm, null);
    }

    public void downloadAppFromBrowser(final String downloadUrl, boolean useDownloader) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        WebViewBridge webviewBridge = mWebViewBridge;

        String refer = webviewBridge == null ? "" : webviewBridge.getUrl();
        if (TextUtils.isEmpty(downloadUrl) || UrlFilter.getInstance().isFilter(downloadUrl, refer)) {
            //如果被屏蔽则直接返回
            return;
        }
        if (!shouldTerminateRequest(downloadUrl, useDownloader)) {
            try {
                Uri uri = Uri.parse(downloadUrl);
                activity.startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (ActivityNotFoundException e) {
                SLog.logException(e);
            }
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getAppInfo(JSONObject jsonObject) {
        callBack(new JsCallback.Builder(jsonObject)
                .response(AppInfoBuilder.create())
                .build());
    }

    @JavascriptInterface
    public void getAppversion(String callback) {
        callJsToJson(callback, getAppversion());
    }

    @JavascriptInterface
    public void getData(String key, String callback) {
        callJsToJson(callback, getData(key));
    }

    @JavascriptInterface
    public void getGestureQuit(String callback) {
        callJsToJson(callback, getGestureQuit());
    }

    @ToDeleted
    @JavascriptInterface
    public void getImei(String callback) {
        callJsToJson(callback, getImei());
    }

    @JavascriptInterface
    public void getMainAccount(String callback) {
        callJsToJson(callback, getMainAccount());
    }

    @JavascriptInterface
    public void getNetworkStatus(String callback) {
        callJsToJson(callback, getNetworkStatus());
    }

    @ToDeleted
    @JavascriptInterface
    public void getUid(String callback) {
        callJsToJson(callback, getUid());
    }

    @JavascriptInterface
    public void getUserData(String scope, String callback) {
        callJsToJson(callback, getUserData(scope));
    }

    @JavascriptInterface
    public void isAvailable(String callback) {
        callJsToJson(callback, isAvailable());
    }

    @JavascriptInterface
    public void isQQLogin(String callback) {
        callJsToJson(callback, isQQLogin());
    }

    @JavascriptInterface
    public void isWeixinLogin(String callback) {
        callJsToJson(callback, isWeixinLogin());
    }

    @JavascriptInterface
    public void logoutMainAccount(final String callbackName) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (UserInfoManager.getUserInfo().isMainAvailable()) {

            DialogBuilder.newBuilder(activity).setTitle(activity.getResources().getString(ResIds.resId02)).setMessage(AppUtil.getAppContext().getString(ResIds.resId04))
                    .setNegativeButton(activity.getResources().getString(ResourceIdTable.resId2131755313), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(callbackName)) {
                                callJs(callbackName, 0);
                            }

                            AccountLogoutManager.logout();
                        }
                    }).setPositiveButton(activity.getResources().getString(ResourceIdTable.resId2131755305), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(callbackName)) {
                                callJs(callbackName, 1);
                            }
                        }
                    }).create().show();
        }
    }

    @JavascriptInterface
    public void openWebViewWithType(String url, String type, boolean openNative) {
        JsUrlOpenerKt.openWebViewWithType(url, type, openNative);
    }

    @JavascriptInterface
    public void refreshWxAccessToken(String callbackName) {
        WeixinManager.getInstance().refreshAccessToken(new LoginCallbackAdapter(callbackName), false);
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void setGestureQuit(JSONObject jsonObject) {
        boolean enabled = jsonObject.optBoolean("enabled");
        mJsApiImpl.setGestureQuit(enabled);

        callBack(new JsCallback.Builder(jsonObject)
                .response("enabled", enabled)
                .build());
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void setLeftScrollEnable(JSONObject object) {
        boolean enable = object.optBoolean("enable");
        setLeftScrollEnable(enable);

        callBack(new JsCallback.Builder(object).build());
    }

    /**
     * 处理登录请求中的登录类型并完成登录操作
     */
    @JavascriptInterface
    public void showNativeLoginWithType(String type, String bossFrom, String extra, String callback) {
        doShowNativeLoginWithType(type, bossFrom, extra, callback);
    }

    private void doShowNativeLoginWithType(final String type, String bossFrom) {

        int loginFrom;

        if (RDConfig.getBoolean("disable_login_check_tmp", true)) {
            loginFrom = getLoginFromWithoutCheck(type);
        } else {
            loginFrom = getLoginFrom(type);
        }

        MyLoginSubscriber loginReceiver = new MyLoginSubscriber();
        if (loginFrom == -1) {
            //当前已登录状态返回【当前账户已经登录】给H5页面不再二次拉起登录
            jsLoginSSOCallBackParam = "当前账户已经登录";
            loginReceiver.onLoginSuccess("");
        } else {
            LogUtils3.log("qqconnect", "showLoginWithType:" + loginFrom);

            final LoginHelper.LoginRequest2 request = new LoginHelper.LoginRequest2(loginReceiver).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!StringUtil.isEmpty(bossFrom)) {
                request.setSource(bossFrom);
            }
            request.setLoginFrom(loginFrom);
            LoginHelper.startLogin(request);
        }
    }

    /**
     * @param webView webview
     * @param param   截图参数
     * @param message 截图后的分享参数
     */
    private void saveBitmapAndShowShare(final WebViewBridge webView, final CaptureParams param, final JSONObject message) {
        if (ClickThrottleUtils.isFastClick()) {
            return;
        }

        IoThreadPool.getInstance().execute(new CaptureBitmapTask(this, "#saveBitmapAndShowShare", webView, param, message));
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getGestureQuit(JSONObject jsonObject) {
        callBack(new JsCallback.Builder(jsonObject)
                .response("enabled", mJsApiImpl.getGestureQuit()).build());
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void gotoPushHistoryPage() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        Bundle extras = new Bundle();
        extras.putInt(AppConstants.HistoryConstants.historyActivityIndexKey, 1);
        RouterFacade.requestFromString(activity, "/user/my/history/list").withBundle(extras).navigate();
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void gotoPushSwitchSettingPage() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        RouterFacade.requestFromString(activity, "/settings/push").navigate();
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void setReturnBtnActionType(JSONObject jsonObject) {
        setBackBtnExitAction(jsonObject.optInt("type"));

        callBack(new JsCallback.Builder(jsonObject).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void switchSearchTab(JSONObject jsonObject) {
        String tabId = jsonObject.optString("tabId");
        Map parmas = new HashMap();
        parmas.put("tabId", tabId);
        Services.callMayNull(HippyApiBridge.class, hippyApi -> hippyApi.openDetailPage("/hippy_searchList", parmas));
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void copy(String s) {
        if (s != null && s.length() > 0) {
            DeviceInfo2.copyToClipboard(s);
            TaskBridge.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper2.getInstance().showToast("复制成功");
                }
            });
        }
    }

    @JavascriptInterface
    public void getAdInfo(JSONObject jsonObject) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Map obj = Services.getMayNull(com.tencent.news.tad.business.utils.AdExtraParamsProvider.class, ins -> ins.getAdExtraParams(activity));
        String responseStr = obj == null ? "{}" : new Gson().toJson(obj);
        callBack(new JsCallback.Builder(jsonObject)
                .response(responseStr).build());
    }

}
