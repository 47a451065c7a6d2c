package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.ActionHandler;
import com.tencent.news.h5.H5VoiceShareBridge;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.UserInfoModel;
import com.tencent.news.model.UserInfoModelKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.publish.ActionInfoRules;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.NewsDetailCallback;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.usergrowth.api.interfaces.JsBridgeHandler;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface,
        WXPayEntryActivity.PayCallback, WebViewCommunicator.IReceiver, WebContentLoadAware {

    @NonNull
    private Helper mHelper;

    ///////////////////////////////////////////////////////////////////////////
    // activity 引用
    ///////////////////////////////////////////////////////////////////////////
    public WeakReference<Activity> activityRef;

    @Nullable
    public WebViewBridge mWebViewBridge;

    public ShareDialog mShareDialog;

    /**
     * Cleared at the start of showCaptureBigImageShareMenu, before any early return, so the flag
     * is false even when the capture fails.
     */
    AtomicBoolean mNeedDismissDialog;

    @JavascriptInterface
    public void shareFromWebView(final String title, final String summary,
            final String option) {
        // Only activities implementing H5VoiceShareBridge can share from the page. All other hosts
        // are ignored without reporting.
        Activity activity = activityRef.get();
        if (!(activity instanceof H5VoiceShareBridge)) {
            return;
        }
        BossJsApiReport.reportJsApiInvokeMethodName("shareFromWebView_fromWebDetail", null,
                mHelper.getCurrentUrl());
        // The dialog work runs through the task dispatcher instead of on the JavaBridge thread
        // that delivered the call.
        TaskBridge.getDispatcher().execute(new Runnable() {
            @Override
            public void run() {
                Item mItem = ((H5VoiceShareBridge) activity).getItem();

                // With no item from the host, a fresh one is built so title and summary still have
                // somewhere to go.
                if (mItem == null) {
                    mItem = new Item();
                    mItem.setArticletype("6");
                }
                mItem.setTitle(title);
                mItem.setAbstract(summary);

                // The single option string is used as the only image, both for display and for
                // sharing.
                mShareDialog.setImageUrls(new String[]{option});
                mShareDialog.setShareImageUrls(new String[]{option});
                mShareDialog.setParams(null, null, mItem, "",
                        ((H5VoiceShareBridge) activity).getmChlid());

                mShareDialog.showShareList(activity, 101, null, null, -1);
            }
        });
    }

    @JavascriptInterface
    @Deprecated
    public void shareTo(String channelCode) {
        if (TextUtils.isEmpty(channelCode)) {
            return;
        }
        // A non-numeric channel code throws NumberFormatException. It is caught and logged so it
        // never reaches the bridge caller.
        try {
            int channelCodeInt = Integer.valueOf(channelCode);
            // Only 3, 4 and 5 mean anything here; any other number is ignored.
            switch (channelCodeInt) {
                case 3:
                    shareToWx();
                    break;
                case 4:
                    shareToWxCircle();
                    break;
                case 5:
                    shareToQQ();
                    break;
                default:
                    break;
            }
        } catch (Throwable th) {
            SLog.logThrowable(th);
        }
    }

    @JavascriptInterface
    public void shareToQQ() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // When the activity implements both interfaces, NewsDetailCallback wins. The same order is
        // used in the other share methods.
        if (activity instanceof NewsDetailCallback) {
            ((NewsDetailCallback) activity).shareToQQ();
        } else if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).shareToQQ();
        }
    }

    @JavascriptInterface
    public void shareToWx() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (activity instanceof NewsDetailCallback) {
            ((NewsDetailCallback) activity).shareToWx();
        } else if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).shareToWx();
        }
    }

    @JavascriptInterface
    public void shareToWxCircle() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (activity instanceof NewsDetailCallback) {
            ((NewsDetailCallback) activity).shareToCircle();
        } else if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).shareToCircle();
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void showActionMenu(JSONObject json) {
        Context context = activityRef.get();
        if (context == null) {
            return;
        }

        mShareDialog.showShareList(context, 101, null, null, -1);
        // The callback is sent right after the menu is requested. It does not wait for the user's
        // choice, and a null json skips it.
        if (json != null) {//回调到H5
            callBack(new JsCallback.Builder(json).build());
        }
    }


    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void showAlert(final JSONObject params) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        String title = params.optString("title");
        String message = params.optString("text");// 文字
        JSONArray btns = params.optJSONArray("btns");
        final JSONObject userInfo = params.optJSONObject("userInfo");//透传给H5的内容

        List<String> btnArray = CollectionUtils.jsonToStringList(btns);
        // Exactly two buttons are required. The first becomes the positive button and the second
        // the negative one; any other count shows nothing and sends no callback.
        if (CollectionUtils.sizeOrZero(btnArray) != 2) {
            return;
        }

        final String positiveText = btnArray.get(0);
        final String negativeText = btnArray.get(1);

        DialogBuilder.from(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The chosen button's text and the caller's userInfo are echoed back so
                        // the page can tell which button was pressed.
                        Map<String, Object> response = new HashMap<>();
                        response.put("btn", positiveText);
                        response.put("userInfo", CollectionUtils.jsonToMap(userInfo));
                        JsCallback jsCallback = new JsCallback.Builder(params)
                                .response(response)
                                .build();

                        callBack(jsCallback);
                        dialog.cancel();
                    }
                })
                .setNegativeButton(negativeText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Map<String, Object> response = new HashMap<>();
                        response.put("btn", negativeText);
                        response.put("userInfo", CollectionUtils.jsonToMap(userInfo));
                        JsCallback jsCallback = new JsCallback.Builder(params)
                                .response(response)
                                .build();

                        callBack(jsCallback);
                        dialog.cancel();
                    }
                }).create().show();
    }


    /**
     * 展示大图分享菜单，分享图片
     *
     * @param json jsapi请求传递过来的 json
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void showBigImageShareMenu(JSONObject json) {
        try {
            if (activityRef.get() == null) {
                return;
            }
            String base64Image = json.optString("base64Image");
            String imgUrl = json.optString("url");
            String shareType = "";
            // A missing share_type leaves an empty string, which still overwrites any type already
            // set on the share data.
            if (json.has("share_type")) {
                shareType = json.getString("share_type");
            }
            // At least one image source is needed; with neither, nothing is shown.
            if (TextUtils.isEmpty(imgUrl) && TextUtils.isEmpty(base64Image)) {
                return;
            }

            if (mShareDialog instanceof ShareDialogController) {
                if (((ShareDialogController) mShareDialog).shareData != null) {
                    ((ShareDialogController) mShareDialog).shareData.setShareType(shareType);
                }
            }

            // When both are given, the URL takes precedence and base64Image is ignored.
            if (!TextUtils.isEmpty(imgUrl)) {
                saveImageUrlAndShare(imgUrl, json);
            } else {
                saveBase64ImageAndShare(base64Image, json);
            }
        } catch (Throwable th) {
            // Errors are logged rather than thrown, so a bad payload cannot escape into the
            // bridge.
            LogFacade.errorWithThrowable("jsapi", "showBigImageShareMenu: " + json, th);
        }
    }



    @JavascriptInterface
    @Recommend(since = "always")
    public void showCaptureBigImageShareMenu(JSONObject json) {
        mNeedDismissDialog.set(false);
        try {
            Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            WebViewBridge webView = mWebViewBridge;
            if (webView == null) {
                // Each failure path reports -1999 to the page so the caller always gets an answer.
                // Thrown errors do too, via the catch block below.
                captureBigImageShareCallback(-1999, "webview == null", json);
                return;
            }

            CaptureParams params = CaptureWebViewUtil.getCaptureParams(activity, webView, json);
            if (params == null) {
                captureBigImageShareCallback(-1999, "params error " + json, json);
                return;
            }

            String shareType = "";
            if (json.has("share_type")) {
                shareType = json.getString("share_type");
            }
            if (mShareDialog instanceof ShareDialogController) {
                if (((ShareDialogController) mShareDialog).shareData != null) {
                    ((ShareDialogController) mShareDialog).shareData.setShareType(shareType);
                }
            }
            saveBitmapAndShowShare(webView, params, json);
        } catch (Throwable th) {
            LogFacade.errorWithThrowable("jsapi", "showCaptureBigImageShareMenu: " + json, th);
            captureBigImageShareCallback(-1999, "params error " + json, json);
        }
    }

    @JavascriptInterface
    public void showErrorTips(final String message) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // Toasts must be shown on the UI thread, not on the JavaBridge thread that made this call.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastHelper2.getInstance().showTip(message);
            }
        });
    }

    @JavascriptInterface // 显示一个完全由 H5 控制的 Dialog
    @Recommend(since = "6.2.70")
    public void showH5Dialog(final JSONObject json) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        // When no JsBridgeHandler service is registered, the call does nothing.
        Services.callMayNull(JsBridgeHandler.class, jsBridgeHandler -> H5JsApiScriptInterface.this.showH5DialogWith(activity, json, jsBridgeHandler));
    }

    @JavascriptInterface
    public void showLoginWithType(String loginType, final String jsLoginCallBack) {
        doShowNativeLoginWithType(loginType, jsLoginCallBack, "", "loginFromH5");
    }

    /**
     * Only one pending login callback is kept, so a second showNativeLogin overwrites the first.
     */
    private String jsLoginCallBack;

    @JavascriptInterface
    public void showNativeLogin(String jsLoginCallBack) {
        this.jsLoginCallBack = jsLoginCallBack;
        LoginHelper.loginWithType(11, new MyLoginSubscriber());
    }

    @JavascriptInterface
    public void showNativeLoginWithType(String loginType, String thirdType, final String jsLoginCallBack) {
        doShowNativeLoginWithType(loginType, thirdType, jsLoginCallBack, "loginFromH5");
    }

    /**
     * 根据 json 中的 id 和 from 展示新闻
     *
     * @param json
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void showNews(JSONObject json) {
        // Missing keys become empty strings through optString, not null.
        showNews(json.optString("id"), json.optString("from"));
    }

    @JavascriptInterface
    @Recommend(since = "6.8.10")
    public void showOmAccountAlert(JSONObject json) {
        // An empty object is used as the callback base because there is no request json to echo.
        if (json == null) {//解析json失败, 直接回调失败
            JSONObject errorObj = new JSONObject();
            callBack(new JsCallback.Builder(errorObj).errStr("parse data failed").errCode("-1").build());
            uploadLog("showOmAccountAlert 下发字段出错");
            return;
        }

        final UserInfoModel.Data data = UserInfoModelKt.create(json);
        // Data whose action info is not a toast action is refused, and the page is told so.
        if (!ActionInfoRules.instance.isToastAction(data.getActionInfo())) {
            callBack(new JsCallback.Builder(json).errStr("can not show alert").errCode(-1).build());
            return;
        }

        // Even after passing the toast check, nothing is shown without action info, and no
        // callback is sent in that case.
        if (data.getActionInfo() != null) {
            Services.callMayNull(ActionHandler.class, handler -> showOmAccountAlertWith(data, handler));
        }
    }

}
