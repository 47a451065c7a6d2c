package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.pm.ShortcutManagerCompat;
import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ads.rewarded.RewardedAdApi;
import com.tencent.news.ads.rewarded.impl.RewardedAdListenerImpl;
import com.tencent.news.api.WebCommandBuilder;
import com.tencent.news.h5.H5VoiceShareBridge;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.user.growth.flex.FlexHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.rewardedad.controller.RewardedAdManager;

import java.lang.ref.WeakReference;
import org.json.JSONException;
import org.json.JSONObject;

// Handles JavaScript bridge calls from web pages: rewarded ads, share, toast tips, audio recording,
// sign-in points and address storage.
public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener,
        WebViewCommunicator.IReceiver, WebContentLoadAware {

    public String instanceName;
    @NonNull
    private Helper mHelper;
    private int storeUserAddressTime = 0;
    public WeakReference<Activity> activityRef;
    @Nullable
    public WebViewBridge mWebViewBridge;
    public ShareDialog mShareDialog;

    @JavascriptInterface
    @Recommend(since = "7.2.77")
    public void showRewardedAd(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 326);
        if (redirector != null) {
            redirector.redirect((short) 326, this, params);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // optInt returns 0 when the key is missing or not a number, so a missing value and an
        // explicit 0 are both rejected as a parameter error.
        final int maxUnlockTime = params.optInt("maxUnlockTime");
        if (maxUnlockTime == 0) {
            RewardedAdApi.log("【激励广告】参数错误(maxUnlockTime)，请检查");
            callbackError(params, "【激励广告】参数错误(maxUnlockTime)，请检查");
            return;
        }
        // Only an ad already held by the manager's current session can be shown; this call does
        // not load one.
        RewardedAdManager.Session session = RewardedAdManager.getInstance().getCurrentSession();
        if (session == null) {
            RewardedAdApi.log("【激励广告】显示失败，session为空");
            callbackError(params, "【激励广告】显示失败，session为空");
            return;
        }
        final RewardedAd ad = session.ad;
        RewardedAdApi.INSTANCE.showRewardedAd(activity, maxUnlockTime, new RewardedAdListenerImpl(activity, ad) {
            // Set only by onAdPlayComplete. A close before completion reports false, so the page
            // can tell a skipped ad from a finished one.
            public boolean isPlayEnd;

            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, (Context) activity, ad, params,
                            Integer.valueOf(maxUnlockTime));
                } else {
                    isPlayEnd = false;
                }
            }

            private void loadJsUrl(String url) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 8);
                if (redirector1 != null) {
                    redirector1.redirect((short) 8, this, url);
                    return;
                }
                // The bridge is read when the script runs, not when it is posted, so a bridge
                // detached in the meantime makes this a no-op.
                WebViewBridge webViewBridge = H5JsApiScriptInterface.this.mWebViewBridge;
                if (webViewBridge == null) {
                    return;
                }
                webViewBridge.loadUrl(url);
            }

            @Override
            public void onAdClosed(long playTimeMs) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 4);
                if (redirector1 != null) {
                    redirector1.redirect((short) 4, this, playTimeMs);
                    return;
                }
                super.onAdClosed(playTimeMs);
                try {
                    JSONObject result = new JSONObject();
                    result.put("callback", "onViewClosed");
                    JSONObject resultParams = new JSONObject();
                    // The cast binds before the division, so the long is cut to int first and then
                    // whole seconds are taken. Example: 15999 ms gives 15.
                    resultParams.put("playTime", (int) playTimeMs / 1000);
                    resultParams.put("isPlayEnd", isPlayEnd);
                    result.put("params", resultParams);
                    // The JSON text is put inside single quotes with no escaping. The payload
                    // built here holds only fixed keys, numbers and booleans, so it contains no
                    // quote characters.
                    String js = String.format("javascript:rewardedAdCallback(JSON.parse('%s'));", result.toString());
                    postToWebView(js);
                    RewardedAdApi.log("【激励广告】关闭页面: " + js);
                } catch (Throwable e) {
                }
            }

            @Override
            public void onAdPlayComplete() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 5);
                if (redirector1 != null) {
                    redirector1.redirect((short) 5, this);
                    return;
                }
                super.onAdPlayComplete();
                isPlayEnd = true;
                RewardedAdApi.log("【激励广告】播放结束");
            }

            @Override
            public void onAdShowFailed(RewardedAdError error) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 3);
                if (redirector1 != null) {
                    redirector1.redirect((short) 3, this, error);
                    return;
                }
                super.onAdShowFailed(error);
                String message = "【激励广告】展示失败: " + error;
                RewardedAdApi.log(message);
                H5JsApiScriptInterface.this.callbackError(params, message);
            }

            @Override
            public void onAdShowed() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                super.onAdShowed();
                RewardedAdApi.log("【激励广告】展示成功");
                H5JsApiScriptInterface.this.callbackSuccess(params, "【激励广告】展示成功");
            }

            @Override
            public void onUserEarnedReward(RewardItem reward) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 6);
                if (redirector1 != null) {
                    redirector1.redirect((short) 6, this, reward);
                    return;
                }
                super.onUserEarnedReward(reward);
                try {
                    JSONObject result = new JSONObject();
                    result.put("callback", "onGetReward");
                    JSONObject resultParams = new JSONObject();
                    // The reported watch time is the requested maxUnlockTime, not a measured play
                    // time.
                    resultParams.put("watchTime", maxUnlockTime);
                    result.put("params", resultParams);
                    String js = String.format("javascript:rewardedAdCallback(JSON.parse('%s'));", result.toString());
                    postToWebView(js);
                    RewardedAdApi.log("【激励广告】获得奖励：" + js);
                } catch (Throwable e) {
                }
            }

            // Loads the script on the UI thread.
            public final void postToWebView(String js) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15917, (short) 7);
                if (redirector1 != null) {
                    redirector1.redirect((short) 7, this, js);
                    return;
                }
                try {
                    AppUtil.runOnUiThread(() -> loadJsUrl(js));
                } catch (Throwable e) {
                }
            }
        });
    }

    @JavascriptInterface
    public void showShareMenu(final String url, final String title, final String abstractText,
            final String imageUrl, final String pageId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 188);
        if (redirector != null) {
            redirector.redirect((short) 188, this, url, title, abstractText, imageUrl, pageId);
            return;
        }
        // The dialog is built on the dispatcher rather than on the JavaScript bridge thread that
        // called this method. The activity is looked up again inside, because it may be gone by
        // the time the task runs.
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15881, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, url, title, abstractText,
                            imageUrl, pageId);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15881, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                final Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                Item item = new Item();
                H5JsApiScriptInterface.fillItem(H5JsApiScriptInterface.this, item);
                item.setArticletype("5");
                item.setUrl(url);
                item.setTitle(title);
                item.setAbstract(abstractText);
                // The image is requested only to start the thumbnail load. A result that already
                // has a bitmap is released at once, so no reference is kept here.
                ImageLoader.ImageResult imgResult = ImageLoader.getInstance().load(imageUrl, ImageRequest.ImageType.SMALL, null, null, false, "", JobPriority.DEFAULT);
                if(imgResult != null && imgResult.getBitmap() != null){
                    imgResult.release();
                }

                // mShareDialog must be set before the page can call this, otherwise this line
                // throws on the dispatcher thread.
                mShareDialog.setHiddenOptions(new String[]{imageUrl});
                mShareDialog.setExcludedOptions(new String[]{imageUrl});
                mShareDialog.showShare(null, null, item, "", pageId);
                mShareDialog.showWithParams(activity, 101, null, null, -1);
            }
        });
    }

    public void showTextTips(final String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 170);
        if (redirector != null) {
            redirector.redirect((short) 170, this, text);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15873, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, text);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15873, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showQuiet(text);
            }
        });
    }

    @JavascriptInterface
    public void showSuccessTips(final String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this, text);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15876, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, text);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15876, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showLegacy(text);
            }
        });
    }

    public void showWarningTips(final String text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 169);
        if (redirector != null) {
            redirector.redirect((short) 169, this, text);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15872, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, text);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15872, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showSafe(text);
            }
        });
    }

    @JavascriptInterface
    @Recommend(since = "6.2.30")
    public void showTipsDialog(JSONObject json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 315);
        if (redirector != null) {
            redirector.redirect((short) 315, this, json);
            return;
        }
        // Every failure path answers the page with errCode "-1", so the JS side always gets
        // exactly one callback.
        if (json == null) {
            callBack(new JsCallback.Builder(json).errCode("-1").build());
            return;
        }
        JSONObject content = null;
        try {
            content = json.getJSONObject("content");
        } catch (JSONException e) {
            LogFacade.error("ScriptInterface", "setReportParams e=" + e);
            SLog.e(e);
        }

        if (content == null) {
            callBack(new JsCallback.Builder(json).errCode("-1").build());
            return;
        }
        final boolean showSuccess = showRankIntroduceDialog(content);
        if (!showSuccess) {
            callBack(new JsCallback.Builder(json).errCode("-1").build());
            return;
        }
        callBack(new JsCallback.Builder(json).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void showToast(final JSONObject json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, json);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // optString yields "" when "text" is absent. A null json throws here, after the activity
        // check.
        final String text = json.optString("text");
        activity.runOnUiThread(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15914, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, text);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15914, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                ToastHelper2.getInstance().showQuiet(text);
            }
        });
        // The callback is sent right away, before the posted toast has run, and echoes the text
        // back.
        callBack(new JsCallback.Builder(json).response(text).build());

    }

    @JavascriptInterface
    @Recommend(since = "6.2.10")
    public void supportLauncherShortcut(JSONObject json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 310);
        if (redirector != null) {
            redirector.redirect((short) 310, this, json);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Reports whether the launcher accepts pin-shortcut requests; nothing is pinned by this
        // call.
        boolean isSupport = ShortcutManagerCompat.isRequestPinShortcutSupported(activity);
        callBack(new JsCallback.Builder(json).response("support", Boolean.valueOf(isSupport)).build());
    }

    @JavascriptInterface
    public void syncSignPointUpdateInfo(final int point) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 168);
        if (redirector != null) {
            redirector.redirect((short) 168, this, point);
            return;
        }
        LogFacade.warnMessage("jsapi_flex", "->syncSignPointUpdateInfo, point:" + point);
        // Point updates are accepted only from a page whose host passes the check. Otherwise the
        // call is logged with the current URL and ignored.
        if ((!mHelper.checkHost())) {
            LogFacade.warnMessage("jsapi_flex", "checkHost() not valid.url:" + (mHelper.getCurrentUrl() == null ? "null" : mHelper.getCurrentUrl()));
            return;
        }
        try {
            // Failures from the update are logged and not reported to the page.
            FlexHelper.updateSignPoints(String.valueOf(point));
        } catch (Exception e) {
            LogFacade.warnMessage("jsapi_flex", "exception! " + e.getMessage());
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void switchSearchTab(JSONObject json, final JSONObject callbackJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 292);
        if (redirector != null) {
            redirector.redirect((short) 292, this, json, callbackJson);
            return;
        }
        // The callback reports success whatever the one-argument overload did.
        switchSearchTab(json);
        callBack(new JsCallback.Builder(callbackJson).build());

    }

    @JavascriptInterface
    public void startAudioRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 221);
        if (redirector != null) {
            redirector.redirect((short) 221, this);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // Recording is forwarded only when the hosting activity implements H5VoiceShareBridge. On
        // other activities the call does nothing and gives no callback.
        if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).startRecord();
        }

    }

    @JavascriptInterface
    public void stopAudioRecord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 222);
        if (redirector != null) {
            redirector.redirect((short) 222, this);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if(activity instanceof H5VoiceShareBridge)
            ((H5VoiceShareBridge)activity).stopRecord();
    }

    @JavascriptInterface
    public void stopAudioVoice(String value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 226);
        if (redirector != null) {
            redirector.redirect((short) 226, this, value);
            return;
        }
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).stopVoice(value);
        }

    }

    public void stopAudioRecordSuccess(String context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 223);
        if (redirector != null) {
            redirector.redirect((short) 223, this, context);
            return;
        }
        if (mWebViewBridge != null) {
            // The recorded context passes through toJsStringLiteral, so it cannot break out of the
            // argument list. instanceName is joined in as it stands and must be a valid JS
            // identifier path. With no bridge attached, the result is dropped.
            mWebViewBridge.loadUrl("javascript:" + instanceName + ".stopRecordSuccess(" + toJsStringLiteral(context) + ",'qqnews');");
        }
    }

    private static String toJsStringLiteral(String value) {
        String text = String.valueOf(value);
        // Capacity assumes mostly plain characters; escaped ones take six chars each and the
        // builder grows as needed.
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                // Each char is escaped separately, so a character outside the BMP is written as
                // its two surrogate halves, which JavaScript rejoins into the same character.
                sb.append('\\').append('u').append(String.format("%04x", (int) c));
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    @JavascriptInterface
    public void storeUserAddress(final JSONObject json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this, json);
            return;
        }
        // 检查域名
        if (!mHelper.checkHost()) {
            callBack(new JsCallback.Builder(json).errCode(-1004).errStr("对不起，您当前域名不合法").build());
            return;
        }

        // 添加过于频繁
        if (storeUserAddressTime > 50) {
            callBack(new JsCallback.Builder(json).errCode(-1003).errStr("对不起，您添加的次数过多").build());
            return;
        }
        storeUserAddressTime++;


        try {
            // getString throws when "UserAddress" is missing, which sends the call to the catch
            // below with -1999. A null json throws there too, as json.getString runs before any
            // other use.
            String userAddress = json.getString("UserAddress");
            NetworkCommandHelper.executeCommand(WebCommandBuilder.storeUserAddress(userAddress)
                    , new HttpRecvListener() {
                {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15898, (short) 1);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, json);
                    }
                }

                @Override
                public void onHttpRecvOK(final CacheHttpRequest cache, Object data) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15898, (short) 2);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 2, this, cache, data);
                        return;
                    }
                    JsCallback jsCallback = new JsCallback.Builder(json).errCode(0).errStr("成功")
                            .response((String) data).build();
                    callBack(jsCallback);
                }

                @Override
                public void onHttpRecvCancelled(final CacheHttpRequest cache) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15898, (short) 4);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 4, this, cache);
                        return;
                    }
                    callBack(new JsCallback.Builder(json).errCode(-1999).errStr("已取消").build());
                    return;
                }

                @Override
                public void onHttpRecvError(final CacheHttpRequest cache, HttpCode retCode, String msg) {
                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15898, (short) 3);
                    if (redirector1 != null) {
                        redirector1.redirect((short) 3, this, cache, retCode, msg);
                        return;
                    }
                    callBack(new JsCallback.Builder(json).errCode(-1999).errStr(msg).build());
                }
            });
        } catch (Exception e) {
            LogFacade.errorWithThrowable("storeUserAddress", "jsapi Exception: " + json, e);
            callBack(new JsCallback.Builder(json).errCode(-1999).errStr("数据异常").build());
        }
    }
}
