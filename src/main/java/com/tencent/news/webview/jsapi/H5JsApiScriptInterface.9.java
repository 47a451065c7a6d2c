package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.api.WebCommandBuilder;
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish;
import com.tencent.news.autoreport.ReportEventBuilder;
import com.tencent.news.h5.H5VoiceShareBridge;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.log.LogFacade;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListImageHelperKt;
import com.tencent.news.ui.view.WebContentLoadListener;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.ui.view.player.FullPlayVideoActivity;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.CalendarJsApiHelper;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper;
import com.tencent.news.webview.jsapi.helper.paike.PaiKeJsApiHelper;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.news.wxapi.WeixinPayHelper;
import com.tencent.news.oauth.common.LoginResultCallback;
import com.tencent.news.oauth.weixin.WeixinManager;
import com.tencent.news.cgihelper.PublishDraftKt;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.ads.base.http.NetworkUrlFetcher;
import com.tencent.renews.network.base.command.CacheHttpRequest;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayCallback, WebViewCommunicator.IReceiver, WebContentLoadAware {

    public WeakReference<Activity> activityRef;
    @NonNull
    private Helper mHelper;
    @NonNull
    private HelperFactory mHelperFactory;
    private String payCallBack;
    private WebContentLoadListener mWebContentLoadCallback;
    @Nullable
    public WebViewBridge mWebViewBridge;

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void refreshWxAccessToken(JSONObject object) {
        WeixinManager.getInstance().doRefreshAccessToken(new LoginResultCallback() {
            @Override
            public void onSuccess() {
                sendState("1");
            }

            @Override
            public void onFail() {
                sendState("0");
            }

            public final void sendState(String state) {
                JsCallback callback = new JsCallback.Builder(object)
                        .errCode(0)
                        .response("state", state)
                        .build();
                H5JsApiScriptInterface.this.callBack(callback);
            }
        }, false);
    }

    @JavascriptInterface
    public void sendPayRequest(String param, String callBack) throws JSONException {
        if (!mHelper.checkHost()) {
            ToastHelper2.getInstance().showTip("支付失败，您当前支付的域名不合法。");
            return;
        }
        payCallBack = callBack;
        // 注册微信支付回调监听
        WXPayEntryActivity.bindPayCallback(this);
        JSONObject payObject = new JSONObject(param);
        WeixinPayHelper.getInstance().sendPayReq(payObject);
    }

    @JavascriptInterface
    public void playAudioVoice(String voiceId) {
        Activity ctx = activityRef.get();
        if (ctx == null) {
            return;
        }

        if (ctx instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge)ctx).playVoice(voiceId);
        }
    }

    @JavascriptInterface
    public void pauseAudioVoice(String voiceId) {
        Activity ctx = activityRef.get();
        if (ctx == null) {
            return;
        }

        if (ctx instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge)ctx).pauseVoice(voiceId);
        }
    }

    @Override
    @JavascriptInterface
    public void playVideo(String url) {  // js java bridge
        Activity ctx = activityRef.get();
        if (ctx == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(ctx, FullPlayVideoActivity.class);
        intent.putExtra("com.tencent.play_video_url", url);
        ctx.startActivity(intent);
    }

    @Override
    public void post(Object object) {
        RxBus.getDefault().publish(object);
    }

    @Override
    @JavascriptInterface
    public void postData(String url, String method, String data, String callBack) {
        CacheHttpRequest postReq = null;
        try {
            postReq = WebCommandBuilder.postWebViewData(url, method);
        } catch (JSONException e) {
            SLog.printStackTrace(e);
        }
        if (postReq == null) {
            return;
        }
        NetworkCommandHelper.executeCommand(postReq, new WebViewPostCallback(this, data, url, method, callBack));
    }

    @Override
    @JavascriptInterface
    @ToDeleted
    public void queryData(String url, String httpMethod, String callBack) {
        CacheHttpRequest getReq = WebCommandBuilder.getWebViewData(url);
        NetworkCommandHelper.executeCommand(getReq, new WebViewDataCallback(this, httpMethod, callBack));
    }

    @Override
    @JavascriptInterface
    public void seekAudio(String voiceId, String time) {
        TaskBridge.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Intentionally empty.
            }
        });
    }

    @JavascriptInterface
    public void regReceiver(JSONObject jsObj) {
        LogFacade.warnMessage("WebViewCommunicator_", "mWebView:" + (mWebViewBridge == null ? "null" : mWebViewBridge.hashCode()));
        WebViewCommunicator.getInstance().regReceiver(this);
        JsCallback callback = new JsCallback.Builder(jsObj).errCode("0").errStr("success").build();
        callBack(callback);
    }

    /**
     * 保存图片到本地
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void saveImageToLocal(JSONObject jsObj) {
        String imgUrl = jsObj.optString("imgUrl");
        String base64Image = jsObj.optString("base64Image");

        if (!TextUtils.isEmpty(imgUrl)) {
            saveImageToLocal(imgUrl, null);
        } else {
            Activity ctx = activityRef.get();
            if (ctx == null) {
                return;
            }
            ListImageHelperKt.saveBase64ImageToLocal(ctx, base64Image);
        }
        JsCallback callback = new JsCallback.Builder(jsObj).build();
        callBack(callback);
    }

    @Override
    @JavascriptInterface
    public void removeWebView() {
        // Android 平台不用执行任何操作
        mHelper.showDebugTips("removeWebView call success");
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void reportToBoss(JSONObject jsObj) {
        sendBoss(jsObj);
        JsCallback callback = new JsCallback.Builder(jsObj).build();
        callBack(callback);
    }

    @Override
    @JavascriptInterface
    @Recommend(since = "6.5.50")
    public void sendDT(JSONObject jsObj) {
        if (jsObj != null && jsObj.has("eventID")) {
            try {
                String eventId = getReportIdFromH5Obj(jsObj);
                PropertiesSafeWrapper params = getReportParamsFromH5Obj(jsObj);
                ReportEventBuilder builder = new ReportEventBuilder();
                builder.setId(eventId)
                        .putProperties(params)
                        .report();
                mHelper.showDebugTips(eventId);
            } catch (JSONException e) {
                SLog.printStackTrace(e);
            }
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.5.50")
    public void reportToDT(JSONObject jsObj) {
        sendDT(jsObj);
        JsCallback callback = new JsCallback.Builder(jsObj).build();
        callBack(callback);
    }

    @JavascriptInterface
    @Recommend(since = "7.0.07")
    public void reportWebContentLoad(JSONObject jsObj) {
        if (null == jsObj) {
            return;
        }
        final Map<String, String> paramsMap = new HashMap<>();
        final JSONObject params = jsObj.optJSONObject("params");
        if (null != params) {
            final Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                paramsMap.put(key, params.optString(key));
            }
        }
        if (null != mWebContentLoadCallback) {
            mWebContentLoadCallback.onReportWebContentLoad(paramsMap);
        }
        final JsCallback callback = new JsCallback.Builder(jsObj).build();
        callBack(callback);
    }

    @Override
    @Recommend(since = "6.3.70")
    @JavascriptInterface
    public void requestWithMobile(JSONObject jsObj) {
        if (jsObj == null) {
            return;
        }
        Activity ctx = activityRef.get();
        if (ctx == null) {
            return;
        }
        final String mock = jsObj.optString("url");
        NetworkUrlFetcher.fetchUrl(ctx, mock,
                (code, content, message) -> onRequestWithMobileResult(jsObj, code, content, message));
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void previewVideo(JSONObject object) {
        mHelperFactory.getHelper(VideoJsApiHelper.class).previewVideo(object);
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void publishPkMaterial(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).publishPkMaterial(object);
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void publishPkVideo(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).publishPkVideo(object);
    }

    @Recommend(since = "6.8.10")
    @JavascriptInterface
    public void publishOmAccountArticleFromLocalDraft(JSONObject object) {
        final JSONObject request = object == null ? new JSONObject() : object;
        PublishDraftKt.publishLocalDraft(new IArticlePublish.PublishArticleCallback() {
            @Override
            public void onRawResponse(String response) {
                H5JsApiScriptInterface.invokeJsFunction(H5JsApiScriptInterface.this, "publishArticleFromLocalDraft", new Object[]{response});
            }

            @Override
            public void onPublishSuccess(String response) {
                PublishDraftKt.clearDraft();
                H5JsApiScriptInterface.this.callBack(new JsCallback.Builder(request).response("success").build());
            }

            @Override
            public void onPublishError() {
                H5JsApiScriptInterface.this.callBack(new JsCallback.Builder(request).errCode(-1).errStr("发送失败").build());
            }
        });
    }

    @Recommend(since = "6.8.10")
    @JavascriptInterface
    public void readOmAccountLocalDraft(JSONObject object) {
        object = object == null ? new JSONObject() : object;
        callBack(new JsCallback.Builder(object).response(PublishDraftKt.readBriefDraft()).build());
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void queryPkMaterialTask(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).queryPkMaterialTask(object);
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void queryPkMaterialTaskProgress(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).queryPkMaterialTaskProgress(object);
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void queryPkVideoLocalPath(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).queryPkVideoLocalPath(object);
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void queryPkVideoTask(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).queryPkVideoTask(object);
    }

    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void queryPkVideoTaskProgress(JSONObject object) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).queryPkVideoTaskProgress(object);
    }

    @Recommend(since = "7.1.10")
    @JavascriptInterface
    public void requestCalendarAuthority(JSONObject object) {
        Activity ctx = activityRef.get();
        if (ctx == null) {
            return;
        }
        mHelperFactory.getHelper(CalendarJsApiHelper.class).requestCalendarAuthority(ctx, object);
    }

    @Recommend(since = "7.1.47")
    @JavascriptInterface
    public void removeReserveGameEvent(JSONObject object) {
        getAdJsApi().removeReserveGameEvent(object);
    }

    @Recommend(since = "7.1.07")
    @JavascriptInterface
    public void removeAutoDownloadGameEvent(JSONObject object) {
        getAdJsApi().removeAutoDownloadGameEvent(object);
    }

}
