/*
 * Shows the web page for one news item, or for a URL given directly in the Intent, inside an
 * in-app web view with a title bar, share dialog and JavaScript bridge. onCreate reads the Intent
 * in getIntentData and picks the URL, title and share flag per article type in setWebParams; it
 * then builds the web view in initView and attaches listeners, clients and the script interface in
 * initListener and initWebViewListener, in that order. CustomWebViewClient tracks the current URL
 * and swaps failed http loads for a local error page. It also records gesture-less loads that
 * onKeyUp checks when choosing between going back and quitting, and on page finish it updates the
 * title, buttons and reports. Download progress for app ids added through addAppId is kept in
 * idStates and pushed to the page as throttled JavaScript calls. Nearly every method first asks
 * PatchRedirectCenter for a redirector under a numeric id and, when one exists, hands the call to
 * it and skips its own body.
 */
package com.tencent.news.webview;

import android.animation.StateListAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.ApkLinkInterceptor;
import com.tencent.news.basebiz.BaseBizIdsThree;
import com.tencent.news.boss.InterestReporter;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.ReadBroadcastUtil;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.h5_detail.H5DetailLayoutIds;
import com.tencent.news.h5_detail.H5DetailResIds;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.http.RequestParamsBuilder;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.DislikeOption;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.module.webdetails.DetailIntentParser;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.qnrouter.utils.DeepLinkJumpUtil;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.report.beaconreport.BeaconInteractReport;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.utils.PictureShareHelper;
import com.tencent.news.share.utils.StringPair;
import com.tencent.news.share.utils.ShareThumbUtils;
import com.tencent.news.shareprefrence.NewsReadStore;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.submenu.FlagProvider;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.module.core.ModuleMarker;
import com.tencent.news.ui.my.focusfans.focus.event.FocusEvent;
import com.tencent.news.ui.my.utils.SevenSignBossHelper;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.utils.SslErrorDialogs;
import com.tencent.news.ui.utils.UiTextUtils;
import com.tencent.news.ui.view.OverScrollView;
import com.tencent.news.ui.view.ProgressAnimator;
import com.tencent.news.ui.view.ReportingWebViewClient;
import com.tencent.news.ui.view.detail.ArticleDeletedTipView;
import com.tencent.news.ui.view.titlebar.WebDetailTitleBar;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.InvokeCountLimiter;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.file.FileUtil2;
import com.tencent.news.utils.image.ImageUtil;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.permission.PermissionConfig;
import com.tencent.news.utils.permission.PermissionHelper;
import com.tencent.news.utils.permission.PermissionRequest2;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.utils.theme.GreyModeHelper;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.video.auth.AuthWebPage;
import com.tencent.news.video.auth.VideoAuthFactory;
import com.tencent.news.video.auth.webview.TencentVideoWebView;
import com.tencent.news.video.auth.webview.TitleProvider;
import com.tencent.news.video.detail.longvideo.WebBridgeHost;
import com.tencent.news.video.web.WebPageRouter;
import com.tencent.news.vip.VipMoveChannelManager;
import com.tencent.news.web.WebReport2;
import com.tencent.news.webview.api.RecyclableWebView;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.api.X5WrapperWebView;
import com.tencent.news.webview.compat.AndroidBug5497Workaround;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;
import com.tencent.news.webview.jsapi.JsOpenApp;
import com.tencent.news.webview.jsapi.JsapiUtil;
import com.tencent.news.webview.jsapi.jsapiadapter.CustomWebBrowserForItemJsApiAdapter;
import com.tencent.news.webview.jsbridge.JavascriptBridge;
import com.tencent.news.webview.tencentdoc.TencentDocHelper;
import com.tencent.news.webview.utils.JsOpenAppController;
import com.tencent.news.webview.utils.WebViewFullScreenControl;
import com.tencent.news.webview.webchromeclient.BaseWebChromeClient;
import com.tencent.paysdk.api.WebView2;
import com.tencent.paysdk.jsbridge.api.JsBridgeHandler;
import com.tencent.qmethod.pandoraex.monitor.MonitorLifecycle;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Registers the activity with the router under these aliases and paths; the http, https, file and
 * content paths let bare web or content URIs reach it, matching the schemes canDirectOpenByUri
 * accepts.
 */
@LandingPage(alias = {"17", "5", "10", "11", "13", "15"}, path = {"/newsdetail/web/item/detail", "http", "https",
        "file", "content"})
public class CustomWebBrowserForItemActivity extends AsyncWebviewBaseActivity implements H5PageView,
        ShareDialogController.Refreshable, DownloadStateListener, ModuleMarker,
        JsOpenAppController.IJsOpenAppCallBack, IWebViewPageQuitController {
    // Title treated as "no specific title": initDefaultTitle swaps it for a remote string,
    // isTitleEmptyOrDefault counts it as empty, and setWebParams replaces it for advert items.
    private static final String DEFAULT_TITLE = "\u817e\u8baf\u65b0\u95fb";
    // Title used for advert pages (flag "10", article type 9, or promotion items) when the
    // supplied title is empty or DEFAULT_TITLE.
    private static final String DEFAULT_TITLE_AD = "\u5e7f\u544a";
    // Beacon event name sent by reportH5ItemUrlIsEmpty when an article-type-5 item carries no URL.
    private static final String EVENT_H5_ITEM_URL_IS_EMPTY = "event_h5_item_url_is_empty";
    // Same text as the literal flag that getIntentData and setWebParams compare with the item flag
    // to detect adverts.
    public static final String FLAG_ADVERT = "10";
    private static final String KEY_ID = "key_news_id";
    private static final String TAG = "CustomWebBrowserForItemActivity";
    // Back-button styles carried by mBackType; initView only acts on the value 1, where it clears
    // the back text.
    public static final int WEB_BROWSER_BACK_ICON = 1;
    public static final int WEB_BROWSER_BACK_TEXT = 2;
    public static final int WEB_BROWSER_BACK_TEXT_ICON = 0;
    // From the Intent; when true, the title-bar back button and the hardware back key quit the
    // page instead of walking the web history.
    private boolean forceSingleStack;
    // App id to a two-element list holding the last state pushed to the page (Integer) and when it
    // was pushed (Long millis). Created lazily by addAppId, read by downloadStateChanged for
    // throttling, and emptied of listeners in onDestroy.
    private Map<String, ArrayList> idStates;
    private boolean ifFromUC;
    // Copied from the item; when true, initView loads no URL, checkArticleDeleted hides the
    // content and shows a tip, and refresh does nothing.
    private boolean isArticleDeleted;
    private boolean isTuiGuang;
    private JsCallBack jsDelegator;
    private ArticleDeletedTipView mArticleDeletedTipView;
    private String mChlid;
    private String mClickPosition;
    private FrameLayout mContentArea;
    // Last URL whose load started, excluding the local error page. Refresh from the error page
    // reloads it, and sharing, the SSL dialog and JsapiUtil all read it.
    private String mCurrUrl;
    // Set by bindExitActionToBackBtn and setBackBtnExitAction; while true, back actions quit the
    // page rather than navigate history.
    private boolean mExitActionToBackBtn;
    private WebViewFullScreenControl mFullScreenControl;
    private Handler mHandler;
    private boolean mIsActivePage;
    private View mLoadingLayout;
    private TextView mLoadingText;
    private View mMask;
    public Dialog mOpenAppDialog;
    private String mOperationPageType;
    private OverScrollView mOverScrollView;
    private ProgressAnimator mProgressBarSimulator;
    // While set and selected, quitActivity returns without leaving; cleared by clearInterceptor.
    private FlagProvider mQuitInterceptor;
    private View mRootView;
    private H5JsApiScriptInterface mScriptInterface;
    private boolean mShareSupported;
    private boolean mShowBackText;
    private boolean mShowCloseText;
    private Dialog mSslErrorDialog;
    // Title pushed by the page through setTitleFromJsApi; once non-empty, handleTitleByWebTitle no
    // longer overwrites the title with the document title.
    private String mTitleForJsApi;
    private String mTitleText;
    private String mUrl;
    private View mWebBrowserMaskView;
    public BaseWebView mWebView;
    private WebViewBridge mWebViewBridge;
    private ProgressBar progressBar;
    public long startLoadTime;
    private boolean mDisableGestureQuit;
    // Becomes true on the first hardware back key; setReturnBtnExitStyle and
    // unbindExitActionToBackBtn only show the close text after this.
    private boolean hasClickBackBtn;
    private boolean mEnableDeepLink;
    private boolean mDisableReportInterest;
    private int mBackType;
    private boolean mNeedRefresh;
    // URLs that shouldOverrideUrlLoading let the web view load with no user gesture behind them;
    // onKeyUp quits instead of going back when the entry at history index 1 is one of them.
    private ArrayList<String> mUrls302;
    private boolean enableShowBigImg;
    public boolean mAllowJumpByJS;
    // Each http(s) navigation is recorded here; when recordAndCheck returns true, the load is
    // stopped and reported as over the limit.
    private InvokeCountLimiter mCheckCountHelper;
    private long mLastResumeTime;
    private long mPageCreateTime;
    // Posted 500 ms after each onResume and removed in onDestroy; it restores download listeners
    // that onPageStarted removes.
    private Runnable addListenerRunnable;

    public CustomWebBrowserForItemActivity() {
        // When a redirector exists, none of the initializers below run, so every field keeps its
        // Java default (false, 0 or null), including mUrls302, mCheckCountHelper and
        // addListenerRunnable.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        mDisableGestureQuit = false;
        hasClickBackBtn = false;
        mEnableDeepLink = true;
        mDisableReportInterest = false;
        mBackType = 0;
        mNeedRefresh = true;
        mUrls302 = new ArrayList<>();
        enableShowBigImg = true;
        mAllowJumpByJS = true;
        // The limit comes from remote config and applies over a 1000 ms window.
        mCheckCountHelper = new InvokeCountLimiter(RemoteValueConfig.getMaxCountForInvokeFun(), 1000L);
        mLastResumeTime = 0L;
        mPageCreateTime = 0L;
        // Re-registers this page as the download listener of every app id it tracks.
        addListenerRunnable = new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9790, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9790, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                // A finishing page must not register itself as a download listener again.
                if (CustomWebBrowserForItemActivity.this.isFinishing()) {
                    return;
                }
                if (CustomWebBrowserForItemActivity.this.idStates != null) {
                    for (String appId : CustomWebBrowserForItemActivity.this.idStates.keySet()) {
                        // The identity check re-registers only ids whose current listener is some
                        // other object, so repeated resumes do not register twice.
                        if (FileDownloadManager2.getInstance().getListener(appId) != CustomWebBrowserForItemActivity.this) {
                            FileDownloadManager2.getInstance().registerListener(appId, CustomWebBrowserForItemActivity.this);
                        }
                    }
                }
            }
        };
    }

    // Runs an asset script inside the page through a javascript: URL; onPageFinished calls this
    // only when isEnableShowBigImg is true.
    private void addImageClickListner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 71);
        if (redirector != null) {
            redirector.redirect((short) 71, this);
            return;
        }
        String script = FileUtil2.readAsset("js/browserImageClick.js");
        BaseWebView webView = this.mWebView;
        if (webView != null) {
            webView.loadUrl("javascript:" + script);
        }
    }

    private static boolean canDirectOpenByUri(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 97);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 97, uri);
        }
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        if (TextUtils.isEmpty(scheme)) {
            return false;
        }
        return scheme.startsWith("http") || scheme.startsWith("file") || scheme.startsWith("content");
    }

    // When the article is deleted, hides every child of the content area, inflates the tip stub on
    // first use and shows the tip. No page URL is loaded in that case, so share data and the read
    // broadcast are prepared here rather than at 100% progress.
    private void checkArticleDeleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this);
            return;
        }
        if (isArticleDeleted) {
            FrameLayout contentArea = this.mContentArea;
            if (contentArea != null) {
                int childCount = contentArea.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View childAt = this.mContentArea.getChildAt(i);
                    if (childAt != null) {
                        childAt.setVisibility(8);
                    }
                }
            }
            // The stub is inflated once; later calls find the tip view already cached.
            if (this.mArticleDeletedTipView == null) {
                ViewStub stub = (ViewStub) findViewById(ResIds.articleDeletedTipStub);
                if (stub != null) {
                    stub.inflate();
                }
                this.mArticleDeletedTipView = (ArticleDeletedTipView) findViewById(DetailViewIds.detailViewId143);
            }
            RelativeLayout tipView = this.mArticleDeletedTipView;
            if (tipView != null) {
                tipView.setVisibility(0);
            }
            // Runs the same share and read-broadcast steps that onProgressChanged runs when a
            // loaded page reaches 100%.
            if (mShareSupported) {
                shareNewsData();
                sendBroadCastforRead();
            }
        }
    }

    // Debug builds only: a default-prefs switch that clears the need-share flag of article-type-5
    // items in setWebParams. Release builds always get false.
    private static boolean debugDisableNeedShareForArticleType5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 15);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 15);
        }
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_disable_h5_need_share", false);
    }

    // Fills share data from ShareConfigManager for URLs it accepts, and only when the dialog has
    // no share data or no news item yet. Data already set by the page or the item is kept.
    private void ensureShareData(String shareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, shareUrl);
            return;
        }
        if (!ShareConfigManager.isValidShareUrl(shareUrl)) {
            return;
        }
        if (mShareDialog.getShareData() == null || mShareDialog.getShareData().newsItem == null) {
            setShareData(mTitleText, "", ShareConfigManager.getShareConfig(shareUrl).getShareContent(), shareUrl,
                    ShareConfigManager.getShareConfig(shareUrl).getShareLogoUrl());
        }
    }

    // Called by initView only on API 11 to 16; removes that named JavaScript interface from the
    // web view.
    @TargetApi(11)
    private void fixWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this);
            return;
        }
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    // Builds the one-option list (type "report", id "0003") that reportComplaintArticle attaches
    // to the item before sending its delete request.
    @NotNull
    private ArrayList<DislikeOption> getComplaintDislikeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 11);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 11, this);
        }
        DislikeOption dislikeOption = new DislikeOption();
        dislikeOption.type = "report";
        dislikeOption.id = "0003";
        dislikeOption.name = "\u4e3e\u62a5";
        ArrayList<DislikeOption> arrayList = new ArrayList<>();
        arrayList.add(dislikeOption);
        return arrayList;
    }

    private String getCopyRightType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 39);
        if (redirector != null) {
            return (String) redirector.redirect((short) 39, this);
        }
        return safeGetQueryParam("copyrighttype");
    }

    private long getCurrentTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 62);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 62, this);
        }
        return System.currentTimeMillis();
    }

    // When the remote switch is off, builds the common query string without its global_info part;
    // otherwise returns the full query string. makeUrl(true) appends the result.
    private String getGlobalParamStr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 88);
        if (redirector != null) {
            return (String) redirector.redirect((short) 88, this);
        }
        if (!RemoteValueConfig.isAddGlobalInfoToUrlEnabled()) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("global_info");
            return RequestParamsBuilder.buildQueryExcluding(arrayList);
        }
        return RequestParamsBuilder.getQueryString();
    }

    // Returns true when the page can go on. Path one: no Item parcel but a URI with an accepted
    // scheme, opened through openUrlDirectly. Path two: an Item plus an extras bundle, from which
    // channel, title, button options and flags are read. Any other case returns false and onCreate
    // quits.
    private boolean getIntentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 40);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 40, this);
        }
        Intent intent = getIntent();
        if (intent != null) {
            this.mEnableDeepLink = intent.getBooleanExtra("enable_deeplink", true);
            DeepLinkJumpUtil.logDebug("CustomWebBrowserForItemActivitymEnableDeepLink " + this.mEnableDeepLink);
            this.mDisableReportInterest = intent.getBooleanExtra("disable_report_interest", false);
            this.mShareSupported = intent.getBooleanExtra("is_share_support", false);
            this.forceSingleStack = intent.getBooleanExtra("force_single_stack", false);
            this.mItem = (Item) intent.getParcelableExtra("com.tencent.news.detail");
            Uri data = intent.getData();
            // Only reached when no Item was passed, so an Item always takes precedence over the
            // Intent data URI.
            if (this.mItem == null && canDirectOpenByUri(data)) {
                openUrlDirectly(data);
                return true;
            }
            Bundle extras = intent.getExtras();
            if (extras == null) {
                return false;
            }
            try {
                // Extras without an Item cannot be shown.
                if (this.mItem == null) {
                    return false;
                }
                this.mPageJumpType = DetailIntentParser.getPageJumpType(extras);
                this.mChlid = extras.getString("com.tencent_news_detail_chlid");
                this.mTitleText = extras.getString("com.tencent.news.newsdetail");
                this.mClickPosition = extras.getString("com.tencent_news_list_item");
                // Reads the same extras key as the Intent read above but defaults to true, so with
                // an Item and no key the share button ends up enabled (false first, then true).
                this.mShareSupported = extras.getBoolean("is_share_support", true);
                this.mShowBackText = extras.getBoolean("show_back_text", true);
                this.mShowCloseText = extras.getBoolean("show_close_text", true);
                this.mDisableGestureQuit = extras.getBoolean("disable_gesture_quit", false);
                this.mIsActivePage = extras.getBoolean("is_active", false);
                this.mBackType = intent.getIntExtra("com.tencent.news.webbrowser.back_type", 0);
                this.mNeedRefresh = intent.getBooleanExtra("com.tencent.news.webbrowser.refresh", true);
                this.mSchemeFrom = intent.getStringExtra("scheme_from");
                this.ifFromUC = intent.getBooleanExtra("if_from_user_center", false);
                this.isBackToMain = intent.getBooleanExtra("is_back_to_main", false);
                this.isTuiGuang = intent.getBooleanExtra("isTuiGuang", false);
                this.mOperationPageType = intent.getStringExtra("ActivityPageTypeKey");
                initDefaultTitle();
                if (!TextUtils.isEmpty(this.mItem.getId())) {
                    NewsReadStore.markItemRead(this.mItem);
                }
            } catch (Exception e) {
                // Debug builds crash on bad extras so the problem surfaces; release builds show a
                // tip, log and fail.
                if (AppUtil.isDebugMode()) {
                    throw new RuntimeException(e);
                }
                ToastHelper2.getInstance().showTip("\u6570\u636e\u89e3\u6790\u5f02\u5e38");
                LogFacade.error(TAG, "bundle\u6570\u636e\u89e3\u6790\u5f02\u5e38", e);
                return false;
            }
            // Advert items (flag "10") with no real title get the advert title.
            if ((TextUtils.isEmpty(this.mTitleText) || this.mTitleText.equals(DEFAULT_TITLE)) && "10".equals(this.mItem.getFlag())) {
                this.mTitleText = DEFAULT_TITLE_AD;
            }
            this.isArticleDeleted = this.mItem.isDeleteArticle();
            this.mUrl = this.mItem.getUrl();
            // Article type 17 pages get the night-mode parameter appended to their URL here.
            if ("17".equals(this.mItem.getArticletype())) {
                this.mUrl = this.themeSettingsHelper.appendNightModeParam(this.mUrl);
            }
            return true;
        }
        return false;
    }

    // Lazily creates the single JsCallBack that initWebViewListener hands to
    // VideoAuthFactory.attachPage.
    private JsCallBack getJsDelegator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 6);
        if (redirector != null) {
            return (JsCallBack) redirector.redirect((short) 6, this);
        }
        if (jsDelegator == null) {
            jsDelegator = new JsCallBack();
        }
        return jsDelegator;
    }

    // Uses the item's own URL unless a remote switch disables that or the URL is empty. Otherwise
    // it reports an empty URL, if that is the case, and builds the simple-content URL with global
    // parameters through makeUrl().
    private String getUrlForArticleType5(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this, item);
        }
        if (!RemoteValueConfig.isUseItemUrlForAtype5Disabled() && !TextUtils.isEmpty(ItemStaticMethod.safeGetUrl(item))) {
            return ItemStaticMethod.safeGetUrl(item);
        }
        reportH5ItemUrlIsEmpty();
        return makeUrl();
    }

    // Hides both the back text and the close text, leaving only the back icon.
    private void hideCloseBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 55);
        if (redirector != null) {
            redirector.redirect((short) 55, this);
            return;
        }
        BaseTitleBar baseTitleBar = this.mTitleBar;
        if (baseTitleBar != null) {
            baseTitleBar.hideBackTextV();
            this.mTitleBar.hideCloseTextV();
        }
    }

    // Replaces the default title with a remote string whose fallback is "", so later checks see an
    // empty or remote title instead.
    private void initDefaultTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this);
            return;
        }
        if (DEFAULT_TITLE.equals(this.mTitleText)) {
            this.mTitleText = RDConfig.getString("webH5DefaultTitleStr", "");
        }
    }

    // Needs initView to have run, since it uses mTitleBar and mWebView. Wires the back, close,
    // title, share and refresh controls and the focus-event subscription, then calls
    // initWebViewListener.
    private void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this);
            return;
        }
        View.OnClickListener backClickListener = new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9779, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9779, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // The back button walks web history only when no exit binding, active-page flag or
                // single-stack flag is set; any of them makes it quit at once.
                if (!CustomWebBrowserForItemActivity.this.mExitActionToBackBtn
                        && !CustomWebBrowserForItemActivity.this.mIsActivePage
                        && !CustomWebBrowserForItemActivity.this.forceSingleStack) {
                    if (CustomWebBrowserForItemActivity.this.canGoBackByWebView()) {
                        CustomWebBrowserForItemActivity.this.mWebView.goBack();
                    } else {
                        CustomWebBrowserForItemActivity.this.quitActivity();
                    }
                } else {
                    CustomWebBrowserForItemActivity.this.quitActivity();
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        };
        this.mTitleBar.setBackBtnClickListener(backClickListener);
        this.mTitleBar.setBackTextClickListener(backClickListener);
        this.mTitleBar.setCloseTextClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9783, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9783, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                CustomWebBrowserForItemActivity.this.quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.mTitleBar.getTitleText().setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9784, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9784, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                X5WrapperWebView webView = CustomWebBrowserForItemActivity.this.mWebView;
                if (webView != null) {
                    webView.scrollTo(0, 0);
                    // After scrolling the view to the top, asks the page to scroll too; the typeof
                    // guard means pages without that function ignore it.
                    CustomWebBrowserForItemActivity.this.mWebView.loadUrl("javascript:if(typeof(_jsBridgePageScroll2Top_)!='undefined'){_jsBridgePageScroll2Top_();}");
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.mTitleBar.setShareClickListener(this.mItem, this.mChlid, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9785, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9785, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // Offline taps on share do nothing; online, share data is filled first so the
                // dialog has content for the current URL.
                if (NetStatusHelper.isConnected()) {
                    CustomWebBrowserForItemActivity activity = CustomWebBrowserForItemActivity.this;
                    activity.ensureShareData(activity.mCurrUrl);
                    // Enables the QR code in the share dialog according to the refresh flag from
                    // the Intent.
                    activity.mShareDialog.setQrCodeEnabled(activity.mNeedRefresh);
                    activity.mShareDialog.showAtView(activity, 101, activity.mTitleBar.getShareBtn());
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        this.mTitleBar.getRefreshBtn().setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9786, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9786, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                if (CustomWebBrowserForItemActivity.this.mWebView != null && NetStatusHelper.isConnected()) {
                    CustomWebBrowserForItemActivity.this.startLoadTime = System.currentTimeMillis();
                    // A plain reload on the error page would reload the error page itself.
                    // onPageStarted never stores the error URL, so mCurrUrl still names the failed
                    // page to retry.
                    if ("file:///android_asset/error.html".equals(CustomWebBrowserForItemActivity.this.mWebView.getUrl())) {
                        CustomWebBrowserForItemActivity.this.mWebView.loadUrl(CustomWebBrowserForItemActivity.this.mCurrUrl);
                    } else {
                        CustomWebBrowserForItemActivity.this.mWebView.reload();
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
        // Focus changes are forwarded to the page until the activity is destroyed.
        RxBus.getDefault().toObservable(FocusEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(event -> onFocusDataUpdated(event));
        initWebViewListener();
    }

    // The share dialog goes full screen only when the remote night-mode-button switch is on.
    private void initShareDialogParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this);
            return;
        }
        if (this.mShareDialog == null) {
            return;
        }
        boolean enableNightModeBtn = RDConfig.getBoolean("enableWebNightModeBtn", false);
        this.mShareDialog.setFullScreen(enableNightModeBtn);
    }

    // Only a disablemask value of exactly "1" counts; a missing parameter or any other value
    // leaves the mask enabled.
    private boolean isDisableMask() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, this);
        }
        return "1".equals(safeGetQueryParam("disablemask"));
    }

    // Reads a Boolean extra on the item; a missing value or a value of another type counts as
    // false.
    private boolean isGoToComplaintsH5Page() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12, this);
        }
        Object extraDataParcel = mItem.getExtraDataParcel("complaints_h5_page");
        return extraDataParcel instanceof Boolean ? ((Boolean) extraDataParcel).booleanValue() : false;
    }

    // When true, initView makes the web view invisible and onPageFinished shows it once loading
    // counts as complete.
    private boolean isHideWhenLoading() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 38);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 38, this);
        }
        return "1".equals(safeGetQueryParam("hidewhenloading"));
    }

    // True for an empty title or DEFAULT_TITLE; only then does handleTitleByWebTitle copy the
    // document title.
    private boolean isTitleEmptyOrDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 54);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 54, this);
        }
        return TextUtils.isEmpty(this.mTitleText) || DEFAULT_TITLE.equals(this.mTitleText);
    }

    // Tells the page that focus data changed, through the JsWebPage helper.
    private void onFocusDataUpdated(FocusEvent focusEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, focusEvent);
            return;
        }
        JsWebPage.callWebPageJs(mWebView, JsWebPage.focusDateUpdated());
    }

    // Returns false so the web view's own long-press handling still runs after the save-image
    // dialog is offered.
    private boolean onWebViewLongClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 103);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 103, this, view);
        }
        trySaveImgLocal();
        return false;
    }

    private void setWebActivityRequester(BaseWebChromeClient.WebChromeActivityRequester webActivityRequester) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 104);
        if (redirector != null) {
            redirector.redirect((short) 104, this, webActivityRequester);
            return;
        }
        this.mWebActivityRequester = webActivityRequester;
    }

    // Only share events whose first value is one of these six platform keys notify the page of
    // success.
    private void onShareEvent(StringPair event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this, event);
            return;
        }
        String[] platforms = {"wx_circle", "wx_friends", "wx_glance", "qq", "qq_zone", "sina"};
        if (event != null && CollectionUtils.arrayContains(platforms, event.getFirstValue())) {
            onShareSuccess();
        }
    }

    private static void showSaveSuccessTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102);
            return;
        }
        ToastHelper2.getInstance().showWithDuration("\u4fdd\u5b58\u6210\u529f", 0);
    }

    // Runs off the main thread (posted by saveImgLocal). Malformed Base64 throws
    // IllegalArgumentException, which is logged; an undecodable result leaves bitmap null and the
    // dialog is dismissed. A good bitmap is saved as JPEG at quality 85, named by the MD5 of the
    // input string.
    private static void decodeAndSaveImage(String imgBase64, ShareDialog shareDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, imgBase64, shareDialog);
            return;
        }
        Bitmap bitmap = null;
        try {
            byte[] bytes = Base64.decode(imgBase64, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            LogFacade.warnWithThrowable(TAG, "decodeBase64 exception", e);
        }
        if (bitmap == null) {
            shareDialog.dismiss();
            return;
        }
        if (!StringUtil.isEmpty(ImageUtil.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, 85,
                StringUtil.md5OfString(imgBase64), ""))) {
            // The success tip is posted to the main thread because this runs on the dispatcher
            // thread.
            AppUtil.postToMainThread(() -> showSaveSuccessTip());
        }
    }

    // Returns Unit so it can serve as the Kotlin Function1 title callback in
    // setupTencentVideoWebViewTitle.
    private Unit onTencentVideoTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 106);
        if (redirector != null) {
            return (Unit) redirector.redirect((short) 106, this, title);
        }
        changeWebBrowserTitle(title);
        return Unit.INSTANCE;
    }

    private void onSaveImageOptionClick(ShareDialog shareDialog, String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, shareDialog, imageUrl);
            return;
        }
        saveImgLocal(shareDialog, imageUrl);
    }

    // Share results arrive on the event bus; they are observed on the main thread, since
    // onShareSuccess touches the web view, and only until destroy.
    private void listenForShareSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 95);
        if (redirector != null) {
            redirector.redirect((short) 95, this);
            return;
        }
        RxBus.getDefault().toObservable(StringPair.class).observeOn(AndroidSchedulers.mainThread())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> onShareEvent(event));
    }

    // Simple-content URL including the global query parameters.
    private String makeUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 89);
        if (redirector != null) {
            return (String) redirector.redirect((short) 89, this);
        }
        return makeUrl(true);
    }

    // Only web views of type WebView2 have a bridge handler to tell that the page appeared; other
    // web views and a null handler are skipped.
    private void notifyTencentVideoWebViewAppear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        BaseWebView webView = this.mWebView;
        if (webView instanceof WebView2) {
            JsBridgeHandler jsbridgeHandler = ((WebView2) webView).getJsbridgeHandler();
            if (jsbridgeHandler == null) {
                return;
            }
            jsbridgeHandler.onPageAppear();
        }
    }

    // Calls the page function drawCallShare after a confirmed share.
    private void onShareSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, this);
            return;
        }
        LogFacade.i(TAG, "Receive Share Success Event, Notify JS");
        BaseWebView webView = this.mWebView;
        if (webView != null) {
            webView.loadUrl("javascript:window.drawCallShare()");
        }
    }

    // Uses the URI as the page URL and marks its source by host. A URI with no host throws here;
    // the catch then quits the activity.
    private void openUrlDirectly(Uri uri) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 91);
        if (redirector != null) {
            redirector.redirect((short) 91, this, uri);
            return;
        }
        try {
            mUrl = uri.toString();
            if (uri.getHost().contains("qq.com")) {
                mSchemeFrom = "app_link";
            } else {
                mSchemeFrom = "outside_openurl";
            }
        } catch (Exception e) {
            quitActivity();
        }
    }

    // Handles download requests from the web view. The APK interceptor service may take the URL
    // (with the hosting page's URL); otherwise an ACTION_VIEW Intent opens it, and a missing
    // handler app is only logged. Null or empty URLs are ignored.
    private void popUpDialog(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 60);
        if (redirector != null) {
            redirector.redirect((short) 60, this, url);
            return;
        }
        if (url != null && url.length() > 0) {
            // Services.instance() is called before Services.get, as elsewhere where a service is
            // looked up.
            Services.instance();
            ApkLinkInterceptor apkLinkInterceptor = Services.get(AppLifecycleService.class);
            if (apkLinkInterceptor != null && apkLinkInterceptor.interceptApkLink(this, new ApkLinkInfo(url, WebViewExKt.getHostUrl(this.mWebView), false))) {
                return;
            }
            try {
                Uri uri = Uri.parse(url);
                startActivity(new Intent("android.intent.action.VIEW", uri));
            } catch (ActivityNotFoundException e) {
                SLog.e(e);
            }
        }
    }

    // Syncs web cookies for a main login, or injects SUID cookies otherwise; any Exception or
    // Error is swallowed so the page still opens.
    private void prepareCookie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this);
            return;
        }
        try {
            UserInfo userInfo = UserInfoManager.getUserInfo();
            if (userInfo != null && userInfo.isMainLogin()) {
                UserInfoManager.syncWebCookies(this);
            } else {
                UserInfoManager.injectSuidCookies();
            }
        } catch (Exception | Error ignored) {
            // Cookie preparation failures do not block the page.
        }
    }

    // Only for items flagged to go to the complaints page: attaches the report option and sends
    // the delete request, ignoring its result.
    private void reportComplaintArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        if (isGoToComplaintsH5Page()) {
            ArrayList<DislikeOption> complaintDislikeInfo = getComplaintDislikeInfo();
            this.mItem.setSelectedDislikeOption(complaintDislikeInfo);
            NetworkCommandHelper.executeCommand(InterestReporter.buildDeleteRequest(this.mItem, this.mChlid), null);
        }
    }

    // Sends the empty-URL event only when the item URL is really empty, not when the item URL was
    // skipped because of the remote switch.
    private void reportH5ItemUrlIsEmpty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        if (TextUtils.isEmpty(ItemStaticMethod.safeGetUrl(this.mItem))) {
            new BeaconEventBuilder(EVENT_H5_ITEM_URL_IS_EMPTY)
                    .put2("key_news_id", ItemStaticMethod.safeGetId(this.mItem)).report();
        }
    }

    // For article type 5 only, fires a GET to the simple-content URL without global parameters and
    // ignores the response. It is skipped when mUrl already is that URL, because the page load
    // itself hits it. Example: a type-5 item opened at its own https URL triggers the request.
    private void reportH5OpenEventForArticleType5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this);
            return;
        }
        KmmBaseFeedsItem item = this.mItem;
        if (item == null) {
            return;
        }
        if (!"5".equalsIgnoreCase(item.getArticletype())) {
            return;
        }
        if (!TextUtils.isEmpty(mUrl) && mUrl.contains("getQQNewsSimpleHtmlContent")) {
            return;
        }
        String url = makeUrl(false);
        new TNRequest.GetRequest<>(url).submit();
    }

    // Returns "" for an empty mUrl, an opaque URI such as mailto:x, or a parse failure. It returns
    // null when the URI parses but lacks the key, so callers compare as "1".equals(...).
    @Nullable
    private String safeGetQueryParam(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, this, key);
        }
        if (StringUtil.isEmpty(mUrl)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(mUrl);
            if (uri.isOpaque()) {
                LogFacade.e(TAG, "get an Opaque URL = " + mUrl);
                return "";
            }
            return uri.getQueryParameter(key);
        } catch (Exception e) {
            LogFacade.e(TAG, "parse uri error: " + mUrl);
            return "";
        }
    }

    // Below API 29 storage permission is requested first. When the request call returns false, the
    // dialog is dismissed; the grant callback calls this method again so the check runs with
    // permission in place. API 29 and up skip the request. Decoding and saving are posted to the
    // task dispatcher; if posting throws, the dialog is dismissed.
    private void saveImgLocal(ShareDialog shareDialog, String imgBase64) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, shareDialog, imgBase64);
            return;
        }
        PermissionRequest2.PermissionCallback permissionCallback = new PermissionRequest2.PermissionCallback() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9789, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this, shareDialog, imgBase64);
                }
            }

            @Override
            public void onPermissionGrant(Context grantedActivity, int requestCode) {
                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(9789, (short) 2);
                if (callbackRedirector != null) {
                    callbackRedirector.redirect((short) 2, this, grantedActivity, requestCode);
                    return;
                }
                CustomWebBrowserForItemActivity.this.saveImgLocal(shareDialog, imgBase64);
            }
        };
        if (Build.VERSION.SDK_INT < 29
                && !PermissionHelper.requestPermissionsWithListener(getActivity(), PermissionConfig.downloadPic, permissionCallback)) {
            shareDialog.dismiss();
            return;
        }
        try {
            TaskBridge.getDispatcher().post(() -> decodeAndSaveImage(imgBase64, shareDialog));
        } catch (Throwable e) {
            shareDialog.dismiss();
        }
    }

    // Does nothing unless a list click position came in the Intent. The first broadcast uses
    // ReadBroadcastUtil's action, or "news_had_read_broadcast" plus the channel id (channel "abc"
    // gives "news_had_read_broadcast" + "abc"). A second broadcast with the same bundle goes to
    // the offline action.
    private void sendBroadCastforRead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this);
            return;
        }
        String clickPosition = this.mClickPosition;
        if (clickPosition != null && clickPosition.length() > 0) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("news_id", this.mItem);
            bundle.putString("com.tencent_news_list_item", this.mClickPosition);
            intent.putExtras(bundle);
            String listItemReadId = ReadBroadcastUtil.getListItemReadId(getIntent());
            if (listItemReadId != null) {
                intent.setAction(listItemReadId);
            } else {
                intent.setAction("news_had_read_broadcast" + this.mChlid);
            }
            BroadcastUtil.sendBroadcastSafely(this, intent);
            Intent intent2 = new Intent();
            intent2.setAction("news_had_read_for_offline_action");
            intent2.putExtras(bundle);
            BroadcastUtil.sendBroadcastSafely(this, intent2);
        }
    }

    private void setLoadingText(String copyRightType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, copyRightType);
            return;
        }
        if (!TextUtils.isEmpty(copyRightType)) {
            CopyRightDataConfig value = CopyRightConfig.INSTANCE.getConfigHashMap().get(copyRightType);
            if (value != null) {
                if (!TextUtils.isEmpty(value.getLoadingText())) {
                    this.mLoadingText.setText(value.getLoadingText());
                }
                if (!TextUtils.isEmpty(value.getTitle())) {
                    this.mTitleText = value.getTitle();
                }
            }
        }
    }

    // Runs independent checks in order, each free to override earlier ones: per-article-type URL,
    // title and share rules, then mb_data, need-share, cross-article and help-feedback overrides,
    // then the complaint and type-5 reports. Example: type 5 with need-share 1 ends with the item
    // URL and an empty title, undoing the type-5 URL choice.
    private void setWebParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        KmmBaseFeedsItem item = this.mItem;
        if (item != null) {
            if ("5".equalsIgnoreCase(item.getArticletype())) {
                this.mShareSupported = true;
                this.mUrl = getUrlForArticleType5(this.mItem);
                // Type-5 advert or promotion pages still showing the default title get the advert
                // title.
                if (DEFAULT_TITLE.equals(this.mTitleText) && ("10".equals(this.mItem.getFlag()) || this.isTuiGuang)) {
                    this.mTitleText = DEFAULT_TITLE_AD;
                }
                if (debugDisableNeedShareForArticleType5()) {
                    this.mItem.setNeedShare(0);
                }
            }
            if ("9".equalsIgnoreCase(this.mItem.getArticletype())) {
                this.mShareSupported = true;
                this.mUrl = this.mItem.getUrl();
                if (DEFAULT_TITLE.equals(this.mTitleText)) {
                    this.mTitleText = DEFAULT_TITLE_AD;
                }
                // When the ad title is non-null and non-empty, the assignment inside this
                // condition makes it the page title.
                if (this.mItem.getAdTitle() != null && !"".equals(this.mItem.getAdTitle())
                        && TextUtils.isEmpty(this.mTitleText = this.mItem.getAdTitle())) {
                    this.mTitleText = DEFAULT_TITLE_AD;
                }
                startSharedIconRequest();
            }
            if ("11".equalsIgnoreCase(this.mItem.getArticletype())) {
                this.mShareSupported = true;
                this.mUrl = this.mItem.getUrl();
                this.mTitleText = "";
            }
            if ("13".equalsIgnoreCase(this.mItem.getArticletype())) {
                this.mShareSupported = false;
                this.mUrl = this.mItem.getUrl();
                this.mTitleText = "";
            }
            if ("15".equalsIgnoreCase(this.mItem.getArticletype())) {
                this.mShareSupported = true;
                this.mUrl = this.mItem.getUrl();
                startSharedIconRequest();
            }
            if ("16".equalsIgnoreCase(this.mItem.getArticletype())) {
                this.mUrl = this.mItem.getUrl();
            }
            if ("230".equalsIgnoreCase(this.mItem.getArticletype())) {
                this.mShareSupported = false;
            }
            // Items with mb_data get the night-mode parameter and "&deviceid=" plus the device id
            // appended to whatever URL was chosen above.
            if (this.mItem.getMb_data() != null) {
                String deviceIdParam = "&deviceid=" + DeviceIdHelper.getDeviceId();
                this.mUrl = this.themeSettingsHelper.appendNightModeParam(this.mUrl) + deviceIdParam;
            }
            // A need-share value of 1 resets the URL to the plain item URL (dropping any mb_data
            // suffix) and clears the title so the page's own title is used.
            if (this.mItem.getNeedShare() == 1) {
                this.mShareSupported = true;
                this.mUrl = this.mItem.getUrl();
                this.mTitleText = "";
            }
            if (this.mItem.isCrossArticleFun()) {
                this.mTitleText = "";
            }
            // The help-feedback page never offers sharing, whatever the article type chose.
            if (this.mItem.getUrl().equals(RemoteValueConfig.getHelpFeedbackUrl())) {
                this.mShareSupported = false;
            }
            // Both reports run after the URL is final, since the type-5 report compares against
            // mUrl.
            reportComplaintArticle();
            reportH5OpenEventForArticleType5();
        }
    }

    private void setupCompat() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (RemoteValueConfig.isApplyBug5497OnWebActivity()) {
            AndroidBug5497Workaround.assistActivity(this);
        }
    }

    // For web views that implement TitleProvider, asks for the title asynchronously and routes it
    // through onTencentVideoTitle into changeWebBrowserTitle, which ignores empty titles.
    private void setupTencentVideoWebViewTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        changeWebBrowserTitle("");
        BaseWebView baseWebView = this.mWebView;
        if (!(baseWebView instanceof TitleProvider)) {
            return;
        }
        ((TitleProvider) baseWebView).getTitle(title -> onTencentVideoTitle(title));
    }

    // Enables the share button and loads the item into the share dialog. Thumbnails: the share
    // image if it starts with http (any case), else the built thumbnail array, else none. The same
    // array goes to both hidden and excluded options.
    private void shareNewsData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 48);
        if (redirector != null) {
            redirector.redirect((short) 48, this);
            return;
        }
        this.mTitleBar.getShareBtn().setEnabled(true);
        this.mShareDialog.showShare("", null, this.mItem, "", this.mChlid);
        String[] thumbs;
        if (this.mItem.getShareImg().toLowerCase(Locale.US).startsWith("http")) {
            thumbs = new String[]{this.mItem.getShareImg()};
        } else if (this.mItem.getThumbnails_qqnews() != null && this.mItem.getThumbnails_qqnews().length > 0) {
            thumbs = ShareThumbUtils.buildThumbArray(this.mItem, null);
        } else {
            thumbs = new String[0];
        }
        this.mShareDialog.setHiddenOptions(thumbs);
        this.mShareDialog.setExcludedOptions(thumbs);
    }

    private void showBackBtnOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this);
            return;
        }
        hideCloseBtn();
    }

    // Sets the back text from resources, then shows back and close texts as the Intent options
    // allow.
    private void showCloseAndBackBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 78);
        if (redirector != null) {
            redirector.redirect((short) 78, this);
            return;
        }
        BaseTitleBar baseTitleBar = this.mTitleBar;
        if (baseTitleBar != null) {
            baseTitleBar.setBackText(getResources().getString(BaseBizIdsThree.resId01));
        }
        showCloseBtn();
    }

    // Each text appears only if the Intent allowed it; the close text is brought to the front so
    // overlapping views do not hide it.
    private void showCloseBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this);
            return;
        }
        BaseTitleBar baseTitleBar = this.mTitleBar;
        if (baseTitleBar != null) {
            if (this.mShowBackText) {
                baseTitleBar.showBackTextV();
            }
            if (this.mShowCloseText) {
                this.mTitleBar.showCloseTextV();
                if (this.mTitleBar.getCloseTextV() != null) {
                    this.mTitleBar.getCloseTextV().bringToFront();
                }
            }
        }
    }

    // Only http(s) logo URLs, checked case-insensitively, start a small-image load, with this
    // activity passed to the loader twice.
    private void startSharedIconRequest(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, url);
            return;
        }
        if (url != null && url.toLowerCase(Locale.US).startsWith("http")) {
            ImageLoader.getInstance().loadImage(url, url, ImageType.SMALL_IMAGE, this, this);
        }
    }

    // Acts on long presses over images only: hit-test types 5 and 8 are the platform's image and
    // image-anchor types. The extra is split on commas and the second piece is used, e.g.
    // "data:image/png;base64,xyz" gives "xyz"; when that is empty nothing is shown.
    private void trySaveImgLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this);
            return;
        }
        WebView webView = this.mWebView;
        if (webView == null) {
            return;
        }
        WebView.HitTestResult hitTestResult = webView.getHitTestResult();
        if (hitTestResult == null) {
            return;
        }
        int type = hitTestResult.getType();
        if (type != 5 && type != 8) {
            return;
        }
        String imageUrl = CollectionUtils.getArrayOrNull(hitTestResult.getExtra().split(","), 1);
        if (!StringUtil.isEmpty(imageUrl)) {
            ShareDialog shareDialog = PictureShareHelper.createPictureShareWithUrl(this, imageUrl, this.mItem, "", false);
            // Option 41 of the picture dialog triggers the save path, which decodes the string as
            // Base64.
            shareDialog.onOptionClick(() -> onSaveImageOptionClick(shareDialog, imageUrl), 41);
            shareDialog.showWithParams(this, 1000, null, null, 1009);
        }
    }

    // Remote switch, on by default, that lets finished pages supply the title from their document
    // title.
    private boolean useSafeWebTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 41);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 41, this);
        }
        return RDConfig.getBoolean("useSafeWebTitle", true);
    }

    // Stores or replaces the tracked state of an app id. Registering this page as its download
    // listener is left to addListenerRunnable on the next resume.
    @Override
    public void addAppId(String appId, int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 72);
        if (redirector != null) {
            redirector.redirect((short) 72, this, appId, state);
            return;
        }
        if (idStates == null) {
            idStates = new HashMap<>();
        }
        // Holds the last reported state and the time it was reported.
        ArrayList list = new ArrayList<>();
        list.add(Integer.valueOf(state));
        list.add(Long.valueOf(System.currentTimeMillis()));
        idStates.put(appId, list);
    }

    // Reapplies skin colors to the masks, root view and overscroll view, then tells the page the
    // theme: changeThemeType(1) at night, changeThemeType(0) by day, plus the JsWebPage theme
    // event.
    @Override
    public void applyTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this);
            return;
        }
        super.applyTheme();
        View maskView = this.mWebBrowserMaskView;
        int maskColor = ResColors.maskBg;
        SkinHelper.setViewBackgroundRes(maskView, maskColor);
        SkinHelper.setViewBackgroundRes(mMask, maskColor);
        ImmersiveHelper.setViewBackground(this, SkinHelper.getColorFromId(ResColors.titleBarBg), mRootView);
        OverScrollView overScrollView = this.mOverScrollView;
        if (overScrollView != null) {
            overScrollView.applyTheme();
        }
        BaseWebView webView = this.mWebView;
        if (webView != null) {
            webView.loadUrl("javascript:changeThemeType(" + (themeSettingsHelper.isNightMode() ? 1 : 0) + ")");
            JsWebPage.callWebPageJs(this.mWebView, JsWebPage.themeChanged());
        }
    }

    // Makes back actions quit and shows only the back icon, hiding back and close texts.
    @Override
    public void bindExitActionToBackBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 81);
        if (redirector != null) {
            redirector.redirect((short) 81, this);
            return;
        }
        mExitActionToBackBtn = true;
        showBackBtnOnly();
    }

    // Page-driven right button: "0" hides share and refresh, "1" shows share only (when a share
    // button exists), "2" shows refresh only; any other value changes nothing.
    public void changeRightBtnByJsApi(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, this, type);
            return;
        }
        if (mTitleBar == null) {
            return;
        }
        if ("0".equals(type)) {
            mTitleBar.hideShareBtn();
            mTitleBar.hideRefreshBtn();
        } else if ("1".equals(type)) {
            if (mTitleBar.getShareBtn() != null) {
                mTitleBar.setShareBtnEnabled(true);
                mTitleBar.showShareBtn();
            }
            mTitleBar.hideRefreshBtn();
        } else if ("2".equals(type)) {
            mTitleBar.hideShareBtn();
            mTitleBar.showRefreshBtn();
        }
    }

    // Takes a comma-separated list of share platforms. If it holds "all" or every code from 0 to 6
    // plus 8, share is replaced by refresh; otherwise the dialog is limited to the listed channels
    // and share stays. Example: "0,1" keeps share with two channels, while "," splits to nothing
    // and changes nothing. Both button updates are posted and apply only while sharing is
    // supported.
    public void changeShareToRefresh(String hiddenPlatforms) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this, hiddenPlatforms);
            return;
        }
        if (hiddenPlatforms != null && hiddenPlatforms.length() != 0) {
            List<String> platforms = Arrays.asList(hiddenPlatforms.split(","));
            if (platforms != null && platforms.size() != 0) {
                List<String> allPlatforms = Arrays.asList("0", "1", "2", "3", "4", "5", "6", "8");
                if (!platforms.contains("all") && !platforms.containsAll(allPlatforms)) {
                    mShareDialog.setChannelList(platforms);
                    TaskBridge.getDispatcher().post(new Runnable() {
                        {
                            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9782, (short) 1);
                            if (initRedirector != null) {
                                initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9782, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                                return;
                            }
                            if (CustomWebBrowserForItemActivity.this.mShareSupported) {
                                CustomWebBrowserForItemActivity.this.mTitleBar.showShareBtn();
                                CustomWebBrowserForItemActivity.this.mTitleBar.hideRefreshBtn();
                            }
                        }
                    });
                } else {
                    TaskBridge.getDispatcher().post(new Runnable() {
                        {
                            IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9781, (short) 1);
                            if (initRedirector != null) {
                                initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                            }
                        }

                        @Override
                        public void run() {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9781, (short) 2);
                            if (redirector != null) {
                                redirector.redirect((short) 2, this);
                                return;
                            }
                            if (CustomWebBrowserForItemActivity.this.mShareSupported) {
                                CustomWebBrowserForItemActivity.this.mTitleBar.hideShareBtn();
                                CustomWebBrowserForItemActivity.this.mTitleBar.showRefreshBtn();
                            }
                        }
                    });
                }
            }
        }
    }

    // Empty titles are ignored, and nothing is stored before the title bar exists, so mTitleText
    // and the bar stay in step.
    public void changeWebBrowserTitle(String mTitleText) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, mTitleText);
            return;
        }
        if (!TextUtils.isEmpty(mTitleText)) {
            BaseTitleBar baseTitleBar = this.mTitleBar;
            if (baseTitleBar != null) {
                this.mTitleText = mTitleText;
                baseTitleBar.setTitleText(mTitleText);
            }
        }
    }

    @Override
    public void clearInterceptor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this);
            return;
        }
        mQuitInterceptor = null;
    }

    // Ignores ids not in idStates and repeats of the same state within 1500 ms of the last push.
    // Example: state 2 pushed at t=1000 ms; state 2 at t=2000 is dropped (1000 < 1500); state 2 at
    // t=2600 is pushed (1600 ms). A different state is pushed at once. The page receives id,
    // state, percent and a text like "42%".
    @Override
    public void downloadStateChanged(String appId, int state, long downloadedLength, long totalLength) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, this, appId, Integer.valueOf(state), Long.valueOf(downloadedLength), Long.valueOf(totalLength));
            return;
        }
        // Percent of downloaded over total, as FileDownloadUtil computes it.
        int progress = FileDownloadUtil.calcProgressPercent(downloadedLength, totalLength);
        String progressText = progress + "%";
        if (mWebView != null && idStates != null) {
            long currentTimeMillis = System.currentTimeMillis();
            ArrayList list = idStates.get(appId);
            if (list != null) {
                // Skip repeated notifications of the same state within 1.5 seconds.
                if (((Integer) list.get(0)).intValue() == state && currentTimeMillis - (Long) list.get(1) < 1500L) {
                    return;
                }
                // The app id is placed between single quotes in the script, so the page receives
                // it as a string.
                mWebView.loadUrl("javascript:downloadStateChanged('" + appId + "'," + state + "," + progress + ",'" + progressText + "');");
                list.set(0, state);
                list.set(1, currentTimeMillis);
                idStates.put(appId, list);
            }
        }
    }

    @Override
    public String getCurrentUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 74);
        if (redirector != null) {
            return (String) redirector.redirect((short) 74, this);
        }
        return mCurrUrl;
    }

    public int getLayoutRes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return H5DetailLayoutIds.activityLayout;
    }

    @Override
    public String getOperationExtraId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 84);
        if (redirector != null) {
            return (String) redirector.redirect((short) 84, this);
        }
        return StringUtil.nullToEmpty(mUrl);
    }

    @Override
    public String getOperationPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 83);
        if (redirector != null) {
            return (String) redirector.redirect((short) 83, this);
        }
        if (!StringUtil.isEmpty(mOperationPageType)) {
            return mOperationPageType;
        }
        return "WebDetail";
    }

    public final View getRootView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 59);
        if (redirector != null) {
            return (View) redirector.redirect((short) 59, this);
        }
        return mRootView;
    }

    // Builds a new script interface around a new bridge on each call; initWebViewListener keeps
    // the one it uses in mScriptInterface.
    public H5JsApiScriptInterface getScriptInterface() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 23);
        if (redirector != null) {
            return (H5JsApiScriptInterface) redirector.redirect((short) 23, this);
        }
        return new H5JsApiScriptInterface(this, new WebViewBridge(mWebView),
                new CustomWebBrowserForItemJsApiAdapter(this));
    }

    public String getTitleText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 29);
        if (redirector != null) {
            return (String) redirector.redirect((short) 29, this);
        }
        return mTitleText;
    }

    // Needs mContentArea and mOverScrollView from initView. For video-domain URLs it swaps the
    // default scroll container for the video layout at the same child index (0 if the old one was
    // not a child), re-finds the new overscroll view, and returns the video web view.
    public BaseWebView getWebView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 34);
        if (redirector != null) {
            return (BaseWebView) redirector.redirect((short) 34, this);
        }
        if (isTencentVideoDomain()) {
            // Replace the default web view container with the Tencent Video one at the same position.
            int indexOfChild = mContentArea.indexOfChild(mOverScrollView);
            ViewUtils.removeFromParent(mOverScrollView);
            View view = LayoutInflater.from(getContext()).inflate(H5DetailLayoutIds.tencentVideoWebViewLayout, null);
            mContentArea.addView(view, indexOfChild <= -1 ? 0 : indexOfChild);
            mOverScrollView = (OverScrollView) findViewById(ResIds.overScrollView);
            return (TencentVideoWebView) findViewById(H5DetailResIds.tencentVideoWebView);
        }
        return (BaseWebView) findViewById(ResIds.webView);
    }

    @Override
    public WebViewBridge getWebViewBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 98);
        if (redirector != null) {
            return (WebViewBridge) redirector.redirect((short) 98, this);
        }
        return mWebViewBridge;
    }

    // For video-domain URLs, returns the video client with the bridge handler of mWebView, which
    // must then be a WebView2 as getWebView provides; all others get the plain client.
    @NotNull
    public CustomWebViewClient getWebViewClient(H5JsApiScriptInterface scriptInterface, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 22);
        if (redirector != null) {
            return (CustomWebViewClient) redirector.redirect((short) 22, this, scriptInterface, item);
        }
        if (isTencentVideoDomain()) {
            TencentVideoWebViewClient client = new TencentVideoWebViewClient(scriptInterface, item);
            client.setJsBridgeHandler(((WebView2) mWebView).getJsbridgeHandler());
            return client;
        }
        return new CustomWebViewClient(scriptInterface, item);
    }

    // Finds the views, creates the web view through getWebView, applies settings per API level,
    // and starts the load. Title-bar buttons follow the Intent flags read earlier, and a deleted
    // article skips the load and shows the tip.
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this);
            return;
        }
        mRootView = findViewById(ResIds.rootView);
        mLoadingLayout = findViewById(H5DetailResIds.loadingLayout);
        mLoadingText = (TextView) findViewById(H5DetailResIds.loadingText);
        setLoadingText(getCopyRightType());
        (mTitleBar = (WebDetailTitleBar) findViewById(H5DetailResIds.titleBar)).showShareBtn();
        ProgressBar bar = progressBar = (ProgressBar) findViewById(ResIds.progressBar);
        (mProgressBarSimulator = new ProgressAnimator(bar)).start();
        mOverScrollView = (OverScrollView) findViewById(ResIds.overScrollView);
        mContentArea = (FrameLayout) findViewById(H5DetailResIds.contentArea);
        mWebView = getWebView();
        // Long-press image saving is on unless the remote value is changed from its default of 1.
        if (RemoteValueConfig.getRemoteInt("enable_web_long_click_save_image", 1) == 1) {
            mWebView.setOnLongClickListener(view -> onWebViewLongClick(view));
        }
        mWebViewBridge = new WebViewBridge(null, mWebView);
        mMask = findViewById(ResIds.mask);
        mWebBrowserMaskView = findViewById(ResIds.webBrowserMask);
        mTitleBar.setTitleText(mTitleText);
        if (!mShareSupported) {
            mTitleBar.hideShareBtn();
        }
        if (!mShowBackText) {
            mTitleBar.hideBackTextV();
        }
        if (!mShowCloseText) {
            mTitleBar.hideCloseTextV();
        }
        setGestureQuit(mDisableGestureQuit);
        // Back type 1 shows the icon without back text.
        if (mBackType == 1) {
            mTitleBar.setBackText("");
        }
        if (Build.VERSION.SDK_INT < 18) {
            try {
                mWebView.getSettings().setSavePassword(false);
            } catch (Throwable ignored) {
                // Not supported by every web view implementation.
            }
        }
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // Images stay blocked until onPageFinished unblocks them, so text loads first.
        mWebView.getSettings().setBlockNetworkImage(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // Appends the app's tag to the web view's own user agent.
        mWebView.getSettings()
                .setUserAgentString(mWebView.getSettings().getUserAgentString() + " " + AppConstants.userAgentTag);
        mWebView.setScrollBarStyle(0);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        // The share bridge that loadWebContent calls is added only for URLs ShareConfigManager
        // accepts.
        if (ShareConfigManager.isValidShareUrl(mUrl)) {
            mWebView.addJavascriptInterface(new WebShareJsBridge(this), "webShareJsBridge");
        }
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 17) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        if (sdkInt < 19) {
            String path = mWebView.getContext().getDir("databases", 0).getPath();
            mWebView.getSettings().setDatabasePath(path);
        }
        // fixWebView applies to API 11 through 16 only.
        if (sdkInt > 10 && sdkInt < 17) {
            fixWebView();
        }
        // On API 19 a blank page loads first; onPageFinished ignores it and then clears history
        // once, so back never returns to it.
        if (sdkInt == 19) {
            mWebView.loadUrl("about:blank");
        }
        // Seeds the current URL before any page starts, so sharing and refresh work before the
        // first onPageStarted.
        mCurrUrl = mUrl;
        if (isDisableTitleBar()) {
            ViewUtils.setVisibility(mTitleBar, 8);
        }
        if (isHideWhenLoading()) {
            // Value 4 is INVISIBLE; onPageFinished makes the view visible once loading counts as
            // complete.
            ViewUtils.setVisibility(mWebView, 4);
        }
        mIsStatusBarLightMode = themeSettingsHelper.isDayMode();
        startLoadTime = System.currentTimeMillis();
        if (!isArticleDeleted) {
            // Adds the night-mode parameter and, in grey mode, greyMode=1 to the URL actually
            // loaded; mUrl itself is unchanged.
            String url = ThemeSettingsHelper.getInstance().appendNightModeParam(mUrl);
            if (GreyModeHelper.isGreyModeEnabled()) {
                url = UrlUtils.appendQueryParam(url, "greyMode", "1");
            }
            mWebView.loadUrl(url);
            LogFacade.i(TAG, "loadUrl:" + url);
        }
        checkArticleDeleted();
        Item item = this.mItem;
        // Cross-article items get a full-screen controller, later passed to the script interface
        // in initWebViewListener.
        if (item != null && item.isCrossArticleFun()) {
            (mFullScreenControl = new WebViewFullScreenControl(this, this.mItem, mTitleBar, mContentArea))
                    .initCustomWebDetailView();
        }
    }

    // Order matters: the script interface is built first because both clients take it, and
    // onCompleteCallback is set before the client is installed. Video-domain pages attach the auth
    // page with JsCallBack, the full-screen control is linked when initView created one, and
    // share-success events are observed.
    public void initWebViewListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        WebView webView = this.mWebView;
        if (webView == null) {
            return;
        }
        webView.setDownloadListener(new DownloadListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9787, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                }
            }

            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9787, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, url, userAgent, contentDisposition, mimeType, Long.valueOf(contentLength));
                    return;
                }
                CustomWebBrowserForItemActivity.this.popUpDialog(url);
            }
        });
        (mScriptInterface = getScriptInterface()).setShareDialog(mShareDialog);
        // Chrome and view clients share the same script interface and view client.
        CustomWebViewClient webViewClient = getWebViewClient(mScriptInterface, mItem);
        BaseWebChromeClient client = new ItemWebChromeClient(this, mScriptInterface, this, webViewClient);
        client.setInfoSetter(requester -> setWebActivityRequester(requester));
        client.setFullScreenContainer((ViewGroup) findViewById(H5DetailResIds.fullScreenContainer));
        this.mWebView.setWebChromeClient(client);
        // onPageFinished calls this once loading counts as complete.
        webViewClient.onCompleteCallback = this::onWebLoadComplete;
        this.mWebView.setWebViewClient(webViewClient);
        if (isTencentVideoDomain()) {
            VideoAuthFactory videoAuthFactory = Services.get(VideoAuthFactory.class);
            if (videoAuthFactory != null) {
                videoAuthFactory.attachPage((WebView2) this.mWebView, getJsDelegator());
            }
        }
        // Set only by initView for cross-article items, which runs before this in onCreate.
        WebViewFullScreenControl fullScreenControl = this.mFullScreenControl;
        if (fullScreenControl != null) {
            mScriptInterface.setWebViewFullScreenControl(fullScreenControl);
        }
        listenForShareSuccess();
    }

    // A disabletitlebar value of "1" hides the title bar in initView.
    public boolean isDisableTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 37);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 37, this);
        }
        return "1".equals(safeGetQueryParam("disabletitlebar"));
    }

    // True only when the setter flag is on and the item's open-big-image value is "1"; no item
    // means false.
    public boolean isEnableShowBigImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        if (enableShowBigImg) {
            BaseItem item = this.mItem;
            if (item != null && "1".equals(item.getOpenBigImage())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isStatusBarLightMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        return mIsStatusBarLightMode;
    }

    // False for an empty URL or when no WebPageRouter service exists; otherwise the router decides
    // from mUrl. getWebView, getWebViewClient and initWebViewListener all use it.
    public boolean isTencentVideoDomain() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        if (StringUtil.isEmpty(mUrl)) {
            return false;
        }
        WebPageRouter webPageRouter = Services.get(WebPageRouter.class);
        return webPageRouter != null && webPageRouter.isWebUrl(mUrl);
    }

    public void loadThemeWhenNecessary() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this);
            return;
        }
        loadThemeWhenFirstOnStartOrWhenThemeChange();
    }

    // For share-accepted URLs, runs a script that passes the page's meta description to
    // webShareJsBridge and shows the share button. That bridge exists only when initView accepted
    // mUrl.
    public void loadWebContent(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, url);
            return;
        }
        if (!ShareConfigManager.isValidShareUrl(url)) {
            return;
        }
        this.mWebView.loadUrl("javascript:webShareJsBridge.webShareContentCallBack(document.querySelector('meta[name=\"description\"]').content)");
        this.mTitleBar.showShareBtn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, new Object[]{this, Integer.valueOf(requestCode), Integer.valueOf(resultCode), data});
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Cookies are synced before the layout; the Intent is parsed, and failure shows a tip and
    // quits. Share params and per-type URL come next; a deep-link URL jumps and finishes before
    // any view is built. Then views, listeners, the read-count broadcast and the video-page hooks
    // follow in that order.
    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, bundle);
            return;
        }
        super.onCreate(bundle);
        // A main login syncs web cookies; other users get SUID cookies.
        if (UserInfoManager.getUserInfo().isMainLogin()) {
            UserInfoManager.syncWebCookies(this);
        } else {
            UserInfoManager.injectSuidCookies();
        }
        setContentView(getLayoutRes());
        setupCompat();
        prepareCookie();
        boolean intentData = getIntentData();
        // Render start is reported even when the Intent turns out to be bad.
        reportStartRender();
        if (!intentData) {
            ToastHelper2.getInstance().showTip("\u6570\u636e\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            LogFacade.e(TAG, "CustomWebBrowserForItemActivity start failed! Bundle data is null");
            quitActivity();
            return;
        }
        initShareDialogParams();
        setWebParams();
        // Deep-link URLs are handed to the router and this page closes without creating its web
        // view.
        if (mEnableDeepLink && DeepLinkJumpUtil.isDeepLinkString(mUrl)) {
            DeepLinkJumpUtil.logDebug("CustomWebBrowserForItemActivityonCreate " + mUrl);
            DeepLinkJumpUtil.deepLinkJump(Uri.parse(mUrl), this, true, null);
            finish();
            return;
        }
        // Start time for the exposure latency that onPageFinished reports.
        mPageCreateTime = getCurrentTime();
        // Main-thread handler used by stopLoadingAsync; shouldOverrideUrlLoading checks it before
        // the finishing-page branch.
        mHandler = new Handler();
        initView();
        initListener();
        broadcastReadCountPlusOne();
        enableStrictSlideMode(true);
        notifyTencentVideoWebViewAppear();
        setupTencentVideoWebViewTitle();
    }

    // Tears the web view down first (stop, blank, remove, destroy, clear reference), then
    // dismisses dialogs, resets the share dialog, removes download listeners for every tracked id
    // and destroys the script interface before super.onDestroy.
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this);
            return;
        }
        deleteAfterReportSuccess();
        try {
            WebView webView = this.mWebView;
            if (webView != null) {
                webView.stopLoading();
                // Loading a blank page before destroy replaces the page that was showing.
                this.mWebView.loadUrl("about:blank");
                this.mWebView.reload();
                mContentArea.removeView(this.mWebView);
                this.mWebView.removeAllViews();
                this.mWebView.setDownloadListener(null);
                this.mWebView.destroy();
                // Cancels a pending addListenerRunnable from onResume so it cannot re-register
                // listeners later.
                this.mWebView.removeCallbacks(addListenerRunnable);
                this.mWebView = null;
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        Dialog sslErrorDialog = this.mSslErrorDialog;
        if (sslErrorDialog != null && sslErrorDialog.isShowing()) {
            this.mSslErrorDialog.dismiss();
            this.mSslErrorDialog = null;
        }
        WebViewFullScreenControl fullScreenControl = this.mFullScreenControl;
        if (fullScreenControl != null) {
            fullScreenControl.onDestroy();
        }
        Dialog openAppDialog = this.mOpenAppDialog;
        if (openAppDialog != null) {
            openAppDialog.dismiss();
            this.mOpenAppDialog = null;
        }
        mShareDialog.reset();
        mShareDialog.unRegister();
        Map<String, ArrayList> states = this.idStates;
        if (states != null) {
            Iterator<String> iterator = states.keySet().iterator();
            while (iterator.hasNext()) {
                FileDownloadManager2.getInstance().removeListener(iterator.next());
            }
            this.idStates = null;
        }
        H5JsApiScriptInterface scriptInterface = this.mScriptInterface;
        if (scriptInterface != null) {
            scriptInterface.destroy();
            this.mScriptInterface = null;
        }
        // mWebView is still set here only if the teardown above threw before clearing it; the
        // clients are then detached.
        WebView webView = this.mWebView;
        if (webView != null) {
            webView.setWebViewClient(null);
            this.mWebView.setWebChromeClient(null);
        }
        ProgressBar bar = this.progressBar;
        if (bar != null) {
            bar.clearAnimation();
            // StateListAnimator exists from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                StateListAnimator stateListAnimator = this.progressBar.getStateListAnimator();
                if (stateListAnimator != null) {
                    try {
                        stateListAnimator.jumpToCurrentState();
                    } catch (Exception ignored) {
                        // Animator state is irrelevant once the page is destroyed.
                    }
                }
            }
            this.progressBar = null;
        }
        super.onDestroy();
    }

    // Below API 19, removes and destroys the web view one second after detach, if the content area
    // still exists.
    @Override
    public void onDetachedFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 64);
        if (redirector != null) {
            redirector.redirect((short) 64, this);
            return;
        }
        super.onDetachedFromWindow();
        if (Build.VERSION.SDK_INT < 19) {
            FrameLayout webView = this.mWebView;
            if (webView != null) {
                webView.postDelayed(new Runnable() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9780, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9780, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                            return;
                        }
                        if (CustomWebBrowserForItemActivity.this.mContentArea != null) {
                            CustomWebBrowserForItemActivity.this.mContentArea
                                    .removeView(CustomWebBrowserForItemActivity.this.mWebView);
                            CustomWebBrowserForItemActivity.this.mWebView.removeAllViews();
                            CustomWebBrowserForItemActivity.this.mWebView.destroy();
                            CustomWebBrowserForItemActivity.this.mWebView = null;
                        }
                    }
                }, 1000L);
            }
        }
    }

    // hasKeyDown is set on the matching key down; a key up with no down is consumed. Key code 4 is
    // the back key, which walks web history only without exit binding or single-stack mode.
    // Without history, or from the error page, it quits.
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, this, keyCode, event);
        }
        if (!hasKeyDown) {
            return true;
        }
        hasKeyDown = false;
        if (keyCode == 4) {
            if (!mExitActionToBackBtn && !forceSingleStack) {
                hasClickBackBtn = true;
                // History plus the checks below decide between goBack and quitting; either way the
                // key is consumed.
                if (mWebView.canGoBack()) {
                    if ("file:///android_asset/error.html".equals(mWebView.getUrl())) {
                        quitActivity();
                    } else {
                        // Quit instead of going back to a redirect, a blank page or the error page.
                        WebBackForwardList list = mWebView.copyBackForwardList();
                        // Quits when the current entry is index 1 and either index 1 is a recorded
                        // redirect or index 0 is about:blank, or when the previous entry is the
                        // error page. Example: history [A, B] at index 1 with B in mUrls302 quits
                        // instead of showing A.
                        if (list != null && list.getSize() > 1 && (list.getCurrentIndex() == 1
                                && (mUrls302.contains(list.getItemAtIndex(1).getUrl())
                                || "about:blank".equals(list.getItemAtIndex(0).getUrl()))
                                || "file:///android_asset/error.html"
                                .equals(list.getItemAtIndex(list.getCurrentIndex() - 1).getUrl()))) {
                            quitActivity();
                        } else {
                            mWebView.goBack();
                        }
                    }
                    return true;
                }
                quitActivity();
                return true;
            }
            quitActivity();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    // Pauses the web view, tells the page it is hidden, and reports the time since the last resume
    // when positive.
    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 61);
        if (redirector != null) {
            redirector.redirect((short) 61, this);
            return;
        }
        super.onPause();
        BaseWebView webView = this.mWebView;
        if (webView != null) {
            webView.onPause();
            JsWebPage.callWebPageJs(this.mWebView, JsWebPage.pageOnHide());
        }
        long duration = getCurrentTime() - mLastResumeTime;
        if (duration > 0L) {
            WebReport2.reportPageDuration(mUrl, duration);
        }
    }

    // The loading layout hides from 25% progress. At 100%, sharing pages prepare share data, send
    // the read broadcast and focus the web view.
    @Override
    public void onProgressChanged(int progress) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, progress);
            return;
        }
        View loadingLayout = this.mLoadingLayout;
        if (loadingLayout != null && progress >= 25) {
            loadingLayout.setVisibility(8);
        }
        if (mShareSupported && progress >= 100) {
            shareNewsData();
            sendBroadCastforRead();
            FrameLayout webView = this.mWebView;
            if (webView != null) {
                webView.requestFocus();
            }
        }
    }

    // Resumes the web view, re-registers download listeners after 500 ms, tells the page it is
    // shown, and starts timing for onPause.
    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this);
            return;
        }
        super.onResume();
        BaseWebView webView = this.mWebView;
        if (webView != null) {
            webView.onResume();
            this.mWebView.postDelayed(addListenerRunnable, 500L);
            JsWebPage.callWebPageJs(this.mWebView, JsWebPage.pageOnShow());
        }
        mLastResumeTime = getCurrentTime();
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this);
            return;
        }
        super.onStop();
    }

    // A selected interceptor blocks quitting; JS back handling can set one to keep the page open.
    @Override
    public void quitActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        FlagProvider quitInterceptor = this.mQuitInterceptor;
        if (quitInterceptor != null && quitInterceptor.isSelected()) {
            return;
        }
        super.quitActivity();
    }

    // Same reload rule as the title-bar refresh button, without setting startLoadTime; deleted
    // articles never reload.
    @Override
    public void refresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 67);
        if (redirector != null) {
            redirector.redirect((short) 67, this);
            return;
        }
        if (isArticleDeleted) {
            return;
        }
        if (mWebView != null && NetStatusHelper.isConnected()) {
            if ("file:///android_asset/error.html".equals(mWebView.getUrl())) {
                mWebView.loadUrl(mCurrUrl);
            } else {
                mWebView.reload();
            }
        }
    }

    @Override
    public void setAllowJumpByJS(boolean mAllowJumpByJS) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 92);
        if (redirector != null) {
            redirector.redirect((short) 92, this, mAllowJumpByJS);
            return;
        }
        this.mAllowJumpByJS = mAllowJumpByJS;
    }

    @Override
    public void setBackBtnExitAction(boolean mExitActionToBackBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 80);
        if (redirector != null) {
            redirector.redirect((short) 80, this, mExitActionToBackBtn);
            return;
        }
        this.mExitActionToBackBtn = mExitActionToBackBtn;
    }

    public void setEnableShowBigImg(boolean enableShowBigImg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, enableShowBigImg);
            return;
        }
        this.enableShowBigImg = enableShowBigImg;
    }

    @Override
    public void setInterceptor(FlagProvider mQuitInterceptor) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, mQuitInterceptor);
            return;
        }
        this.mQuitInterceptor = mQuitInterceptor;
    }

    @Override
    public void setOpenAppDialog(Dialog mOpenAppDialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 93);
        if (redirector != null) {
            redirector.redirect((short) 93, this, mOpenAppDialog);
            return;
        }
        this.mOpenAppDialog = mOpenAppDialog;
    }

    // Shows close and back texts only when the page asked for JS back, history exists and the user
    // has pressed hardware back; every other case shows the back icon only.
    @Override
    public void setReturnBtnExitStyle(boolean hasBackByJS) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 79);
        if (redirector != null) {
            redirector.redirect((short) 79, this, hasBackByJS);
            return;
        }
        if (hasBackByJS) {
            RecyclableWebView webView = this.mWebView;
            if (webView != null && webView.canGoBack() && hasClickBackBtn) {
                showCloseAndBackBtn();
                return;
            }
        }
        showBackBtnOnly();
    }

    public void setShareBtnVisibility(boolean visible) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94, this, visible);
            return;
        }
        if (visible) {
            mTitleBar.showShareBtn();
            mTitleBar.hideRefreshBtn();
        } else {
            mTitleBar.hideShareBtn();
        }
    }

    // With an item, writes the share fields onto it. Without one, builds a temporary Item and
    // shows a non-persistent share dialog limited by the logo. Either way the logo image is
    // requested.
    public void setShareData(String shareTitle, String shareLongTitle, String shareContent, String shareUrl, String shareLogo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, shareTitle, shareLongTitle, shareContent, shareUrl, shareLogo);
            return;
        }
        BaseItem item = this.mItem;
        if (item != null) {
            item.setShareTitle(shareTitle);
            this.mItem.setLongTitle(shareLongTitle);
            this.mItem.setShareContent(shareContent);
            this.mItem.setShareUrl(shareUrl);
            this.mItem.setShareImg(shareLogo);
        } else {
            // Temporary item used only by the share dialog.
            Item shareItem = new Item();
            shareItem.setUrl(shareUrl);
            shareItem.setAbstract(shareContent);
            shareItem.setTitle(shareTitle);
            shareItem.setShareImg(shareLogo);
            mShareDialog.setPersistent(false);
            mShareDialog.setHiddenOptions(new String[]{shareLogo});
            mShareDialog.setExcludedOptions(new String[]{shareLogo});
            mShareDialog.showShare(null, null, shareItem, "", "");
        }
        startSharedIconRequest(shareLogo);
    }

    // Stores the page-supplied title so later document titles do not overwrite it, then shows it.
    public void setTitleFromJsApi(String mTitleForJsApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, mTitleForJsApi);
            return;
        }
        this.mTitleForJsApi = mTitleForJsApi;
        changeWebBrowserTitle(mTitleForJsApi);
    }

    // Picks button style from history and prior back presses before clearing the exit binding.
    @Override
    public void unbindExitActionToBackBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 82);
        if (redirector != null) {
            redirector.redirect((short) 82, this);
            return;
        }
        RecyclableWebView webView = this.mWebView;
        if (webView != null && webView.canGoBack() && hasClickBackBtn) {
            showCloseAndBackBtn();
        } else {
            showBackBtnOnly();
        }
        mExitActionToBackBtn = false;
    }

    // Builds readHostUrl plus the simple-content path and a query of id, articleType, optional
    // position and page fields, optional chlid, page_type, optional global parameters and login
    // cookies. Example with id abc, type 5, channel c1, page type p, no globals and no login gives
    // "?id=abc&articleType=5&chlid=c1&page_type=p". Each result is also reported as a content
    // click.
    private String makeUrl(boolean withGlobalParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 90);
        if (redirector != null) {
            return (String) redirector.redirect((short) 90, this, withGlobalParams);
        }
        StringBuilder builder = null;
        // builder is assigned before anything that can throw, so an exception midway still returns
        // the part built so far.
        try {
            builder = new StringBuilder();
            builder.append(UrlConstants.readHostUrl);
            builder.append("getQQNewsSimpleHtmlContent");
            builder.append("?");
            builder.append("id=");
            builder.append(mItem.getId());
            if (!StringUtil.isEmpty(mItem.getArticleType())) {
                builder.append("&");
                builder.append("articleType");
                builder.append("=");
                builder.append(mItem.getArticletype());
            }
            // Article page and position are added only when WebDetailActivity allows reporting
            // them for this item.
            if (WebDetailActivity.canReportArticlePosAndPage(mItem)) {
                builder.append("&");
                builder.append("articlepage");
                builder.append("=");
                builder.append(mItem.getContextInfo().getArticlePage());
                builder.append("&");
                builder.append("article_pos");
                builder.append("=");
                builder.append(mItem.getArticle_pos());
            }
            if (mChlid != null) {
                builder.append("&chlid=");
                builder.append(mChlid);
            }
            builder.append("&");
            builder.append("page_type");
            builder.append("=");
            builder.append(mItem.getContextInfo().getOriginPageType());
            // reportH5OpenEventForArticleType5 passes false so its request carries no global
            // parameters.
            if (withGlobalParams) {
                builder.append("&");
                builder.append(getGlobalParamStr());
            }
            // The cookie string from UserInfoManager is appended as is, only for a main login.
            if (UserInfoManager.getUserInfo().isMainLogin()) {
                builder.append(UserInfoManager.createUrlCookieStr());
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        if (builder != null) {
            BeaconInteractReport.reportContentClickWithUrl(builder.toString(), "getQQNewsSimpleHtmlContent");
            return builder.toString();
        }
        return "";
    }

    // Loads the item's first thumbnail as the share icon when it is non-null and non-empty.
    private void startSharedIconRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this);
            return;
        }
        BaseItem item = this.mItem;
        if (item != null && item.getThumbnails_qqnews() != null && this.mItem.getThumbnails_qqnews().length > 0) {
            String url = this.mItem.getThumbnails_qqnews()[0];
            if (url != null && !"".equals(url)) {
                ImageLoader.getInstance().loadImage(url, url, ImageType.SMALL_IMAGE, this, this);
            }
        }
    }

    private void deleteAfterReportSuccess() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 85);
        if (redirector != null) {
            redirector.redirect((short) 85, this);
        }
    }

    // Slide interceptors are kept per activity in SlideInterceptorRegistry; removeSlideCaller
    // undoes this.
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideCaller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideCaller);
    }

    // Returns whether immersive mode is allowed for this activity.
    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    // The event collector sees each touch before dispatch and again with the dispatch result.
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 138);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 138, this, event);
        }
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean dispatchTouchEvent = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, dispatchTouchEvent, false);
        return dispatchTouchEvent;
    }

    // Marks this page's front end as "h5".
    @Override
    public String getFrontEndType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return "h5";
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, configuration);
            return;
        }
        super.onConfigurationChanged(configuration);
        EventCollector.getInstance().onActivityConfigurationChanged(this, configuration);
    }

    // The monitor is told of user interaction before the base handling runs.
    @Override
    public void onUserInteraction() {
        MonitorLifecycle.onUserInteraction();
        super.onUserInteraction();
    }

    public void onWebLoadComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9795, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this);
        }
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideCaller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideCaller);
    }

    // Web view client for this page. The video client extends it, and each instance keeps its own
    // history-clear and exposure state.
    public class CustomWebViewClient extends ReportingWebViewClient {
        /**
         * Set after the first real page finishes on API 19, so history is cleared only once.
         */
        private boolean hasClearHistory;
        /**
         * Set by initWebViewListener to onWebLoadComplete; run each time a page finish counts as
         * complete.
         */
        public Runnable onCompleteCallback;
        /**
         * compareAndSet ensures page exposure is reported at most once per client.
         */
        private AtomicBoolean mHasPageExposure;

        public CustomWebViewClient(H5JsApiScriptInterface scriptInterface, Item item) {
            super(scriptInterface);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this, scriptInterface, item);
                return;
            }
            onCompleteCallback = null;
            mHasPageExposure = new AtomicBoolean();
        }

        /**
         * Only when safe titles are on, no page-supplied title exists, the web view is alive, and
         * the title is still empty or default. A document title that looks like an http URL counts
         * as empty. If the result is empty and retryLater is set, one retry runs after 1 s with
         * retryLater false, so there are at most two tries.
         */
        private void handleTitleByWebTitle(boolean retryLater) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, retryLater);
                return;
            }
            if (CustomWebBrowserForItemActivity.this.useSafeWebTitle()
                    && StringUtil.isEmpty(CustomWebBrowserForItemActivity.this.mTitleForJsApi)) {
                BaseWebView webView = CustomWebBrowserForItemActivity.this.mWebView;
                if (webView != null && !webView.isDestroy()) {
                    if (!CustomWebBrowserForItemActivity.this.isTitleEmptyOrDefault()) {
                        return;
                    }
                    String title = StringUtil.nullToEmpty(CustomWebBrowserForItemActivity.this.mWebView.getTitle());
                    if (UiTextUtils.isHttpUrl(title)) {
                        title = "";
                    }
                    CustomWebBrowserForItemActivity.this.changeWebBrowserTitle(title);
                    if (StringUtil.isEmpty(title) && retryLater) {
                        AppUtil.postToMainThreadDelayed(() -> retryHandleTitleByWebTitle(), 1000L);
                    }
                }
            }
        }

        private void retryHandleTitleByWebTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this);
                return;
            }
            handleTitleByWebTitle(false);
        }

        /**
         * Posts stopLoading to the main handler instead of calling it inside the navigation
         * callback; without a handler nothing happens.
         */
        private void stopLoadingAsync() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }
            if (CustomWebBrowserForItemActivity.this.mHandler != null) {
                CustomWebBrowserForItemActivity.this.mHandler.post(new Runnable() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9791, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, CustomWebViewClient.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9791, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                            return;
                        }
                        WebView webView = CustomWebBrowserForItemActivity.this.mWebView;
                        if (webView != null) {
                            webView.stopLoading();
                        }
                    }
                });
            }
        }

        /**
         * Handles the API 19 blank page and history, unblocks images, then decides whether loading
         * is complete. Completion shows the web view, reports offline success and exposure, and
         * runs the callback. Masks, progress, buttons, title and share content are always updated.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, view, url);
                return;
            }
            super.onPageFinished(view, url);
            // On API 19 the initial about:blank finish is ignored, and the first real page clears
            // history so back cannot reach the blank page.
            if (Build.VERSION.SDK_INT == 19) {
                if ("about:blank".equals(url)) {
                    return;
                }
                if (!hasClearHistory) {
                    try {
                        WebView webView = CustomWebBrowserForItemActivity.this.mWebView;
                        if (webView != null) {
                            webView.clearHistory();
                            hasClearHistory = true;
                        }
                    } catch (Throwable ignored) {
                        // History clearing is best effort.
                    }
                }
            }
            WebView webView = CustomWebBrowserForItemActivity.this.mWebView;
            if (webView != null) {
                webView.getSettings().setBlockNetworkImage(false);
                // Loading counts as complete when progress is above this remote span (default 80);
                // a span outside 1 to 100 always counts as complete. Example: span 80 at progress
                // 75 is not complete, so a hidden web view stays hidden and nothing is reported.
                int completeSpan = RemoteValueConfig.getInt("web_detail_load_complete_span", 80);
                boolean loadComplete = CustomWebBrowserForItemActivity.this.mWebView.getProgress() > completeSpan;
                if (completeSpan > 100 || completeSpan <= 0) {
                    loadComplete = true;
                }
                if (CustomWebBrowserForItemActivity.this.isHideWhenLoading()) {
                    if (loadComplete) {
                        ViewUtils.setVisibility(CustomWebBrowserForItemActivity.this.mWebView, 0);
                    }
                } else {
                    ViewUtils.setVisibility(CustomWebBrowserForItemActivity.this.mWebView, 0);
                }
                if (loadComplete) {
                    CustomWebBrowserForItemActivity.this.mWebView.reportOfflineSuccess();
                    // Exposure latency is measured from mPageCreateTime in onCreate.
                    if (mHasPageExposure.compareAndSet(false, true)) {
                        WebReport2.reportPageExposure(CustomWebBrowserForItemActivity.this.mWebView.getUrl(),
                                CustomWebBrowserForItemActivity.this.getCurrentTime()
                                        - CustomWebBrowserForItemActivity.this.mPageCreateTime);
                    }
                    Runnable completeCallback = this.onCompleteCallback;
                    if (completeCallback != null) {
                        completeCallback.run();
                    }
                }
                // The mask shows unless the URL carries disablemask=1.
                ViewUtils.setVisible(CustomWebBrowserForItemActivity.this.mWebBrowserMaskView,
                        !CustomWebBrowserForItemActivity.this.isDisableMask());
                if (CustomWebBrowserForItemActivity.this.mProgressBarSimulator != null) {
                    CustomWebBrowserForItemActivity.this.mProgressBarSimulator.finish();
                }
                // Close and back texts appear whenever the web view has history; otherwise only
                // the back icon shows.
                if (CustomWebBrowserForItemActivity.this.mWebView.canGoBack()) {
                    CustomWebBrowserForItemActivity.this.showCloseAndBackBtn();
                } else {
                    CustomWebBrowserForItemActivity.this.showBackBtnOnly();
                }
                if (CustomWebBrowserForItemActivity.this.isEnableShowBigImg()) {
                    CustomWebBrowserForItemActivity.this.addImageClickListner();
                }
                handleTitleByWebTitle(true);
                CustomWebBrowserForItemActivity activity = CustomWebBrowserForItemActivity.this;
                activity.loadWebContent(activity.mCurrUrl);
            }
        }

        /**
         * The reporting injector sees the page start before the base client. Every non-error URL
         * becomes mCurrUrl, and download listeners for all tracked ids are removed;
         * addListenerRunnable restores them on the next resume.
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, view, url, favicon);
                return;
            }
            JsInjector.getInstance().onPageStarted(view);
            super.onPageStarted(view, url, favicon);
            // Keeping the error page out of mCurrUrl lets refresh and sharing use the page that
            // failed.
            if (!url.equalsIgnoreCase("file:///android_asset/error.html")) {
                CustomWebBrowserForItemActivity.this.mCurrUrl = url;
            }
            if (CustomWebBrowserForItemActivity.this.idStates != null) {
                Iterator iterator = CustomWebBrowserForItemActivity.this.idStates.keySet().iterator();
                while (iterator.hasNext()) {
                    FileDownloadManager2.getInstance().removeListener((String) iterator.next());
                }
            }
        }

        /**
         * Only http(s) failures switch to the local error page, so a failing file or asset URL
         * does not load the error page again. Every error is reported with its code as a string,
         * and the offline resource error is recorded.
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, view, Integer.valueOf(errorCode), description, failingUrl);
                return;
            }
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (CustomWebBrowserForItemActivity.this.mWebView != null && failingUrl != null && failingUrl.startsWith("http")) {
                CustomWebBrowserForItemActivity.this.mWebView.loadUrl("file:///android_asset/error.html");
            }
            SevenSignBossHelper.reportOpenUrlError(failingUrl, "" + errorCode, description);
            BaseWebView webView = CustomWebBrowserForItemActivity.this.mWebView;
            if (webView != null) {
                webView.reportOfflineResError();
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, view, handler, error);
                return;
            }
            super.onReceivedSslError(view, handler, error);
            // With a known current URL the user is asked through the SSL dialog, which gets the
            // handler; otherwise the load is cancelled. onDestroy dismisses the dialog if it is
            // showing.
            if (CustomWebBrowserForItemActivity.this.mCurrUrl != null) {
                CustomWebBrowserForItemActivity activity = CustomWebBrowserForItemActivity.this;
                activity.mSslErrorDialog = SslErrorDialogs.createSslErrorDialog(activity, handler, error, activity.mItem,
                        activity.mCurrUrl);
            } else {
                handler.cancel();
            }
            BaseWebView webView = CustomWebBrowserForItemActivity.this.mWebView;
            if (webView != null) {
                webView.reportOfflineResError();
            }
        }

        /**
         * Returning true stops the web view from loading the URL. Checks run in this order: base
         * client, document helper, JS jump switch, rate limit, finishing page, open-app links, JS
         * API links. The last step uses the hit test: a non-zero type means a user-triggered
         * element, and the native-page router decides.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 3);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 3, this, view, url);
            }
            if (super.shouldOverrideUrlLoading(view, url)) {
                return true;
            }
            BaseItem item = CustomWebBrowserForItemActivity.this.mItem;
            if (TencentDocHelper.tryToInterceptUrl(view, url, item != null ? item.getUrl() : "")) {
                return true;
            }
            // With JS jumps disabled, every URL that reaches this point is blocked.
            if (!CustomWebBrowserForItemActivity.this.mAllowJumpByJS) {
                return true;
            }
            // Too many http(s) navigations within the limiter window stop loading and are
            // reported.
            if (!TextUtils.isEmpty(url) && (url.startsWith("http") || url.startsWith("https"))
                    && CustomWebBrowserForItemActivity.this.mCheckCountHelper.recordAndCheck(url)) {
                stopLoadingAsync();
                JavascriptBridge.bossOverMaxInvokeCount(url, "CustomWebBrowser-shouldOverrideUrlLoading");
                return true;
            }
            // While the page is finishing, http(s) navigations are stopped instead of loaded.
            if (CustomWebBrowserForItemActivity.this.isFinishing()
                    && CustomWebBrowserForItemActivity.this.mHandler != null
                    && url != null && (url.startsWith("http") || url.startsWith("https"))) {
                stopLoadingAsync();
                return true;
            }
            if (JsOpenApp.handleOpenAppInH5(CustomWebBrowserForItemActivity.this, url)) {
                return true;
            }
            if (JsapiUtil.intercept(url, CustomWebBrowserForItemActivity.this.mCurrUrl,
                    CustomWebBrowserForItemActivity.this)) {
                return true;
            }
            // A hit-test type of 0 is the platform's unknown type, meaning no element was tapped.
            WebView.HitTestResult hitTestResult = view.getHitTestResult();
            if (hitTestResult != null && hitTestResult.getType() != 0) {
                return JsapiUtil.goToNativePage(url, CustomWebBrowserForItemActivity.this);
            }
            // Loads without a user gesture are treated as redirects.
            CustomWebBrowserForItemActivity.this.mUrls302.add(url);
            return false;
        }

        public void onReceivedTitle(WebView view, String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9792, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, view, title);
            }
        }
    }

    // Auth page given to VideoAuthFactory for video-domain pages; closing or detaching it quits
    // this activity after the base handling.
    public class JsCallBack extends AuthWebPage {
        public JsCallBack() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9793, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this);
            }
        }

        @Override
        public void closePage() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9793, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this);
                return;
            }
            super.closePage();
            CustomWebBrowserForItemActivity.this.quitActivity();
        }

        @Override
        public void onDetach() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9793, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this);
                return;
            }
            super.onDetach();
            CustomWebBrowserForItemActivity.this.quitActivity();
        }
    }

    // Client for video-domain pages. URLs the bridge handler claims are handled by it, the
    // finished page schedules the VIP channel move, and the page title is buffered for getTitle
    // callers.
    public class TencentVideoWebViewClient extends CustomWebViewClient implements WebBridgeHost {
        private JsBridgeHandler jsHandler;
        /**
         * One pending title callback, stored by getTitle when no title is known yet and invoked by
         * onReceivedTitle.
         */
        private Function1<? super String, Unit> titleListener;
        private String title;

        public TencentVideoWebViewClient(H5JsApiScriptInterface scriptInterface, Item item) {
            super(scriptInterface, item);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, CustomWebBrowserForItemActivity.this, scriptInterface, item);
                return;
            }
            title = "";
        }

        /**
         * Destroys the bridge handler once; later calls find it null and return.
         */
        @Override
        public void clear() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this);
                return;
            }
            JsBridgeHandler handler = this.jsHandler;
            if (handler == null) {
                return;
            }
            handler.onDestroy();
            this.jsHandler = null;
        }

        @Override
        @Nullable
        public JsBridgeHandler getJsBridgeHandler() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 3);
            if (redirector != null) {
                return (JsBridgeHandler) redirector.redirect((short) 3, this);
            }
            return jsHandler;
        }

        /**
         * With a title already known the callback runs at once; otherwise it replaces any earlier
         * pending callback.
         */
        @Override
        public void getTitle(@NonNull Function1<? super String, Unit> titleListener) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, titleListener);
                return;
            }
            // title holds the web view's last title captured in onReceivedTitle.
            if (!title.isEmpty()) {
                titleListener.invoke(title);
                return;
            }
            this.titleListener = titleListener;
        }

        /**
         * After the shared finish handling, schedules the VIP channel move.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, view, url);
                return;
            }
            super.onPageFinished(view, url);
            VipMoveChannelManager.INSTANCE.scheduleVipChannelMove();
        }

        @Override
        public void onReceivedTitle(WebView view, String receivedTitle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, view, receivedTitle);
                return;
            }
            title = StringUtil.nullToEmpty(CustomWebBrowserForItemActivity.this.mWebView.getTitle());
            Function1<? super String, Unit> listener = this.titleListener;
            if (listener != null) {
                listener.invoke(receivedTitle);
            }
        }

        @Override
        public void setJsBridgeHandler(@Nullable JsBridgeHandler jsHandler) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, jsHandler);
                return;
            }
            this.jsHandler = jsHandler;
        }

        /**
         * The bridge handler gets first claim on a URL; only unclaimed URLs go through the full
         * check chain of the base client.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 7);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 7, this, view, url);
            }
            JsBridgeHandler handler = this.jsHandler;
            if (handler != null && handler.canHandleUrl(url)) {
                this.jsHandler.handleUrl(url);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        /**
         * This client serves as the WebViewClient for the bridge host.
         */
        @Override
        @NonNull
        public WebViewClient getWebViewClient() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 2);
            if (redirector != null) {
                return (WebViewClient) redirector.redirect((short) 2, this);
            }
            return this;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9794, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, view, url, favicon);
                return;
            }
            JsInjector.getInstance().onPageStarted(view);
            super.onPageStarted(view, url, favicon);
        }
    }
}
