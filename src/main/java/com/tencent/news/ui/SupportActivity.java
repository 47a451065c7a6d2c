/*
 * Hosts a support and feedback web page in a WebView and passes the signed-in user's encrypted
 * identity to that page through a JavaScript authFinish call. The start URL comes from the launch
 * Intent, and device parameters are appended to it. Two static nested clients hold the activity
 * only through a WeakReference and reach its fields through the static accessors near the end. A
 * load runs loadFeedbackPage, then onReceivedError, which only sets errorShown, then
 * onPageFinished, which shows either the page or the retry button. Image picking stores a callback
 * in uploadCallback, starts a chooser with FILECHOOSER_RESULTCODE, and onActivityResult hands the
 * picked Uri back once and then clears the callback.
 */
package com.tencent.news.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.news.Layouts;
import com.tencent.news.Strings;
import com.tencent.news.ViewIds;
import com.tencent.news.basebiz.BaseBizStrings;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.SwitchAccountInterceptor;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.model.UserInfo;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.rx.subscriber.AbsLoginSubscriber;
import com.tencent.news.oauth.shareprefrence.LoginPreferences;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.res.CommonColors;
import com.tencent.news.res.CommonIds;
import com.tencent.news.res.CommonStrings;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.WebTitleBar;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.H5SupportUtil;
import com.tencent.news.utils.algorithm.ApkCertCipher;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.news.webview.jsapi.JsapiUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.webview.jsinject.JsInjector;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Routed under the feedback settings path, with SwitchAccountInterceptor applied before the page
 * opens.
 */
@LandingPage(path = "/settings/feedback", interceptors = SwitchAccountInterceptor.class)
public class SupportActivity extends NavActivity implements View.OnClickListener {
    /**
     * Request code shared by both chooser launches and checked in onActivityResult, so results for
     * other requests are ignored.
     */
    public static final int FILECHOOSER_RESULTCODE = 1024;

    /**
     * 首次加载的地址
     */
    private String feedbackUrl;

    private WebView webView;

    private WebTitleBar titleBar;

    private View loadingView;

    private ImageView loadingImage;

    private ProgressBar progressBar;

    private TextView retryButton;

    private RelativeLayout rootLayout;

    /**
     * When true, the next onPageFinished wipes the WebView back stack and resets this flag to
     * false.
     */
    private boolean needClearHistory = false;

    /**
     * Set after the first finished page has triggered callAuthFinish, so later page loads do not
     * send it again automatically.
     */
    private boolean authSent = false;

    /**
     * 是否从『我的反馈』进入
     */
    private boolean fromHistory = false;

    /**
     * Set by onReceivedError during a load and read in onPageFinished; loadFeedbackPage resets it
     * before each new load.
     */
    private boolean errorShown;

    /**
     * Pending file-chooser callback, held until onActivityResult delivers a Uri or null and then
     * clears it.
     */
    private ValueCallback<Uri> uploadCallback;

    private Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_support);
        getWindow().setBackgroundDrawable(new ColorDrawable(SkinUtil.getColor(CommonColors.page_background)));
        // initUrl must run before init, because init may load the page at once and
        // buildFeedbackUrl reads feedbackUrl.
        initUrl();
        init();
        applySkin();
    }

    private void init() {
        bindViews();
        initView();
        bindWebClients();
        // isNetworkConnected returns true when there is no connection, so this branch is the
        // offline case: it shows a toast and the retry button instead of loading.
        if (isNetworkConnected()) {
            showNoNetworkToast();
            retryButton.setVisibility(View.VISIBLE);
        } else {
            loadFeedbackPage();
        }
    }

    private void bindViews() {
        webView = (WebView) findViewById(CommonIds.web_view);
        titleBar = (WebTitleBar) findViewById(CommonIds.title_bar);
        loadingImage = (ImageView) findViewById(ViewIds.loading_image);
        progressBar = (ProgressBar) findViewById(ViewIds.loading_progress);
        retryButton = (TextView) findViewById(ViewIds.retry_button);
        rootLayout = (RelativeLayout) findViewById(ViewIds.root_layout);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void fixWebView() {
        if (webView != null) {
            // Removes this named JavaScript bridge from the WebView; initView calls this only on
            // API levels 12 to 16.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }

    }

    private void initView() {
        initTitleBar();

        retryButton.setOnClickListener(this);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            // Appends the app tag to the existing user agent rather than replacing it, so the page
            // can tell in-app requests apart while keeping the default string.
            webView.getSettings().setUserAgentString(webView.getSettings().getUserAgentString() + " " + AppConstants.userAgentTag);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // A transparent WebView lets the window background, set from the skin colour in
            // onCreate, show while the page is loading.
            webView.setBackgroundColor(0);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            fixWebView();
        }

        loadingView = findViewById(CommonIds.loading_view);

    }

    private void initUrl() {
        Intent intent = getIntent();

        String gotoUrl = intent.getStringExtra("GOTO_URL");
        // An empty or missing GOTO_URL falls back to the support index page.
        gotoUrl = TextUtils.isEmpty(gotoUrl) ? "https://h5.support.example/index" : gotoUrl;

        // history equal to "1" overrides any GOTO_URL. For example, history="1" with GOTO_URL="x"
        // loads the user-feedbacks list, not "x".
        fromHistory = TextUtils.equals("1", intent.getStringExtra("history"));
        feedbackUrl = fromHistory ? "https://h5.support.example/user-feedbacks" : gotoUrl;
    }

    private void bindWebClients() {
        if (webView == null) {
            return;
        }
        webView.setWebViewClient(new FeedbackWebViewClient(this));
        webView.setWebChromeClient(new FileChooserChromeClient(this));;
    }

    private void initTitleBar() {
        titleBar.showReferenceBackBarNormal(mSchemeFrom,null);
        titleBar.setTitleText(getResources().getString(Strings.support_title));
        titleBar.showBackTextV(BaseBizStrings.back);

        titleBar.setBackTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                // The back text steps back through web history and closes the activity only when
                // there is no history left.
                goBackOrQuit();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        titleBar.setCloseTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                quitActivity();
                EventCollector.getInstance().onViewClicked(v);
            }
        });

    }

    private boolean isNetworkConnected() {
        // Inverts NetStatusHelper.isConnected, so the result is true when the device is offline.
        // Every caller treats true as the no-network case.
        return !NetStatusHelper.isConnected();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Retry hides itself and reloads, and a fresh load also resets errorShown.
        if (v != null && v.getId() == ViewIds.retry_button) {
            retryButton.setVisibility(View.GONE);
            loadFeedbackPage();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // A key-up without a recorded key-down is swallowed. This keeps a stray release, such as
        // one carried over from the previous screen, from acting as Back.
        if (!hasKeyDown) {
            return true;
        }
        hasKeyDown = false;

        // Back is checked on event.getKeyCode() and Menu on keyCode. Both are consumed, and only
        // other keys reach the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            goBackOrQuit();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (uploadCallback == null) {
            log("onActivityResult(),mUploadMessage == null");
            return;
        }
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // -1 is Activity.RESULT_OK. A cancel or missing data still calls back with null, which
            // lets the page finish its pending file request.
            if (intent == null || resultCode != -1) {
                if (uploadCallback != null) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }
            } else {
                log("onActivityResult(),mUploadMessage ok");
                Uri result = intent.getData();
                // getData returns only a single Uri, so one picked file is returned. The callback
                // is cleared afterwards, so it fires at most once.
                uploadCallback.onReceiveValue(result);
                uploadCallback = null;
            }
        }
    }

    private void updateLoadingVisible(boolean shown) {
        int visibility = shown ? View.VISIBLE : View.GONE;
        if (loadingImage != null && progressBar != null) {
            loadingImage.setVisibility(visibility);
            progressBar.setVisibility(visibility);
        }
    }

    /*
    把当前登录用户的加密信息通过 authFinish 传给页面
     */
    private void callAuthFinish() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        // Returns without sending anything unless the page currently shown is https on the same
        // host as the default index URL, so the encrypted identity goes only to that host.
        if (webView == null || !isSupportPage(webView.getUrl())) {
            return;
        }
        if (userInfo != null && userInfo.isMainAvailable()) {
            String openId = "";
            String nickName = "";
            String headImg = "";
            // The main account type decides where the profile fields come from. An account that is
            // neither QQ nor WX, or a missing WeChat profile, leaves all three as empty strings.
            String account = LoginPreferences.getMainAccount();
            if ("QQ".equalsIgnoreCase(account)) {
                openId = userInfo.getEncodeUinOrOpenid();
                nickName = userInfo.getQqnick();
                headImg = userInfo.getQQHead();
            }
            if ("WX".equalsIgnoreCase(account)) {
                WeiXinUserInfo userInfoWX = WeixinSpHelper.getUserInfo();
                if (userInfoWX != null) {
                    openId = userInfoWX.getOpenid();
                    nickName = userInfoWX.getNickname();
                    headImg = userInfoWX.getHeadimgurl();
                }
            }
            // Produces a call of the form javascript:authFinish(true,{data:"<hex>",fid:"1091"});
            // where <hex> is the output of encryptUserInfo.
            String value = "{data:\"" + encryptUserInfo(openId, nickName, headImg) + "\",fid:\"1091\"}";
            String authFinish = "javascript:authFinish(true," + value + ");";
            webView.loadUrl(authFinish);
        }
    }

    private boolean isSupportPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        String supportHost = Uri.parse("https://h5.support.example/index").getHost();
        return "https".equalsIgnoreCase(uri.getScheme())
                && supportHost != null
                && supportHost.equalsIgnoreCase(uri.getHost());
    }

    private String encryptUserInfo(String openId, String nickName, String headImgUrl) {
        String channelSecret = "CHANGEME";
        // The token is the MD5 of openId followed by channelSecret, which lets the receiver check
        // the openid it decrypts.
        String token = StringUtil.md5OfString(openId + channelSecret);

        if (headImgUrl != null) {
            try {
                // Only a non-empty avatar URL is URL-encoded, and a failed encoding keeps the raw
                // value. A null avatar URL becomes the text "null" in the concatenation below.
                if (headImgUrl.length() > 0) {
                    headImgUrl = StringUtil.encodeUrl(headImgUrl);
                }
            } catch (Exception e) {
            }
        }

        // For openId "a", nickname "b" and an empty avatar, this gives
        // "openid=a&nickname=b&headimgurl=&token=<md5>".
        String source = "openid=" + openId
                + "&nickname=" + nickName
                + "&headimgurl=" + headImgUrl
                + "&token=" + token;
        /* Des(openId + nick + head image + token) */
        byte[] encryptedData = ApkCertCipher.desEncrypt(channelSecret, source, "DES/ECB/PKCS5Padding");
        // A failed encryption yields an empty data string, and authFinish is still called with it.
        if (encryptedData == null) {
            return "";
        }
        // Hex encoding doubles the length: 16 encrypted bytes become 32 characters, which can be
        // placed safely inside the quoted JS string.
        return StringUtil.bytesToHex(encryptedData);
    }

    /**
     * Returns true only when the user is signed in and the device is online. When signed out it
     * starts login and returns false; LoginSubscriber then sends authFinish once login succeeds.
     */
    private boolean handleLoginState() {
        UserInfo userInfo = UserInfoManager.getUserInfo();
        if (userInfo.isMainAvailable()) {
            if (isNetworkConnected()) {
                showNoNetworkToast();
                return false;
            }
            return true;
        } else {
            startLogin();
            return false;
        }
    }

    private void showNoNetworkToast() {
        ToastHelper2.getInstance().showSafe("无网络连接\n请启用数据网络");
    }

    private void startLogin() {
        // FLAG_ACTIVITY_CLEAR_TOP and the login-source and page-type codes are passed to the login
        // flow as given. The result arrives in LoginSubscriber.
        LoginHelper.LoginRequest2 request = new LoginHelper.LoginRequest2(new LoginSubscriber())
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .setLoginFrom(41)
                .setActivity(this)
                .setPageType(101);
        LoginHelper.startLoginRequest(request);
    }

    @Override
    public void quitActivity() {
        super.quitActivity();
    }

    private void goBackOrQuit() {
        if (webView != null && webView.canGoBack()) {
            // After the first step back, the close text appears so the user can leave in one tap
            // instead of walking back through every page.
            titleBar.showCloseTextV();
            webView.goBack();
        } else {
            quitActivity();
        }
    }

    private void loadFeedbackPage() {
        if (webView != null) {
            // INVISIBLE rather than GONE keeps the WebView laid out while it loads. onPageFinished
            // reveals it, or hides it completely on error.
            webView.setVisibility(View.INVISIBLE);
            updateLoadingVisible(true);
            // Cleared before each load, so an error from an earlier attempt does not hide a later
            // successful page.
            errorShown = false;
            webView.loadUrl(buildFeedbackUrl(getDeviceToken()));
        }
    }

    private String getDeviceToken() {
        return H5SupportUtil.toQueryString(H5SupportUtil.buildCommonParams());
    }

    private String buildFeedbackUrl(String deviceToken) {
        String urlStr = TextUtils.isEmpty(feedbackUrl) ? "https://h5.support.example/index" : feedbackUrl;
        String appSecret = H5SupportUtil.encryptParams(deviceToken);
        // Appends the query with "?", so the page URL is expected to carry no query of its own.
        // data holds the encrypted device parameters, and custom holds the JSON from
        // buildCustomInfo.
        return urlStr
                + "?appid=YOUR_APP_ID"
                + "&pid=1"
                + "&data=" + appSecret
                + "&custom=" + buildCustomInfo();
    }

    private String buildCustomInfo() {
        // JSONObject.put with a null value drops the key, so an identifier that is not available
        // is left out of the JSON instead of being written as null.
        JSONObject json = new JSONObject();

        try {
            String sdevId = DeviceIdHelper.getDeviceId();
            json.put("sdevid", sdevId);

            String qimei36 = BeaconReporter.getInstance().getQimei();
            json.put("qimei36", qimei36);

            String newsTag = "new_town_" + RemoteConfigHelper.getInstance().getRemoteConfig().new_town;
            json.put("newsTag", newsTag);

            String suid = SuidFetcher.getInstance().getSuid();
            json.put("suid", suid);
        } catch (JSONException e) {
        }

        return json.toString();
    }

    private void applySkin() {
        if (rootLayout != null) {
            SkinUtil.setBackgroundColor(rootLayout, CommonColors.page_background);
        }
    }

    private static final class FileChooserChromeClient extends WebChromeClient {
        /**
         * A weak reference, so the WebView's client does not keep a destroyed activity alive; a
         * null activity is passed through as a null reference.
         */
        private WeakReference<SupportActivity> activityRef;

        FileChooserChromeClient(SupportActivity activity) {
            if (activity != null) {
                activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            JsInjector.getInstance().onProgressChanged(view, newProgress);
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            this.openChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri value) {
                    deliverResult(value);
                }

                void deliverResult(Uri uri) {
                    if (filePathCallback != null) {
                        Uri[] result = uri == null ? null : new Uri[]{uri};
                        filePathCallback.onReceiveValue(result);
                    }
                }
            });
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            SupportActivity activity = checkActivityState();
            if (activity == null) {
                return;
            }
            log(activity, "openFileChooser3");
            // Stores the callback on the activity, replacing any earlier pending one, because
            // onActivityResult delivers the result there.
            setUploadCallback(activity, uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            // Restricted to images. Both chooser paths use the same intent and request code, and
            // differ only in the chooser title.
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Browser"), FILECHOOSER_RESULTCODE);
        }

        void openChooser(ValueCallback<Uri> uploadMsg) {
            SupportActivity activity = checkActivityState();
            if (activity == null) {
                return;
            }
            log(activity, "openFileChooser1");
            setUploadCallback(activity, uploadMsg);
            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            activity.startActivityForResult(Intent.createChooser(i, "File Chooser"), FILECHOOSER_RESULTCODE);
        }

        private SupportActivity checkActivityState() {
            if (activityRef == null) {
                return null;
            }
            SupportActivity activity = activityRef.get();
            return activity;

        }
    }

    private static final class FeedbackWebViewClient extends WebViewClient {
        private WeakReference<SupportActivity> activityRef;

        /**
         * URL of the page most recently started, passed to JsapiUtil.intercept as the page that
         * issued a navigation.
         */
        private String currentUrl;

        FeedbackWebViewClient(SupportActivity activity) {
            if (activity != null) {
                activityRef = new WeakReference<>(activity);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            JsInjector.getInstance().onPageStarted(view);
            currentUrl = url;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            SupportActivity activity = checkActivityState();
            if (activity == null) {
                // With the activity gone, every navigation is blocked instead of loading into an
                // orphaned view.
                return true;
            }

            if (FeedbackUploadLogHelper.handleFeedbackUri(url)) {
                return true;
            }

            if (JsapiUtil.intercept(url, currentUrl, activity)) {
                return true;
            }

            String lowercaseUrl = url.toLowerCase();
            // The match is a case-insensitive substring test, so any URL containing
            // "authcallback=" is consumed even when the user is offline or signed out.
            if (lowercaseUrl.contains("authCallback=".toLowerCase())) {
                // checkLoginState may start login or show the offline toast. authFinish is sent
                // here only when it returns true and the WebView still exists.
                if (checkLoginState(activity) && getWebView(activity) != null) {
                    notifyAuthFinish(activity);
                }
                return true;
            }

            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            SupportActivity activity = checkActivityState();
            if (activity == null) {
                return;
            }

            if (needsClearHistory(activity)) {
                getWebView(activity).clearHistory();
                setNeedClearHistory(activity, false);
            }
            setLoadingVisible(activity, false);
            // errorShown is set by onReceivedError earlier in the same load. The page is cleared
            // and hidden and the retry button takes its place.
            if (isErrorShown(activity)) {
                ToastHelper2.getInstance().showTip(AppUtil.getGlobalApplication().getBaseContext().getString(CommonStrings.error_page_toast));
                getRetryButton(activity).setVisibility(View.VISIBLE);
                getWebView(activity).clearView();
                getWebView(activity).stopLoading();
                getWebView(activity).clearHistory();
                getWebView(activity).setVisibility(View.GONE);
            } else {
                getWebView(activity).setVisibility(View.VISIBLE);
            }

            // Sent once, after the first finished load while signed in. authSent is set even if
            // callAuthFinish returned early because the host did not match.
            if (!isAuthSent(activity) && UserInfoManager.getUserInfo().isMainAvailable()) {
                notifyAuthFinish(activity);
                setAuthSent(activity, true);
            }

        }

        @Override
        public void onReceivedError(WebView webView, int i, String s, String s2) {
            SupportActivity activity = checkActivityState();
            if (activity == null) {
                return;
            }
            setErrorShown(activity, true);
        }

        private SupportActivity checkActivityState() {
            if (activityRef == null) {
                return null;
            }
            return activityRef.get();
        }
    }

    /**
     * Inner, not static, so it can reach the activity directly. It assumes the activity is still
     * alive when login completes.
     */
    private class LoginSubscriber extends AbsLoginSubscriber {

        @Override
        public void onLoginSuccess(String suid) {
            // Sends the identity straight away after login. callAuthFinish still checks the
            // current host and the login state.
            notifyAuthFinish(SupportActivity.this);
        }
    }

    private void log(String message) {

    }

    /**
     * The static accessors below let the static nested clients read and write the activity's
     * private state through the activity they get from the weak reference.
     */
    private static boolean checkLoginState(SupportActivity activity) {
        return activity.handleLoginState();
    }

    private static void notifyAuthFinish(SupportActivity activity) {
        activity.callAuthFinish();
    }

    private static void setLoadingVisible(SupportActivity activity, boolean visible) {
        activity.updateLoadingVisible(visible);
    }

    private static boolean isErrorShown(SupportActivity activity) {
        return activity.errorShown;
    }

    private static boolean setErrorShown(SupportActivity activity, boolean shown) {
        return activity.errorShown = shown;
    }

    private static boolean needsClearHistory(SupportActivity activity) {
        return activity.needClearHistory;
    }

    private static boolean setNeedClearHistory(SupportActivity activity, boolean need) {
        return activity.needClearHistory = need;
    }

    private static TextView getRetryButton(SupportActivity activity) {
        return activity.retryButton;
    }

    private static WebView getWebView(SupportActivity activity) {
        return activity.webView;
    }

    private static boolean isAuthSent(SupportActivity activity) {
        return activity.authSent;
    }

    private static boolean setAuthSent(SupportActivity activity, boolean sent) {
        return activity.authSent = sent;
    }

    private static ValueCallback setUploadCallback(SupportActivity activity, ValueCallback callback) {
        return activity.uploadCallback = callback;
    }

    private static void log(SupportActivity activity, String message) {
        activity.log(message);
    }

    @Override
    public boolean disableReplace() {
        // The result is that of ImmersiveChecker.isImmersiveAllowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        // Slide interceptors are registered per activity, so a web page can stop the
        // swipe-to-close gesture while it handles its own horizontal scrolling.
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Reports the touch before and after dispatch; the second call carries whether the event
        // was consumed.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        log("onDestroy");
        if (webView != null) {
            try {
                // Child views are removed before destroy, and errors thrown during teardown are
                // swallowed so that finishing the activity does not fail.
                webView.removeAllViews();
                webView.destroy();
            } catch (Exception ignore) {
                // ignore
            }
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, so none
            // runs after the activity is destroyed.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
