package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.shareprefrence.VoteIptidStore;
import com.tencent.news.shareprefrence.GameDownloadStore;
import com.tencent.news.shareprefrence.DataStore;
import com.tencent.news.shortcuts.MaskShortCutKt;
import com.tencent.news.shortcuts.ShortcutHelper;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.ui.view.RssWXDialog;
import com.tencent.news.ui.view.WebContentLoadListener;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.cgihelper.PublishDraftKt;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadHelper;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.ui.mainchannel.CitySubmenuLauncher;
import com.tencent.news.user.selectavatar.SelectAvatarJsHelper;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.AdJsApiHelper;
import com.tencent.news.webview.jsapi.helper.CalendarJsApiHelper;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建一个 JsBridge 接口类对象，用于 js 调用 JsApi
 */
public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayCallback,
        WebViewCommunicator.IReceiver, WebContentLoadAware {
    private WebContentLoadListener mWebContentLoadCallback;
    AtomicBoolean mNeedDismissDialog;
    @NonNull
    private Helper mHelper;
    @NonNull
    private HelperFactory mHelperFactory;
    public WeakReference<Activity> activityRef;
    @Nullable
    public WebViewBridge mWebViewBridge;
    public ShareDialog mShareDialog;
    private IJsApiAdapter mJsApiImpl;

    @Override
    public void callJs(final String callback, Object json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 193);
        if (redirector != null) {
            redirector.redirect((short) 193, this, callback, json);
            return;
        }
        Gson gson = new Gson();
        if (callback == null) {
            return;
        }

        String jsonStr;
        if (json == null) {
            jsonStr = "javascript:" + callback + "()";
        } else {
            jsonStr = "javascript:" + callback + "(" + gson.toJson(json) + ")";
        }
        if (mWebViewBridge == null) {
            return;
        }
        mWebViewBridge.loadUrl(jsonStr);
    }

    @Override
    public void callJsOnUi(final String callback, final Object json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, callback, json);
            return;
        }
        AppUtil.runOnMainThread(() -> dispatchCallJsOnUi(callback, json));
    }

    /**
     * 把返回对象转成 JSON 后拼接到回调上
     * @param callback 回调字符串
     * @param json 需要返回的json对象
     */
    public void callJsToJson(final String callback, Object json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 194);
        if (redirector != null) {
            redirector.redirect((short) 194, this, callback, json);
            return;
        }
        Gson gson = new Gson();
        if (callback == null) {
            return;
        }

        String jsonStr;
        if (json == null) {
            jsonStr = "javascript:" + callback + "()";
        } else {
            jsonStr = "javascript:" + callback + "(" + gson.toJson(json) + ")";
        }
        if (mWebViewBridge == null) {
            return;
        }
        mWebViewBridge.loadUrl(jsonStr);
    }

    /**
     * 回调(带errStr信息)
     * @param extra json对象
     * @param info 错误描述
     */
    @Override
    public void callbackError(JSONObject extra, String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, extra, info);
            return;
        }
        if (extra == null) {
            extra = new JSONObject();
        }
        callBack(new JsCallback.Builder(extra).errCode(-1).errStr(info).build());
    }

    /**
     *  回调(带errStr信息)
     * @param extra json对象
     * @param info 成功描述
     */
    public void callbackSuccess(JSONObject extra, String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, extra, info);
            return;
        }
        if (extra == null) {
            extra = new JSONObject();
        }
        callBack(new JsCallback.Builder(extra).errCode(0).errStr(info).build());
    }

    @JavascriptInterface
    public void changeCityChannel(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 210);
        if (redirector != null) {
            redirector.redirect((short) 210, this, param);
            return;
        }
        String currentChannel = null;
        try {
            currentChannel = param.getString("currentChannel");
        } catch (JSONException e) {
            SLog.logException(e);
        }

        if (TextUtils.isEmpty(currentChannel)) {
            callBack(new JsCallback.Builder(param).errCode(-1999).errStr("currentChannel不可为空").build());
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        CitySubmenuLauncher.launch(activity, ChannelEntryHolder.getDefaultEntry().getChannels(), 1, currentChannel);
    }

    /**
     * 切换主账号
     *
     * @param param 调用JS的参数
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void changeMainAccount(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 185);
        if (redirector != null) {
            redirector.redirect((short) 185, this, param);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        DialogBuilder.builder(activity)
                .setTitle(activity.getResources().getString(ResourceIdBlockB.resIdF007))
                .setMessage(AppUtil.getGlobalApplication().getString(ResourceIdBlockB.resIdF005))
                .setNegativeButton(activity.getResources().getString(ResourceIdTable.resId2131755313),
                        new DialogInterface.OnClickListener() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15878, (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, param);
                                }
                            }

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15878, (short) 2);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 2, this, dialog, which);
                                    return;
                                }
                                AccountLogoutManager.logoutCurrentUser();
                                handleAccountLogout(H5JsApiScriptInterface.this, param);
                            }
                        }).setPositiveButton(activity.getResources().getString(ResourceIdTable.resId2131755305),
                new DialogInterface.OnClickListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15877, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15877, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, dialog, which);
                        }
                    }
                }).create().show();
    }

    @JavascriptInterface
    public void checkAppDownLoadState(String packageName, String appId, String downloadUrl, String appName, String pageName, String callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 286);
        if (redirector != null) {
            redirector.redirect((short) 286, this, packageName, appId, downloadUrl, appName, pageName, callback);
            return;
        }
        Activity activity = activityRef.get();
        if (!(activity instanceof H5PageView)) {
            return;
        }
        if (StringUtil.isEmpty(packageName) || StringUtil.isEmpty(appId) || StringUtil.isEmpty(downloadUrl) || StringUtil.isEmpty(appName)) {
            if (mWebViewBridge != null) {
                mWebViewBridge.loadUrl("javascript:" + callback + "('777', '" + packageName + "');");
            }
            return;
        }
        int status = FileDownloadUtil.getApkStatus(packageName, downloadUrl, pageName);
        String result;
        if (status == 771 || status == 773) {
            result = status + "";
        } else {
            status = FileDownloadManager2.getInstance().checkDownloadStatus(packageName, downloadUrl, appId,
                    pageName, 517, "", false, false, false);
            if (status == 770) {
                result = (100 + FileDownloadManager2.getInstance().queryDownloadState(packageName,
                        downloadUrl, appId, pageName, 517)) + "";
            } else if (status == 774) {
                result = FileDownloadManager2.getInstance().queryDownloadState(packageName,
                        downloadUrl, appId, pageName, 517) + "";
            } else {
                result = status + "";
            }
        }
        FileDownloadManager2.getInstance().registerListener(packageName, (DownloadStateListener) activity);
        FileDownloadManager2.getInstance().putUrlMapping(downloadUrl, packageName);
        ((H5PageView) activity).addAppId(packageName, status);
        if (mWebViewBridge != null && callback != null && callback.length() > 0) {
            mWebViewBridge.loadUrl("javascript:" + callback + "('" + result + "', '" + packageName + "');");
        }
    }

    @JavascriptInterface
    public void checkAppStatus(String trailId, String callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 252);
        if (redirector != null) {
            redirector.redirect((short) 252, this, trailId, callback);
            return;
        }
        if (!mHelper.checkHost()) {
            return;
        }

        LandingPageBridge downloadController = getAdWebDownloadController();
        if (null != downloadController) {
            downloadController.callJs(trailId, callback);
        }
    }

    @JavascriptInterface
    @Recommend(since = "7.1.10")
    public void checkCalendarAuthority(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 350);
        if (redirector != null) {
            redirector.redirect((short) 350, this, param);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        mHelperFactory.getHelper(CalendarJsApiHelper.class).checkCalendarAuthority(activity, param);
    }

    @JavascriptInterface
    public void checkCanOpenNativeUrl(String packageName, String callbackName, String payLoad) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 200);
        if (redirector != null) {
            redirector.redirect((short) 200, this, packageName, callbackName, payLoad);
            return;
        }
        if (StringUtil.isEmpty(packageName)
                || StringUtil.isEmpty(callbackName)) {
            return;
        }
        int result = 0;

        String packageVersion = getAppVersionName(packageName);
        if (!"".equals(packageVersion)) {
            result = 1;
        }
        String callback;
        if (payLoad == null) {
            callback = "javascript:" + callbackName + "(" + result + ")";
        } else {
            callback = "javascript:" + callbackName + "(" + result + ",'" + payLoad + "')";
        }
        if (mWebViewBridge != null) {
            mWebViewBridge.loadUrl(callback);
        }
    }

    @JavascriptInterface
    @Recommend(since = "7.1.10")
    public void chooseAvatar(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 363);
        if (redirector != null) {
            redirector.redirect((short) 363, this, param);
            return;
        }
        mHelperFactory.getHelper(SelectAvatarJsHelper.class).refreshAvatar(param);
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void chooseMedia(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 335);
        if (redirector != null) {
            redirector.redirect((short) 335, this, param);
            return;
        }
        mHelperFactory.getHelper(VideoJsApiHelper.class).chooseMedia(param);
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void chooseVideoCover(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 334);
        if (redirector != null) {
            redirector.redirect((short) 334, this, param);
            return;
        }
        mHelperFactory.getHelper(VideoJsApiHelper.class).chooseVideoCover(param);
    }

    @JavascriptInterface
    public void clearData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 143);
        if (redirector != null) {
            redirector.redirect((short) 143, this, key);
            return;
        }
        if (key != null) {
            DataStore.removeData(key);
        } else {
            DataStore.clearAll();
        }
    }

    public void clearMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 195);
        if (redirector != null) {
            redirector.redirect((short) 195, this);
            return;
        }
        logoutMainAccount("");
    }

    @JavascriptInterface
    public void clearUserData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this, key);
            return;
        }
        if (key != null) {
            VoteIptidStore.removeIptid(key);
        } else {
            VoteIptidStore.clearIptids();
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void closePopupView(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this, param);
            return;
        }
        closePopupView();
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void closeWebview(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 74);
        if (redirector != null) {
            redirector.redirect((short) 74, this, param);
            return;
        }
        closeWebview();
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void copy(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 92);
        if (redirector != null) {
            redirector.redirect((short) 92, this, param);
            return;
        }
        copy(param.optString("text"));
        callBack(new JsCallback.Builder(param).build());
    }

    @JavascriptInterface
    public void copyWeixin(String wxNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 263);
        if (redirector != null) {
            redirector.redirect((short) 263, this, wxNum);
            return;
        }
        if (wxNum == null || wxNum.length() <= 0) {
            return;
        }
        DeviceInfo2.copyToClipboard(wxNum);
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15906, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15906, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this);
                    return;
                }
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                RssWXDialog dialog = new RssWXDialog(activity, BoolIds.BOOL_02);
                dialog.show();
            }
        });
    }

    @JavascriptInterface
    @Recommend(since = "6.2.10")
    public void createLauncherShortcut(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 311);
        if (redirector != null) {
            redirector.redirect((short) 311, this, param);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        // 合法性 检查
        if (!mHelper.checkHost()) {
            callBack(new JsCallback.Builder(param)
                    .errCode(-1004)
                    .errStr("对不起，您当前域名不合法")
                    .build());
            return;
        }
        // 业务参数处理
        String topicId = StringUtil.nullToEmpty(param.optString("id"));
        String nScheme = StringUtil.nullToEmpty(param.optString("scheme"));
        String topicTitle = StringUtil.nullToEmpty(param.optString("name"));

        String topicTitleIntro = StringUtil.isEmpty(param.optString("desc")) ? topicTitle : param.optString("desc");
        String topicIconUrl = StringUtil.nullToEmpty(param.optString("icon"));
        ShortcutHelper.createPinnedShortcut(activity, topicId, topicTitle, topicTitleIntro, nScheme, topicIconUrl,
                success -> onLauncherShortcutResult(param, success));
    }

    @JavascriptInterface
    @Recommend(since = "6.2.90")
    public void createMaskShortcut(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 312);
        if (redirector != null) {
            redirector.redirect((short) 312, this, param);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        MaskShortCutKt.addShortcutFromJson(activity, param, success -> onMaskShortcutResult(param, success));
    }

    @JavascriptInterface
    @Recommend(since = "7.1.87")
    public void deleteDownloadApp(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 301);
        if (redirector != null) {
            redirector.redirect((short) 301, this, param);
            return;
        }
        mHelperFactory.getHelper(AdJsApiHelper.class).deleteDownloadApp(param);
    }

    @Deprecated
    @JavascriptInterface
    @Recommend(since = "6.3.20")
    public void deleteGameItem(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 300);
        if (redirector != null) {
            redirector.redirect((short) 300, this, param);
            return;
        }
        deleteDownloadApp(param);
    }

    @JavascriptInterface
    @Recommend(since = "6.8.10")
    public void deleteOmAccountLocalDraft(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 321);
        if (redirector != null) {
            redirector.redirect((short) 321, this, param);
            return;
        }
        PublishDraftKt.clearDraft();
        if (param == null) {
            callBack(new JsCallback.Builder(new JSONObject())
                    .response("success")
                    .build());
            return;
        }
        callBack(new JsCallback.Builder(param)
                .response("success")
                .build());
    }

    @JavascriptInterface
    public void deleteShareItems(String itemsToBeRemoved) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 262);
        if (redirector != null) {
            redirector.redirect((short) 262, this, itemsToBeRemoved);
            return;
        }
        mJsApiImpl.deleteShareItems(itemsToBeRemoved);
    }

    // 销毁资源
    public void destroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 214);
        if (redirector != null) {
            redirector.redirect((short) 214, this);
            return;
        }
        this.setWebView(null);
        this.setShareDialog(null);
        // 取消接收页面通信广播
        WebViewCommunicator.getInstance().destroy(this);

        mWebContentLoadCallback = null;

        mHelperFactory.onDestroy();

        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void dismissShareDialog(final JSONObject param) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, param);
            return;
        }
        mNeedDismissDialog.set(true);
        if (mShareDialog != null && mShareDialog.isShowing()) {
            mShareDialog.dismiss();
        }
        callBack(new JsCallback.Builder(param).build());
    }

    @JavascriptInterface
    public void downloadApp(String downloadUrl, String packageName, String callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, downloadUrl, packageName, callback);
            return;
        }
        downloadApp(downloadUrl, packageName, callback, false);
    }

    @JavascriptInterface
    public void downloadAppByLocal(String downloadUrl, String packageName, String name, String appId, String pageName, @Nullable String iconUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 284);
        if (redirector != null) {
            redirector.redirect((short) 284, this, downloadUrl, packageName, name, appId, pageName, iconUrl);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || !(activity instanceof H5PageView) || TextUtils.isEmpty(downloadUrl) || TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name) || TextUtils.isEmpty(appId)) {
            return;
        }
        H5PageView targetActivity = (H5PageView) activity;
        String itemPageName = targetActivity.getCurrentUrl();
        HashMap<String, ArrayList<String>> taskInfoMap = FileDownloadHelper.taskInfoMap;
        if (taskInfoMap == null) {
            taskInfoMap = new HashMap<>();
            FileDownloadHelper.taskInfoMap = taskInfoMap;
        }
        if (!taskInfoMap.containsKey(downloadUrl)) {
            ArrayList<String> taskInfo = new ArrayList<>();
            taskInfo.add(0, packageName);
            taskInfo.add(1, name);
            taskInfo.add(2, appId);
            taskInfo.add(3, pageName);
            taskInfo.add(4, itemPageName);
            taskInfo.add(5, iconUrl);
            taskInfoMap.put(downloadUrl, taskInfo);
        }
        GameDownloadStore.saveIwanEntry(itemPageName, name, packageName);
        FileDownloadHelper.downloadFromTaskInfo(activity, downloadUrl, targetActivity);
    }

}
