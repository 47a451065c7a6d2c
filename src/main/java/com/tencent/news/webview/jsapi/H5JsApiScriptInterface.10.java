package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.shareprefrence.UserDataStore;
import com.tencent.news.shareprefrence.VoteIptidStore;
import com.tencent.news.shareprefrence.DataStore;
import com.tencent.news.shareprefrence.H5LocalStorage;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.module.core.StayTimeExtDataSink;
import com.tencent.news.ui.view.WebContentLoadListener;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.webview.IWebViewExit;
import com.tencent.news.webview.IWebViewPageQuitController;
import com.tencent.news.webview.jsapi.helper.AdJsApiHelper;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.utils.IWebViewFullScreenController;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.CommandResult;

import java.lang.ref.WeakReference;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener, WebViewCommunicator.IReceiver, WebContentLoadAware {
    public WebDetailData mDataProvider;
    public IWebViewFullScreenController mFullScreenControl;

    private ContextInfoHolder mContextInfoHolder;

    public WeakReference<Activity> activityRef;
    public ShareDialog mShareDialog;

    @NonNull
    private HelperFactory mHelperFactory;

    private IJsApiAdapter mJsApiImpl;

    public PageGenerator mPageGenerator;
    private WebContentLoadListener mWebContentLoadCallback;


    public String instanceName;

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void sendRequest(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, callObject);
            return;
        }
        String url = callObject.optString("url");
        JSONObject data = callObject.optJSONObject("data");
        TNRequestBuilder<String> builder;
        try {
            boolean contentTypeJSON = callObject.optInt("contentTypeJSON") == 1;
            builder = contentTypeJSON
                    ? new JsonRequest<String>(url).addAllParamsWithFilter(CollectionUtils.jsonToMap(data), null, false)
                    : new TNRequest.PostRequest<String>(url).addBodyParams(CollectionUtils.jsonToMap(data));
        } catch (Throwable e) {
            JsCallback jsCallback = new JsCallback.Builder(callObject)
                    .errCode(-1999)
                    .errStr("构建请求时发生异常：" + e.getMessage())
                    .build();
            callBack(jsCallback);
            return;
        }

        builder.responseOnMain(true).jsonParser(body1 -> parseSendRequestResponse(body1))
                .response(new ResponseCallback<String>() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15891, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, callObject, url, data);
                        }
                    }

                    @Override
                    public void onSuccess(TNRequest<String> tnRequest, CommandResult<String> commandResult) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15891, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, tnRequest, commandResult);
                            return;
                        }
                        String bodyStr = wrapResponse(commandResult.getData());
                        JsCallback jsCallback = new JsCallback.Builder(callObject)
                                .errCode("0")
                                .response(bodyStr)
                                .build();
                        callBack(jsCallback);
                        loge("宿主代发网络【成功】，url：%s，data：%s", url, data);
                    }

                    @Override
                    public void onCanceled(TNRequest<String> tnRequest, CommandResult<String> commandResult) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15891, (short) 4);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 4, this, tnRequest, commandResult);
                            return;
                        }
                        callBackFailed();
                        loge("宿主代发网络【取消】，url：%s，data：%s", url, data);
                    }

                    @Override
                    public void onError(TNRequest<String> tnRequest, CommandResult<String> commandResult) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15891, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, tnRequest, commandResult);
                            return;
                        }
                        callBackFailed();
                        loge("宿主代发网络【失败】，url：%s，data：%s，" +
                                        "httpCode：%d，tnCode：%d，msg：%s",
                                url, data,
                                commandResult.getStatusCode(), commandResult.getHttpCode().getNativeInt(),
                                commandResult.getMessage());
                    }

                    public final void callBackFailed() {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15891, (short) 5);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 5, this);
                            return;
                        }
                        JsCallback jsCallback = new JsCallback.Builder(callObject)
                                .errCode(-1999)
                                .build();
                        callBack(jsCallback);
                    }

                })
                .build()
                .start();
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void setActionBtn(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, callObject);
            return;
        }
        setActionBtn(String.valueOf(callObject.optInt("type")));
        callBack(new JsCallback.Builder(callObject).build());
    }

    @Recommend(since = "6.6.90")
    @JavascriptInterface
    public void setAdRecommendationSwitch(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 346);
        if (redirector != null) {
            redirector.redirect((short) 346, this, callObject);
            return;
        }
        mHelperFactory.getHelper(AdJsApiHelper.class).setAdRecommendationSwitch(callObject);
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void setBottomBarVisibility(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, callObject);
            return;
        }
        setBottomBarVisibility(callObject.optBoolean("visible"));
        callBack(new JsCallback.Builder(callObject).build());
    }

    @Recommend(since = "6.2.90")
    @JavascriptInterface
    public void setClosePanelShow(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 324);
        if (redirector != null) {
            redirector.redirect((short) 324, this, callObject);
            return;
        }
        if (callObject == null) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity instanceof IWebViewPageQuitController) {
            ((IWebViewPageQuitController) activity).setInterceptor(() -> interceptPageQuit(callObject, activity));
        }
    }

    public void setContextInfoHolder(ContextInfoHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, holder);
            return;
        }
        mContextInfoHolder = holder;
    }

    @JavascriptInterface
    public void setData(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 130);
        if (redirector != null) {
            redirector.redirect((short) 130, this, key, value);
            return;
        }
        if (null != key && null != value) {
            DataStore.putData(key, value);
        }
    }

    public void setDataProvider(WebDetailData dataProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 248);
        if (redirector != null) {
            redirector.redirect((short) 248, this, dataProvider);
            return;
        }
        mDataProvider = dataProvider;
    }

    @JavascriptInterface
    public void setFristRssMedia() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 261);
        if (redirector != null) {
            redirector.redirect((short) 261, this);
            return;
        }
        PrefsHelper.saveRssFirstRssMedia(true);
    }

    public void setGestureQuit(boolean gestureQuit) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, this, gestureQuit);
            return;
        }
        mJsApiImpl.setGestureQuit(gestureQuit);
    }

    @Override
    public void setInstanceName(String instanceName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 234);
        if (redirector != null) {
            redirector.redirect((short) 234, this, instanceName);
            return;
        }
        this.instanceName = instanceName;
    }

    @Recommend(since = "6.4.60")
    @JavascriptInterface
    public void setIsClosePanelShow(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 296);
        if (redirector != null) {
            redirector.redirect((short) 296, this, callObject);
            return;
        }
        if (callObject == null) {
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        boolean show = callObject.optBoolean("show");
        if (activity instanceof IWebViewExit) {
            ((IWebViewExit) activity).setClosePanelShow(show);
        }
    }

    @JavascriptInterface
    public void setLeftScrollEnable(boolean leftScrollEnable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 155);
        if (redirector != null) {
            redirector.redirect((short) 155, this, leftScrollEnable);
            return;
        }
        mJsApiImpl.setLeftScrollEnable(leftScrollEnable);
    }

    @Recommend(since = "6.0.40")
    @JavascriptInterface
    public void setLocalStorage(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, callObject);
            return;
        }
        String key = callObject.optString("key");
        String value = callObject.optString("value");
        boolean isSuccess = H5LocalStorage.setValue(getLocalStorageName(), key, value);
        callBack(new JsCallback.Builder(callObject).errCode(isSuccess ? "0" : "1").build());
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void setOrientationEnable(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 275);
        if (redirector != null) {
            redirector.redirect((short) 275, this, callObject);
            return;
        }
        setOrientationEnable(callObject.optBoolean("enable") ? "1" : "0");
        callBack(new JsCallback.Builder(callObject).build());
    }

    public void setPageGenerator(PageGenerator generator) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 247);
        if (redirector != null) {
            redirector.redirect((short) 247, this, generator);
            return;
        }
        mPageGenerator = generator;
    }

    public boolean setReportBodyParams(final JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 104);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 104, this, jsonObject);
        }
        if (jsonObject != null) {
            try {
                String type = jsonObject.getString("type");
                if (TextUtils.equals(type, "1")) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    if (data != null) {
                        String cid = data.getString("cid");
                        String iptid = data.getString("replyid");
                        if (!TextUtils.isEmpty(cid) && !TextUtils.isEmpty(iptid)) {
                            VoteIptidStore.saveIptid(cid, iptid);
                        }
                    }
                } else if (TextUtils.equals(type, "3")) {
                    Activity activity = activityRef.get();
                    if (activity == null) {
                        return false;
                    }
                    BroadcastUtil.sendBroadcastSafely(activity, new Intent("ad_complaints_success"));
                }
            } catch (JSONException e) {
                SLog.printException(e);
                return false;
            }
            return true;
        }
        return false;
    }

    @Recommend(since = "6.1.30")
    @JavascriptInterface
    public void setReportParams(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 309);
        if (redirector != null) {
            redirector.redirect((short) 309, this, callObject);
            return;
        }
        if (callObject == null) {
            callBack(new JsCallback.Builder(callObject).errCode("-1").build());
            return;
        }

        JSONObject report = null;
        try {
            report = callObject.getJSONObject("content");
        } catch (JSONException e) {
            LogFacade.error("ScriptInterface", "setReportParams e=" + e);
            SLog.printException(e);
        }

        if (report == null) {
            callBack(new JsCallback.Builder(callObject).errCode("-1").build());
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (activity instanceof StayTimeExtDataSink) {
            Map<String, String> params = CollectionUtils.jsonToMap(report);
            ((StayTimeExtDataSink) activity).putAllStayTimeExtData(params);
        }

        callBack(new JsCallback.Builder(callObject).build());
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void setReturnBtn(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this, callObject);
            return;
        }
        setReturnBtnStyle(callObject.optInt("type"));
        callBack(new JsCallback.Builder(callObject).build());
    }

    @JavascriptInterface
    public void setReturnBtnActionType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, type);
            return;
        }
        switch (type) {
            case 0: {
                unbindExitActionToBackBtn();
            }
            break;
            case 1: {
                bindExitActionToBackBtn();
            }
            break;
        }
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void setShareArticleInfo(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, callObject);
            return;
        }
        String title = callObject.optString("title");
        String longTitle = callObject.optString("longTitle");
        String content = callObject.optString("content");
        String short_cut = callObject.optString("short_cut");
        String url = callObject.optString("url");
        String imgUrl = callObject.optString("imgUrl");
        boolean isSuccess = setShareArticleInfo(title, longTitle, content, url, imgUrl);
        if (isSuccess) {
            mShareDialog.setShareInfo(UtilsKt.transToShortCutData(short_cut));
        }
        callBack(new JsCallback.Builder(callObject)
                .errCode(isSuccess ? "0" : "-1")
                .build());
    }

    public void setShareDialog(ShareDialog shareDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, shareDialog);
            return;
        }
        mShareDialog = shareDialog;
        if (mJsApiImpl instanceof BaseJsApiAdapter) {
            ((BaseJsApiAdapter) mJsApiImpl).setShareDialog(shareDialog);
        }
    }

    @JavascriptInterface
    public void setStatusBarColor(int color) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, color);
            return;
        }
        mJsApiImpl.setStatusBarColor(color);
    }

    @JavascriptInterface
    public void setSyncStatus(boolean flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 272);
        if (redirector != null) {
            redirector.redirect((short) 272, this, flag);
            return;
        }
        PrefsHelper.saveSyncAssistantSuccessed(flag);
    }

    @JavascriptInterface
    public void setTagSecondTitle(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 278);
        if (redirector != null) {
            redirector.redirect((short) 278, this, callObject);
            return;
        }
        mJsApiImpl.setTagSecondTitle(callObject);
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void setTitle(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this, callObject);
            return;
        }
        setTitle(callObject.optString("title"));
        callBack(new JsCallback.Builder(callObject).build());
    }

    @JavascriptInterface
    public void setUserData(String key, String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, this, key, value);
            return;
        }
        if (null != key && null != value) {
            UserDataStore.putUserData(key, value);
        }
    }

    @Override
    public void setWebContentLoadCallback(@NonNull WebContentLoadListener callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 348);
        if (redirector != null) {
            redirector.redirect((short) 348, this, callback);
            return;
        }
        mWebContentLoadCallback = callback;
    }

    @JavascriptInterface
    public void setWebViewContentHeight(String origin, int height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 277);
        if (redirector != null) {
            redirector.redirect((short) 277, this, origin, height);
            return;
        }
        mJsApiImpl.setWebViewContentHeight(origin, height);
    }

    public void setWebViewFullScreenControl(IWebViewFullScreenController control) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, control);
            return;
        }
        mFullScreenControl = control;
    }

    @Recommend(since = "6.0.30")
    @JavascriptInterface
    public void share(final JSONObject callObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, callObject);
            return;
        }
        share(callObject.optString("destination"));
        callBack(new JsCallback.Builder(callObject).build());
    }
}
