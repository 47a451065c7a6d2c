package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.log.LogFacade;
import com.tencent.news.login.LoginCallback;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver,
        WebContentLoadAware {
    public WeakReference<Activity> activityRef;

    @Nullable
    public WebViewBridge mWebViewBridge;

    @Deprecated
    @JavascriptInterface
    public void downloadAppByLocal(final String weburl, final String duanurl, final String appiconurl, final String title, String packageName) {
        downloadAppByLocal(weburl, duanurl, appiconurl, title, packageName, "");
    }


    @JavascriptInterface
    public void zoomImageSrc(final String index, final String jsonArr) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        Intent intent = new Intent();
        try {
            JSONObject params = new JSONObject(jsonArr);
            JSONArray imgUrls = params.getJSONArray("imgUrls");
            JSONArray imgTypes = params.getJSONArray("imgTypes");

            ArrayList<String> compressImageList = new ArrayList<>();
            ArrayList<String> gifImageList = new ArrayList<>();
            for (int cur = 0; cur < imgUrls.length(); cur++) {
                compressImageList.add(imgUrls.getString(cur));

                if (imgTypes != null && "1".equals(imgTypes.getString(cur))) {
                    gifImageList.add(imgUrls.getString(cur));
                } else {
                    gifImageList.add("");
                }
            }

            if (compressImageList.size() < 1) {
                return;
            }
            List<ImgTxtLiveImage> imgTxtLiveImageList = new ArrayList<>();
            for (int i = 0; i < compressImageList.size(); i++) {
                imgTxtLiveImageList.add(new ImgTxtLiveImage("", compressImageList.get(i), "", "", ""));
            }

            intent.putExtra("com.tencent.news.view_image", (Serializable) imgTxtLiveImageList);
            intent.putStringArrayListExtra("com.tencent.news.view_compress_image", compressImageList);
            intent.putStringArrayListExtra("com.tencent.news.view_orig_image", compressImageList);
            intent.putStringArrayListExtra("com.tencent.news.view_gif_image", gifImageList);
            // 设置占位id
            Item item = new Item();
            item.setId("99999999");
            intent.putExtra("com.tencent.news.detail", (Parcelable) item);
            // 设置channel为-1
            intent.putExtra("com.tencent_news_detail_chlid", "-1");
            intent.putExtra("com.tencent.news.view_image_index", Integer.parseInt(index));
            RouterFacade.requestFromString(activity, "/newsdetail/image/gallery/preview")
                    .withExtras(intent.getExtras())
                    .withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigate();
        } catch (Exception e) {
            SLog.e(e);
        }
    }

    @JavascriptInterface
    public void getWeixinUserInfo(String funcname) {
        callJsToJson(funcname, getWeixinUserInfo());
    }

    /**
     * 打开图集
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void previewDetailImage(JSONObject obj) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        previewDetailImage(activity, obj.optInt("index"), obj.optJSONObject("images"), null, obj.optBoolean("enableDownload", true));
    }

    /**
     * 打开图集
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void previewDetailImage(int index, String json) {
        if (ClickThrottleUtils.isRapidClick() || TextUtils.isEmpty(json)) {
            return;
        }

        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        try {
            previewDetailImage(activity, index, new JSONObject(json));
        } catch (JSONException e) {
            SLog.e(e);
        }
    }

    @JavascriptInterface
    @Deprecated
    public void showFlower(String json) {
    }

    @JavascriptInterface
    public void care() {
    }

    /**
     * js埋点
     */
    @JavascriptInterface
    public void sendBoss(String json) {
    }


    @JavascriptInterface
    @Recommend(since = "always")
    public void sendBoss(JSONObject json) {
    }

    public class MyLoginSubscriber extends AbsLoginSubscriber {

        @Override
        public void onLoginSuccess(String loginSource) {
            notifyLoginResult(1);
        }

        @Override
        public void onLoginFailure(String errorMsg) {
            notifyLoginResult(0);
        }

        @Override
        public void onLoginCancel() {
            notifyLoginResult(0);
        }

        @Override
        public void onLoginCancelWithoutLogin() {
            onLoginCancel();
        }

        // 回调js登录结果后清空回调
        private void notifyLoginResult(int result) {
            if (mWebViewBridge != null) {
                if (jsLoginCallBack != null && jsLoginCallBack.length() > 0) {
                    mWebViewBridge.loadUrl("javascript:" + jsLoginCallBack + "(" + result + ");");
                }
                if (jsLoginSSOCallBack != null && jsLoginSSOCallBack.length() > 0) {
                    mWebViewBridge.loadUrl("javascript:" + jsLoginSSOCallBack + "(" + result + ","
                            + JSONObject.quote(String.valueOf(jsLoginSSOCallBackParam)) + ");");
                }
            }
            jsLoginCallBack = null;
            jsLoginSSOCallBack = null;
            jsLoginSSOCallBackParam = null;
        }
    }

    public class LoginSubscriber extends AbsLoginSubscriber {

        @Nullable
        public JSONObject userInfo;
        @NonNull
        public JSONObject request;
        public boolean keepSubscription;

        public LoginSubscriber(@Nullable JSONObject userInfo, JSONObject request, boolean keepSubscription) {
            this.userInfo = userInfo;
            this.request = request;
            this.keepSubscription = keepSubscription;
        }

        @Override
        public boolean isUnsubscribeAtOnce() {
            return !keepSubscription;
        }

        @Override
        public void onLoginSuccess(String loginSource) {
            sendLoginResult(true, 0);
        }

        @Override
        public void onLoginFailure(String qqResponseErrorMsg) {
            onLoginCancel();
        }

        @Override
        public void onLoginCancel() {
            super.onLoginCancel();
            sendLoginResult(false, -1);
        }

        @Override
        public void onLoginCancelWithoutLogin() {
            onLoginCancel();
        }

        public final void sendLoginResult(boolean isLogin, int errCode) {
            Map<String, Object> respMap = new HashMap<>();
            respMap.put("isLogin", isLogin);
            if (userInfo != null) {
                respMap.put("userInfo", CollectionUtils.jsonToMap(userInfo));
            }

            JsCallback result = new JsCallback.Builder(request)
                    .errCode(0)
                    .response(respMap)
                    .build();
            callBack(result);

            if (isLogin) {
                unsubscribeIfNeeded();
            }
        }

        public final void unsubscribeIfNeeded() {
            if (keepSubscription) {
                unsubscribe();
            }
        }
    }

    /**
     * 调试日志辅助类
     */
    public class Helper {
        public boolean checkHost() {
            return H5JsApiScriptInterface.checkHost(getCurrentUrl());
        }

        private boolean isEnableH5TipsInDebug() {
            return com.tencent.news.utils.AppUtil.isDebugMode()
                    && AppEnv.getDefaultPrefs().getBoolean("sp_enable_h5_debug_tips", false);
        }

        public String getCurrentUrl() {
            WebViewBridge webviewView = mWebViewBridge;
            String url = "";

            if (webviewView != null) {
                url = webviewView.getUrl();
            }
            if (TextUtils.isEmpty(url)) {
                LogFacade.warnMessage("ScriptInterface", "getCurrentUrl is empty!");
            }
            return url;
        }

        /**
         * 通过toast显示h5传过来的调试信息
         */
        public void showDebugTips(String methodName) {
            if (isEnableH5TipsInDebug()) {
                ToastHelper2.getInstance().showFor(methodName, Toast.LENGTH_LONG);
            }
        }
    }

    public class LoginCallbackAdapter extends LoginCallback {

        public String callbackName;

        public LoginCallbackAdapter(String callbackName) {
            this.callbackName = callbackName;
        }

        @Override
        public void onFail() {
            super.onFail();
            // 失败，向js回调0
            callJsToJson(callbackName, 0);
        }

        @Override
        public void onSuccess() {
            super.onSuccess();
            // 成功，向js回调1
            callJsToJson(callbackName, 1);
        }

    }

    public class MidasPayCallback implements IPluginExportViewService.ICommunicator {
        public JSONObject object;

        public MidasPayCallback(JSONObject object) {
            this.object = object;
        }

        @Override
        public boolean stringOnly() {
            return false;
        }

        @Override
        public String invoke(String s, HashMap<String, String> hashMap, IRuntimeService.IRuntimeResponse iRuntimeResponse) {
            return null;
        }

        @Override
        public void accept(Object sender, String command, HashMap<String, Object> params) {
            if ("onChargeSuccess".equals(command)) {
                handleChargeSuccess(object, params);
            } else if ("onChargeFailed".equals(command)) {
                handleChargeFailed(object, params);
            } else if ("onChargeCanceled".equals(command)) {
                handleChargeCanceled(object);
            }
        }
    }
}
