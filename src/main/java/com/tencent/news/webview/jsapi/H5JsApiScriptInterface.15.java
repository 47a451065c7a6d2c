package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.download.filedownload.FileDownloadManager;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.settings.MenuIds;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.utils.IWebViewFullScreenController;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;

public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayResultListener,
        WebViewCommunicator.IReceiver, WebContentLoadAware {

    private IJsApiAdapter mJsApiImpl;
    @NonNull
    private Helper mHelper;
    public WeakReference<Activity> activityRef;
    public IWebViewFullScreenController mFullScreenControl;
    @Nullable
    public WebViewBridge mWebViewBridge;
    public ShareDialog mShareDialog;

    @JavascriptInterface
    public void saveImageToLocal(final String param, final String callbackFunction) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        BackgroundImageUtils.saveImage(activity, param);
    }

    @JavascriptInterface
    public void changeMainAccount(final String loginType, final String account, final String callbackFunction) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        DialogBuilder.with(activity)
                .setTitle(activity.getResources().getString(ResourceIdBlockB.changeAccountTitle))
                .setMessage(AppUtil.getGlobalApplication().getString(ResourceIdBlockB.changeAccountMessage))
                .setNegativeButton(activity.getResources().getString(ResourceIdTable.dialogConfirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 注销当前账号
                                AccountLogoutManager.logoutCurrentUser();
                                // 跳转到登录界面
                                showNativeLoginWithType(account, loginType, callbackFunction);
                            }
                        })
                .setPositiveButton(activity.getResources().getString(ResourceIdTable.dialogCancel),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create().show();

    }

    public String getUserInfo() {
        JsapiUserInfo jui = new JsapiUserInfo();
        boolean isQQLogin = isQQLogin();
        boolean isWeixinLogin = isWeixinLogin();
        if (mHelper.checkHost()) {
            if (isQQLogin) {
                setQQUserInfo(jui);
            } else if (isWeixinLogin) {
                setWeiXinUserInfo(jui);
            }
        }
        return GsonProvider.getGsonInstance().toJson(jui);
    }

    @JavascriptInterface
    public void getUserInfo(final String callbackFunction) {
        callJsToJson(callbackFunction, getUserInfo());
    }

    @JavascriptInterface
    public void checkCanOpenNativeUrl(final String url, final String callbackFunction) {
        checkCanOpenNativeUrl(url, callbackFunction, null);
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void showActionMenu() {
        showActionMenu(null);
    }


    @JavascriptInterface
    public void setActionBtn(final String param) {
        String url = mHelper.getCurrentUrl();
        if (!ShareJsApiHost.INSTANCE.isHostValid(url)) {
            return;
        }
        mJsApiImpl.changeRightBtn(param);
    }

    @JavascriptInterface
    public void setBottomBarVisibility(final boolean isVisibility) {
        if (mJsApiImpl.setBottomBarVisibility(isVisibility)) {
            return;
        }
        if (mFullScreenControl != null) {
            mFullScreenControl.setBottomBarVisibility(isVisibility);
        }
    }

    /**
     * 设置是否允许旋转屏幕
     * type = 1表示允许旋转，其余值（或解析失败）使用默认方向
     */
    @JavascriptInterface
    public void setOrientationEnable(String type) {
        int parsed = 0;
        try {
            int parsedType = Integer.valueOf(type);
            if (parsedType == 0 || parsedType == 1) {
                parsed = parsedType;
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        final int orientation = parsed;
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                Activity act = activityRef.get();
                if (act == null) return;
                if (orientation == 1) {
                    act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                } else {
                    act.setRequestedOrientation(ScreenUtils.getScreenRotationType());
                }
            }
        });
    }

    @JavascriptInterface
    public void setTitle(final String title) {
        mJsApiImpl.setTitle(title);
    }

    /**
     * 所有版本都支持的分享接口，按渠道名直接发起分享
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void share(final String shareType) {
        Context activity = activityRef.get();
        if (activity == null) {
            return;
        }
        String channel = shareType;
        if (!TextUtils.isEmpty(channel)) {
            try {
                if ("moments".equals(channel)) {
                    mShareDialog.initViews(activity);
                    mShareDialog.updateState(4, false);
                } else if ("qqFriend".equals(channel)) {
                    mShareDialog.initViews(activity);
                    mShareDialog.updateState(5, false);
                } else if ("wechatFriend".equals(channel)) {
                    mShareDialog.initViews(activity);
                    mShareDialog.updateState(3, false);
                } else if ("qzone".equals(channel)) {
                    mShareDialog.initViews(activity);
                    mShareDialog.updateState(1, false);
                } else if ("weibo".equals(channel)) {
                    mShareDialog.initViews(activity);
                    mShareDialog.updateState(0, false);
                } else if ("wechatGlance".equals(channel)) {
                    mShareDialog.initViews(activity);
                    mShareDialog.updateState(70, false);
                }
            } catch (Throwable e) {
                SLog.e(e);
            }
        }
    }

    /**
     * 设置分享文章接口，文章分享
     *
     * @param title            分享标题
     * @param weixinShareTitle 微信朋友圈分享标题
     * @param content          分享内容摘要
     * @param targetUrl        文章分享链接
     * @param imgUrl           分享图片
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public boolean setShareArticleInfo(String title, String weixinShareTitle, String content, String targetUrl, String imgUrl) {
        // 优先从H5页面获取当前url，取不到时使用Helper中的url
        String url = "";
        Context mContext = activityRef.get();
        if (mContext instanceof H5PageView) {
            url = ((H5PageView) mContext).getCurrentUrl();
        }
        if (StringUtil.isEmpty(url)) {
            url = mHelper.getCurrentUrl();
        }
        if (!AppUtil.isDebugMode() && !ShareJsApiHost.INSTANCE.isHostValid(url)) {
            return false;
        }
        Item item;
        Item article = getShareItem();
        // 如果禁止设置文章分享信息
        if (UtilsKt.isForbidSetShareArticle(ItemStaticMethod.safeGetArticleType(article))) {
            return true;
        }
        if (article != null) {
            article.setShareTitle(title);
            article.setLongTitle(weixinShareTitle);
            article.setShareContent(content);
            article.setShareUrl(targetUrl);
            article.setShareImg(imgUrl);
            ItemClassifier.setH5PageUrl(article, url);
            item = article;
        } else {
            item = new Item();
            bindReportInfoToItem(item);
            item.setUrl(targetUrl);
            item.setAbstract(content);
            item.setTitle(title);
            item.setShareImg(imgUrl);
            item.setLongTitle(weixinShareTitle);
            ItemClassifier.setH5PageUrl(item, url);
        }

        if (TextUtils.isEmpty(item.getArticletype())) {
            item.setArticletype("5");
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            mShareDialog.setHiddenOptions(new String[]{imgUrl});
            mShareDialog.setExcludedOptions(new String[]{imgUrl});
        }
        mShareDialog.setShareItemInfo(item, "");

        if (imgUrl != null && imgUrl.toLowerCase(Locale.US).startsWith("http")
                && mContext instanceof ImageLoadCallback && mContext instanceof ILifeCycleCallbackEntry) {
            ImageLoader.getInstance().load(imgUrl, imgUrl, ImageType.SMALL_IMAGE, (ImageLoadCallback) mContext, (ILifeCycleCallbackEntry) mContext);
        }
        if (!RDConfig.getBoolean("disallow_show_h5_share_btn", false)) {
            mJsApiImpl.setShareBtnVisibility(true);
        }
        return true;
    }

    /**
     * 跳到对应id的文章
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void showNews(final String id, final String channel) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        JumpHelper.jumpToArticle(activity, id, channel);
        IArticleProvider provider = null;
        if (activity instanceof IArticleProvider) {
            provider = (IArticleProvider) activity;
        } else if (activity instanceof ProxyActivity) {
            Activity realActivity = ((ProxyActivity) activity).getRealActivity();
            if (realActivity instanceof IArticleProvider) {
                provider = (IArticleProvider) realActivity;
            }
        }
        final Item newItem = new Item(id);
        newItem.setTitle("web内嵌文章");
        ListContextInfoBinder.setPageType2("detail", newItem);
        ListContextInfoBinder.copyPageInfo(IArticleProvider.Getter.getItem(provider), newItem);
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void writeLog(JSONObject params) {
        writeLog(params.optString("tag"), params.optString("msg"));
        JsCallback.Builder cb = new JsCallback.Builder(params);
        callBack(cb.build());
    }

    @JavascriptInterface
    @ToDeleted
    public void showAlert(final String style, final String title, final String msg, final String btnNames,
                          final String callbackFunction, final String callbackParams) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        if (style == null || btnNames == null) {
            return;
        }
        if ("0".equals(style)) {
            List<String> btnNamesArr = Arrays.asList(btnNames.replace("[", "")
                    .replace("]", "").replace("\"", "").split(","));
            if (btnNamesArr.size() != 2) {
                return;
            }
            final String positiveButtonText = btnNamesArr.get(0);
            final String negativeButtonText = btnNamesArr.get(1);
            DialogBuilder.with(activity)
                    .setTitle(title)
                    .setMessage(msg)
                    .setPositiveButton(positiveButtonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mWebViewBridge == null) return;
                                    String callBack;
                                    if (callbackParams != null && !"".equals(callbackParams)) {
                                        callBack = "javascript:" + callbackFunction + "('" + positiveButtonText + "','" + callbackParams + "')";
                                    } else {
                                        callBack = "javascript:" + callbackFunction + "('" + positiveButtonText + "')";
                                    }
                                    mWebViewBridge.loadUrl(callBack);


                                }
                            })
                    .setNegativeButton(negativeButtonText,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (mWebViewBridge != null) {
                                        String callBack;
                                        if (callbackParams != null && !"".equals(callbackParams)) {
                                            callBack = "javascript:" + callbackFunction + "('" + negativeButtonText + "','" + callbackParams + "')";
                                        } else {
                                            callBack = "javascript:" + callbackFunction + "('" + negativeButtonText + "')";
                                        }
                                        mWebViewBridge.loadUrl(callBack);
                                    }

                                    dialog.cancel();
                                }
                            }).create().show();
        }

    }

    @JavascriptInterface
    public void getAppVersionName(final String name, final String callbackFunction) {
        callJsToJson(callbackFunction, getAppVersionName(name));
    }

    @JavascriptInterface
    @SyncMethod
    public String isAppInstalled(final String packageName) {
        return DeviceInfo2.isPackageInstalled(packageName) ? "1" : "0";
    }

    @JavascriptInterface
    @SyncMethod
    @ToDeleted
    public String getAppInfo() {
        return new Gson().toJson(AppInfoBuilder.create());
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void downloadApp(final JSONObject param) {
        downloadApp(param, false);
    }

    public void downloadApp(final JSONObject param, final boolean isNeedUseMobileNetwork) {
        final String url = param.optString("url");
        final String packageName = param.optString("packageName");
        param.optJSONObject("userInfo");
        final String name = param.optString("appName");
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(packageName)
                || StringUtil.isEmpty(name) || !mHelper.checkHost()) {
            callBack(new JsCallback.Builder(param).errCode("-1").build());
            return;
        }

        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        String referer = mWebViewBridge != null ? mWebViewBridge.getOriginalUrl() : null;
        FileDownloadManager.getInstance().startDownloadWithChecks(url, referer, packageName, name, "", activity,
                "WebBrowserActivity",
                isNeedUseMobileNetwork,
                null,
                new DownloadStateListener() {

                    @Override
                    public void downloadStateChanged(String downloadUrl, int state, long curSize, long totalSize) {
                        SLog.d(downloadUrl, "state %d | curSize %d | totalSize %d");
                        JsCallback cb = new JsCallback.Builder(param).
                                response("state", state).
                                response("curSize", curSize).
                                response("totalSize", totalSize).
                                response("downloadPath", FileDownloadUtil.getApkPath(packageName, url)).
                                build();
                        callBack(cb, false);
                    }
                }
        );

    }

    /**
     * 开启推送
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void enableLocalPush() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        boolean isLocalPushSwitchOn = true;
        LogFacade.w("ScriptInterface", "enableLocalPush(), mContext=" + activity);
        PushRouterApi pushRouter = Services.get(PushRouterApi.class);
        if (null != pushRouter && pushRouter.hasPendingPush(activity)) {
            ToastHelper2.getInstance().showIfEnabled(activity.getResources().getString(MenuIds.pushEnabledTip));
        }
        PushSwitchHelper.applyPushSetting(null, isLocalPushSwitchOn);
    }

    @JavascriptInterface
    @Recommend
    public void getConfigInfo(final String callbackFunction) {
        callJsToJson(callbackFunction, GsonProvider.getGsonInstance().toJson(AppInfoBuilder.create()));
    }

}
