/*
 * Bridges JavaScript calls from a hosted web page to native app features. Each
 * @JavascriptInterface method reads its arguments, usually one JSONObject, does the native work,
 * and answers the page. Answers go either through callBack, which hands a JsCallback with
 * instanceName and mWebViewBridge to JsCallbackHelper, or through callJs and callJsToJson, which
 * load a javascript: URL naming the page's own function. The host activity is held only through
 * activityRef, so most entry points fetch it first and return without an answer when it has been
 * collected. Restricted entries gate on Helper.checkHost, which tests the web view's current URL,
 * and the user-info map drops tokens unless checkSafeHost passes. Shared mutable state includes
 * the login callback names, the pay callback, the per-instance rate counters and the share dialog;
 * destroy detaches the bridge and share dialog, after which script loads become no-ops.
 */
package com.tencent.news.webview.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.h5.H5PageView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.webdetails.webpage.viewmanager.PageGenerator;
import com.tencent.news.module.webdetails.webpage.viewmanager.WebDetailData;
import com.tencent.news.oauth.backup.LastLoginInfo;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.newstoken.NewsTokenManager;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.ShareDialog;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.tad.business.ui.landing.LandingPageBridge;
import com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController;
import com.tencent.news.tad.common.util.AdSwitch;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.newuser.h5dialog.view.H5Dialog;
import com.tencent.news.ui.view.WebContentLoadListener;
import com.tencent.news.ui.view.WebContentLoadAware;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.algorithm.AesUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.api.WebViewBridge;
import com.tencent.news.webview.jsapi.helper.HelperFactory;
import com.tencent.news.webview.jsapi.jsapiadapter.IJsApiAdapter;
import com.tencent.news.webview.jsbridge.JsCallback;
import com.tencent.news.webview.utils.IWebViewFullScreenController;
import com.tencent.news.wxapi.WXPayEntryActivity;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import com.tencent.fresco.common.references.CloseableReference;
import com.tencent.fresco.datasource.DataSource;
import com.tencent.fresco.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.tencent.fresco.imagepipeline.image.CloseableImage;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.oem.huawei.HuaweiUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.report.beaconreport.BeaconEventBuilder;
import com.tencent.news.tad.business.ui.landing.LandingPageBridgeFactory;
import com.tencent.news.tad.business.ui.landing.refactor.api.AdvertProvider;
import com.tencent.news.tad.business.ui.shortcut.ShortcutImageLoader;
import com.tencent.news.tad.common.data.IAdvert;
import com.tencent.news.tad.services.ServiceLookup;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.webview.jsapi.helper.AdJsApiHelper;
import com.tencent.smtt.sdk.WebView;
import java.util.Iterator;
import org.json.JSONArray;
import org.json.JSONException;
import android.graphics.BitmapFactory;
import com.tencent.news.ActionHandler;
import com.tencent.news.gallery.locate.PhotoLocateManagerKt;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader;
import com.tencent.news.model.UserInfoModel;
import com.tencent.news.model.pojo.ImageType;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.task.threadpool.IoThreadPool;
import com.tencent.news.ui.view.CustomQuitDialog;
import com.tencent.news.usergrowth.api.AutoDismissCallback;
import com.tencent.news.usergrowth.api.interfaces.JsBridgeHandler;
import com.tencent.news.utils.algorithm.Base64Helper;
import com.tencent.news.utils.view.ClickThrottleUtils;
import com.tencent.news.webview.IWebViewPageQuitController;
import java.util.HashMap;
import java.util.List;
import kotlin.Unit;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import com.tencent.midas.news.TNMidasUtil;
import com.tencent.news.ApkLinkInfo;
import com.tencent.news.R;
import com.tencent.news.api.parser.JsonHelper;
import com.tencent.news.bonbon.shortcut.setting.ShortcutPermission;
import com.tencent.news.framework.list.model.topic.RankIntroduceDialog;
import com.tencent.news.location.model.location.City;
import com.tencent.news.location.model.location.CurrentLocationInfo;
import com.tencent.news.managers.AppUsageTimer;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.service.AppLifecycleService;
import com.tencent.news.submenu.ChannelDataHelper;
import com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams;
import com.tencent.news.ui.integral.view.LoginGuideHelperKt;
import com.tencent.news.ui.my.wallet.PayCallback;
import com.tencent.news.ui.my.wallet.util.PayManager;
import com.tencent.news.webview.BaseWebView;
import com.tencent.news.webview.ext.WebViewExKt;
import com.tencent.news.webview.jsapi.jsapiadapter.BaseJsApiAdapter;
import com.tencent.news.webview.jsbridge.IJsResult;
import com.google.gson.Gson;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.shareprefrence.VoteIptidStore;
import com.tencent.news.shareprefrence.GameDownloadStore;
import com.tencent.news.shareprefrence.DataStore;
import com.tencent.news.shortcuts.MaskShortCutKt;
import com.tencent.news.shortcuts.ShortcutHelper;
import com.tencent.news.ui.view.RssWXDialog;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.channel.manager.ChannelEntryHolder;
import com.tencent.news.cgihelper.PublishDraftKt;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadHelper;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.ui.component.BoolIds;
import com.tencent.news.ui.mainchannel.CitySubmenuLauncher;
import com.tencent.news.user.selectavatar.SelectAvatarJsHelper;
import com.tencent.news.webview.jsapi.helper.CalendarJsApiHelper;
import com.tencent.news.webview.jsapi.helper.VideoJsApiHelper;
import java.util.ArrayList;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import com.tencent.news.api.WebCommandBuilder;
import com.tencent.news.biz.push.api.PushRouterApi;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.location.LocationManager2;
import com.tencent.news.location.shareprefrence.LocationCityPrefs;
import com.tencent.news.model.pojo.subchannel.SubChannelInfo;
import com.tencent.news.oauth.LoginHelper.LoginRequest2;
import com.tencent.news.oauth.phone.bind.BindAccountHelper;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.shareprefrence.SubChannelStore;
import com.tencent.news.settings.MenuIds;
import com.tencent.news.system.applifecycle.AppLifecycleManager;
import com.tencent.news.tad.business.utils.AdExtraParamsProvider;
import com.tencent.news.ui.view.pushfeedback.pushswitch.PushSwitchHelper;
import com.tencent.news.utils.adapt.AdaptStrategy;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import rx.functions.Action1;
import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.fresco.imagepipeline.request.ImageRequestBuilder;
import com.tencent.news.bonbon.shortcut.core.ShortcutManager;
import com.tencent.news.channel.utils.ChannelJumpUtil;
import com.tencent.news.model.pojo.IArticleProvider;
import com.tencent.news.module.comment.viewpool.ProxyActivity;
import com.tencent.news.shareprefrence.H5LocalStorage;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.tad.business.ui.view.charge.AdChargeLauncher;
import com.tencent.news.tad.business.ui.view.charge.ChargeAdMarker;
import com.tencent.news.tad.business.ui.view.charge.ChargeAdTag;
import com.tencent.news.tad.common.manager.AdGameUnionProvider;
import com.tencent.news.tad.qqmini.api.AdMiniAppBridge;
import com.tencent.news.ui.NewsDetailCallback;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webview.NewsWebView;
import com.tencent.news.webview.webviewclient.NewsWebViewConstant;
import com.tencent.renews.network.netstatus.NetworkTypes;
import rx.android.schedulers.AndroidSchedulers;
import android.content.ComponentName;
import android.os.Build;
import android.provider.Settings;
import com.tencent.ams.xsad.rewarded.RewardedAd;
import com.tencent.ams.xsad.rewarded.RewardedAdError;
import com.tencent.news.ads.rewarded.RewardedAdApi;
import com.tencent.news.ads.rewarded.impl.RewardedAdErrorReporter;
import com.tencent.news.core.tads.model.AdWxMiniProgram;
import com.tencent.news.core.tads.model.IWxMiniProgram;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.wxapi.WeixinReqUtils;
import com.tencent.news.qnrouter.Router;
import com.tencent.news.tad.business.ui.controller.WxMiniProgramChecker;
import com.tencent.news.tad.common.config.AdConfigService;
import com.tencent.news.tad.common.util.AdAppExitTracker;
import com.tencent.news.ui.view.CollapsibleNewsDetailView;
import com.tencent.news.ui.view.NewsDetailView;
import com.tencent.news.utils.text.UrlUtils;
import com.tencent.news.webview.jsapi.helper.paike.PaiKeJsApiHelper;
import com.tencent.news.widget.notify.NotificationEnabledChecker;
import java.util.Locale;
import com.tencent.news.dlplugin.plugin_interface.publish.IArticlePublish;
import com.tencent.news.autoreport.ReportEvent2.ReportEventBuilder;
import com.tencent.news.h5.H5VoiceShareBridge;
import com.tencent.news.rx.RxBus;
import com.tencent.news.ui.listitem.ListImageHelperKt;
import com.tencent.news.ui.view.player.FullPlayVideoActivity;
import com.tencent.news.wxapi.WeixinPayHelper;
import com.tencent.news.oauth.common.LoginResultCallback;
import com.tencent.news.oauth.weixin.WeixinManager;
import com.tencent.news.ads.base.http.NetworkUrlFetcher;
import com.tencent.news.ui.module.core.StayTimeExtDataSink;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.platform.BroadcastUtil;
import com.tencent.news.webview.IWebViewExit;
import com.tencent.renews.network.base.command.ResponseCallback;
import com.tencent.renews.network.base.command.TNRequestBuilder;
import com.tencent.renews.network.base.command.TNRequest;
import com.tencent.renews.network.base.command.JsonRequest;
import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.news.model.UserInfoModelKt;
import com.tencent.news.publish.ActionInfoRules;
import com.tencent.news.share.ShareDialogController;
import androidx.core.content.pm.ShortcutManagerCompat;
import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.news.ads.rewarded.impl.RewardedAdListenerImpl;
import com.tencent.news.job.jobqueue.JobPriority;
import com.tencent.news.user.growth.flex.FlexHelper;
import com.tencent.rewardedad.controller.RewardedAdManager;
import android.os.Parcelable;
import android.webkit.ValueCallback;
import com.tencent.news.log.ReportLogger;
import com.tencent.news.model.ArticleTagModelKt;
import com.tencent.news.model.Clue;
import com.tencent.news.model.pojo.ImgTxtLiveImage;
import com.tencent.news.oauth.GuestInfoFetcher;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.phone.PhoneUserInfoImpl;
import com.tencent.news.oauth.phone.PhoneLoginHelper;
import com.tencent.news.oauth.phone.model.LoginPhoneResult;
import com.tencent.news.oauth.qq.QQUserInfoImpl;
import com.tencent.news.oauth.shareprefrence.VideoAuthPrefs;
import com.tencent.news.oauth.weixin.WxUserInfoImpl;
import com.tencent.news.utils.LongVideoSettings;
import com.tencent.news.vip.CpRelationManager;
import com.tencent.news.webview.jsapi.helper.ImageJsApiHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.event.ClueEvent;
import com.tencent.news.event.StringPairEvent;
import com.tencent.news.event.StringPairEventNotifier;
import com.tencent.news.publish.ArticleTagsHolder;
import android.content.ActivityNotFoundException;
import com.tencent.news.activity.MainActivityHost;
import com.tencent.news.base.QuitCapable;
import com.tencent.news.config.AppConstants;
import com.tencent.news.gallery.GalleryPhotoPositon;
import com.tencent.news.hippy.api.HippyApiBridge;
import com.tencent.news.jsapi.bridge.JsCallbackHelper;
import com.tencent.news.webview.utils.UrlFilter;
import android.content.pm.ActivityInfo;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.dynamicload.bridge.image.ILifeCycleCallbackEntry;
import com.tencent.news.managers.jump.JumpHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.ui.listitem.BackgroundImageUtils;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import java.util.Arrays;
import android.widget.Toast;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.internal.IPluginExportViewService;
import com.tencent.news.login.LoginResultHandler;
import java.io.Serializable;

/**
 * Besides the JavaScript entry points, the class receives pay results through onResponse,
 * page-to-page broadcasts through onReceivedBroadcast, and a content-load listener through
 * setWebContentLoadCallback. One instance serves one web view bridge and one host activity, both
 * given to the constructor. The activity is held weakly, so this object does not keep a finished
 * page alive, and each use has to re-check it.
 */
public class H5JsApiScriptInterface implements IJsApiScriptInterface, WXPayEntryActivity.PayCallback, WebViewCommunicator.IReceiver,
        WebContentLoadAware {

    /**
     * Page-facing pay result codes. The literals 1, 2 and 9 that onChargeFailed sends to the page
     * equal PAYRESULT_CANCEL, PAYRESULT_PARAMERROR and PAYRESULT_UNKOWN, and onChargeSuccess
     * answers 0, the value of PAYRESULT_SUCC.
     */
    private static final int PAYRESULT_UNKOWN = 9;
    private static final int PAYRESULT_PARAMERROR = 2;
    private static final int PAYRESULT_CANCEL = 1;
    private static final int PAYRESULT_SUCC = 0;
	
    /**
     * Result codes as they arrive from the charge plugin. onChargeFailed switches on the literals
     * 2 and 3, which equal M_PAYRESULT_CANCEL and M_PAYRESULT_PARAMERROR. A missing result code
     * defaults to -1, the value of M_PAYRESULT_ERROR, and falls into the default branch with
     * anything else.
     */
    private static final int M_PAYRESULT_UNKOWN = 100;
    private static final int M_PAYRESULT_PARAMERROR = 3;
    private static final int M_PAYRESULT_CANCEL = 2;
    private static final int M_PAYRESULT_SUCC = 0;
    private static final int M_PAYRESULT_ERROR = -1;

    /**
     * Back button values shared with the page. setReturnBtnStyle and setBackBtnExitAction test
     * only for 1 (close or exit) and treat any other value as back. The int overload of
     * setReturnBtnActionType binds the exit action on 1, unbinds it on 0 and ignores other
     * numbers.
     */
    private static final int BACK_BTN_EXIT_ACTION = 1;
    private static final int BACK_BTN_STYLE_BACK = 0;
    private static final int BACK_BTN_STYLE_CLOSE = 1;
    private static final int BACK_BTN_ACTION_BACK = 0;
    private static final int BACK_BTN_ACTION_EXIT = 1;
    private static final int UNDO_BACK_BTN_EXIT_ACTION = 0;
    private static final int DOODLE_QUALITY = 100;
    /**
     * Names that the code also spells out as literals: getUserInfoMap writes the "logined" key
     * into each V2 entry, and the login paths read the "disable_login_check_tmp" remote switch,
     * which defaults to true and then skips the login-state checks.
     */
    private static final String LOGINED = "logined";
    private static final String DISABLE_LOGIN_CHECK_TMP = "disable_login_check_tmp";
    /**
     * Boss-from tag for logins started from the page. showLoginWithType and the three-argument
     * showNativeLoginWithType pass the literal "loginFromH5" down as this value.
     */
    public static final String BOSS_LOGIN_FROM_H5 = "loginFromH5";
    /**
     * Channel names accepted by share(String). Each known name opens the share dialog views and
     * moves the dialog to a constant state number; an empty or unknown name does nothing and sends
     * no answer.
     */
    public static final String SHARE_TO_WECHAT_FRIEND = "wechatFriend";
    public static final String SHARE_TO_WECHAT_GLANCE = "wechatGlance";
    public static final String SHARE_TO_QQ_FRIEND = "qqFriend";
    public static final String SHARE_TO_QZONE = "qzone";
    public static final String SHARE_TO_MOMENTS = "moments";
    public static final String SHARE_TO_WEIBO = "weibo";

    /**
     * Log tags. TAG is the tag loge writes under. TAG_FLEX and TAG_WX name the sign-point and
     * account-info log streams, although those call sites repeat the literal strings instead of
     * using the constants.
     */
    public static final String TAG = "ScriptInterface";
    public static final String TAG_FLEX = "jsapi_flex";
    public static final String TAG_WX = "jsapi_wx";

	/**
	 * Account names as they appear as keys in the map built by getUserInfoMap. A plain key is
	 * written only while that account is logged in, while the V2 key is written whenever its
	 * source object exists and carries a "logined" flag of 1 or 0.
	 */
	public static final String PHONE = "phone";
	public static final String QQ = "qq";
	public static final String WEIXIN = "weixin";
	public static final String HUAWEI = "huawei";
	private static final String PHONE_V2 = "phoneV2";
	private static final String QQ_V2 = "qqV2";
	private static final String WEIXIN_V2 = "weixinV2";
	private static final String HUAWEI_V2 = "huaweiV2";

	/**
	 * Support-type names read by getSupportType. only_qq sets bit 0x1000 and only_weixin bit
	 * 0x10000 of the value handed to the login request.
	 */
	public static final String ONLY_QQ = "only_qq";
    public static final String ONLY_WEIXIN = "only_weixin";


    /**
     * Bridge to the hosted web view. It can be null: destroy sets it to null through setWebView,
     * so script loads check it first and become no-ops afterwards. setWebView also passes it on to
     * the adapter when the adapter is a BaseJsApiAdapter, keeping both in step.
     */
    @Nullable
    public WebViewBridge mWebViewBridge;
    /**
     * Listener for reportWebContentLoad. It is set through setWebContentLoadCallback and cleared
     * by destroy, so a report after destroy still answers the page but reaches no listener.
     */
    private WebContentLoadListener mWebContentLoadCallback;
    private String myPurchaseType = "";
    /**
     * Names of page functions for the legacy login calls. showNativeLogin sets jsLoginCallBack
     * directly, setGlobalLoginSSOParams fills the SSO trio, and
     * MyLoginSubscriber.notifyLoginResult calls them and then sets all three to null, so each
     * stored name receives at most one result.
     */
    private String jsLoginCallBack;
    private String jsLoginSSOType;
    private String jsLoginSSOCallBack;

    /**
     * Starts as an empty string, but notifyLoginResult resets it to null.
     * JSONObject.quote(String.valueOf(null)) then passes the text null to the page, unless a later
     * call stores a non-empty value first.
     */
    private String jsLoginSSOCallBackParam = "";
    private int mLoginFromWhere = -1;
    /**
     * Adapter that carries out visible page changes such as title, right button, share button,
     * status bar and gesture settings. The constructor substitutes a BaseJsApiAdapter when none is
     * given, so this field is non-null once construction finishes.
     */
    private IJsApiAdapter mJsApiImpl;
    private LandingPageBridge adWebDownloadController;
    /**
     * Per-instance request counters for storeUserAddress and getAwardInfo. Each call tests the
     * counter with > 50 before incrementing, so counter values 0 through 50 pass and the 52nd call
     * on the same instance is refused with -1003. The counters are never reset by any method here.
     */
    private int storeUserAddressTime = 0;
    private int getAwardTime = 0;

    /**
     * Lazily filled copy of this class's declared methods for isMethodNameMatch; reflection runs
     * once per instance, on the first lookup.
     */
    private Method[] declaredMethods = null;

    /**
     * Weak reference to the host activity. Entry points fetch it per call and usually return
     * without answering the page when it is null.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Name of the page's JavaScript object. It prefixes the audio and record callbacks built by
     * string concatenation, and callBack passes it to JsCallbackHelper. setInstanceName assigns
     * it; until then it is the empty string.
     */
    public String instanceName = "";

    /**
     * Page function name for the pay result, set by sendPayRequest, wPay and weixinPay before the
     * pay request starts. onResponse calls it with the response and unbinds. A new pay call
     * overwrites the name stored by an older one that has not answered yet.
     */
    private String payCallBack;

    /**
     * Set by the hosting code through the setters further down. mPageGenerator's page mode decides
     * clamping in getScrollTop, and mFullScreenControl receives the page's currPage report and the
     * bottom-bar visibility when the adapter does not take it.
     */
    public WebDetailData mDataProvider;
	public PageGenerator mPageGenerator;
    public IWebViewFullScreenController mFullScreenControl;
    /**
     * Reporting context copied onto items built here for sharing, in showShareMenu and in the
     * new-item branch of setShareArticleInfo; bindReportInfoToItem skips the copy while it is
     * null.
     */
    private ContextInfoHolder mContextInfoHolder;
    /**
     * Answers of isMethodSupport keyed by method name. Only non-empty names checked without a
     * throw are stored, so a repeated lookup of the same name returns the stored answer without
     * reflection.
     */
    public Map<String, Boolean> queryRecord = new HashMap<>();

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that runs the constructor.
     */
    public Handler mHandler;
    /**
     * Share dialog shared with the adapter. The constructor creates a ShareDialogController for
     * the activity; destroy dismisses it and sets it to null, and the share entry points use it
     * without checking for null.
     */
    public ShareDialog mShareDialog;
    /**
     * Last value the page reported through exposureBottomTop.
     */
    public boolean isBottomExposure = false;
    @NonNull
    private HelperFactory mHelperFactory = new HelperFactory(this);
    @NonNull
    private Helper mHelper = new Helper();

    /**
     * Two-argument form: passes a null adapter, so the main constructor installs a
     * BaseJsApiAdapter for the activity.
     */
    public H5JsApiScriptInterface(Activity activity, WebViewBridge webViewBridge) {
        this(activity, webViewBridge, null);
    }
    /**
     * Set to true by dismissShareDialog and back to false when showCaptureBigImageShareMenu
     * starts, recording whether the page last asked for the share dialog to be dismissed.
     */
    AtomicBoolean mNeedDismissDialog = new AtomicBoolean(false);

    /**
     * Adds logintype and news_token to the token map and then stores the whole map under
     * "authTokens". It runs last in getUserInfoMap, after fillAuthTokens has put the account
     * tokens in, so when the host check fails the response has no authTokens key at all rather
     * than an empty one.
     */
    private static void addAuthTokens(@NonNull Map<String, String> authTokens, @NonNull Map<String, Object> map, @Nullable Helper helper) {
        // 如果校验域名不通过，则不能返回敏感参数
        if (!checkSafeHost(helper)) {
            return;
        }

        // Concatenation with an empty string turns the int login type into text; for example 1
        // becomes "1".
        authTokens.put("logintype", "" + UserInfoManager.resolveLoginType(true));
        authTokens.put("news_token", NewsTokenManager.getNewsToken());
        map.put("authTokens", authTokens);
    }

    /**
     * Serialises the data part of the last login with Gson, so the page gets it as a JSON string
     * inside the map rather than as a nested object. Nothing is added when the stored info is not
     * valid.
     */
    private static void addLastLoginInfo(@NonNull Map<String, Object> map, @Nullable Helper helper) {
        // 如果校验域名不通过，则不能返回敏感参数
        if (!checkSafeHost(helper)) {
            return;
        }

        LastLoginInfo lastLoginInfo = LastLoginManager.getLastLoginInfo();
        if (LastLoginManager.isLoginInfoValid(lastLoginInfo)) {
            map.put("lastLoginInfo", GsonProvider.getGsonInstance().toJson(lastLoginInfo.getData()));
        }
    }

    private static void addNewsToken(@NonNull Map<String, Object> map, @Nullable Helper helper) {
        // 如果校验域名不通过，则不能返回敏感参数
        if (!checkSafeHost(helper)) {
            return;
        }

        // isNewsTokenValidated is sent as 1 or 0 instead of a boolean.
        map.put("newsToken", NewsTokenManager.getNewsToken());
        map.put("isNewsTokenValidated", NewsTokenManager.isLoggedIn() ? 1 : 0);
    }

    /**
     * Posts to the dispatcher rather than touching the activity on the JavaScript bridge thread.
     * H5PageView is checked before BackBtnController, so an activity implementing both is treated
     * as an H5PageView; any other activity is left alone.
     */
    private void bindExitActionToBackBtn() {
        TaskBridge.getDispatcher().post(new Runnable() {
            public void run() {
                Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }

                if (activity instanceof H5PageView) {
                    ((H5PageView) activity).bindExitActionToBackBtn();
                } else if (activity instanceof BackBtnController) {
                    ((BackBtnController) activity).bindExitActionToBackBtn();
                }
            }
        });
    }

    /**
     * Copies the reporting context onto the item; with no holder set the item keeps whatever
     * context it had.
     */
    private void bindReportInfoToItem(@NonNull Item item) {
        if (mContextInfoHolder == null) {
            return;
        }
        item.setContextInfo(mContextInfoHolder);
    }

	/**
	 * Answers the capture-share request on the dispatcher. errCode and errStr come from the
	 * caller; only -1999, the failure code used by showCaptureBigImageShareMenu, is also logged as
	 * an error.
	 */
	final void captureBigImageShareCallback(final int errCode, final String errStr, final JSONObject object) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                callBack(new JsCallback.Builder(object).errCode(errCode).errStr(errStr).build());
                if (-1999 == errCode) {
                    LogFacade.error("showCaptureBigImageShareMenu error", errStr);
                }
            }
        });
    }

    /**
     * Decides whether a page URL may use restricted entry points. The checks run in order: in
     * debug builds the enabled ad switch accepts any URL, even an empty one; an empty URL is then
     * refused; debug asset pages are accepted; then the shared host whitelist; and last three
     * constant host names matched through StringUtil.hostMatches. Helper.checkHost calls this with
     * the web view's current URL.
     */
    public static boolean checkHost(String url) {
        // 调试包打开开关时，任何域名都视为可信
        AdSwitch adSwitch = Services.get(AdSwitch.class);
        if (AppUtil.isDebugMode() && adSwitch != null && adSwitch.isEnabled()) {
            return true;
        }

        if (StringUtil.isEmpty(url)) {
            return false;
        }

        if (isDebugUrl(url)) {
            return true;
        }

        if (StringUtil.isWhitelistedHost(Uri.parse(url))) {
            return true;
        }

        return StringUtil.hostMatches(url, "messenger.example") || StringUtil.hostMatches(url, "payment.example")
                || StringUtil.hostMatches(url, "company.example");
    }

	/**
	 * 检查js调用的接口是否需要安全限制
	 * @return true : 调用的接口是安全的，返回敏感信息；否则跳过返回敏感信息逻辑
	 */
    private static boolean checkSafeHost(@Nullable Helper helper) {
        // The remote switch turns the check off and lets sensitive fields through for any page.
        if (RDConfig.getSwitch("disable_user_info_check_host")) {
            return true;
        }

        // A null helper means no page is known, which is the case on the static
        // getUserInfoMap(boolean) path, so that path includes the sensitive fields.
        if (helper != null) {
            return helper.checkHost();
        }

        // 默认为可信域
        return true;
    }

	/**
	 * Remote flag read by getIcon and getNick. It defaults to 1, so the empty-value fallback to
	 * the caller's value is on unless the remote value says otherwise.
	 */
	private static boolean enableCheckNull() {
        return RemoteValueConfig.getRemoteInt("remote_enable_check_null_info", 1) == 1;
	}

    /**
     * Shows the decrypted response text in a dialog, but only in debug builds with the
     * encrypt_privacy_info_dialog preference turned on; otherwise it does nothing.
     */
    private void checkShowInfoInDialog(String rawData) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        boolean isDebugMode = AppUtil.isDebugMode()
                && AppUtil.getSharedPreferences("sp_config", Context.MODE_PRIVATE).getBoolean("encrypt_privacy_info_dialog", false);
        if (isDebugMode) {
	        DialogBuilder.createDialogBuilder(activity)
	                .setMessage(rawData)
	                .setNegativeButton("看到了", new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialog, int which) {
			        dialog.dismiss();
		        }
	        }).create().show();
        }
    }

    /**
     * Closes the H5Dialog that contains this web view, if there is one, and reports whether it
     * found one. The dialog is dismissed, its auto-dismiss status set to "0", the web view hidden
     * and the bridge destroyed, in that order. closeWebview uses a true result to stop before
     * finishing the activity.
     */
    private boolean closePopupViewInner() {
        if (mWebViewBridge == null) {
            return false;
        }

        H5Dialog dialog = ViewUtils.findAncestorByClass(mWebViewBridge.getWebView(), H5Dialog.class);
        if (dialog == null) {
            return false;
        }
        dialog.dismiss();
        this.setH5DialogBottomAutoDismissStatus(dialog);
        mWebViewBridge.getWebView().setVisibility(View.GONE);
        mWebViewBridge.destroy();
        return true;
    }

    /**
     * Report properties holding only the current page URL under webViewUrl.
     */
    private PropertiesSafeWrapper createBossProperties() {
        PropertiesSafeWrapper properties = new PropertiesSafeWrapper();
        properties.put("webViewUrl", mHelper.getCurrentUrl());
        return properties;
    }

    /**
     * Used as the JSON parser of sendRequest. A body without an ev field, or with ev 0, is
     * returned untouched. Otherwise the data field is decrypted with two keys the privacy service
     * derives from the body's suid and timestamp, and the body is rewritten with the plain data.
     * Any failure, including a body that is not JSON, is logged and the original text is returned.
     */
    private String decodeResponse(String response){
		try {
			JSONObject resultObject = new JSONObject(response);
			int encrypted = resultObject.optInt("ev",0);
			if(encrypted == 0){
				return response;
			}

			// 响应体需要解密
			LogUtils.logWarn("sendRequest","ev : " + encrypted);
            PrivacyService privacyService = Services.get(PrivacyService.class);
			if(StringUtil.isBlank(response) || privacyService == null){
				return response;
			}

			// optString gives an empty string for a missing field, so a body with ev set but no
			// suid, timestamp or data still reaches the decrypt call; a failure there lands in the
			// catch and the original body is returned.
			String suid = resultObject.optString("suid");
			String timeStamp = resultObject.optString("timestamp");
			String sData = resultObject.optString("data");

			com.tencent.news.privacy.api.service.PrivacyService api = privacyService.getPrivacyApi();
			if(api != null){
				// Both keys come from the same suid and timestamp pair, one through decrypt and
				// one through encrypt, and are passed to AesUtil.decrypt in that order together
				// with the encrypted data.
				String sSessionKey = api.decrypt(suid, timeStamp);
				String sClientKey = api.encrypt(suid, timeStamp);

				String rawData = AesUtil.decrypt(sSessionKey, sClientKey, sData, true);
				// Only the data field is replaced; the other fields, ev included, stay as
				// received, and the rebuilt JSON text is what sendRequest's success callback sees.
				resultObject.put("data",rawData);

                checkShowInfoInDialog(resultObject.toString());

				response = resultObject.toString();
			}
		} catch (Throwable e) {
			LogUtils.logWarn("sendRequest","decode error : " + e.getMessage());
		}
		// When no privacy API is available the response is returned still encrypted.
		return response;
	}

    /**
     * The body handed back to the page: an empty string when the request brought none.
     */
    private String wrapResponse(String response) {
        return StringUtil.nullToEmpty(response);
    }

    /**
     * Stores the SSO callback details and then starts the login. showLoginWithType calls this as
     * (loginType, callback, "", "loginFromH5"), so the page's login type becomes the ssoType and
     * the type resolved below, the page callback becomes the SSO callback, and "loginFromH5"
     * becomes the boss-from value.
     */
    private void doShowNativeLoginWithType(final String ssoType, final String ssoCallBack, final String ssoCallBackParam,
            final String loginType) {
        setGlobalLoginSSOParams(ssoType, ssoCallBack, ssoCallBackParam);
        // Only ssoType and loginType go on: ssoType is resolved to a login-from code, and
        // loginType is used as the boss-from tag of the request.
        doShowNativeLoginWithType(ssoType, loginType);
    }

    /**
     * 是否使用sdk获取的用户信息，远程配置为1时开启
     */
    private static boolean enableUseSdkInfo() {

        // When a redirector is registered for this method id, its result replaces the method body
        // entirely. The same pattern guards every method below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 23);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 23);
        }

        // The feature is on only when the remote value is exactly 1. A missing value defaults to
        // 0, which means off.
        return RemoteValueConfig.getRemoteInt("remote_enable_use_sdk_info", 0) == 1;
    }

    /**
     * Copies the OAuth entries into the map only when checkSafeHost accepts the page; otherwise
     * the map is left exactly as passed in.
     */
    private static void fillAuthTokens(@NonNull Map<String, String> map, @NonNull Map<String, String> authFromOAthUtil, Helper helper) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, map, authFromOAthUtil, helper);
            return;
        }

        if (!checkSafeHost(helper)) {
            return;
        }
        // putAll overwrites keys already present. getUserInfoMap calls this for the qq, weixin and
        // phone sources in that order, so a key that more than one source provides ends with the
        // phone value.
        map.putAll(authFromOAthUtil);

    }

    private AdJsApiHelper getAdJsApi() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 356);
        if (redirector != null) {
            return (AdJsApiHelper) redirector.redirect((short) 356, (Object) this);
        }

        // HelperFactory returns the AdJsApiHelper used by all the game-event entry points.
        return mHelperFactory.getHelper(AdJsApiHelper.class);
    }


    /**
     * Returns null when the activity has been collected, is not a DataStore, or no
     * LandingPageBridgeFactory service exists. Otherwise it returns the bridge cached in the
     * activity's DataStore.
     */
    private LandingPageBridge getAdWebDownloadController() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 257);
        if (redirector != null) {
            return (LandingPageBridge) redirector.redirect((short) 257, (Object) this);
        }

        // activityRef must have been set before this is called; only the referent may be null.
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }

        if (activity instanceof com.tencent.news.basebiz.DataStore) {
            com.tencent.news.basebiz.DataStore dataStore = (com.tencent.news.basebiz.DataStore) activity;
            LandingPageBridge adWebViewVideoBridge = (LandingPageBridge) dataStore.getValue(DataKey.AD_WEB_DOWNLOAD_CONTROLLER);
            // The bridge is created once per activity and stored under AD_WEB_DOWNLOAD_CONTROLLER,
            // so later calls reuse the same instance.
            if (adWebViewVideoBridge == null) {
                final LandingPageBridgeFactory landingPageBridgeFactory = Services.get(LandingPageBridgeFactory.class);
                if (landingPageBridgeFactory == null) {
                    return null;
                }
                adWebViewVideoBridge = landingPageBridgeFactory.createBridge(activity, mWebViewBridge);
                // The advert's oid is loaded only when the bridge is first created, not on every
                // later lookup.
                if (activity instanceof AdvertProvider) {
                    final IAdvert advert = ((AdvertProvider) activity).getAdvert();
                    if (advert != null) {
                        adWebViewVideoBridge.loadUrl(advert.getOid());
                    }
                }
                dataStore.setValue(DataKey.AD_WEB_DOWNLOAD_CONTROLLER, adWebViewVideoBridge);
            }
            // The web view bridge is rebound on every call, including cached ones, so the stored
            // bridge always points at this interface's current mWebViewBridge.
            adWebViewVideoBridge.setBridge(mWebViewBridge);
            return adWebViewVideoBridge;
        }
        return null;
    }

    private static String getIcon(String enforceCheckIcon) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, (Object) enforceCheckIcon);
        }

        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        String icon = "";
        if (guestInfo != null) {
            icon = guestInfo.getRealIcon();
        }
        // When the remote switch is on, the caller's value replaces the guest-info icon
        // unconditionally, even if the guest info had one.
        if (enableUseSdkInfo()) {
            icon = enforceCheckIcon;
        }
        // The result stays empty only when the check-null switch is off. Otherwise an empty icon
        // falls back to the caller's value.
        if (!StringUtil.isEmpty(icon) || !enableCheckNull()) {
            return icon;
        }
        // Example: a guest icon of "" with the check-null flag at 1 returns enforceCheckIcon; the
        // same empty icon with the flag at 0 returns "".
        return enforceCheckIcon;
    }

    private String getLocalStorageName() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 114);
        if (redirector != null) {
            return (String) redirector.redirect((short) 114, (Object) this);
        }

        // The storage name is keyed by host so that pages on the same host share it. When no host
        // can be extracted, the full current URL is used instead.
        String key = StringUtil.getHost3(mHelper.getCurrentUrl());
        return TextUtils.isEmpty(key) ? mHelper.getCurrentUrl() : key;
    }

    /**
     * Maps a page login type to the login-from code of the login screen, or -1 when that login is
     * not needed. doShowNativeLoginWithType treats -1 as already logged in and answers the page
     * without opening a login screen.
     */
    @Deprecated
    private int getLoginFrom(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 182);
        if (redirector != null) {
            return (int) redirector.redirect((short) 182, (Object) this, (Object) type);
        }

        // Unlike getLoginFromByType, there is no defaulting of empty types and no "phone" branch.
        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 17;
        } else if ("weixin".equals(type) && shouldTriggerForAccount(1)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            //qqorweixin情况下，只要其中任意一个登录，则返回正常的状态
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            loginFrom = 90;
        }
        return loginFrom;
    }

    @Deprecated
    public static int getLoginFromByType(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 47);
        if (redirector != null) {
            return (int) redirector.redirect((short) 47, (Object) type);
        }

        // A null, empty or "all" type is treated as "qqorweixin". Each branch yields its code only
        // when that login is still needed. A type whose condition already holds, or an unknown
        // type, returns -1.
        type = (StringUtil.isEmpty(type) || "all".equals(type)) ? "qqorweixin" : type;
        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 17;
        } else if ("weixin".equals(type) && shouldTriggerForAccount(1)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            //qqorweixin情况下，只要其中任意一个登录，则返回正常的状态
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type) && shouldTriggerForAccount(0)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type) && !isQQOrWxAvailable()) {
            loginFrom = 90;
        } else if ("phone".equalsIgnoreCase(type) && !UserInfoManager.isPhoneLoggedIn()) {
            loginFrom = 97;
        }
        return loginFrom;
    }

    public static int getLoginFromByTypeWithoutCheck(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 48);
        if (redirector != null) {
            return (int) redirector.redirect((short) 48, (Object) type);
        }

        // Same defaulting as getLoginFromByType, but the code is returned purely from the type
        // without checking current login state. "weixin" is matched case-sensitively, unlike the
        // others.
        type = (StringUtil.isEmpty(type) || "all".equals(type)) ? "qqorweixin" : type;
        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type)) {
            loginFrom = 17;
        } else if ("weixin".equals(type)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type)) {
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type)) {
            loginFrom = 90;
        } else if ("phone".equalsIgnoreCase(type)) {
            loginFrom = 97;
        }
        return loginFrom;
    }

    /**
     * Unlike the static variant, this does not default an empty or "all" type and does not know
     * "phone"; those return -1.
     */
    private int getLoginFromWithoutCheck(String type) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 183);
        if (redirector != null) {
            return (int) redirector.redirect((short) 183, (Object) this, (Object) type);
        }

        int loginFrom = -1;
        if ("qq".equalsIgnoreCase(type)) {
            loginFrom = 17;
        } else if ("weixin".equals(type)) {
            loginFrom = 38;
        } else if ("qqorweixin".equalsIgnoreCase(type)) {
            loginFrom = 18;
        } else if ("qqconnect".equalsIgnoreCase(type)) {
            loginFrom = 89;
        } else if ("qqconnectorweixin".equalsIgnoreCase(type)) {
            loginFrom = 90;
        }
        return loginFrom;
    }

    private static String getNick(String enforceCheckNick) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, (Object) enforceCheckNick);
        }

        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        String nick = "";
        if (guestInfo != null) {
            nick = guestInfo.getRealNick();
        }
        if (enableUseSdkInfo()) {
            nick = enforceCheckNick;
        }
        // As with the icon, an empty nick is returned as is only when null checking is disabled;
        // otherwise the caller's nick is used.
        if (!StringUtil.isEmpty(nick) || !enableCheckNull()) {
            return nick;
        }
        LogUtils.logWarn("jsapi_wx", "Can not get user info from server, use sdk info instead.");
        return enforceCheckNick;
    }

    private String getReportIdFromH5Obj(JSONObject h5Object) throws JSONException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 97);
        if (redirector != null) {
            return (String) redirector.redirect((short) 97, (Object) this, (Object) h5Object);
        }

        // getString throws JSONException when "eventID" is missing, and the exception is passed on
        // to the caller.
        return h5Object.getString("eventID");
    }

    @NonNull
    private PropertiesSafeWrapper getReportParamsFromH5Obj(JSONObject h5Object) throws JSONException {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 98);
        if (redirector != null) {
            return (PropertiesSafeWrapper) redirector.redirect((short) 98, (Object) this, (Object) h5Object);
        }

        // The adapter's custom key-value pairs come first. After that, "frontend_type" is set, and
        // then the page's own params are copied in, so any key from the page overrides both.
        PropertiesSafeWrapper props = new PropertiesSafeWrapper(mJsApiImpl.getCustomBossKV());
        props.put("frontend_type", "h5");
        if (h5Object.has("params")) {
            JSONObject customParamsJson = h5Object.getJSONObject("params");

            for (Iterator it = customParamsJson.keys(); it.hasNext(); ) {
                String key = (String) it.next();
                props.put(key, customParamsJson.get(key));
            }

            // A "currPage" param is also forwarded to the full-screen controller, when one is set,
            // in addition to being reported.
            if (customParamsJson.has("currPage")) {
                String currPage = customParamsJson.optString("currPage");
                if (mFullScreenControl != null) {
                    mFullScreenControl.setCurrPage(currPage);
                }
            }
        }
        return props;
    }

    private int getSupportType(@Nullable JSONArray array) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 55);
        if (redirector != null) {
            return (int) redirector.redirect((short) 55, (Object) this, (Object) array);
        }

        // Each recognised name sets its own bit, and unknown names or duplicates change nothing.
        // For example, ["qq","weixin"] gives 0x11, and adding "phone" gives 0x100011. A null or
        // empty array yields 0.
        int supportType = 0;
        if (array != null && array.length() > 0) {
            for (int i = 0; i < array.length(); i++) {
                String name = array.optString(i);
                if (TextUtils.equals(name, "qq")) {
                    supportType |= 1;
                }
                if (TextUtils.equals(name, "weixin")) {
                    supportType |= 0x10;
                }
                if (TextUtils.equals(name, "phone")) {
                    supportType |= 0x100000;
                }
                if (TextUtils.equals(name, "only_weixin")) {
                    supportType |= 0x10000;
                }
                if (TextUtils.equals(name, "only_qq")) {
                    supportType |= 0x1000;
                }
            }
        }
        return supportType;
    }

    /**
     * Public static form used without a page. It passes a null helper, and checkSafeHost treats
     * null as allowed, so tokens, news token and last login info are all included. withSig is
     * passed on as useLoginType.
     */
    public static Map<String, Object> getUserInfoMap(boolean withSig) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 16);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 16, (Object) withSig);
        }

        return getUserInfoMap(withSig, null);
    }

    @Deprecated
    private static boolean isAccountValid(int accountType) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 174);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 174, (Object) accountType);
        }

        boolean isAvailable = UserInfoManager.isLoginTypeAvailable(accountType);
        // For account type 1, the login counts only if the token has no other error and the
        // refresh token has not expired. Other types use plain availability.
        if (1 == accountType) {
            return isAvailable && !WeixinSpHelper.isTokenOtherError() && !WeixinSpHelper.isRefreshTokenExpired();
        }
        return isAvailable;
    }

    private static boolean isCloseH5DebugCheckHostInDebug() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 291);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 291);
        }

        // This switch is honoured only in debug builds. In release builds it is always false, so
        // host checking cannot be turned off by the preference.
        return AppUtil.isDebugMode() && AppEnv.getDefaultPrefs().getBoolean("sp_close_h5_debug_checkHost", false);
    }

    private boolean isCustomWebBrowser(WebView webView) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 236);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 236, (Object) this, (Object) webView);
        }

        // The check rests on the web view's context being an H5PageView. A null web view is never
        // treated as custom.
        return webView != null && webView.getContext() instanceof H5PageView;
    }

    private static boolean isDebugUrl(String file) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 290);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 290, (Object) file);
        }

        // Asset file URLs count as debug pages only in debug builds and only while host checking
        // has not been switched off.
        return AppUtil.isDebugMode() && !isCloseH5DebugCheckHostInDebug() && !TextUtils.isEmpty(file) && file.startsWith("file:///android_asset");
    }

    public static boolean isHuaweiLogin() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 51);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 51);
        }

        return HuaweiUserInfoImpl.getInstance().isMainAvailable();
    }

    private boolean isInvalidUrl() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 167);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 167, (Object) this);
        }

        // Returns true when the host check fails. Before that, it logs both the helper's URL and
        // the web view's URL, since the two can differ.
        if (!mHelper.checkHost()) {
            LogFacade.warnMessage("jsapi_wx", "checkHost() not valid.url:" + (mHelper.getCurrentUrl() == null ? "null" : mHelper.getCurrentUrl()));
            if (null == mWebViewBridge) {
                LogFacade.warnMessage("jsapi_wx", "mWebView is null.");
            } else {
                LogFacade.warnMessage("jsapi_wx", "mWebView.url:" + StringUtil.nullToEmpty(mWebViewBridge.getUrl()));
            }
            return true;
        }
        return false;
    }

    @Deprecated
    private static boolean isMainAvailable() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 175);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 175);
        }

        boolean main = UserInfoManager.getUserInfo().isMainAvailable();
        // When the main account is WX and not logged out, the same token checks as in
        // isAccountValid are applied on top of main availability.
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX") && !LoginPreferences.isWeixinLogout()) {
            return main && !WeixinSpHelper.isTokenOtherError() && !WeixinSpHelper.isRefreshTokenExpired();
        }
        return main;
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public static boolean isQQLogin() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 49);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 49);
        }

        return QQUserInfoCache.getInstance().getQQUserInfo().isAvailable();
    }

    /**
     * Counts as logged in when either the qq or the weixin cookie is valid, so the combined login
     * types need a login only when neither is.
     */
    private static boolean isQQOrWxAvailable() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 176);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 176);
        }

        return UserInfoManager.isQqOrWxCookieValid();
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public static boolean isWeixinLogin() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 56);
        if (redirector != null) {
            return (boolean) redirector.redirect((short) 56);
        }

        return WeixinSpHelper.getOAuth().isAvailable();
    }

    /**
     * Attaches the shortcut listener built from the builder to the loader. It is used when no icon
     * URL is given, so the builder already holds the default drawable at that point.
     */
    private static void addShortCutApplyListener(com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams.Builder builder,
                                                 ShortcutImageLoader loader) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 379);
        if (redirector != null) {
            redirector.redirect((short) 379, builder, loader);
            return;
        }

        loader.setListener(builder.build());
    }

    private void addShortCutWithIcon(Activity activity, JSONObject obj, com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams.Builder builder, ShortcutImageLoader loader) {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 378);
        if (redirector != null) {
            redirector.redirect((short) 378, this, activity, obj, builder, loader);
            return;
        }

        // The icon is fetched asynchronously. The shortcut listener is attached only after the
        // bitmap arrives, so the builder already carries the drawable when it is built.
        loader.loadImage(activity, obj.optString("iconUrl"), new BaseBitmapDataSubscriber() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15912, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this, builder, activity, obj);
                }
            }

            public static void applyBuilderListener(com.tencent.news.tad.business.ui.gameunion.bonbon.BonbonAdParams.Builder builder,
                                                    ShortcutImageLoader loader) {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 5);
                if (redirector != null) {
                    redirector.redirect((short) 5, builder, loader);
                    return;
                }

                loader.setListener(builder.build());
            }

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, (Object) bitmap);
                    return;
                }

                // A null bitmap is still wrapped in a drawable here; the drawable is set before
                // the listener is built from the builder.
                builder.setDrawable(new BitmapDrawable(activity.getResources(), bitmap));

                // Looks up the shortcut loader service again rather than reusing the outer loader,
                // and attaches the built listener to that instance.
                ServiceLookup.consumeService(ShortcutImageLoader.class, slave -> applyBuilderListener(builder, slave));
            }

            @Override
            public String getRequestUrl() {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 4);
                if (redirector != null) {
                    return (String) redirector.redirect((short) 4, (Object) this);
                }

                return obj.optString("iconUrl");
            }

            // When the icon load fails, the redirector hook is the only thing that runs, so no
            // listener is attached and no shortcut is created.
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {

                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15912, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, (Object) dataSource);
                }
            }
        });
    }

    /**
     * Runs inside the main-thread post made by callJsOnUi and loads the script through callJs.
     */
    private void invokeCallJsOnUi(final String method, final Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 383);
        if (redirector != null) {
            redirector.redirect((short) 383, (Object) this, (Object) method, (Object) obj);
            return;
        }

        callJs(method, obj);
    }

    private void reportLauncherShortcut(JSONObject envelope, Boolean success) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 375);
        if (redirector != null) {
            redirector.redirect((short) 375, (Object) this, (Object) envelope, (Object) success);
            return;
        }

        // The event reports 1 or 0 for success, and the same result is then answered to the page
        // through the callback built on the request envelope.
        new BeaconEventBuilder("jsapi_shortcut_event")
                .put2("host", StringUtil.getHost3(mHelper.getCurrentUrl()))
                .put2("url", mHelper.getCurrentUrl())
                .put2("success", success ? 1 : 0).report();
        callBack(new JsCallback.Builder(envelope).response("success", success).build());
    }

    /**
     * Sends the search data to Hippy as JSON under the tab key "switchSearchTab".
     */
    private static void sendSwitchSearchTab(Map<String, String> searchData, HippyApiBridge Hippy) {
        Hippy.setTabParams("switchSearchTab", GsonProvider.getGsonInstance().toJson(searchData));
    }

    /**
     * Passes this::callBack to the handler, so the dialog's answers reach the page through the
     * same delayed callback path as the other entry points.
     */
    private void showH5DialogInternal(Activity activity, JSONObject jsonObject, JsBridgeHandler jsBridgeHandler) {
        jsBridgeHandler.handleJsCall(activity, jsonObject, this::callBack);
    }

    /**
     * Runs the alert's action and closes the web view once the handler reports, whatever the
     * confirmed value is.
     */
    private void showOmAccountAlertInternal(UserInfoModel.Data omInfo, ActionHandler actionHandler) {
        actionHandler.performAction(omInfo.getActionInfo(), confirmed -> onOmAccountAlertConfirmed(confirmed));
    }

    /**
     * Interceptor body installed by setClosePanelShow. It shows the quit dialog, clears the
     * interceptor so the panel shows only once, and returns true so the quit is held back. Close
     * closes the web view; confirm answers the page with btn "confirm". The cast relies on
     * setClosePanelShow installing this only for IWebViewPageQuitController activities.
     */
    private boolean showClosePanel(JSONObject json, Activity activity) {
        CustomQuitDialog.createFromJson(json, new CustomQuitDialog.DialogListener() {
            @Override
            public void onCloseClick() {
                closeWebview();
            }

            @Override
            public void onConfirmClick() {
                callBack(new JsCallback.Builder(json).response("btn", "confirm").build());
            }
        }).show(activity);
        ((IWebViewPageQuitController) activity).clearInterceptor();
        return true;
    }

    /**
     * Answers requestWithMobile. data is parsed as a JSON object when possible, so a JSON body
     * reaches the page as an object and anything else as the raw string; an empty data string is
     * sent as given. The caller passes the fetcher's second and third lambda values, named content
     * and message there, as msg and data.
     */
    private void onMobileRequestResult(JSONObject json, int code, String msg, String data) {
        JSONObject dataJson = null;
        try {
            if (!TextUtils.isEmpty(data)) {
                dataJson = new JSONObject(data);
            }
        } catch (JSONException ignore) {
            // not JSON: the raw string is returned instead
        }

        callBack(new JsCallback.Builder(json)
                .response("response", dataJson != null ? dataJson : data)
                .response("code", code)
                .response("msg", msg)
                .build());
    }

    /**
     * On failure the page still gets the default adcodes, marked with errCode "-1000"; the
     * throwable itself is not sent.
     */
    private void onUserPhotoLocationsFailed(JSONObject json, Throwable e) {
        callBack(new JsCallback.Builder(json)
                .errCode("-1000")
                .response("adcodes", PhotoLocateManagerKt.getDefaultAdcodes())
                .build());
    }

    private void onUserPhotoLocationsLoaded(JSONObject json, List<String> adcodes) {
        callBack(new JsCallback.Builder(json)
                .response("adcodes", adcodes)
                .build());
    }

    /**
     * true answers success; false answers errCode -1 with a message asking the page to check its
     * parameters.
     */
    private void onMaskShortcutResult(JSONObject json, Boolean result) {
        if (result) {
            callBack(new JsCallback.Builder(json)
                    .response("success", true)
                    .build());
        } else {
            callBack(new JsCallback.Builder(json)
                    .errCode(-1)
                    .errStr("请检查参数列表")
                    .build());
        }
    }

    /**
     * The two getters are identical; getAdInfo(JSONObject) uses this one and the synchronous
     * getAdInfo() the Alt one.
     */
    private static HashMap getAdInfoParams(Activity activity, AdExtraParamsProvider adhelper) {
        return adhelper.getExtraParams(activity);
    }

    private static HashMap getAdInfoParamsAlt(Activity activity, AdExtraParamsProvider adhelper) {
        return adhelper.getExtraParams(activity);
    }

    /**
     * A JSONException yields null, which getGamesDownloadStatus sends as an empty response string.
     */
    private static JSONArray getGamesDownloadStatusJson(AdGameUnionProvider helper) {
        try {
            return helper.getItems();
        } catch (JSONException e) {
        }
        return null;
    }

    private void openQzoneMiniGameInternal(JSONObject json, AdMiniAppBridge adapter) {
        JSONObject param = json;
        AdMiniAppBridge tadQQMiniAdapter = adapter;
        tadQQMiniAdapter.openMiniGame(getActivity(), param);
    }

    /**
     * An empty game id is reported as "0".
     */
    private static void notifySettingOpened(String newsId, AdMiniAppBridge adapter) {
        adapter.reportEvent(1021, 0L, "minigamewebview", TextUtils.isEmpty(newsId) ? "0" : newsId);
    }

    /**
     * Copies the current rewarded-ad config into the manager before each load, replacing whatever
     * config it held.
     */
    private static void applyRewardedAdConfig(AdConfigService config) {
        RewardedAdManager.getInstance().config = config.getRewardedAdConfig();
    }

    /**
     * real_save_num is the plugin's getRealSaveNum value when it is an Integer, otherwise 0;
     * errCode 0 marks success.
     */
    private void onChargeSuccess(JSONObject json, HashMap<String, Object> resultMap) {
        int realSaveNum = 0;
        if (resultMap != null && resultMap.get("getRealSaveNum") instanceof Integer) {
            realSaveNum = (Integer) resultMap.get("getRealSaveNum");
        }
        callBack(new JsCallback.Builder(json)
                .response("real_save_num", realSaveNum)
                .errCode(0)
                .build());
    }

    /**
     * A missing or non-Integer resultCode stays -1 and ends up as 9. Example: resultCode 3 gives
     * errCode 2.
     */
    private void onChargeFailed(JSONObject json, HashMap<String, Object> resultMap) {
        int payResultCode = -1;
        if (resultMap != null && resultMap.get("resultCode") instanceof Integer) {
            payResultCode = (Integer) resultMap.get("resultCode");
        }
        // pay result codes 2 and 3 map to js error codes 1 and 2, anything else to 9
        int errCode;
        switch (payResultCode) {
            case 2:
                errCode = 1;
                break;
            case 3:
                errCode = 2;
                break;
            default:
                errCode = 9;
        }
        callBack(new JsCallback.Builder(json).errCode(errCode).build());
    }

    /**
     * A cancel answers errCode 1, the same code as a failure whose result is 2.
     */
    private void onChargeCanceled(JSONObject json) {
        callBack(new JsCallback.Builder(json).errCode(1).build());
    }

    /**
     * Returns null as the Unit value the Kotlin callback expects; the confirmed flag is not
     * consulted.
     */
    private Unit onOmAccountAlertConfirmed(Boolean confirmed) {
        closeWebview();
        return null;
    }

    /**
     * Only non-empty values overwrite, so an empty argument keeps whatever an earlier call stored.
     * notifyLoginResult clears all three after each result.
     */
    private void setGlobalLoginSSOParams(String ssoType, String ssoCallBack, String ssoCallBackParam) {
        if (!StringUtil.isEmpty(ssoType)) {
            jsLoginSSOType = ssoType;
        }
        if (!StringUtil.isEmpty(ssoCallBack)) {
            jsLoginSSOCallBack = ssoCallBack;
        }
        if (!StringUtil.isEmpty(ssoCallBackParam)) {
            jsLoginSSOCallBackParam = ssoCallBackParam;
        }
    }

    /**
     * Short form with sharing enabled and no photo position.
     */
    public static void previewDetailImage(Context context, int imageIndex, JSONObject bigDetailImage) {
        previewDetailImage(context, imageIndex, bigDetailImage, null, true);
    }

    /**
     * Posts to the dispatcher; 1 sets exit and anything else sets back. H5PageView is checked
     * before BackBtnController.
     */
    private void setBackBtnExitAction(final int action) {
        TaskBridge.getDispatcher().post(new Runnable() {
            @Override
            public void run() {
                final Activity activity = activityRef.get();
                if (activity == null) {
                    return;
                }
                boolean exit = 1 == action;
                if (activity instanceof com.tencent.news.h5.H5PageView) {
                    ((com.tencent.news.h5.H5PageView) activity).setBackBtnExitAction(exit);
                } else if (activity instanceof com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController) {
                    ((com.tencent.news.tad.business.ui.landing.refactor.api.BackBtnController) activity).setBackBtnExitAction(exit);
                }
            }
        });
    }

    /**
     * Marks the dialog's auto-dismiss status as "0" when it implements AutoDismissCallback.
     */
    private void setH5DialogBottomAutoDismissStatus(H5Dialog view) {
        if (view instanceof AutoDismissCallback) {
            ((AutoDismissCallback) view).setAutoDismissStatus("0");
        }
    }

    /**
     * Debug builds only; release builds log nothing here.
     */
    private void logGetWeixinUserInfo(String mImgUrl, String mNickName, String mOpenId, String mForThis) {
        if (!AppUtil.isDebugMode()) return;
        LogFacade.warnMessage("jsapi_wx", "logoUrl" + mImgUrl + " /nick:" + mNickName + " /openId:" + mOpenId + " /isMain:" + mForThis);
    }

    /**
     * Logs the outcome of a request the host sends for the page (postData, sendRequest).
     */
    void loge(String format, Object... args) {
        LogFacade.error(TAG, String.format(format, args));
    }

    /**
     * Logs that no weixin info was found, followed by the current login's nick and avatar URLs
     * when a login record exists.
     */
    private void logNotFindWxInfo() {
        LogFacade.warnMessage("jsapi_wx", "wx not logined!");
        UserInfoManager.LoginInfo2 userInfo = UserInfoManager.getCurrentUserInfo();
        if (userInfo == null) return;
        String nick = userInfo.nick;
        String headUrl = userInfo.headUrl;
        String bUrl = userInfo.avatarUrl;
        LogFacade.warnMessage("jsapi_wx", "my page info, name:" + (nick == null ? "null" : nick) + "/headUrl:" + (bUrl == null ? "null" : bUrl) + "/bUrl:" + (headUrl == null ? "null" : headUrl));
    }

    /**
     * Fills the qq part of the legacy user info; icon and nick go through getIcon and getNick.
     * With wtlogin in use the account, luin, skey and lskey are sent; otherwise a constant appid
     * with access token, pay token and openid. isUseWtloginNow is read twice, once for the flag
     * and once for the branch.
     */
    private void setQQUserInfo(JsapiUserInfo jsapiUserInfo) {
        final UserInfo qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        jsapiUserInfo.accountType = "qq";
        if (jsapiUserInfo.qqUserInfo == null) {
            jsapiUserInfo.qqUserInfo = new JsapiUserInfo.QQUserInfo();
        }
        jsapiUserInfo.qqUserInfo.isUseWtloginNow = LoginPreferences.isUseWtloginNow();
        jsapiUserInfo.qqUserInfo.head_url = getIcon(qqUserInfo.getQQHead());
        jsapiUserInfo.qqUserInfo.nick = getNick(qqUserInfo.getQqnick());
        if (LoginPreferences.isUseWtloginNow()) {
            jsapiUserInfo.qqUserInfo.qqNumber = qqUserInfo.getQQAccount();
            jsapiUserInfo.qqUserInfo.luin = qqUserInfo.getQQLuin();
            jsapiUserInfo.qqUserInfo.skey = qqUserInfo.getQQSkey();
            jsapiUserInfo.qqUserInfo.lskey = qqUserInfo.getQQLskey();
        } else {
            jsapiUserInfo.qqUserInfo.appid = "YOUR_QQ_APP_ID";
            jsapiUserInfo.qqUserInfo.access_token = qqUserInfo.getQQAccess_Token();
            jsapiUserInfo.qqUserInfo.pay_token = qqUserInfo.getQQPay_Token();
            jsapiUserInfo.qqUserInfo.openid = qqUserInfo.getQQOpenid();
        }
    }

    /**
     * Logs each entry of the user-info map; if iterating throws, only the map size is logged.
     */
    private static void logMapInfo(Map<String, Object> userInfo) {
        if (userInfo == null) {
            LogUtils.logInfo("jsapi_wx", "userInfo is null");
            return;
        }
        try {
            for (Map.Entry<String, Object> entry : userInfo.entrySet()) {
                LogUtils.logInfo("jsapi_wx", entry.getKey() + " : " + entry.getValue());
            }
        } catch (Throwable e) {
            LogUtils.logInfo("jsapi_wx", "error : userInfo size is " + userInfo.size());
        }
    }

    /**
     * Decodes the base64 text on a UI-pool task. A decode that throws or returns null answers the
     * page with errCode 1 on the dispatcher; otherwise the bitmap goes to saveBitmapAndShowShare,
     * which saves and shares on the IO pool.
     */
    private void saveBase64ImageAndShare(final String imageBase64, final JSONObject json) {
        TaskDispatcher.postToUiPool(new NamedPriorityTask("showBigImageShareMenu-decode-bitmap") {
            @Override
            public void run() {
                byte[] bitmapData = null;
                try {
                    bitmapData = Base64Helper.decodeBase64FromList(imageBase64);
                } catch (Exception e) {
                    LogUtils.logError("ScriptInterface", "decode base64 image error", e);
                }
                if (bitmapData == null) {
                    TaskBridge.getDispatcher().post(new Runnable() {
                        @Override
                        public void run() {
                            showDecodeError(json);
                        }
                    });
                    return;
                }

                Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
                saveBitmapAndShowShare(bitmap, json);
            }

            private void showDecodeError(JSONObject json) {
                callBack(new JsCallback.Builder(json)
                        .errCode(1)
                        .errStr("decode base64 image error")
                        .build());
            }
        });
    }

    /**
     * Asks the image loader for the picture. A result that already holds a bitmap is shared at
     * once; otherwise the callback shares on response, unless the activity is gone, finishing or
     * destroyed, and answers errCode 1 on a load error.
     */
    private void saveImageUrlAndShare(final String image, final JSONObject json) {
        ImageLoader.ImageResult imageResult = ImageLoader.getInstance()
                .loadImage(image, null, ImageType.SMALL_IMAGE, new ImageLoadCallback() {

                    @Override
                    public void onReceiving(ImageLoader.ImageResult result, int current, int total) {

                    }

                    @Override
                    public void onError(ImageLoader.ImageResult result) {
                        JsCallback jsCallback = new JsCallback.Builder(json).errCode(1)
                                .errStr("download image error").build();
                        callBack(jsCallback);
                    }

                    @Override
                    public void onResponse(ImageLoader.ImageResult result) {
                        Activity activity = activityRef.get();
                        if (activity == null) {
                            return;
                        }
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        saveBitmapAndShowShare(result.getBitmap(), json);
                    }
                }, null);

        if (imageResult == null || imageResult.getBitmap() == null) {
            return;
        }
        Bitmap bitmap = imageResult.getBitmap();
        saveBitmapAndShowShare(bitmap, json);
    }

    /**
     * Drops the request when ClickThrottleUtils reports a rapid repeat; otherwise SaveBitmapTask
     * saves the bitmap and shows the share menu on the IO pool.
     */
    private void saveBitmapAndShowShare(Bitmap bitmap, JSONObject json) {
        if (ClickThrottleUtils.isRapidClick()) {
            return;
        }
        IoThreadPool.getInstance().execute(
                new SaveBitmapTask(this, "#saveBitmapAndShowShare", bitmap, json));
    }

    /**
     * 1 selects the close style and any other value the back style; applied on the dispatcher to
     * H5PageView or BackBtnController hosts only.
     */
    private void setReturnBtnStyle(final int style) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this, style);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15868, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this, style);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(15868, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final Activity activity = activityRef.get();
                if (activity == null){
                    return;
                }
                boolean isExit = style == 1;
                if(activity instanceof H5PageView) {
                    ((H5PageView) activity).setReturnBtnExitStyle(isExit);
                }
                else if(activity instanceof BackBtnController) {
                    ((BackBtnController) activity).setReturnBtnExitStyle(isExit);
                }
            }
        });
    }

    /**
     * Keeps the adapter's web view in step with mWebViewBridge; destroy calls this with null.
     */
    private void setWebView(WebViewBridge webViewBridge) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, webViewBridge);
            return;
        }
        mWebViewBridge = webViewBridge;
        if (mJsApiImpl instanceof BaseJsApiAdapter) {
            ((BaseJsApiAdapter) mJsApiImpl).setWebView(webViewBridge);
        }
    }


    /**
     * Fills the weixin part of the legacy user info. When the OAuth record is unavailable or no
     * user info is stored, accountType is still "wx" but the weixin fields stay empty.
     */
    private void setWeiXinUserInfo(JsapiUserInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 162);
        if (redirector != null) {
            redirector.redirect((short) 162, this, userInfo);
            return;
        }
        userInfo.accountType = "wx";
        if (userInfo.wxUserInfo == null) {
            userInfo.wxUserInfo = new JsapiUserInfo.WXUserInfo();
        }
        WeixinOAuth oAuth = WeixinSpHelper.getOAuth();

        if (oAuth.isAvailable()) {
            WeiXinUserInfo weiXinUserInfo = WeixinSpHelper.getUserInfo();
            if (weiXinUserInfo != null) {
                userInfo.wxUserInfo.head_url = getIcon(StringUtil.nullToEmpty(weiXinUserInfo.getHeadimgurl()));
                userInfo.wxUserInfo.nick = getNick(StringUtil.nullToEmpty(weiXinUserInfo.getNickname()));
                userInfo.wxUserInfo.openid = StringUtil.nullToEmpty(weiXinUserInfo.getOpenid());
                userInfo.wxUserInfo.access_token = StringUtil.nullToEmpty(oAuth.getAccess_token());
            }
        }
    }

    /**
     * Returns true when the lifecycle service claims the link as an APK install, so
     * downloadAppFromBrowser does not open it in a viewer. A missing activity or service returns
     * false. The web view's host URL and the confirm flag go with the request.
     */
    private boolean shouldTerminateRequest(String url, boolean needConfirm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 331);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 331, this, url, Boolean.valueOf(needConfirm));
        }
        final Activity activity = activityRef.get();
        if (activity == null){
            return false;
        }

        Services.instance();
        AppLifecycleService lifecycleService = Services.get(AppLifecycleService.class);
        if (lifecycleService != null) {
            boolean shouldInterceptForInstall = lifecycleService.interceptApkLink(activity,
                    new ApkLinkInfo(url, WebViewExKt.getHostUrl(mWebViewBridge.getWebView()), needConfirm));
            if (shouldInterceptForInstall) {
                return true;
            }
        }

        return false;
    }

    /**
     * Despite their names, accountValid is true when the account is not valid and mainAvailable is
     * true when the main login is not available. The result is true when either holds. Example: a
     * valid account with no main login gives true, so a login is triggered.
     */
    @Deprecated
    private static boolean shouldTriggerForAccount(final int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 157);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 157, Integer.valueOf(type));
        }
        final boolean accountValid = !isAccountValid(type);
        final boolean mainAvailable = !isMainAvailable();

        LogUtils.logWarn("jsapi_wx", "account :" + type + "isAccountValid : " + accountValid + " isMainAvailable: " + mainAvailable);
        return accountValid || mainAvailable;
    }


    /**
     * Shows the rank introduction dialog with the given width and height in dp. A missing activity
     * or empty url returns false, which showTipsDialog reports as -1.
     */
    private boolean showRankIntroduceDialog(JSONObject obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 316);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 316, this, obj);
        }
        Activity activity = activityRef.get();
        if (activity == null){
            return false;
        }

        String url = JsonHelper.getString(obj, "url");
        int w = JsonHelper.getInt(obj, "w");
        int h = JsonHelper.getInt(obj, "h");

        if (StringUtil.isEmpty(url)) {
            return false;
        }
        RankIntroduceDialog dialog = new RankIntroduceDialog();
        dialog.setWidthDp(w).setHeightDp(h).setUrl(url).show(activity);
        return true;
    }

    /**
     * Starts the login flow, or the bind flow when "isBind" is 1, with the login type and options passed by the page.
     */
    private void triggerLoginAction(JSONObject paramsJSON) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, paramsJSON);
            return;
        }
        String type = paramsJSON.optString("type");
        String from = paramsJSON.optString("from");

        JSONObject userInfoJson = paramsJSON.optJSONObject("userInfo");
        final String bossFrom = from;
        LoginSubscriber subscriber = null;

        // Whether the main account is logged out before binding depends on the boss-from value;
        // the same flag makes the subscriber keep its subscription until a successful login.
        boolean nowLogOutForBindQqWx = LoginGuideHelperKt.isLogoutBeforeBindQqWx(bossFrom);

        int showLoginWitchType;
        // The remote switch defaults to true, so by default the code comes from the type alone and
        // the current login state is not consulted.
        if (RDConfig.getSwitch("disable_login_check_tmp", true)) {
            showLoginWitchType = getLoginFromByTypeWithoutCheck(type);
        } else {
            showLoginWitchType = getLoginFromByType(type);
        }
        LogUtils.logInfo("jsapi_wx", "showLoginWithType:" + showLoginWitchType);
        subscriber = new LoginSubscriber(userInfoJson, paramsJSON, nowLogOutForBindQqWx);

        // When the remote flag is 1 and the type needs no login (-1), the page is answered as
        // logged in at once and no login screen opens.
        boolean openLoginByType = RemoteValueConfig.getInt("enable_check_login_type_from_h5", 0) == 1;
        if (openLoginByType && showLoginWitchType == -1) {
            subscriber.onLoginSuccess("");
            return;
        }

        // isBind 1 wraps the subscriber in a bind request that binds after login; any other value
        // starts a plain login in a new task.
        int isBind = paramsJSON.optInt("isBind", 0);
        LoginHelper.LoginRequest2 bindBuilder = null;
        if (isBind == 1) {
            bindBuilder = getBindBuilder(showLoginWitchType, subscriber);
        } else {
            bindBuilder = new LoginHelper.LoginRequest2(subscriber).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (!StringUtil.isEmpty(bossFrom)) {
            bindBuilder.setBossFrom(bossFrom);
        }

        JSONArray supportType = paramsJSON.optJSONArray("supportType");
        // Example: supportType ["qq","phone"] gives 0x100001.
        int supportTypeValue = getSupportType(supportType);

        bindBuilder.setSupportType(supportTypeValue);
        bindBuilder.setLogoutMainAccountBeforeLogin(nowLogOutForBindQqWx);
        bindBuilder.setLoginFrom(showLoginWitchType);
        // The bundle may be null, and then neither extra flag is set; bind requests and phone
        // login (code 97) each add their own flag.
        Bundle booleanBinder = LoginGuideHelperKt.buildLoginGuideBundle(paramsJSON);
        if (booleanBinder != null) {
            if (isBind == 1) {
                booleanBinder.putBoolean("deal_with_H5_interface", true);
            }
            if (showLoginWitchType == 97) {
                // this login type opens the mobile number login page
                booleanBinder.putBoolean("phone_login_need_to_mobile_page", true);
            }
        }

        bindBuilder.putExtras(booleanBinder);
        LoginHelper.startLoginRequest(bindBuilder);
    }

    /**
     * Counterpart of bindExitActionToBackBtn on the dispatcher: H5PageView unbinds,
     * BackBtnController gets onExit.
     */
    private void unbindExitActionToBackBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 246);
        if (redirector != null) {
            redirector.redirect((short) 246, this);
            return;
        }
        TaskBridge.getDispatcher().post(new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15900, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector runRedirector = PatchRedirectCenter.getRedirector(15900, (short) 2);
                if (runRedirector != null) {
                    runRedirector.redirect((short) 2, this);
                    return;
                }
                final Activity activity = activityRef.get();
                if (activity == null){
                    return;
                }

                if(activity instanceof H5PageView) {
                    ((H5PageView) activity).unbindExitActionToBackBtn();
                }
                else if(activity instanceof BackBtnController) {
                    ((BackBtnController) activity).onExit();
                }
            }
        });
    }

    /**
     * Writes a formatted warning under the ScriptInterface tag.
     */
    final void uploadLog(final String format, final Object... objArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 191);
        if (redirector != null) {
            redirector.redirect((short) 191, this, format, objArr);
            return;
        }
        LogFacade.warnFormatted("ScriptInterface", format, objArr);
    }

    /**
     * Builds the location answer. A null city gives an info object with only qnAdCode set.
     * qnAdCode is the channel ad code as text when it is above 0, otherwise an empty string.
     */
    private JsCallback wrapCurrentLocationInfoCallback(City city, int errCode, String errMsg, JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 29);
        if (redirector != null) {
            return (JsCallback) redirector.redirect((short) 29, this, city, Integer.valueOf(errCode), errMsg, jsObj);
        }
        CurrentLocationInfo locationInfo = new CurrentLocationInfo();
        if (city != null) {
            locationInfo.setLatitude(city.getLat());
            locationInfo.setLongitude(city.getLon());
            locationInfo.setAdCode(city.getAdCode());
            locationInfo.setAddress(city.getLoc_address());
            locationInfo.setCity(city.getCityname());
            locationInfo.setName(city.getLoc_name());
            locationInfo.setProvince(city.getProvincename());
            locationInfo.setDistrict(city.getLocDistrictName());
        }
        locationInfo.setQnAdCode(ChannelDataHelper.getQnAdCode() > 0 ? String.valueOf(ChannelDataHelper.getQnAdCode()) : "");
        JsCallback jsCallback = new JsCallback.Builder(jsObj).errCode(errCode).build();
        jsCallback.put("currentLocationInfo", locationInfo);
        return jsCallback;
    }

    /**
     * This and the other game event entry points are passed straight to AdJsApiHelper, which
     * answers the page itself.
     */
    @JavascriptInterface
    @Recommend(since = "7.1.07")
    public void addAutoDownloadGameEvent(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 357);
        if (redirector != null) {
            redirector.redirect((short) 357, this, jsonObject);
            return;
        }
        getAdJsApi().addAutoDownloadGameEvent(jsonObject);
    }

    /**
     * 添加微信卡券，仅允许合法域名调用
     *
     * @param obj js参数
     */
    @JavascriptInterface
    public void addCardToWXCardPackage(final JSONObject obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 237);
        if (redirector != null) {
            redirector.redirect((short) 237, this, obj);
            return;
        }
        if (!mHelper.checkHost()) {
            callBack(new JsCallback.Builder(obj).errCode(-1004)
                    .errStr("\u5bf9\u4e0d\u8d77\uff0c\u60a8\u5f53\u524d\u57df\u540d\u4e0d\u5408\u6cd5").build());
            return;
        }
        // AddWxCardRunnable adds the card on the dispatcher and receives this instance so it can
        // answer the page.
        TaskBridge.getDispatcher().post(new AddWxCardRunnable(this, obj));
    }

    @JavascriptInterface
    @Recommend(since = "7.1.47")
    public void addReserveGameEvent(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 360);
        if (redirector != null) {
            redirector.redirect((short) 360, this, jsonObject);
            return;
        }
        getAdJsApi().addReserveGameEvent(jsonObject);
    }

    /**
     * Adds a home-screen shortcut when ShortcutPermission reports a status other than -1. The page
     * is answered right away with errCode set to that status, before any icon has loaded. With no
     * iconUrl the default drawable is used; otherwise addShortCutWithIcon waits for the icon
     * before attaching the listener.
     */
    @JavascriptInterface
    @Recommend(since = "6.2.90")
    public void addShortCut(JSONObject obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 295);
        if (redirector != null) {
            redirector.redirect((short) 295, this, obj);
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null){
            return;
        }
        int ret = ShortcutPermission.getPermissionStatus(activity);
        if (ret != -1) {
            String bitmapUrl = obj.optString("iconUrl");
            String params = obj.optString("scheme");
            String title = obj.optString("name");
            String title2 = obj.optString("url");
            boolean showIcon = obj.optBoolean("isFullScreen", true);
            String id = obj.optString("iconId");
            // Field mapping as built here: iconId becomes the title, scheme the url, name the
            // subtitle and url the button text; isFullScreen, true by default, decides
            // setShowIcon.
            BonbonAdParams.Builder builder = new BonbonAdParams.Builder()
                    .setContext(activity)
                    .setTitle(id)
                    .setUrl(params)
                    .setSubtitle(title)
                    .setButtonText(title2)
                    .setShowIcon(showIcon);

            if (TextUtils.isEmpty(bitmapUrl)) {
                builder.setDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_h5_default_shortcut));
                ServiceLookup.consumeService(ShortcutImageLoader.class,
                        loader -> addShortCutApplyListener(builder, loader)
                );
            } else {
                ServiceLookup.consumeService(ShortcutImageLoader.class, loader -> {
                    addShortCutWithIcon(activity, obj, builder, loader);
                });
            }
        }
        JsCallback callback = new JsCallback.Builder(obj).errCode(ret).build();
        callBack(callback);
    }

    /**
     * Only a BaseWebView is adjusted. needFullWidth 1 turns left and right padding off, any other
     * value keeps it. aspectRatio is parsed as a float and passed on, with 0.0 for text that does
     * not parse. No answer is sent.
     */
    @JavascriptInterface
    public void adjustWebViewInfo(JSONObject jsonObject) throws JSONException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 267);
        if (redirector != null) {
            redirector.redirect((short) 267, this, jsonObject);
            return;
        }
        View webView = mWebViewBridge.getWebView();
        if (!(webView instanceof BaseWebView)) {
            return;
        }
        if (jsonObject == null) {
            return;
        }
        Object needFullWidth = jsonObject.opt("needFullWidth");
        if (needFullWidth != null) {
            // Example: needFullWidth "1" parses to 1, so onAdjustHasPaddingLeftAndRightJS gets
            // false; "abc" parses to 0 and it gets true.
            int fullWidth = StringUtil.parseIntOrDefault(String.valueOf(needFullWidth), 0);
            ((BaseWebView) webView).onAdjustHasPaddingLeftAndRightJS(fullWidth != 1);
        }
        Object aspectRatio = jsonObject.opt("aspectRatio");
        if (aspectRatio == null) {
            return;
        }
        String ratioStr = String.valueOf(aspectRatio);
        float ratio = StringUtil.parseFloatSafe(ratioStr, 0.0F);
        ((BaseWebView) webView).onAdjustAspectRatioJS(ratio);
        mHelper.showDebugTips("adjustWebViewInfo aspectRatio:" + ratioStr);
    }

    /**
     * Legacy form that calls the named page function with today's usage in whole seconds as a
     * quoted string. Example: 125400 ms becomes '125'. An empty callback name does nothing.
     */
    @JavascriptInterface
    public void appUsedSceonds(String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 266);
        if (redirector != null) {
            redirector.redirect((short) 266, this, callbackName);
            return;
        }
        if (StringUtil.isEmpty(callbackName)) {
            return;
        }
        String script = "javascript:" + callbackName + "('"
                + String.valueOf((int) (AppUsageTimer.getTodayTimes() / 1000L)) + "')";
        WebViewBridge webViewBridge = mWebViewBridge;
        if (webViewBridge != null) {
            webViewBridge.loadUrl(script);
        }
    }

    /**
     * Same seconds value as the legacy form, but sent as a Long under "seconds" through the
     * callback path.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void appUsedSeconds(JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, jsObj);
            return;
        }
        callBack(new JsCallback.Builder(jsObj)
                .response("seconds", Long.valueOf(AppUsageTimer.getTodayTimes() / 1000L)).build());
    }

    /**
     * Host-checked; forwards to the landing-page bridge together with the web view's host URL.
     * With no DataStore activity or bridge factory, nothing happens and no answer is sent.
     */
    @JavascriptInterface
    @Recommend(since = "7.4.50")
    public void appointmentAd(String soid, String dtParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 364);
        if (redirector != null) {
            redirector.redirect((short) 364, this, soid, dtParams);
            return;
        }
        if (!mHelper.checkHost()) {
            return;
        }

        LandingPageBridge controller = getAdWebDownloadController();
        if(controller != null) {
            controller.callJsWithResult(soid, dtParams, WebViewExKt.getHostUrl(mWebViewBridge.getWebView()));
        }
    }

    /**
     * Hands the message to WebViewCommunicator for its registered receivers and answers errCode 0
     * at once, without waiting for delivery.
     */
    @JavascriptInterface
    public void broadcastMsg(JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 115);
        if (redirector != null) {
            redirector.redirect((short) 115, this, jsObj);
            return;
        }
        WebViewBridge webViewBridge = mWebViewBridge;
        LogFacade.info("WebViewCommunicator_", "broadcastMsg current WebView:"
                + (webViewBridge == null ? "null" : (Object) Integer.valueOf(webViewBridge.hashCode())));
        WebViewCommunicator.getInstance().broadcastMsg(jsObj);
        callBack(new JsCallback.Builder(jsObj).errCode(0).build());
    }

    /**
     * Starts a charge through the plugin; MidasPayCallback later answers success, failure or
     * cancel. A null request does nothing.
     */
    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void buyBonBean(JSONObject jsObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 302);
        if (redirector != null) {
            redirector.redirect((short) 302, this, jsObj);
            return;
        }
        if (jsObj == null) {
            return;
        }
        String offerId = jsObj.optString("offer_id");
        String bonNum = jsObj.optString("bon_num");
        TNMidasUtil.doChargeViaMidasPlugin(getActivity(), new MidasPayCallback(jsObj),
                TNMidasUtil.createRequest(offerId, bonNum));
    }

    /**
     * Legacy purchase: the page function gets 1 on success, 0 on failure and 2 on cancel. Null
     * texts become empty strings, and a collected activity stops the call before paying.
     */
    @JavascriptInterface
    public void buyDiamond(String title, String subTitle, String targetDiamondCount, final String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 251);
        if (redirector != null) {
            redirector.redirect((short) 251, this, title, subTitle, targetDiamondCount, callbackName);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", StringUtil.nullToEmpty(title));
        bundle.putString("sub_title", StringUtil.nullToEmpty(subTitle));
        bundle.putString("target_diamond_cnt", StringUtil.nullToEmpty(targetDiamondCount));
        Activity activity = activityRef.get();
        if (activity == null){
            return;
        }
        PayManager.getInstance().pay(activity, bundle, new PayCallback() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(15904, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, H5JsApiScriptInterface.this, callbackName);
                }
            }

            @Override
            public void onPayCancel() {
                IPatchRedirector cancelRedirector = PatchRedirectCenter.getRedirector(15904, (short) 4);
                if (cancelRedirector != null) {
                    cancelRedirector.redirect((short) 4, this);
                    return;
                }
                callJsToJson(callbackName, 2);
            }

            @Override
            public void onPayFailure(String reason) {
                IPatchRedirector failureRedirector = PatchRedirectCenter.getRedirector(15904, (short) 3);
                if (failureRedirector != null) {
                    failureRedirector.redirect((short) 3, this, reason);
                    return;
                }
                callJsToJson(callbackName, 0);
            }

            @Override
            public void onPaySuccess(Bundle result) {
                IPatchRedirector successRedirector = PatchRedirectCenter.getRedirector(15904, (short) 2);
                if (successRedirector != null) {
                    successRedirector.redirect((short) 2, this, result);
                    return;
                }
                callJsToJson(callbackName, 1);
            }
        });
    }

    /**
     * Default callback path with delayed set to true; callBack(result, false) is used for download
     * progress updates.
     */
    @Override
    public void callBack(@NonNull IJsResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, result);
            return;
        }
        callBack(result, true);
    }

    /**
     * Builds javascript:callback(json) with Gson. Example: callJs("cb", 1) loads javascript:cb(1),
     * and a String argument is quoted by Gson, so "ok" loads javascript:cb("ok"). A null json
     * gives cb(). Nothing loads without a callback name or bridge.
     */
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

    /**
     * Moves the call to the main thread before loading the script.
     */
    @Override
    public void callJsOnUi(final String callback, final Object json) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, callback, json);
            return;
        }
        AppUtil.runOnMainThread(() -> invokeCallJsOnUi(callback, json));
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
        // Same output as callJs: a value that is already JSON text is serialised again, as a
        // quoted string.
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
        // A null extra becomes an empty object, so the answer has no echoed request fields;
        // errCode is -1 with info as errStr.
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
        // errCode 0 with the message as errStr.
        if (extra == null) {
            extra = new JSONObject();
        }
        callBack(new JsCallback.Builder(extra).errCode(0).errStr(info).build());
    }

    /**
     * A missing currentChannel is logged, leaves the value null, and the page gets -1999. On
     * success the city submenu opens and no answer is sent.
     */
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
        CitySubmenuLauncher.launch(activity, ChannelEntryHolder.getDefaultEntry().getRecommendChannels(), 1, currentChannel);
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
        // The negative button logs the current user out and then starts the login from the same
        // request; the positive button only closes the dialog.
        DialogBuilder.createDialogBuilder(activity)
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
                                triggerLoginAction(param);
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

    /**
     * Works only when the activity is an H5PageView. Missing package, app id, URL or name answers
     * '777'. Apk statuses 771 and 773 are returned as they are; otherwise the download manager
     * decides: 770 returns 100 plus progress, 774 the progress, anything else the status. Example:
     * status 770 at progress 40 answers '140'.
     */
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
                result = (100 + FileDownloadManager2.getInstance().getFileProgress(packageName,
                        downloadUrl, appId, pageName, 517)) + "";
            } else if (status == 774) {
                result = FileDownloadManager2.getInstance().getFileProgress(packageName,
                        downloadUrl, appId, pageName, 517) + "";
            } else {
                result = status + "";
            }
        }
        // The activity is registered for state changes of the package and the package is added
        // with its status, so later download events can reach the page.
        FileDownloadManager2.getInstance().registerListener(packageName, (DownloadStateListener) activity);
        FileDownloadManager2.getInstance().putUrlMapping(downloadUrl, packageName);
        ((H5PageView) activity).addAppId(packageName, status);
        if (mWebViewBridge != null && callback != null && callback.length() > 0) {
            mWebViewBridge.loadUrl("javascript:" + callback + "('" + result + "', '" + packageName + "');");
        }
    }

    /**
     * Host-checked; the landing-page bridge answers the named callback for the given id.
     */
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

    /**
     * Calendar entry points hand the activity and request to CalendarJsApiHelper, which answers
     * the page.
     */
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

    /**
     * Answers 1 when the package has a non-empty version name and 0 when the name is empty or the
     * package is missing. A non-null payLoad is appended as a second quoted argument. An empty
     * package or callback name does nothing.
     */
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

    /**
     * A null key clears the whole DataStore; any other key removes that entry.
     */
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

    /**
     * Opens the logout dialog with an empty callback name, so no page function is called.
     */
    public void clearMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 195);
        if (redirector != null) {
            redirector.redirect((short) 195, this);
            return;
        }
        logoutMainAccount("");
    }

    /**
     * Same shape as clearData, but on the vote id store.
     */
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

    /**
     * Copies the text field and answers at once; empty text copies nothing but is still answered.
     */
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

    /**
     * Copies the number and then shows the RssWXDialog on the dispatcher. An empty number does
     * nothing.
     */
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

    /**
     * Host-checked. An empty desc falls back to the name. The shortcut result goes to
     * reportLauncherShortcut, which reports it and answers the page.
     */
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
                success -> reportLauncherShortcut(param, success));
    }

    /**
     * The helper builds the shortcut from the request and answers through onMaskShortcutResult.
     */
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

    /**
     * Kept as an alias of deleteDownloadApp.
     */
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

    /**
     * Clears the draft first, then answers "success"; a null request is answered on an empty
     * object.
     */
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
        // Order: the bridge is detached first, also from the adapter, then the share dialog is
        // dismissed and detached, the broadcast registration dropped, the load listener cleared
        // and the helpers destroyed.
        this.setWebView(null);
        if (mShareDialog != null) {
            mShareDialog.dismiss();
        }
        this.setShareDialog(null);
        // 取消接收页面通信广播
        WebViewCommunicator.getInstance().destroy(this);

        mWebContentLoadCallback = null;

        mHelperFactory.onDestroy();
    }

    /**
     * Sets the dismiss flag even when no dialog is showing, then answers.
     */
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

    /**
     * The third argument is passed on as the display name of the download, with the mobile-network
     * confirm flag off.
     */
    @JavascriptInterface
    public void downloadApp(String downloadUrl, String packageName, String callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, downloadUrl, packageName, callback);
            return;
        }
        downloadApp(downloadUrl, packageName, callback, false);
    }

    /**
     * Needs an H5PageView and non-empty url, package, name and app id. The task info for a URL is
     * recorded once, with package, name, app id, page name, current page URL and icon URL at
     * indices 0 to 5; a repeated request keeps the first record. The game entry is saved and the
     * download starts from that record.
     */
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
        GameDownloadStore.saveGameDownloadEntry(itemPageName, name, packageName);
        FileDownloadHelper.downloadFromTaskInfo(activity, downloadUrl, targetActivity);
    }

    /**
     * Opens the URL with useDownloader false, so shouldTerminateRequest receives needConfirm
     * false.
     */
    @JavascriptInterface
    public void downloadAppFromBrowser(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, url);
            return;
        }
        downloadAppFromBrowser(url, false);
    }

    /**
     * Host-checked; passes both values and the host URL to the landing-page bridge.
     */
    @JavascriptInterface
    public void downloadApp_gdt(final String download_api, final String app_copy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 254);
        if (redirector != null) {
            redirector.redirect((short) 254, this, download_api, app_copy);
            return;
        }
        if (!this.mHelper.checkHost()) {
            return;
        }
        LandingPageBridge controller = getAdWebDownloadController();
        if (controller != null) {
            controller.callJsWithResult(download_api, app_copy, WebViewExKt.getHostUrl(this.mWebViewBridge.getWebView()));
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void editVideo(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 336);
        if (redirector != null) {
            redirector.redirect((short) 336, this, params);
            return;
        }
        this.mHelperFactory.getHelper(VideoJsApiHelper.class).editVideo(params);
    }

    /**
     * Lets the push router handle the request and shows a tip when it did, turns push on, and
     * answers. A collected activity stops the call before any change.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void enableLocalPush(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this, params);
            return;
        }
        PushRouterApi routerApi = Services.get(PushRouterApi.class);
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }

        if (routerApi != null && routerApi.handleSchemeJump(activity, params)) {
            ToastHelper2.getInstance().showIfEnabled(activity.getResources().getString(MenuIds.MENU_10));
        }

        // 开关修改推送状态
        PushSwitchHelper.applyPushSetting(null, true);

        JsCallback callback = new JsCallback.Builder(params).build();
        callBack(callback);
    }

    /**
     * Passed to the adapter; zoomImageSrc(String) opens the big image only while the adapter
     * reports it enabled.
     */
    @JavascriptInterface
    public void enableShowBigImg(int enable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 119);
        if (redirector != null) {
            redirector.redirect((short) 119, this, enable);
            return;
        }
        this.mJsApiImpl.enableShowBigImg(enable);
    }

    @JavascriptInterface
    public void exposureBottomTop(boolean isBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 243);
        if (redirector != null) {
            redirector.redirect((short) 243, this, isBottom);
            return;
        }
        this.isBottomExposure = isBottom;
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 4);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 4, this);
        }
        return this.activityRef.get();
    }

    /**
     * Returns the ad extra params as a JSON string, or "{}" without an activity or provider.
     */
    @JavascriptInterface
    @SyncMethod
    public String getAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 264);
        if (redirector != null) {
            return (String) redirector.redirect((short) 264, this);
        }
        final Activity activity = this.activityRef.get();
        if (activity == null) {
            return "{}";
        }
        Map map = Services.getMayNull(AdExtraParamsProvider.class,
                provider -> getAdInfoParamsAlt(activity, provider));
        return map != null ? new Gson().toJson(map) : "{}";
    }

    @JavascriptInterface
    @SyncMethod
    @Recommend(since = "6.6.90")
    public void getAdRecommendationSwitch(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 347);
        if (redirector != null) {
            redirector.redirect((short) 347, this, params);
            return;
        }
        JsCallback callback = new JsCallback.Builder(params).response("device", Boolean.valueOf(this.mHelperFactory.getHelper(AdJsApiHelper.class).getAdRecommendationSwitchDevice())).build();
        callBack(callback);
    }

    /**
     * Answers a constant SDK version string.
     */
    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void getAdSdkVersion(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 306);
        if (redirector != null) {
            redirector.redirect((short) 306, this, params);
            return;
        }
        JsCallback callback = new JsCallback.Builder(params).response("version", "240814").build();
        callBack(callback);
    }

    /**
     * getAllInstalledApp() returns an empty list, so the callback receives [].
     */
    @Deprecated
    @JavascriptInterface
    public void getAllInstalledApp(String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 273);
        if (redirector != null) {
            redirector.redirect((short) 273, this, callbackName);
            return;
        }
        callJsToJson(callbackName, getAllInstalledApp());
    }

    @JavascriptInterface
    @Recommend
    public void getAppInfo(String callbackName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, callbackName);
            return;
        }
        callJsToJson(callbackName, getAppInfo());
    }

    /**
     * Returns the installed version name, or an empty string for a null, empty or unknown package.
     */
    @JavascriptInterface
    @SyncMethod
    public String getAppVersionName(String installApp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 144);
        if (redirector != null) {
            return (String) redirector.redirect((short) 144, this, installApp);
        }
        PackageInfo mLoadInfo;
        String str = "";
        if (installApp == null || "".equals(installApp)) {
            return str;
        }
        try {
            mLoadInfo = com.tencent.qmethod.pandoraex.monitor.PackageInfoMonitor.getPackageInfo(AppUtil.getAppContext().getPackageManager(), installApp, 0);
            if (mLoadInfo != null) {
                str = mLoadInfo.versionName;
            }
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            SLog.logException(e);
            return "";
        }
    }

    /**
     * Shape: the SDK version, then _android_, then the startup channel.
     */
    @JavascriptInterface
    @SyncMethod
    public String getAppversion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 141);
        if (redirector != null) {
            return (String) redirector.redirect((short) 141, this);
        }
        return DeviceInfo2.getSdkVersion() + "_android_" + AppEnv.getStartupChannel();
    }

    @JavascriptInterface
    @Recommend(since = "7.1.07")
    public void getAutoDownloadGameEvent(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 359);
        if (redirector != null) {
            redirector.redirect((short) 359, this, params);
            return;
        }
        getAdJsApi().getAutoDownloadGameEvent(params);
    }

    /**
     * Host-checked and rate-limited like storeUserAddress. The counter is incremented before
     * parsing, so malformed requests count too. Award ids are joined with commas, for example ids
     * a and b give "a,b"; the request's result, error or cancel answers the page.
     */
    @JavascriptInterface
    public void getAwardInfo(final JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 238);
        if (redirector != null) {
            redirector.redirect((short) 238, this, params);
            return;
        }
        if (!this.mHelper.checkHost()) {
            JsCallback callback = new JsCallback.Builder(params).errCode(-1004).errStr("对不起，您当前域名不合法").build();
            callBack(callback);
        } else if (this.getAwardTime > 50) {
            JsCallback callback2 = new JsCallback.Builder(params).errCode(-1003).errStr("对不起，您添加的次数过多").build();
            callBack(callback2);
        } else {
            this.getAwardTime++;
            try {
                JSONArray jsonArray = params.getJSONArray("awardList");
                String awardIds = "";
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    if (i > 0) {
                        awardIds = awardIds + ",";
                    }
                    awardIds = awardIds + data.getString("awardId");
                }
                NetworkCommandHelper.executeCommand(WebCommandBuilder.getWxCardMore(awardIds), new HttpRecvListener() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, params);
                        }
                    }

                    @Override
                    public void onHttpRecvOK(CacheHttpRequest obj, Object obj2) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, obj, obj2);
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(params).errCode(0).errStr("成功").response((String) obj2).build();
                        H5JsApiScriptInterface.this.callBack(callback);
                    }

                    @Override
                    public void onHttpRecvError(CacheHttpRequest obj, HttpCode httpCode, String str) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, obj, httpCode, str);
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(params).errCode(-1999).errStr(str).build();
                        H5JsApiScriptInterface.this.callBack(callback);
                    }

                    @Override
                    public void onHttpRecvCancelled(CacheHttpRequest obj) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15897, (short) 4);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 4, this, obj);
                            return;
                        }
                        JsCallback callback = new JsCallback.Builder(params).errCode(-1999).errStr("已取消").build();
                        H5JsApiScriptInterface.this.callBack(callback);
                    }
                });
            } catch (Exception e) {
                LogFacade.errorWithThrowable("getAwardInfo", "jsapi Exception: " + params, e);
                JsCallback callback3 = new JsCallback.Builder(params).errCode(-1999).errStr("数据异常").build();
                callBack(callback3);
            }
        }
    }

    /**
     * Wraps the page subscriber: after login it binds the account of bindType and then reports
     * success or failure to loginSubscriber. 268435456 is the value of
     * Intent.FLAG_ACTIVITY_NEW_TASK.
     */
    public LoginRequest2 getBindBuilder(final int bindType, final LoginSubscriber loginSubscriber) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 53);
        if (redirector != null) {
            return (LoginRequest2) redirector.redirect((short) 53, this, bindType, loginSubscriber);
        }
        return new LoginRequest2(new AbsLoginSubscriber() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15865, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1,
                            new Object[]{this, H5JsApiScriptInterface.this, Integer.valueOf(bindType), loginSubscriber});
                }
            }

            @Override
            public void onLoginSuccess(String str) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15865, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, str);
                    return;
                }
                BindAccountHelper.INSTANCE.doBind(bindType, str, bool -> {
                    IPatchRedirector redirector2 = PatchRedirectCenter.getRedirector(15865, (short) 3);
                    if (redirector2 != null) {
                        return (Unit) redirector2.redirect((short) 3, loginSubscriber, str, bool);
                    }
                    if (bool.booleanValue()) {
                        loginSubscriber.onLoginSuccess(str);
                    } else {
                        loginSubscriber.onLoginFailure(str);
                    }
                    return null;
                });
            }
        }).setFlags(268435456);
    }

    /**
     * Computes a key from the URL, timestamp and device id and hands the page a jsonObj with key,
     * ver, platform and sdtfrom set, passed through JSON.stringify. The timestamp must parse as a
     * long, and a null callback loads nothing.
     */
    @JavascriptInterface
    public void getCKey(String url, String timestamp, String callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 241);
        if (redirector != null) {
            redirector.redirect((short) 241, this, url, timestamp, callback);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            String deviceId = DeviceInfo2.getDeviceId(activity);
            String key = com.ckey41.b.ʻ(url, Long.valueOf(timestamp), deviceId);
            String content = "var jsonObj = {key:'', ver:'', platform:'', sdtfrom:''};" + "jsonObj.key = '" + key + "';" + "jsonObj.ver='4.1';" + "jsonObj.platform = '20301';" + "jsonObj.sdtfrom='v5150';";
            if (callback != null) {
                this.mWebViewBridge.loadUrl("javascript:" + content + callback + "(" + "JSON.stringify(jsonObj)" + ");");
            }
        }
    }

    @JavascriptInterface
    @Recommend(since = "7.1.10")
    public void getCalendarEvent(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 355);
        if (redirector != null) {
            redirector.redirect((short) 355, this, params);
            return;
        }
        final Activity activity = this.activityRef.get();
        if (activity != null) {
            this.mHelperFactory.getHelper(CalendarJsApiHelper.class).getCalendarEvent(activity, params);
        }
    }

    /**
     * Answers ConfigInfoBuilder's data, and only while an activity exists.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getConfigInfo(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 280);
        if (redirector != null) {
            redirector.redirect((short) 280, this, params);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity != null) {
            ScreenUtils.getStatusBarHeight(activity);
            AdaptStrategy.DensityUtils.getSystemDensity();
            JsCallback callback = new JsCallback.Builder(params).response(ConfigInfoBuilder.create()).build();
            callBack(callback);
        }
    }

    public ContextInfoHolder getContextInfoHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 10);
        if (redirector != null) {
            return (ContextInfoHolder) redirector.redirect((short) 10, this);
        }
        return this.mContextInfoHolder;
    }

    /**
     * Answers from the saved city when one exists; otherwise subscribes to the location manager's
     * city, tied to the app lifecycle, and answers each emission with the city or with -1999.
     */
    @JavascriptInterface
    @Recommend(since = "5.1.0")
    public void getCurrentLocationInfo(final JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, params);
            return;
        }
        final City city = LocationCityPrefs.getCity();
        if (city != null) {
            JsCallback callback = wrapCurrentLocationInfoCallback(city, 0, "", params);
            callBack(callback);
            return;
        }

        LocationManager2.getInstance().observeCity(AppLifecycleManager.getInstance())
                .subscribe(new Action1() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15864, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, params);
                        }
                    }

                    @Override
                    public void call(Object result) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15864, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, result);
                            return;
                        }
                        onCityResult((City) result);
                    }

                    public void onCityResult(City city) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15864, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, city);
                            return;
                        }
                        if (city != null) {
                            JsCallback callback = H5JsApiScriptInterface.this.wrapCurrentLocationInfoCallback(city, 0, "", params);
                            H5JsApiScriptInterface.this.callBack(callback);
                            return;
                        }
                        JsCallback callback2 = H5JsApiScriptInterface.this.wrapCurrentLocationInfoCallback(null, -1999, "Get current location info failed.", params);
                        H5JsApiScriptInterface.this.callBack(callback2);
                    }
                }, new Action1() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15875, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, params);
                        }
                    }

                    @Override
                    public void call(Object error) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15875, (short) 3);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 3, this, error);
                            return;
                        }
                        onCityError((Throwable) error);
                    }

                    public void onCityError(Throwable throwable) {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15875, (short) 2);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 2, this, throwable);
                            return;
                        }
                        LogFacade.error("ScriptInterface", "#getCurrentLocationInfo failed, msg:" + throwable.getMessage());
                        JsCallback callback = H5JsApiScriptInterface.this.wrapCurrentLocationInfoCallback(null, -1999, "Get current location info failed. error:" + throwable.getMessage(), params);
                        H5JsApiScriptInterface.this.callBack(callback);
                    }
                });
    }

    /**
     * Looks up the chosen sub-channel for channelID and returns it under currentCityInfo; a
     * missing id or no choice gives -1999.
     */
    @JavascriptInterface
    public void getCurrentSubChannelCityInfo(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 244);
        if (redirector != null) {
            redirector.redirect((short) 244, this, params);
            return;
        }
        SubChannelInfo info;
        try {
            info = SubChannelStore.getChosenSubChannel(params.getString("channelID"));
            if (info != null) {
                JsCallback jsCallback = new JsCallback.Builder(params).errCode(0).errStr("").build();
                jsCallback.put("currentCityInfo", info);
                callBack(jsCallback);
            } else {
                JsCallback jsCallback2 = new JsCallback.Builder(params).errCode(-1999).errStr("GetCurrentSubChannelCityInfo failed.").build();
                callBack(jsCallback2);
            }
        } catch (JSONException e) {
            SLog.logException(e);
            callBack(new JsCallback.Builder(params).errCode(-1999).errStr("GetCurrentSubChannelCityInfo failed.").build());
        }
    }

    /**
     * Synchronous DataStore read; a null name returns null.
     */
    @JavascriptInterface
    @SyncMethod
    public String getData(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 131);
        if (redirector != null) {
            return (String) redirector.redirect((short) 131, this, name);
        }
        if (name != null) {
            return DataStore.getData(name);
        }
        return null;
    }

    @JavascriptInterface
    @Recommend(since = "7.1.10")
    public void getEventIdFromGameId(JSONObject params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 354);
        if (redirector != null) {
            redirector.redirect((short) 354, this, params);
            return;
        }
        final Activity activity = this.activityRef.get();
        if (activity != null) {
            this.mHelperFactory.getHelper(CalendarJsApiHelper.class).getEventIdFromGameId(activity, params);
        }
    }

    /**
     * Synchronous JSON of all saved game download entries.
     */
    @JavascriptInterface
    @SyncMethod
    public String getGameDownloadInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 242);
        if (redirector != null) {
            return (String) redirector.redirect((short) 242, this);
        }
        return GameDownloadStore.getAllGameDownloadJson();
    }

    /**
     * A null request gets no answer; otherwise the game union items are sent as a string, or ""
     * when unavailable.
     */
    @JavascriptInterface
    @Recommend(since = "6.3.20")
    public void getGamesDownloadStatus(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 298);
        if (redirector != null) {
            redirector.redirect((short) 298, this, request);
            return;
        }
        if (request == null) {
            return;
        }
        JSONArray result = Services.getMayNull(AdGameUnionProvider.class,
                provider -> getGamesDownloadStatusJson(provider));
        callBack(new JsCallback.Builder(request).response(result != null ? result.toString() : "").build());
    }

    @IJsApiScriptInterface.SyncMethod
    public boolean getGestureQuit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 152);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 152, this);
        }
        return this.mJsApiImpl.getGestureQuit();
    }

    @NonNull
    public Helper getHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 5);
        if (redirector != null) {
            return (Helper) redirector.redirect((short) 5, this);
        }
        return this.mHelper;
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    @ToDeleted
    public String getImei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 135);
        if (redirector != null) {
            return (String) redirector.redirect((short) 135, this);
        }
        return DeviceIdHelper.getDeviceId();
    }

    @JavascriptInterface
    @Recommend(since = "6.0.40")
    public void getLocalStorage(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 113);
        if (redirector != null) {
            redirector.redirect((short) 113, this, jsonObject);
            return;
        }
        String key = jsonObject.optString("key");
        // The primary key is the page host from getLocalStorageName.
        String value = H5LocalStorage.getValue(getLocalStorageName(), key);
        // Fall back to the value stored under the current page URL
        if (TextUtils.isEmpty(value)) {
            value = H5LocalStorage.getValue(this.mHelper.getCurrentUrl(), key);
        }
        callBack(new JsCallback.Builder(jsonObject).response("value", value).build());
    }

    @IJsApiScriptInterface.SyncMethod
    public String getMainAccount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 126);
        if (redirector != null) {
            return (String) redirector.redirect((short) 126, this);
        }
        return LoginPreferences.getMainAccount();
    }

    @IJsApiScriptInterface.SyncMethod
    @ToDeleted
    public String getNetworkStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 133);
        if (redirector != null) {
            return (String) redirector.redirect((short) 133, this);
        }
        return String.valueOf(NetworkTypes.getCurrentNetworkType());
    }

    /**
     * Finds the article item of the host, looking through a ProxyActivity to its real activity;
     * null when neither provides one.
     */
    public final Item getPageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 72);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 72, this);
        }
        Activity activity = this.activityRef.get();
        IArticleProvider provider = null;
        if (activity == null) {
            return null;
        }
        if (activity instanceof IArticleProvider) {
            provider = (IArticleProvider) activity;
        } else if (activity instanceof ProxyActivity) {
            Activity realActivity = ((ProxyActivity) activity).getRealActivity();
            if (realActivity instanceof IArticleProvider) {
                provider = (IArticleProvider) realActivity;
            }
        }
        return IArticleProvider.Getter.getItem(provider);
    }

    @JavascriptInterface
    @Recommend(since = "7.1.47")
    public void getReserveGameEvent(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 362);
        if (redirector != null) {
            redirector.redirect((short) 362, this, request);
            return;
        }
        getAdJsApi().getReserveGameEvent(request);
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public int getScrollTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 213);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 213, this);
        }
        int scrollTop = 0;
        if (this.mWebViewBridge == null) {
            return 0;
        }
        View webView = this.mWebViewBridge.getWebView();
        if (webView instanceof NewsWebView) {
            PageGenerator pageGenerator = this.mPageGenerator;
            boolean isMixVideoPage = 1 == (pageGenerator != null ? pageGenerator.getPageMode() : 0);
            // Example: a scroll range of 3000 px in a 1000 px view gives 2000, so on a mix-video
            // page a scrollY of 2100 is reported as 2000 before conversion to dp. Views other than
            // NewsWebView report 0.
            int verticalScrollHeight = ((NewsWebView) webView).getVerticalScrollRange() - webView.getHeight();
            // On mix-video pages the reported offset is clamped to the scrollable height
            if (isMixVideoPage && verticalScrollHeight > 0 && this.mWebViewBridge.getWebScrollY() > verticalScrollHeight) {
                scrollTop = verticalScrollHeight;
            } else {
                scrollTop = this.mWebViewBridge.getWebScrollY();
            }
        }
        return DimenUtils.pxToDp(scrollTop);
    }

    /**
     * Encrypts the content field with a constant key and answers errCode "0" with the result, or
     * "-1" with the error text and an empty code when content is missing or encryption throws.
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void getSecurityRequestCheckCode(JSONObject jsonObject) {
        String errCode;
        String errStr;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 105);
        if (redirector != null) {
            redirector.redirect((short) 105, this, jsonObject);
            return;
        }
        String code = "";
        try {
            String temp = jsonObject.getString("content");
            code = AesUtil.encrypt("YOUR_16_CHAR_KEY", temp);
            errCode = "0";
            errStr = "success";
        } catch (Exception e) {
            String errStr2 = "json parse error" + e.getMessage();
            SLog.logException(e);
            LogFacade.errorWithThrowable("ScriptInterface", "getSecurityRequestCheckCode error", e);
            errCode = "-1";
            errStr = errStr2;
        }
        callBack(new JsCallback.Builder(jsonObject).errCode(errCode).errStr(errStr).response(code).build());
    }

    public ShareDialog getShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 8);
        if (redirector != null) {
            return (ShareDialog) redirector.redirect((short) 8, this);
        }
        return this.mShareDialog;
    }

    /**
     * Unlike getPageItem, only the activity itself is checked, not a proxied one.
     */
    public Item getShareItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 313);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 313, this);
        }
        Activity activity = this.activityRef.get();
        if (activity instanceof IArticleProvider) {
            return ((IArticleProvider) activity).getItem();
        }
        return null;
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    @ToDeleted
    public String getUid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 203);
        if (redirector != null) {
            return (String) redirector.redirect((short) 203, this);
        }
        return PrefsHelper.getLocalizedTextValue();
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public String getUserData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 123);
        if (redirector != null) {
            return (String) redirector.redirect((short) 123, this, key);
        }
        if (key != null) {
            return VoteIptidStore.getIptid(key);
        }
        return null;
    }

    /**
     * ignorePhone defaults to true and is passed as useLoginType. With true, account comes from
     * the main login type and is the OEM, "qq", "weixin" or ""; with false, ConvertUtils decides.
     * Sensitive fields follow this page's host check.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getUserInfo(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, this, request);
            return;
        }
        boolean ignorePhone = request.optBoolean("ignorePhone", true);
        Map<String, Object> userInfoMap = getUserInfoMap(ignorePhone, this.mHelper);
        callBack(new JsCallback.Builder(request).response(userInfoMap).build());
    }

    /**
     * Locates the user's photos and answers the adcodes on the main thread, or the defaults with
     * -1000 on error.
     */
    @JavascriptInterface
    @Recommend(since = "6.3.50")
    public void getUserPhotoLocations(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 328);
        if (redirector != null) {
            redirector.redirect((short) 328, this, request);
            return;
        }
        PhotoLocateManagerKt.locatePhotos(request).observeOn(AndroidSchedulers.mainThread()).subscribe(
                list -> onUserPhotoLocationsLoaded(request, list),
                e -> onUserPhotoLocationsFailed(request, e));
    }

    @Override
    public WebViewBridge getWebViewBridge() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 3);
        if (redirector != null) {
            return (WebViewBridge) redirector.redirect((short) 3, this);
        }
        return this.mWebViewBridge;
    }

    /**
     * Host-checked synchronous read. Returns "" when the host check fails or no weixin info is
     * stored. When the main account is WX, the current login's avatar and nick replace the stored
     * ones when non-empty, and isMainAccount is "1".
     */
    @JavascriptInterface
    public String getWeixinUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 163);
        if (redirector != null) {
            return (String) redirector.redirect((short) 163, this);
        }
        LogFacade.warnMessage("jsapi_wx", "->getWeixinUserInfo()");
        if (isInvalidUrl()) {
            return "";
        }
        boolean canGetWxUserInfo = false;
        Map<String, Object> result = new HashMap<>();
        String strHeadImguUrl = "";
        String strNickName = "";
        String strOpenId = "";
        String mainAccount = "0";
        if (WeixinSpHelper.getOAuth().isAvailable()) {
            WeiXinUserInfo user_info = WeixinSpHelper.getUserInfo();
            if (user_info != null) {
                strNickName = StringUtil.nullToEmpty(user_info.getNickname());
                strHeadImguUrl = StringUtil.nullToEmpty(user_info.getHeadimgurl());
                strOpenId = StringUtil.nullToEmpty(user_info.getOpenid());
                canGetWxUserInfo = true;
            }
        }
        if (!canGetWxUserInfo) {
            logNotFindWxInfo();
            return "";
        }
        if (LoginPreferences.getMainAccount().equalsIgnoreCase("WX")) {
            mainAccount = "1";
            UserInfoManager.LoginInfo2 loginInfo2 = UserInfoManager.getCurrentUserInfo();
            if (loginInfo2 != null) {
                if (!StringUtil.isEmpty(loginInfo2.avatarUrl)) {
                    strHeadImguUrl = loginInfo2.avatarUrl;
                }
                if (!StringUtil.isEmpty(loginInfo2.nick)) {
                    strNickName = loginInfo2.nick;
                }
            }
        }
        result.put("head_url", strHeadImguUrl);
        result.put("nick", strNickName);
        result.put("openid", strOpenId);
        result.put("isMainAccount", mainAccount);
        logGetWeixinUserInfo(strHeadImguUrl, strNickName, strOpenId, mainAccount);
        String ret = GsonProvider.getGsonInstance().toJson(result);
        return ret;
    }

    /**
     * Reports the game id to the mini-app bridge when present and prompts the shortcut dialog. A
     * null request or missing activity does nothing.
     */
    @JavascriptInterface
    @Recommend(since = "6.2.90")
    public void goToSetting(JSONObject object) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 297);
        if (redirector != null) {
            redirector.redirect((short) 297, this, object);
            return;
        }
        if (object == null) {
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        final String gameId = object.optString("gameId");
        Services.callMayNull(AdMiniAppBridge.class, bridge -> notifySettingOpened(gameId, bridge));
        ShortcutManager.getInstance().promptShortcut(activity);
    }

    /**
     * Forwarded only to NewsDetailCallback hosts.
     */
    @JavascriptInterface
    public void gotoImageDetailActivity(String index, String src, String title, String text, String chlid, String count, String forwardJson) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 215);
        if (redirector != null) {
            redirector.redirect((short) 215, this, index, src, title, text, chlid, count, forwardJson);
            return;
        }
        Activity activity = this.activityRef.get();
        if (!(activity instanceof NewsDetailCallback)) {
            return;
        }
        ((NewsDetailCallback) activity).gotoImageDetailActivity(index, src, title, text, chlid, count, forwardJson);
    }

    /**
     * An empty title does nothing; otherwise the channel is added and opened.
     */
    @JavascriptInterface
    public void gotoMainChannelList(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this, title);
            return;
        }
        Activity activity = this.activityRef.get();
        if (activity == null) {
            return;
        }
        if (!TextUtils.isEmpty(title)) {
            ChannelJumpUtil.addAndJumpChannel(activity, title, "ScriptInterface-gotoMainChannelList");
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void gotoPushHistoryPage(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 84);
        if (redirector != null) {
            redirector.redirect((short) 84, this, jsonObject);
            return;
        }
        gotoPushHistoryPage();
        callBack(new JsCallback.Builder(jsonObject).build());
    }

    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void gotoPushSwitchSettingPage(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 88);
        if (redirector != null) {
            redirector.redirect((short) 88, this, jsonObject);
            return;
        }
        gotoPushSwitchSettingPage();
        callBack(new JsCallback.Builder(jsonObject).build());
    }

    /**
     * Host-checked. One failed field skips the rest of the parse, so the later fields keep their
     * defaults of empty text and false. The bridge's params go to onCallback through callJsToJson.
     */
    @JavascriptInterface
    public void handleCurDownloadGame(JSONObject request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 253);
        if (redirector != null) {
            redirector.redirect((short) 253, this, request);
            return;
        }
        if (!this.mHelper.checkHost()) {
            return;
        }
        String onCallback = "";
        String onProgressCallback = "";
        boolean isShowRedDot = false;
        LandingPageBridge adWebDownloadController = getAdWebDownloadController();
        try {
            onCallback = request.getString("onCallback");
            onProgressCallback = request.getString("onProgressCallback");
            isShowRedDot = request.getBoolean("isShowRedDot");
        } catch (Exception e) {
            SLog.logException(e);
        }
        if (adWebDownloadController != null) {
            callJsToJson(onCallback, adWebDownloadController.buildParams(onProgressCallback, isShowRedDot));
        }
    }

    @JavascriptInterface
    public void handleImgError(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 258);
        if (redirector != null) {
            redirector.redirect((short) 258, this, url);
            return;
        }
        try {
            if (!StringUtil.isEmpty(url)) {
                String handleUrl = url;
                // Strip the image-scheme suffix before fetching again
                if (handleUrl.contains(NewsWebViewConstant.GET_IMAGE_SCHEME)) {
                    // Example: when the scheme marker starts at position 6 of the URL, index is 5
                    // and the URL is cut to its first 5 characters, dropping the separator and all
                    // that follows.
                    int index = handleUrl.indexOf(NewsWebViewConstant.GET_IMAGE_SCHEME) - 1;
                    if (index > 0) {
                        handleUrl = handleUrl.substring(0, index);
                    }
                }
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(handleUrl)).build();
                Fresco.getImagePipeline().fetchHandleFailDecodedImage(imageRequest, null);
            }
        } catch (Exception e) {
            SLog.logException(e);
        }
    }

    /**
     * Host-checked; passes url and package to the landing-page bridge's notifyEvent.
     */
    @JavascriptInterface
    public void installApp(String downloadUrl, String packageName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 255);
        if (redirector != null) {
            redirector.redirect((short) 255, this, downloadUrl, packageName);
            return;
        }
        if (!this.mHelper.checkHost()) {
            return;
        }
        LandingPageBridge adWebDownloadController = getAdWebDownloadController();
        if (adWebDownloadController != null) {
            adWebDownloadController.notifyEvent(downloadUrl, packageName);
        }
    }

    /**
     * Launches the bean charge panel with the needed amount and the biz, scene and catalog ids;
     * the marker and tag objects carry this instance.
     */
    @JavascriptInterface
    @Recommend(since = "6.1.90")
    public void invokeBonBeanPanel(final JSONObject jsonObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 294);
        if (redirector != null) {
            redirector.redirect((short) 294, this, jsonObj);
            return;
        }
        Services.get(AdChargeLauncher.class).launch(getActivity(), jsonObj.optInt("needBeanAmount"), new ChargeAdMarker() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15910, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this, jsonObj);
                }
            }
        }, new ChargeAdTag() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(15911, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, H5JsApiScriptInterface.this);
                }
            }
        }, jsonObj.optString("bizType"), jsonObj.optString("scenesId"), jsonObj.optString("catalogId"));
    }

    /**
     * Answers "1" when push is disabled and "0" otherwise.
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void isAllPushClose(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this, jsonObject);
            return;
        }
        String data = PushSwitchHelper.isPushDisabled() ? "1" : "0";
        callBack(new JsCallback.Builder(jsonObject).errCode("0").errStr("success").response(data).build());
    }

    /**
     * With versionCode present, the version-aware check replaces the plain installed check.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void isAppInstalled(JSONObject jsonObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, jsonObject);
            return;
        }
        String packageName = jsonObject.optString("packageName");
        boolean installed = DeviceInfo2.isPackageInstalled(packageName);
        if (jsonObject.has("versionCode")) {
            installed = FileDownloadUtil.isApkInstalled(packageName, jsonObject.optString("versionCode"));
        }
        callBack(new JsCallback.Builder(jsonObject).response("installed", Boolean.valueOf(installed)).build());
    }

    /**
     * "1" or "0" for the main login.
     */
    @IJsApiScriptInterface.SyncMethod
    public String isAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 128);
        if (redirector != null) {
            return (String) redirector.redirect((short) 128, this);
        }
        return UserInfoManager.getUserInfo().isMainAvailable() ? "1" : "0";
    }

    /**
     * Debug-only switch for custom browser pages, read from default prefs.
     */
    @Override
    public boolean isDebugWebViewDead(WebView webview) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 235);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 235, this, webview);
        }
        return AppUtil.isDebugMode() && isCustomWebBrowser(webview) && AppEnv.getDefaultPrefs().getBoolean("debug_webview_dead", false);
    }

    @JavascriptInterface
    @IJsApiScriptInterface.SyncMethod
    public Boolean isLogin() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15932, (short) 260);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 260, this);
        }
        return Boolean.valueOf(UserInfoManager.getUserInfo().isMainAvailable());
    }

    public boolean isMethodNameMatch(String methodName) throws SecurityException {
        boolean methodNameMatch = false;
        if (declaredMethods == null) {
            declaredMethods = H5JsApiScriptInterface.class.getDeclaredMethods();
        }
        for (Method method : declaredMethods) {
            if (method == null) {
                continue;
            }
            if (methodName.equals(method.getName())) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    methodNameMatch = true;
                } else {
                    JavascriptInterface javascriptInterface = method.getAnnotation(JavascriptInterface.class);
                    if (javascriptInterface == null) {
                        continue;
                    } else {
                        methodNameMatch = true;
                    }
                }
                break;
            }
        }
        return methodNameMatch;
    }

    /**
     * Answers from queryRecord first. An empty name returns false without being cached; a throw is
     * logged and false returned.
     */
    @JavascriptInterface
    @SyncMethod
    public boolean isMethodSupport(String methodName) {
        boolean isMethodSupport = false;
        Boolean supported = queryRecord.get(methodName);
        if (supported != null) {
            return supported.booleanValue();
        }
        try {
            if (!TextUtils.isEmpty(methodName)) {
                isMethodSupport = isMethodNameMatch(methodName);
                queryRecord.put(methodName, Boolean.valueOf(isMethodSupport));
            }
        } catch (Throwable e) {
            LogFacade.error("isMethodSupport", "jsapi Exception: " + e.getMessage());
        }
        return isMethodSupport;
    }

    /**
     * Answers "1" when notifications are enabled for the app, else "0".
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void isNotificationEnabled(final JSONObject paramJSON) {
        Activity activity;
        if ((activity = activityRef.get()) == null) return;

        String res = "0";
        if (NotificationEnabledChecker.areNotificationsEnabled(activity)) {
            res = "1";
        }
        callBack(new JsCallback.Builder(paramJSON).errCode("0").errStr("success").response(res).build());
    }

    /**
     * 打开应用详情设置页面
     */
    @JavascriptInterface
    @Recommend(since = "6.3.50")
    public void jumpToSysAuthorizationPage(JSONObject params) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // Targets the settings app's installed-app details screen explicitly, with this app's
        // package as data.
        ComponentName comp = new ComponentName("com.android.settings", "com.android.settings.applications.InstalledAppDetails");
        intent.setComponent(comp);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        activity.startActivity(intent);
    }

    /**
     * Host-checked; passes the URL to the landing-page bridge's reportError.
     */
    @JavascriptInterface
    public void launchApp(String url) {
        if (!mHelper.checkHost()) {
            return;
        }
        LandingPageBridge controller = getAdWebDownloadController();
        if (controller != null) {
            controller.reportError(url);
        }
    }

    /**
     * Requires entranceId and channel, otherwise answers -1 with the message. The config is
     * refreshed before loading, and load failures answer -1 too; a successful load sends no answer
     * here.
     */
    @JavascriptInterface
    @Recommend(since = "7.2.77")
    public void loadRewardedAd(final JSONObject param) {
        String entranceId = param.optString("entranceId");
        String channel = param.optString("channel");
        if (TextUtils.isEmpty(entranceId)) {
            String message = "【激励广告】参数错误(entranceId)，请检查";
            RewardedAdApi.log(message);
            callbackError(param, message);
            return;
        }
        if (TextUtils.isEmpty(channel)) {
            String message = "【激励广告】参数错误(channel)，请检查";
            RewardedAdApi.log(message);
            callbackError(param, message);
            return;
        }
        Services.callMayNull(AdConfigService.class, config -> applyRewardedAdConfig(config));
        RewardedAdApi.INSTANCE.loadRewardedAd(entranceId, channel, new RewardedAdErrorReporter() {
            @Override
            public void onAdFailedToLoad(RewardedAd rewardedAd, RewardedAdError rewardedAdError) {
                super.onAdFailedToLoad(rewardedAd, rewardedAdError);
                String message = "【激励广告】加载失败：" + rewardedAdError;
                RewardedAdApi.log(message);
                callbackError(param, message);
            }
        });
    }

    /**
     * 登陆
     *
     * @param params 参数
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void login(final JSONObject params) {
        triggerLoginAction(params);
    }

    /**
     * 退出登录
     *
     * @param params 参数
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void logout(final JSONObject params) {
        final Activity activity;
        if ((activity = activityRef.get()) == null) return;
        // Only a logged-in main account sees the dialog; otherwise no answer is sent. Negative
        // logs out and answers 0, positive answers -1; both echo userInfo.
        if (UserInfoManager.getUserInfo().isMainAvailable()) {
            DialogBuilder.createDialogBuilder(activity).setTitle(activity.getResources().getString(ResIds.resId02))
                    .setMessage(AppUtil.getGlobalApplication().getString(ResIds.resId04))
                    .setNegativeButton(activity.getResources().getString(ResourceIdTable.resId2131755313),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AccountLogoutManager.logoutCurrentUser();
                                    JsCallback callback = new JsCallback.Builder(params).errCode(0).errStr("退出").response("userInfo",
                                            params.optJSONObject("userInfo")).build();
                                    H5JsApiScriptInterface.this.callBack(callback);
                                }
                            }).setPositiveButton(activity.getResources().getString(ResourceIdTable.resId2131755305),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    JsCallback callback = new JsCallback.Builder(params).errCode(-1).errStr("取消退出").response("userInfo",
                                            params.optJSONObject("userInfo")).build();
                                    H5JsApiScriptInterface.this.callBack(callback);
                                }
                            }).create().show();
        }
    }

    /**
     * 注销主态账号
     */
    @JavascriptInterface
    public void logoutMainAccount() {
        logoutMainAccount("");
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void managePkMaterialTask(JSONObject params) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).managePkMaterialTask(params);
    }

    @JavascriptInterface
    @Recommend(since = "6.3.90")
    public void managePkVideoTask(JSONObject params) {
        mHelperFactory.getHelper(PaiKeJsApiHelper.class).managePkVideoTask(params);
    }

    /**
     * Logs the message, dispatches it through NotifyAppMsgDispatcher for the activity, and answers
     * 0.
     */
    @JavascriptInterface
    public void notifyAppMsg(final JSONObject params) {
        LogFacade.warnMessage("ScriptInterface", params == null ? "null" : "notifyAppMsg:" + params.toString());
        Activity activity;
        if ((activity = activityRef.get()) == null) return;
        NotifyAppMsgDispatcher dispatcher = new NotifyAppMsgDispatcher(activity);
        dispatcher.dispatchMsg(params);
        callBack(new JsCallback.Builder(params).errCode(0).build());
    }

    /**
     * JSONObject.quote escapes the file text into a JavaScript string literal.
     */
    public void onAudioVoicePlayEnd(String file) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onAudioVoicePlayEnd("
                    + JSONObject.quote(String.valueOf(file)) + ");");
        }
    }

    public void onDownloadAudioVoiceSuccess(String id) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onDownloadVoiceSuccess("
                    + JSONObject.quote(String.valueOf(id)) + ", 'qqnews');");
        }
    }

    @Override
    public void onReceivedBroadcast(JSONObject msg) {
        String url;
        if (mWebViewBridge == null) {
            LogFacade.error("WebViewCommunicator_", "mWebView null");
            return;
        }
        // Missing content leaves the empty string, so the receiver is called with "".
        Object contentJSON = "";
        try {
            contentJSON = msg.get("content");
        } catch (JSONException e) {
            LogFacade.error("ScriptInterface", "broadcastMsg e=" + e);
            SLog.logThrowable(e);
        }

        // the content is passed as an escaped JS string literal so it cannot break out of the call
        if (contentJSON instanceof JSONObject) {
            url = "javascript:window.TencentNewsMsgReceiver(JSON.parse(" + JSONObject.quote(contentJSON.toString()) + "))";
        } else {
            url = "javascript:window.TencentNewsMsgReceiver(" + JSONObject.quote(String.valueOf(contentJSON)) + ")";
        }

        mWebViewBridge.loadUrl(url);
        LogFacade.warnMessage("ScriptInterface", "notify success"
                + ", url: " + url
                + ", receiver:" + hashCode()
                + ", mWebView:" + mWebViewBridge.hashCode());
    }

    public void onRecordEnd(String id) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onRecordEnd("
                    + JSONObject.quote(String.valueOf(id)) + ",'qqnews');");
        }
    }

    /**
     * errCode 0 when setReportBodyParams succeeded, 1 otherwise.
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void onReportSuccess(final JSONObject paramJSON) {
        final boolean saveResult = setReportBodyParams(paramJSON);
        callBack(new JsCallback.Builder(paramJSON).errCode(saveResult ? 0 : 1).build());
    }

    /**
     * Passes the pay response to the stored page function, if any, and unbinds this instance from
     * pay results.
     */
    @Override
    public void onResponse(String respJson) {
        if (payCallBack != null && payCallBack.length() > 0) {
            callJs(payCallBack, respJson);
        }
        WXPayEntryActivity.unBindPayCallback(this);
    }

    /**
     * The argument must be JSON text; unparsable text is logged and gets no answer. Collapsible
     * detail views get the highlight.
     */
    @JavascriptInterface
    public void onTtsHighlight(final String s) {
        JSONObject params = null;
        try {
            params = new JSONObject(s);
        } catch (JSONException e) {
            SLog.logThrowable(e);
        }
        if (params == null) return;

        if (getActivity() instanceof NewsDetailCallback) {
            final NewsDetailView detailView = ((NewsDetailCallback) getActivity()).getDetailView();
            if (detailView instanceof CollapsibleNewsDetailView) {
                ((CollapsibleNewsDetailView) detailView).onTtsHighlight(params);
            }
        }
        callBack(new JsCallback.Builder(params).errCode("0").build());
    }

    public void onUploadAudioVoiceSuccess(String oldFile, String newFile) {
        if (this.mWebViewBridge != null) {
            this.mWebViewBridge.loadUrl("javascript:" + this.instanceName + ".onUploadAudioVoiceSuccess("
                    + JSONObject.quote(String.valueOf(oldFile)) + "," + JSONObject.quote(String.valueOf(newFile))
                    + ",'qqnews');");
        }
    }

    /**
     * Passes through to JsapiUtil.interceptJsApi.
     */
    @JavascriptInterface
    public void openApp(String url, String bid) {
        JsapiUtil.interceptJsApi(url, bid);
    }

    /**
     * When the page item is an advert, exit tracking starts and its mini program object is reused.
     * sdkType 1 navigates directly and counts as success; otherwise WxMiniProgramChecker decides.
     * A failure on an advert page records the jump. Answers "0" or "-1".
     */
    @JavascriptInterface
    @Recommend(since = "6.1.20")
    public void openMiniProgram(JSONObject params) {
        if (params == null) {
            return;
        }
        JSONObject extMsg = params.optJSONObject("extMsg");
        String invokeData = "";
        if (extMsg != null) {
            invokeData = extMsg.optString("invokeData");
        }

        boolean result = false;
        // 是广告就走广告的微信小程序对象
        IWxMiniProgram miniApp = null;
        if (getPageItem() instanceof IAdvert) {
            AdAppExitTracker.INSTANCE.startTracking(((IAdvert) getPageItem()), true);
            miniApp = ((IAdvert) getPageItem()).getWxMiniProgram();
        }
        // 为空则新建一个
        if (miniApp == null) {
            miniApp = new AdWxMiniProgram();
        }
        String name = params.optString("name");
        String path = params.optString("path");
        int sdkType = params.optInt("sdkType");
        miniApp.setPath(path);
        miniApp.setUserName(name);
        miniApp.setInvokeData(invokeData);
        // type parses as an int with 0 as the fallback.
        int miniapp_type = StringUtil.parseIntSafe(params.optString("type"), 0);

        if (sdkType == 1) {
            final Activity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Router.articleWxaRequest(activity, name, path, miniapp_type).navigate();
            result = true;
        } else {
            WxMiniProgramChecker dialogHelper = Services.get(WxMiniProgramChecker.class);
            result = dialogHelper != null && dialogHelper.shouldOpenMiniProgram(miniApp, miniapp_type);
        }

        if (!result && getPageItem() instanceof IAdvert) {
            AdAppExitTracker.INSTANCE.onAdvertJump((IAdvert) getPageItem());
        }

        callBack(new JsCallback.Builder(params).errCode(result ? "0" : "-1").build());
    }

    /**
     * URLs starting with http in any case, https included, open in the system viewer; other text
     * goes to openApp as the bid with a null url.
     */
    @JavascriptInterface
    public void openNativeUrl(String url) {
        Activity activity;
        if ((activity = activityRef.get()) == null) return;
        if (url != null) {
            String urlLower = url.toLowerCase(Locale.US);
            if (urlLower.startsWith("http")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                activity.startActivity(intent);
            } else {
                openApp(null, url);
            }
        }
    }

    @JavascriptInterface
    @Recommend(since = "6.2.20")
    public void openQzoneMiniGame(JSONObject params) {
        if (params == null) {
            return;
        }

        Services.callMayNull(AdMiniAppBridge.class, bridge -> openQzoneMiniGameInternal(params, bridge));
    }

    /**
     * Tags non-empty URLs with isJumpFromJsApi=1 and routes them unless JsapiUtil.checkOpenUrl
     * takes them. No answer is sent.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void openUrl(final JSONObject params) {
        final Activity activity;
        if ((activity = activityRef.get()) == null) return;
        String url = params.optString("url");
        if (!StringUtil.isEmpty(url)) {
            url = UrlUtils.appendQueryParam(url, "isJumpFromJsApi", "1");
        }
        if (!JsapiUtil.checkOpenUrl(url, false)) {
            Router.requestFromString(activity, url).navigate();
        }
    }

    @JavascriptInterface
    public void openUrlByWX(final String url) {
        if (!TextUtils.isEmpty(url)) {
            WeixinReqUtils.getInstance().sendOpenUrlReq(url);
        }
    }

    @JavascriptInterface
    public void openWebViewWithType(final String url, String type) {
        openWebViewWithType(url, type, false);
    }

    /**
     * Answers state "1" after a successful refresh and "0" on failure or cancel, with errCode 0 in
     * each case.
     */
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

            @Override
            public void onCancel() {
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

    /**
     * Host-checked, with a toast on refusal. Stores the callback name and binds for the result
     * before parsing the request, and param must be JSON text.
     */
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

    /**
     * Voice entry points act only on H5VoiceShareBridge hosts.
     */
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

    /**
     * Opens the full-screen player with the URL under the play_video_url extra.
     */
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

    /**
     * Publishes the object on the default RxBus; updatePubContent uses it for its events.
     */
    public void post(Object object) {
        RxBus.getDefault().publish(object);
    }

    /**
     * Builds a post request for the URL and method; a build failure or null request sends nothing.
     * WebViewPostCallback answers the callback with the data.
     */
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

    /**
     * GET counterpart; WebViewDataCallback answers.
     */
    @JavascriptInterface
    @ToDeleted
    public void queryData(String url, String httpMethod, String callBack) {
        CacheHttpRequest getReq = WebCommandBuilder.getWebViewData(url);
        NetworkCommandHelper.executeCommand(getReq, new WebViewDataCallback(this, httpMethod, callBack));
    }

    @JavascriptInterface
    public void seekAudio(String voiceId, String time) {
        TaskBridge.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Intentionally empty.
            }
        });
    }

    /**
     * Registers this instance to receive broadcasts and answers "0".
     */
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

        // A non-empty imgUrl takes precedence over base64Image. The answer goes out right away,
        // except when the base64 path finds no activity.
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

    @JavascriptInterface
    public void removeWebView() {
        // Android 平台不用执行任何操作
        mHelper.showDebugTips("removeWebView call success");
    }

    /**
     * sendBoss has an empty body, so this only answers.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void reportToBoss(JSONObject jsObj) {
        sendBoss(jsObj);
        JsCallback callback = new JsCallback.Builder(jsObj).build();
        callBack(callback);
    }

    /**
     * Needs eventID; params come from getReportParamsFromH5Obj. Parse errors are logged and
     * nothing is reported. No answer is sent here; reportToDT answers.
     */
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

    /**
     * Copies params into a string map, hands it to the load listener when one is set, and answers.
     */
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

    /**
     * Fetches the URL with the activity and answers through onMobileRequestResult.
     */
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
                (code, content, message) -> onMobileRequestResult(jsObj, code, content, message));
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

    /**
     * Raw responses go to publishArticleFromLocalDraft on the UI thread; success clears the draft
     * and answers "success", error answers -1.
     */
    @Recommend(since = "6.8.10")
    @JavascriptInterface
    public void publishOmAccountArticleFromLocalDraft(JSONObject object) {
        final JSONObject request = object == null ? new JSONObject() : object;
        PublishDraftKt.publishLocalDraft(new IArticlePublish.PublishArticleCallback() {
            @Override
            public void onRawResponse(String response) {
                H5JsApiScriptInterface.this.callJsOnUi("publishArticleFromLocalDraft", response);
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

    /**
     * Answers the brief draft; a null request becomes an empty object.
     */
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

    /**
     * Posts data as JSON when contentTypeJSON is 1, otherwise as body params. The response goes
     * through decodeResponse and is delivered on the main thread; success answers "0" with the
     * body, empty when none, and cancel and error answer -1999. Each outcome is logged with loge.
     */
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
                    ? new JsonRequest<String>(url).addBodyParams(CollectionUtils.jsonToMap(data), null, false)
                    : new TNRequest.PostRequest<String>(url).addBodyParams(CollectionUtils.jsonToMap(data));
        } catch (Throwable e) {
            JsCallback jsCallback = new JsCallback.Builder(callObject)
                    .errCode(-1999)
                    .errStr("构建请求时发生异常：" + e.getMessage())
                    .build();
            callBack(jsCallback);
            return;
        }

        builder.responseOnMain(true).jsonParser(body1 -> decodeResponse(body1))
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

    /**
     * type is read as an int and turned back into text, so a missing type sends "0".
     */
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

    /**
     * A missing visible reads as false.
     */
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

    /**
     * Installs an interceptor on IWebViewPageQuitController hosts that shows the close panel on
     * quit; other hosts are ignored and no answer is sent.
     */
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
            ((IWebViewPageQuitController) activity).setInterceptor(() -> showClosePanel(callObject, activity));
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

    /**
     * Both key and value must be non-null.
     */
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

    /**
     * A missing show reads as false; only IWebViewExit hosts take it.
     */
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

    /**
     * Stores only under the host-based name, and answers "0" on success and "1" otherwise.
     */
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

    /**
     * enable true sends "1", anything else "0", and the answer goes out at once.
     */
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

    /**
     * type "1" saves the reply id under the cid when both are non-empty; type "3" broadcasts
     * ad_complaints_success; other types do nothing. Returns true unless the JSON lacks required
     * keys or type 3 finds no activity. A null object returns false.
     */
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

    /**
     * Needs a content object, otherwise -1. Only StayTimeExtDataSink hosts receive the params, but
     * any live activity is answered.
     */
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

    /**
     * Same rules as setReturnBtnStyle, and the answer goes out right away.
     */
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

    /**
     * 0 unbinds, 1 binds, other values do nothing.
     */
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

    /**
     * Answers "0" when setShareArticleInfo accepts, after setting the short-cut share info, else
     * "-1".
     */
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

    /**
     * Keeps the adapter's share dialog in step.
     */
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
            VoteIptidStore.saveIptid(key, value);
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

    /**
     * Starts the share for destination and answers at once.
     */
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
                mShareDialog.showShare(null, null, mItem, "",
                        ((H5VoiceShareBridge) activity).getmChlid());

                mShareDialog.showWithParams(activity, 101, null, null, -1);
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

        mShareDialog.showWithParams(context, 101, null, null, -1);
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

        DialogBuilder.createDialogBuilder(activity)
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
        // Clears the dismiss flag before anything else.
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

            // CaptureWebViewUtil builds the capture area from the request; null means the request
            // could not be used.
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
            // The capture and share run on the IO pool through CaptureBitmapTask.
            saveBitmapAndShowShare(webView, params, json);
        } catch (Throwable th) {
            LogFacade.errorWithThrowable("jsapi", "showCaptureBigImageShareMenu: " + json, th);
            captureBigImageShareCallback(-1999, "params error " + json, json);
        }
    }

    /**
     * Toast on the UI thread; no answer.
     */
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
        Services.callMayNull(JsBridgeHandler.class, jsBridgeHandler -> H5JsApiScriptInterface.this.showH5DialogInternal(activity, json, jsBridgeHandler));
    }

    /**
     * Login with a callback; doShowNativeLoginWithType shows how the arguments map.
     */
    @JavascriptInterface
    public void showLoginWithType(String loginType, final String jsLoginCallBack) {
        doShowNativeLoginWithType(loginType, jsLoginCallBack, "", "loginFromH5");
    }

    /**
     * Login type 11 with MyLoginSubscriber, which calls the stored function with 1 or 0.
     */
    @JavascriptInterface
    public void showNativeLogin(String jsLoginCallBack) {
        this.jsLoginCallBack = jsLoginCallBack;
        LoginHelper.loginWithType(11, new MyLoginSubscriber());
    }

    /**
     * Arguments map to ssoType, SSO callback and SSO param in order, with "loginFromH5" as
     * boss-from.
     */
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
        if (!ActionInfoRules.INSTANCE.isToastAction(data.getActionInfo())) {
            callBack(new JsCallback.Builder(json).errStr("can not show alert").errCode(-1).build());
            return;
        }

        // Even after passing the toast check, nothing is shown without action info, and no
        // callback is sent in that case.
        if (data.getActionInfo() != null) {
            Services.callMayNull(ActionHandler.class, handler -> showOmAccountAlertInternal(data, handler));
        }
    }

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
        RewardedAdManager.Session session = RewardedAdManager.getInstance().getSession();
        if (session == null) {
            RewardedAdApi.log("【激励广告】显示失败，session为空");
            callbackError(params, "【激励广告】显示失败，session为空");
            return;
        }
        final RewardedAd ad = session.ad;
        // RewardedAdListenerImpl receives the activity and the session's ad; results reach the
        // page through rewardedAdCallback or callbackSuccess and callbackError.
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
                H5JsApiScriptInterface.this.bindReportInfoToItem(item);
                item.setArticletype("5");
                item.setUrl(url);
                item.setTitle(title);
                item.setAbstract(abstractText);
                // The image is requested only to start the thumbnail load. A result that already
                // has a bitmap is released at once, so no reference is kept here.
                ImageLoader.ImageResult imgResult = ImageLoader.getInstance().fetchImage(imageUrl, ImageRequest.ImageType.SMALL, null, null, false, "", JobPriority.DEFAULT);
                if(imgResult != null && imgResult.getBitmap() != null){
                    imgResult.close();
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

    /**
     * Quiet-style toast on the UI thread; no answer.
     */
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

    /**
     * Legacy-style toast on the UI thread; no answer.
     */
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

    /**
     * showSafe-style toast on the UI thread; no answer.
     */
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

    /**
     * No answer; only H5VoiceShareBridge hosts stop recording.
     */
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

    /**
     * Stores the activity weakly, creates a ShareDialogController and defaults the adapter before
     * setShareDialog and setWebView run, because both push their values into the adapter.
     */
    public H5JsApiScriptInterface(Activity context, @Nullable WebViewBridge mWebView, IJsApiAdapter jsApiImpl) {
        activityRef = new WeakReference<>(context);
        this.mWebViewBridge = mWebView;
        mHandler = new Handler();
        this.mShareDialog = new ShareDialogController(context);
        this.mJsApiImpl = jsApiImpl;
        if (jsApiImpl == null) {
            this.mJsApiImpl = new BaseJsApiAdapter(context);
        }
        setShareDialog(mShareDialog);
        setWebView(mWebViewBridge);
    }

    /**
     * Answers "0" when value has a url field; otherwise nothing is sent.
     */
    @JavascriptInterface
    public void testJson(JSONObject value) {
        try {
            String url = value.getString("url");
            callBack(new JsCallback.Builder(value)
                    .errCode("0")
                    .errStr("success")
                    .build());
        } catch (Exception e) {
            String msg = e.getMessage();
        }
    }

    @Recommend(since = "7.1.10")
    @JavascriptInterface
    public void tryAddCalendarEvent(final JSONObject ext) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        mHelperFactory.getHelper(CalendarJsApiHelper.class).tryAddCalendarEvent(activity, ext);
    }

    @Recommend(since = "7.1.10")
    @JavascriptInterface
    public void tryRemoveCalendarEvent(final JSONObject ext) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        mHelperFactory.getHelper(CalendarJsApiHelper.class).tryRemoveCalendarEvent(activity, ext);
    }

    /**
     * Refreshes the guest info from the server; no answer.
     */
    @Recommend(since = "7.1.30")
    @JavascriptInterface
    public void updateMainUserInfo(JSONObject params) {
        LogFacade.warnMessage("ScriptInterface", "updateMainUserInfo from jsapi");
        GuestInfoFetcher.getInstance().refresh(true);
    }

    /**
     * Each type posts one event on the bus: 1 a name pair, 2 a channel id and name, 4 a clue, 5
     * article tags parsed from the whole request. Other types post nothing, and success sends no
     * answer.
     */
    @Recommend(since = "6.6.10")
    @JavascriptInterface
    public void updatePubContent(JSONObject extra) {
        if(extra == null){
            JSONObject errObj = new JSONObject();
            callBack(new JsCallback.Builder(errObj)
                    .errStr("parse data failed")
                    .errCode("-1")
                    .build());
            uploadLog("updatePubContent 下发字段出错");
            return;
        }
        String type = extra.optString("type");
        //type传5,则使用extra中的tags
        if (StringUtil.isEqual(type, "1")) {
            String name = extra.optString("name");
            String subName = extra.optString("subName");
            post(new StringPairEventNotifier(name, subName));
        }
        if (StringUtil.isEqual(type, "2")) {
            String channelId = extra.optString("id");
            String channelName = extra.optString("name");
            post(new StringPairEvent(channelId, channelName));
        }
        if (StringUtil.isEqual(type, "4")) {
            String taskId = extra.optString("task_id");//任务id
            String taskName = extra.optString("task_name");//任务名称
            String clueId = extra.optString("clue_id");//线索id
            String expiredTime = extra.optString("expired_time");//过期时间
            Clue clue = new Clue();
            clue.setClueId(clueId);
            clue.setTaskId(taskId);
            clue.setTaskName(taskName);
            clue.setExpiredTime(expiredTime);
            post(new ClueEvent(clue));
        }
        if (StringUtil.isEqual(type, "5")) {
            post(new ArticleTagsHolder(ArticleTagModelKt.parseToArticleTags(extra.toString())));
        }
    }

    @JavascriptInterface
    public void uploadAudioVoice(String audioId, int status) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (activity instanceof H5VoiceShareBridge) {
            ((H5VoiceShareBridge) activity).uploadAudioVoice(audioId, status);
        }
    }

    /**
     * ImageJsApiHelper uploads and answers.
     */
    @Recommend(since = "6.3.90")
    @JavascriptInterface
    public void uploadImage(final JSONObject params) {
        mHelperFactory.getHelper(ImageJsApiHelper.class).uploadImage(params);
    }

    /**
     * Answers authorized 1 or 0 once the permission request reports.
     */
    @JavascriptInterface
    @Recommend(since = "6.3.50")
    public void userPhotoAuthorization(final JSONObject extra) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        PhotoLocateManagerKt.requestAuthorization(activity, new ValueCallback<Boolean>() {
            @Override
            public void onReceiveValue(Boolean authorized) {
                notifyAuthorized(authorized);
            }

            public void notifyAuthorized(Boolean authorized) {
                JsCallback jsCallback = new JsCallback.Builder(extra)
                        .response("authorized", authorized ? 1 : 0)
                        .build();
                callBack(jsCallback);
            }
        });
    }

    // h5的微信支付
    @JavascriptInterface
    public void wPay(String app_id, String mch_id, String prepay_id, String callBack) {
        if (!mHelper.checkHost()) {
            ToastHelper2.getInstance().showTip("支付失败，您当前支付的域名不合法。");
            return;
        }
        // Constant values fill the fields that weixinPay takes from the page.
        payCallBack = callBack;
        WXPayEntryActivity.bindPayCallback(this);
        WeixinPayHelper.getInstance().requestPay("1", app_id, mch_id, prepay_id, "1", "", "", "", "", "", "");
    }

    /**
     * Host-checked like wPay, with every field passed to requestPay.
     */
    @JavascriptInterface
    public void weixinPay(String status, String app_id, String mch_id, String prepay_id, String user_id, String nick, String sign, String json, String enabledCoupons, String contentId, String channelId, String callBack) {
        if (!mHelper.checkHost()) {
            ToastHelper2.getInstance().showTip("支付失败，您当前支付的域名不合法。");
            return;
        }
        payCallBack = callBack;
        WXPayEntryActivity.bindPayCallback(this);
        WeixinPayHelper.getInstance().requestPay(status, app_id, mch_id, prepay_id, user_id, nick, sign, json, enabledCoupons, contentId, channelId);
    }

    // 写log
    @JavascriptInterface
    public void writeLog(String tag, String logInfo) {
        // Writes only for pages that pass the host check; null parts become empty strings.
        if (mHelper.checkHost()) {
            ReportLogger.getInstance().write(StringUtil.nullToEmpty(tag), StringUtil.nullToEmpty(logInfo));
            mHelper.showDebugTips("writeLog success:"+logInfo);
        }
    }

    /**
     * Shows one image in the gallery when the adapter allows big images and the source is not the
     * default placeholder. The item id and channel are constant values and the index is the string
     * "1".
     */
    @JavascriptInterface
    public void zoomImageSrc(final String imageSrc) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (mJsApiImpl.isEnableShowBigImg() && !imageSrc.equals("file:///android_asset/default_img.png")) {
            final ArrayList<String> imageList = new ArrayList<>(1);
            imageList.add(imageSrc);
            Intent intent = new Intent();
            ArrayList<ImgTxtLiveImage> imgTxtLiveImages = new ArrayList<>();
            for (int i = 0; i < imageList.size(); i++) {
                imgTxtLiveImages.add(new ImgTxtLiveImage("", imageList.get(i), "", "", ""));
            }
            intent.putExtra("com.tencent.news.view_image", imgTxtLiveImages);
            intent.putStringArrayListExtra("com.tencent.news.view_compress_image", imageList);
            intent.putStringArrayListExtra("com.tencent.news.view_orig_image", imageList);
            Item item = new Item();
            item.setId("99999999");
            intent.putExtra("com.tencent.news.detail", (Parcelable) item);
            intent.putExtra("com.tencent_news_detail_chlid", "-1");
            intent.putExtra("com.tencent.news.view_image_index", "1");
            RouterFacade.requestFromString(activity, "/newsdetail/image/gallery/preview").withExtras(intent.getExtras()).withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        }
    }

    @SyncMethod
    private List<String> getAllInstalledApp() {
        List<String> result = new ArrayList<>();
        return result;
    }

    /**
     * Builds the page's user info. account comes from the main login type when useLoginType is
     * true, else from ConvertUtils. For qq, weixin, the OEM account and phone, a plain entry is
     * added only when logged in and a V2 entry whenever the source exists, with logined 1 or 0;
     * vip fields join only the entry matching account. Video vip data, cp info and the
     * host-checked tokens follow.
     */
    private static Map<String, Object> getUserInfoMap(boolean useLoginType, Helper helper) {
        Map<String, Object> map = new HashMap<>();
        HashMap<String, String> authTokens = new HashMap<>();
        String loginType = LoginPreferences.getMainAccount();
        boolean isWeakLogin = UserInfoManager.isLoginExpired();
        String account;
        if (useLoginType) {
            if ("HUAWEI".equals(loginType)) {
                account = "huawei";
            } else if (UserInfoManager.isMainLoginType(0)) {
                // For qq and weixin the weak-login flag is recomputed: true when the main login
                // exists but is not available.
                UserInfo info = QQUserInfoCache.getInstance().getQQUserInfo();
                isWeakLogin = !info.isMainAvailable() && info.isMainLogin();
                account = "qq";
            } else if (UserInfoManager.isMainLoginType(1)) {
                UserInfo info = WxUserInfoImpl.getsInstance();
                isWeakLogin = !info.isMainAvailable() && info.isMainLogin();
                account = "weixin";
            } else {
                account = "";
            }
        } else {
            account = ConvertUtils.convertMainAccountForJsApi();
        }
        map.put("account", account);
        LogUtils.logDebug("jsapi_wx", "account: " + account);
        map.put("isWeakLogin", isWeakLogin);
        LogUtils.logDebug("jsapi_wx", "isWeakLogin: " + isWeakLogin);

        QQUserInfoImpl qqUserInfo = QQUserInfoCache.getInstance().getQQUserInfo();
        LogUtils.logInfo("jsapi_wx", "qqinfo : " + (qqUserInfo == null ? "null" : String.valueOf(qqUserInfo.isAvailable())));
        if (qqUserInfo != null && qqUserInfo.isAvailable()) {
            Map<String, Object> qqMap = new HashMap<>();
            qqMap.put("icon", getIcon(qqUserInfo.getQQHead()));
            qqMap.put("name", getNick(qqUserInfo.getQqnick()));
            if ("qq".equals(account)) {
                qqMap.put("mediaid", UserInfoManager.getMediaId());
                qqMap.put("viptype", UserInfoManager.getVipType());
                qqMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("qq", qqMap);
        }
        // V2字段在未登录时也下发，用logined标明登录状态
        if (qqUserInfo != null) {
            Map<String, Object> qqMap = new HashMap<>();
            qqMap.put("icon", getIcon(qqUserInfo.getQQHead()));
            qqMap.put("name", getNick(qqUserInfo.getQqnick()));
            qqMap.put("logined", qqUserInfo.isAvailable() ? 1 : 0);
            if ("qq".equals(account)) {
                qqMap.put("mediaid", UserInfoManager.getMediaId());
                qqMap.put("viptype", UserInfoManager.getVipType());
                qqMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("qqV2", qqMap);
            // Account tokens are collected for each present source, host permitting, and sent
            // together by addAuthTokens at the end.
            fillAuthTokens(authTokens, qqUserInfo.getAuthToken(), helper);
        }

        WeixinOAuth weixinOAuth = WeixinSpHelper.getOAuth();
        if (weixinOAuth != null && weixinOAuth.isAvailable()) {
            WeiXinUserInfo info = WeixinSpHelper.getUserInfo();
            Map<String, Object> weixinMap = new HashMap<>();
            weixinMap.put("icon", getIcon(info.getHeadimgurl()));
            weixinMap.put("name", getNick(info.getNickname()));
            if ("weixin".equals(account)) {
                weixinMap.put("mediaid", UserInfoManager.getMediaId());
                weixinMap.put("viptype", UserInfoManager.getVipType());
                weixinMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("weixin", weixinMap);
        }
        if (weixinOAuth != null) {
            Map<String, Object> weixinMap = new HashMap<>();
            WeiXinUserInfo info = WeixinSpHelper.getUserInfo();
            weixinMap.put("icon", getIcon(info.getHeadimgurl()));
            weixinMap.put("name", getNick(info.getNickname()));
            weixinMap.put("logined", weixinOAuth.isAvailable() ? 1 : 0);
            if ("weixin".equals(account)) {
                weixinMap.put("mediaid", UserInfoManager.getMediaId());
                weixinMap.put("viptype", UserInfoManager.getVipType());
                weixinMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("weixinV2", weixinMap);
            fillAuthTokens(authTokens, WxUserInfoImpl.getsInstance().getAuthToken(), helper);
        }

        BaseUserInfoHolder oemHolder = OemAccountFacade.getOemAccount(OemDetector.oemType);
        if (oemHolder != null && oemHolder.getUserInfo().isMainAvailable()) {
            Map<String, Object> huaweiMap = new HashMap<>();
            huaweiMap.put("icon", oemHolder.getUserInfo().getShowOutHeadUrl());
            huaweiMap.put("name", oemHolder.getUserInfo().getShowOutHeadName());
            if ("huawei".equals(account)) {
                huaweiMap.put("mediaid", UserInfoManager.getMediaId());
                huaweiMap.put("viptype", UserInfoManager.getVipType());
                huaweiMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("huawei", huaweiMap);
        }
        if (oemHolder != null) {
            Map<String, Object> huaweiMap = new HashMap<>();
            huaweiMap.put("icon", oemHolder.getUserInfo().getShowOutHeadUrl());
            huaweiMap.put("name", oemHolder.getUserInfo().getShowOutHeadName());
            huaweiMap.put("logined", oemHolder.getUserInfo().isMainAvailable() ? 1 : 0);
            if ("huawei".equals(account)) {
                huaweiMap.put("mediaid", UserInfoManager.getMediaId());
                huaweiMap.put("viptype", UserInfoManager.getVipType());
                huaweiMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("huaweiV2", huaweiMap);
        }

        LoginPhoneResult phoneResult = PhoneLoginHelper.INSTANCE.getCurrentLoginPhoneResult();
        PhoneUserInfoImpl phoneUserInfo = PhoneUserInfoImpl.INSTANCE;
        if (phoneResult != null && phoneResult.isValid()) {
            Map<String, Object> phoneMap = new HashMap<>();
            phoneMap.put("icon", phoneUserInfo.getShowOutHeadUrl());
            phoneMap.put("name", phoneUserInfo.getShowOutHeadName());
            if ("phone".equals(account)) {
                phoneMap.put("mediaid", UserInfoManager.getMediaId());
                phoneMap.put("viptype", UserInfoManager.getVipType());
                phoneMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("phone", phoneMap);
        }
        if (phoneUserInfo != null) {
            Map<String, Object> phoneMap = new HashMap<>();
            phoneMap.put("icon", phoneUserInfo.getShowOutHeadUrl());
            phoneMap.put("name", phoneUserInfo.getShowOutHeadName());
            phoneMap.put("logined", phoneUserInfo.isAvailable() ? 1 : 0);
            if ("phone".equals(account)) {
                phoneMap.put("mediaid", UserInfoManager.getMediaId());
                phoneMap.put("viptype", UserInfoManager.getVipType());
                phoneMap.put("desc", UserInfoManager.getVipDesc());
            }
            map.put("phoneV2", phoneMap);
            fillAuthTokens(authTokens, phoneUserInfo.getAuthToken(), helper);
        }

        map.put("isQQLiveVip", VideoAuthPrefs.isVip() ? 1 : 0);
        map.put("qqLiveUid", VideoAuthPrefs.getVuid());
        map.put("qqLiveVipLevel", VideoAuthPrefs.getVideoVipLevel());
        map.put("isQQSportVip", VideoAuthPrefs.isSportVip() ? 1 : 0);
        map.put("qqLiveVipStartTime", VideoAuthPrefs.getVideoVipBeginTime());
        map.put("qqLiveVipEndTime", VideoAuthPrefs.getVideoVipEndTime());
        map.put("authorizedQQLiveLogin", LongVideoSettings.isAgreedTvLongVideo() ? 1 : 0);
        addNewsToken(map, helper);
        map.put("cpLevel", UserInfoManager.getCpLevelText());
        CpRelationManager cpRelationManager = CpRelationManager.INSTANCE;
        // hasPurchasedCP is 0 only when no purchase is recorded as true and the sub-media list is
        // empty; otherwise 1.
        map.put("hasPurchasedCP", !Boolean.TRUE.equals(cpRelationManager.getHasPurchased()) && cpRelationManager.getSubMediaList().isEmpty() ? 0 : 1);
        addLastLoginInfo(map, helper);
        addAuthTokens(authTokens, map, helper);
        logMapInfo(map);
        return map;
    }

    /**
     * Opens the gallery for the imagelist entries. Each entry's url and desc become an image; gif
     * types also fill the gif list at the same index and others add null, so both lists stay
     * aligned. An empty list or a rapid click does nothing.
     */
    public static void previewDetailImage(Context context, int initIndex, JSONObject jsonObject, GalleryPhotoPositon photoPos, boolean isShareEnable) {
        if (ClickThrottleUtils.isRapidClick()) {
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
        // An index past the end is clamped to the last image: 5 images with index 9 open image 4.
        // A negative index passes through unchanged.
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

    /**
     * Hands the result, instanceName and bridge to JsCallbackHelper; delayed false is used for
     * download progress.
     */
    public void callBack(@NonNull IJsResult result, boolean delayed) {
        JsCallbackHelper.callbackToJs(result, delayed, instanceName, mWebViewBridge);
    }

    @JavascriptInterface
    @Recommend(since = "always")
    public void closePopupView() {
        closePopupViewInner();
    }

    /**
     * A popup dialog is closed first and ends the call. Otherwise the activity quits, through
     * QuitCapable when available, except a MainActivityHost, which stays open.
     */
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

    /**
     * Needs non-empty URL, class name and display name. The bridge's original URL is passed as the
     * referrer.
     */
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

        FileDownloadManager2.getInstance().startDownload(downloadUrl, refer, downloadClassName, downloadDisplayName, "", activity, "WebBrowserActivity", isNeedGprsConfirm, null);
    }

    /**
     * Blocked by an empty URL or by UrlFilter, with the current URL as referrer. When
     * shouldTerminateRequest does not claim it, the URL opens in a viewer; a missing viewer is
     * logged.
     */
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

    /**
     * Answers AppInfoBuilder's data.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getAppInfo(JSONObject jsonObject) {
        callBack(new JsCallback.Builder(jsonObject)
                .response(AppInfoBuilder.create())
                .build());
    }

    /**
     * The callback forms from here on send the synchronous values through callJsToJson.
     */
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

    /**
     * Only for a logged-in main account. Negative calls the page with 0 and then logs out;
     * positive calls it with 1. An empty callback name calls nothing.
     */
    @JavascriptInterface
    public void logoutMainAccount(final String callbackName) {
        final Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (UserInfoManager.getUserInfo().isMainAvailable()) {

            DialogBuilder.createDialogBuilder(activity).setTitle(activity.getResources().getString(ResIds.resId02)).setMessage(AppUtil.getAppContext().getString(ResIds.resId04))
                    .setNegativeButton(activity.getResources().getString(ResourceIdTable.resId2131755313), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (!TextUtils.isEmpty(callbackName)) {
                                callJs(callbackName, 0);
                            }

                            AccountLogoutManager.logoutCurrentUser();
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

    /**
     * Delegates to JsUrlOpenerKt.
     */
    @JavascriptInterface
    public void openWebViewWithType(String url, String type, boolean openNative) {
        JsUrlOpenerKt.openWebViewWithType(url, type, openNative);
    }

    /**
     * The page gets 1 on success and 0 on failure through LoginCallbackAdapter.
     */
    @JavascriptInterface
    public void refreshWxAccessToken(String callbackName) {
        WeixinManager.getInstance().doRefreshAccessToken(new LoginCallbackAdapter(callbackName), false);
    }

    /**
     * A missing enabled reads as false; the value is echoed back.
     */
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
        // Arguments land as ssoType, SSO callback, SSO param and boss-from, in that order.
        doShowNativeLoginWithType(type, bossFrom, extra, callback);
    }

    /**
     * Resolves the type and either answers already-logged-in or starts a login request. With the
     * default remote switch, getLoginFromWithoutCheck returns -1 only for types outside its list,
     * and those also answer as logged in.
     */
    private void doShowNativeLoginWithType(final String type, String bossFrom) {

        int loginFrom;

        if (RDConfig.getSwitch("disable_login_check_tmp", true)) {
            loginFrom = getLoginFromWithoutCheck(type);
        } else {
            loginFrom = getLoginFrom(type);
        }

        MyLoginSubscriber loginReceiver = new MyLoginSubscriber();
        // -1 sets the SSO param to the already-logged-in text and reports success through the
        // subscriber.
        if (loginFrom == -1) {
            //当前已登录状态返回【当前账户已经登录】给H5页面不再二次拉起登录
            jsLoginSSOCallBackParam = "当前账户已经登录";
            loginReceiver.onLoginSuccess("");
        } else {
            LogUtils.logInfo("qqconnect", "showLoginWithType:" + loginFrom);

            final LoginHelper.LoginRequest2 request = new LoginHelper.LoginRequest2(loginReceiver).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (!StringUtil.isEmpty(bossFrom)) {
                request.setBossFrom(bossFrom);
            }
            request.setLoginFrom(loginFrom);
            LoginHelper.startLoginRequest(request);
        }
    }

    /**
     * @param webView webview
     * @param param   截图参数
     * @param message 截图后的分享参数
     */
    private void saveBitmapAndShowShare(final WebViewBridge webView, final CaptureParams param, final JSONObject message) {
        // Same throttle as the bitmap form.
        if (ClickThrottleUtils.isRapidClick()) {
            return;
        }

        IoThreadPool.getInstance().execute(new CaptureBitmapTask(this, "#saveBitmapAndShowShare", webView, param, message));
    }

    /**
     * Answers the adapter's gesture-quit flag under enabled.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void getGestureQuit(JSONObject jsonObject) {
        callBack(new JsCallback.Builder(jsonObject)
                .response("enabled", mJsApiImpl.getGestureQuit()).build());
    }

    /**
     * Opens the history list at page index 1.
     */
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

    /**
     * Unlike the int overload, this sets the exit flag through setBackBtnExitAction rather than
     * binding, then answers.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void setReturnBtnActionType(JSONObject jsonObject) {
        setBackBtnExitAction(jsonObject.optInt("type"));

        callBack(new JsCallback.Builder(jsonObject).build());
    }

    /**
     * Opens the Hippy search list with tabId; no answer here, the two-argument form answers.
     */
    @JavascriptInterface
    @Recommend(since = "6.1.10")
    public void switchSearchTab(JSONObject jsonObject) {
        String tabId = jsonObject.optString("tabId");
        Map parmas = new HashMap();
        parmas.put("tabId", tabId);
        Services.callMayNull(HippyApiBridge.class, hippyApi -> hippyApi.openDetailPage("/hippy_searchList", parmas));
    }

    /**
     * Copies non-empty text and posts a copied toast.
     */
    @JavascriptInterface
    @Recommend(since = "always")
    public void copy(String s) {
        if (s != null && s.length() > 0) {
            DeviceInfo2.copyToClipboard(s);
            TaskBridge.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    ToastHelper2.getInstance().showTip("复制成功");
                }
            });
        }
    }

    /**
     * Async form of getAdInfo: answers the JSON string or "{}".
     */
    @JavascriptInterface
    public void getAdInfo(JSONObject jsonObject) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        Map obj = Services.getMayNull(com.tencent.news.tad.business.utils.AdExtraParamsProvider.class, ins -> getAdInfoParams(activity, ins));
        String responseStr = obj == null ? "{}" : new Gson().toJson(obj);
        callBack(new JsCallback.Builder(jsonObject)
                .response(responseStr).build());
    }

    /**
     * Saves the image given by param through BackgroundImageUtils.
     */
    @JavascriptInterface
    public void saveImageToLocal(final String param, final String callbackFunction) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        BackgroundImageUtils.saveImage(activity, param);
    }

    /**
     * Confirmation dialog; the negative button logs out and calls showNativeLoginWithType(account,
     * loginType, callbackFunction), so account becomes the SSO type.
     */
    @JavascriptInterface
    public void changeMainAccount(final String loginType, final String account, final String callbackFunction) {
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }

        DialogBuilder.createDialogBuilder(activity)
                .setTitle(activity.getResources().getString(ResourceIdBlockB.resIdF007))
                .setMessage(AppUtil.getGlobalApplication().getString(ResourceIdBlockB.resIdF005))
                .setNegativeButton(activity.getResources().getString(ResourceIdTable.resId2131755313),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // 注销当前账号
                                AccountLogoutManager.logoutCurrentUser();
                                // 跳转到登录界面
                                showNativeLoginWithType(account, loginType, callbackFunction);
                            }
                        })
                .setPositiveButton(activity.getResources().getString(ResourceIdTable.resId2131755305),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                .create().show();

    }

    /**
     * Host-checked legacy user info. qq is preferred when both accounts are logged in, and a
     * failing host returns an empty JsapiUserInfo as JSON.
     */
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


    /**
     * Ignored unless ShareJsApiHost accepts the current URL.
     */
    @JavascriptInterface
    public void setActionBtn(final String param) {
        String url = mHelper.getCurrentUrl();
        if (!ShareJsApiHost.INSTANCE.isHostValid(url)) {
            return;
        }
        mJsApiImpl.changeRightBtn(param);
    }

    /**
     * The adapter gets the first chance; only when it returns false does the full-screen
     * controller apply the value.
     */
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
            // Example: "1" allows rotation; "2" or "x" falls back to 0 and restores the screen
            // rotation type.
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
                // Each name initialises the views and moves the dialog to its state number:
                // moments 4, qqFriend 5, wechatFriend 3, qzone 1, weibo 0, wechatGlance 70.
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
        // Release builds refuse pages that ShareJsApiHost does not accept.
        if (!AppUtil.isDebugMode() && !ShareJsApiHost.INSTANCE.isHostValid(url)) {
            return false;
        }
        Item item;
        Item article = getShareItem();
        // 如果禁止设置文章分享信息
        if (UtilsKt.isForbidSetShareArticle(ItemStaticMethod.safeGetArticleType(article))) {
            return true;
        }
        // An existing article gets the share fields; otherwise a new item is built with the
        // reporting context. Both get the page URL.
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

        // Items without a type become type "5".
        if (TextUtils.isEmpty(item.getArticletype())) {
            item.setArticletype("5");
        }
        if (!TextUtils.isEmpty(imgUrl)) {
            mShareDialog.setHiddenOptions(new String[]{imgUrl});
            mShareDialog.setExcludedOptions(new String[]{imgUrl});
        }
        mShareDialog.setShareItemInfo(item, "");

        // An http image is preloaded only when the activity is both an ImageLoadCallback and a
        // lifecycle entry.
        if (imgUrl != null && imgUrl.toLowerCase(Locale.US).startsWith("http")
                && mContext instanceof ImageLoadCallback && mContext instanceof ILifeCycleCallbackEntry) {
            ImageLoader.getInstance().loadImage(imgUrl, imgUrl, ImageType.SMALL_IMAGE, (ImageLoadCallback) mContext, (ILifeCycleCallbackEntry) mContext);
        }
        // The share button shows unless the remote switch forbids it.
        if (!RDConfig.getSwitch("disallow_show_h5_share_btn", false)) {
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

    /**
     * msg maps to logInfo; the page is answered even when the host check skipped the write.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void writeLog(JSONObject params) {
        writeLog(params.optString("tag"), params.optString("msg"));
        JsCallback.Builder cb = new JsCallback.Builder(params);
        callBack(cb.build());
    }

    /**
     * Legacy alert for style "0" with two buttons. btnNames is stripped of brackets and quotes and
     * split on commas, so ["OK","No"] gives OK and No. The button text and the optional params are
     * passed to the callback.
     */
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
            DialogBuilder.createDialogBuilder(activity)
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

    /**
     * "1" or "0".
     */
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

    /**
     * Mobile network use off.
     */
    @JavascriptInterface
    @Recommend(since = "6.0.30")
    public void downloadApp(final JSONObject param) {
        downloadApp(param, false);
    }

    /**
     * Needs url, package, name and a passing host, otherwise -1. Download state changes are sent
     * undelayed with state, sizes and the apk path.
     */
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
        FileDownloadManager2.getInstance().startDownloadWithChecks(url, referer, packageName, name, "", activity,
                "WebBrowserActivity",
                isNeedUseMobileNetwork,
                null,
                new DownloadStateListener() {

                    @Override
                    public void downloadStateChanged(String downloadUrl, int state, long curSize, long totalSize) {
                        SLog.d(downloadUrl, "state %d | curSize %d | totalSize %d", state, curSize, totalSize);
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
            ToastHelper2.getInstance().showIfEnabled(activity.getResources().getString(MenuIds.LOCAL_PUSH_TIP));
        }
        PushSwitchHelper.applyPushSetting(null, isLocalPushSwitchOn);
    }

    /**
     * Sends AppInfoBuilder data as a JSON string, which callJsToJson serialises again, so the page
     * receives a quoted string.
     */
    @JavascriptInterface
    @Recommend
    public void getConfigInfo(final String callbackFunction) {
        callJsToJson(callbackFunction, GsonProvider.getGsonInstance().toJson(AppInfoBuilder.create()));
    }

    /**
     * Maps to the six-argument form with an empty icon URL: weburl as URL, duanurl as package,
     * appiconurl as name, title as app id, packageName as page name.
     */
    @Deprecated
    @JavascriptInterface
    public void downloadAppByLocal(final String weburl, final String duanurl, final String appiconurl, final String title, String packageName) {
        downloadAppByLocal(weburl, duanurl, appiconurl, title, packageName, "");
    }


    /**
     * jsonArr must hold imgUrls and imgTypes arrays, and type "1" marks a gif. index must parse as
     * an int. Any error is logged and nothing opens.
     */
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

    /**
     * This and the next three methods have empty bodies; calls are accepted and do nothing.
     */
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

    /**
     * Answers the legacy login functions: 1 on success, 0 on failure or cancel.
     */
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
            // With no bridge the names are still cleared, so that result is lost.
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

    /**
     * Answers the page for login, changeMainAccount(JSONObject) and bind requests. Success answers
     * isLogin true with errCode 0; failure and cancel answer false with -1. userInfo from the
     * request is echoed back.
     */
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

        /**
         * keepSubscription false lets the base class unsubscribe right after a result; true keeps
         * it until unsubscribeIfNeeded runs after a successful login.
         */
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
                    .errCode(errCode)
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
        /**
         * Delegates to the static checkHost with the web view's current URL.
         */
        public boolean checkHost() {
            return H5JsApiScriptInterface.checkHost(getCurrentUrl());
        }

        private boolean isEnableH5TipsInDebug() {
            return com.tencent.news.utils.AppUtil.isDebugMode()
                    && AppEnv.getDefaultPrefs().getBoolean("sp_enable_h5_debug_tips", false);
        }

        /**
         * Empty string without a bridge; an empty URL is logged.
         */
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

    /**
     * The page gets 1 on success and 0 on failure.
     */
    public class LoginCallbackAdapter extends LoginResultHandler {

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

    /**
     * Routes the plugin's charge commands to the matching handlers; other commands are ignored.
     */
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
                onChargeSuccess(object, params);
            } else if ("onChargeFailed".equals(command)) {
                onChargeFailed(object, params);
            } else if ("onChargeCanceled".equals(command)) {
                onChargeCanceled(object);
            }
        }
    }
}
