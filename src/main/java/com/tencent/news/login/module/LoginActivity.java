/*
 * Hosts the login screen, reached through the "/user/login" route after four interceptor classes.
 * onCreate reads intent extras into fields, builds the presenter and views, and calls
 * refreshLoginState. That call decides which login entries are visible and may start a login at
 * once, without any click. Clicks and dialog callbacks go through startLoginWithFlags. It either
 * defers to a LoginAvailabilityChecker while the privacy box is unchecked, or calls
 * startLoginFlow, which packs a Bundle for loginPresenter.startLogin. A later LoginEvent resumes a
 * deferred login, and success ends in onLoginFinished and quitActivity. dialogType is shared
 * state: it picks which privacy checkbox, reporting hook and listener set is live.
 */
package com.tencent.news.login.module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.PrivacyCheckBox;
import com.tencent.news.activitymonitor.ScreenMarker;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.basebiz.DataKey;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.font.api.service.TextFontApplyKt;
import com.tencent.news.log.LogFacade;
import com.tencent.news.login.event.LoginEvent;
import com.tencent.news.login.module.api.LoginAvailabilityChecker;
import com.tencent.news.login.module.dialog.LoginDialogHost;
import com.tencent.news.login.module.dialog.LoginDialogType;
import com.tencent.news.login.module.dialog.LoginPrivacyDlgCtrlKt;
import com.tencent.news.login.module.dialog.QrcodeLoginDialogFragment;
import com.tencent.news.login.module.intercept.LoginInterceptHelper;
import com.tencent.news.login.module.utils.LoginIndicatorHelper;
import com.tencent.news.login.module.utils.LoginUtils;
import com.tencent.news.login.module.view.FullScreenNewUserLoginView;
import com.tencent.news.login.module.view.FullScreenQuickLoginView;
import com.tencent.news.login.module.view.NewUserLoginView;
import com.tencent.news.login.module.view.QuickLoginView;
import com.tencent.news.mainpage.frame.MainFrameService;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.oauth.AccountLogoutManager;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.ResIds;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.oauth.common.BaseLoginHelper;
import com.tencent.news.oauth.common.LoginUiCallback;
import com.tencent.news.oauth.newstoken.reauth.ReAuthInterceptor;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.phone.PhoneLoginSwitchInterceptor;
import com.tencent.news.oauth.phone.bind.BindLoginInterceptor;
import com.tencent.news.oauth.presenter.LoginPresenterImpl;
import com.tencent.news.oauth.qq.QqLoginReporter;
import com.tencent.news.oauth.service.LoginCallback;
import com.tencent.news.oauth.weixin.WxLoginReporter;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.res.AnimRes;
import com.tencent.news.res.AnimResIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDrawables;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.BossLoginReporter;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.integral.view.UserLoginTipView;
import com.tencent.news.ui.slidingout.ActivityTranslucentHelper;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.user.UserStrings;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.widget.nb.view.RoundedRelativeLayout;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;
import com.trello.rxlifecycle.android.ActivityEvent;

import kotlin.Unit;

@LandingPage(path = "/user/login",
        interceptors = {ReAuthInterceptor.class, PhoneLoginSwitchInterceptor.class,
                LoginInterceptHelper.class, BindLoginInterceptor.class})
public class LoginActivity extends NavActivity implements LoginUiCallback, ScreenMarker, LoginCallback, LoginDialogHost {
    // Indices into tipViews: 0 to 3 are the text tips beside the weixin, QQ, phone and OEM
    // buttons, and 4 to 7 are the matching icon tips, filled in that order by initView.
    // isLoginTypeEnabled also uses 0 to 3 to ask whether an entry is shown.
    public static final int LOGIN_TIPS_WEIXIN = 0;
    public static final int LOGIN_TIPS_QQ = 1;
    public static final int LOGIN_TIPS_PHONE = 2;
    public static final int LOGIN_TIPS_OEM = 3;
    public static final int LOGIN_TIPS_WEIXIN_ICON = 4;
    public static final int LOGIN_TIPS_QQ_ICON = 5;
    public static final int LOGIN_TIPS_PHONE_ICON = 6;
    public static final int LOGIN_TIPS_OEM_ICON = 7;
    // Checkbox on the plain card. When a quick or new-user dialog type is active,
    // getPrivacyCheckBox returns that view's own box instead, so read the box through that method
    // rather than this field.
    public PrivacyCheckBox privacyCheckBox;
    public LoginPresenterImpl loginPresenter;
    // Login type passed in the "loginType" extra, -1 when absent. It is only used when the screen
    // is opened from the expire dialog with isLoginCancel set, to pick the handler that receives
    // the cancel.
    public int loginType;

    /**
     * 页面类型
     */
    public LoginDialogType dialogType = LoginDialogType.TYPE_INVALID;
    /**
     * 标题
     */
    public TextView titleTextView;
    /**
     * 关闭按钮
     */
    public ImageView closeButton;
    // Created near the end of initView, after refreshLoginState has already run, so the show and
    // hide methods both check for null.
    public ProgressDialog loadingDialog;
    public String loadingMessage;
    public String phoneLoadingMessage;

    /**
     * 登录页面卡片根元素
     */
    public RoundedRelativeLayout cardRoot;

    /**
     * 登录页面内容容器
     */
    public FrameLayout contentContainer;

    // Entry buttons; refreshLoginState toggles their visibility from the LoginUtils permission
    // checks, and initListener maps their clicks to login types 1, 0, OemDetector.oemType and 6.
    public View weixinLoginView;
    public View qqLoginView;
    public View oemLoginView;
    public View phoneLoginView;
    /**
     * 扫码登录view
     */
    public View qrCodeLoginView;

    // Login scene from LoginUtils.getLoginSupportType(intent); together with loginFromType it
    // feeds every permission check in refreshLoginState.
    public int loginScene = 0;
    public boolean needLoginGuide = false;
    public String loginGuideWord = "";
    public String loginGuideDesc = "";
    public boolean fromLoginExpireDialog;// 用于判断是否从 LoginExpireDialog 启动的 LoginActivity
    public boolean loginCancel;// 是否取消登录
    /**
     * 是否为绑定登录
     */
    public boolean isBindingLogin = false;
    public String loginFromSource;
    public boolean showLoginTips = true;
    // Stays true until the user toggles the privacy box. While true, a login_privacy_allowed extra
    // counts as consent in isPrivacyBoxChecked; the first toggle drops that consent for the rest
    // of this activity.
    public boolean privacyUntouched = true;
    public QuickLoginView quickLoginView;
    /**
     * 新用户手机快速登录页
     */
    public NewUserLoginView newUserLoginView;
    public boolean supportQrcodeLogin = false;
    public UserLoginTipView loginTipView;
    // Read from PrefsHelper in initStrings; -1 means nothing stored yet. It picks which tip
    // updateLoginTip shows and whether each exposure report gets a bubble_msg_type param.
    public int lastLoginType = -1;
    // Rewritten by updateLoginTip and mapped to a report value by getBubbleMsgType, which compares
    // against this exact default text.
    public String lastLoginTipText = "最近登录";
    // Eight slots indexed by the LOGIN_TIPS_ constants, all filled in initView before
    // updateLoginTip reads them.
    public View[] tipViews = new View[8];
    /**
     * 待登录的登录类型
     */
    public int pendingLoginType = -1;
    // 同意协议后是否需要扫码登录
    public boolean needQrcodeLoginAfterPrivacy = false;
    // 同意协议后是否需要快速登录
    public boolean needQuickLoginAfterPrivacy = false;

    public int loginFromType;
    public String bossFrom;
    public String newsDetailChlid;

    // 是否强制扫码登录
    public boolean forceQrLogin = false;
    // 全屏登录实验标志
    public String fullScreenExp = "";
    // 是否跳过最近登录检查
    public boolean shouldIgnoreLatestLoginFlag = false;
    // 登录时是否已同意协议
    public boolean loginPrivacyAllowed = false;

    /**
     * 以下登录方式是否可用
     */
    public boolean showWxSso;
    public boolean showQqSso = true;
    public boolean showPhoneSso;
    public boolean qrcodeLoginAvailable;
    public boolean supportHwLogin;

    public FullScreenQuickLoginView fullScreenQuickLoginView;
    public FullScreenNewUserLoginView fullScreenNewUserLoginView;

    /**
     * 按指定方式登录
     *
     * @param supportQrCode 是否为扫码登录
     */
    public static void loginByType(LoginActivity activity, int type, boolean supportQrCode) {
        activity.bindLoginWithType(type, supportQrCode);
    }

    /**
     * 以默认方式扫码登录
     */
    public static void loginWithDefaultType(LoginActivity activity) {
        activity.loginAsQrcode();
    }

    // Used by the dialog listener in showQrcodeLoginDialog, which decides whether closing the QR
    // dialog also closes this screen.
    public static boolean isForceQrLogin(LoginActivity activity) {
        return activity.forceQrLogin;
    }

    // Extra-param hook for the weixin exposure report, passed to reportExposureOnce in
    // bindAutoReport. It adds bubble_msg_type only when the stored last login type is 1. The
    // Kotlin function type needs a Unit result, so it returns null.
    private Unit addWeixinBubbleParams(ElementReporter.Builder builder) {
        if (lastLoginType == 1) {
            builder.putParam("bubble_msg_type", getBubbleMsgType());
        }
        return null;
    }

    private Unit addQqBubbleParams(ElementReporter.Builder builder) {
        if (lastLoginType == 0) {
            builder.putParam("bubble_msg_type", getBubbleMsgType());
        }
        return null;
    }


    private Unit addPhoneBubbleParams(ElementReporter.Builder builder) {
        if (lastLoginType == 6) {
            builder.putParam("bubble_msg_type", getBubbleMsgType());
        }
        return null;
    }

    private Unit addOemBubbleParams(ElementReporter.Builder builder) {
        if (lastLoginType == 4) {
            builder.putParam("bubble_msg_type", getBubbleMsgType());
        }
        return null;
    }

    // Called when the QR entry is tapped without consent; the checker receives this activity and
    // takes over the consent step. needQrcodeLoginAfterPrivacy tells onLoginEvent to open the QR
    // dialog afterwards.
    private void dispatchQrcodeLogin(LoginAvailabilityChecker checker) {
        checker.canLogin(this);
    }


    // Types 1, 0 and 4 each finish through their own LoginUtils helper and then onLoginFinished,
    // which may already close the screen. Any other type only records the type and hides the
    // loading dialog here.
    @Override
    public void onLoginSuccess(int loginType) {
        switch (loginType) {
            case 1:
                LoginUtils.finishWeixinLogin(getIntent(), this, loginFromType);
                onLoginFinished();
                break;
            case 0:
                LoginUtils.finishQqLogin(getIntent(), this, loginFromType);
                onLoginFinished();
                break;
            case 4:
                LoginUtils.finishLoginResult(getIntent(), this, loginFromType);
                onLoginFinished();
                break;
            default:
                break;
        }
        // Binding logins leave the stored type unchanged, so the recent-login tip keeps pointing
        // at the account's primary method.
        if (!isBindingLogin) {
            // 记录用户最近登录的方式
            PrefsHelper.saveLastLoginType(loginType);
        }
        hideLoadingDialog();
    }

    // Recomputes entry availability, updates visibility, and may start a login straight away. It
    // runs once from initView, after loginTipView and all entry views are found and before
    // loadingDialog exists. Any early return skips the phone, tip and QR updates at the end.
    public final void refreshLoginState() {
        updateTitle();
        showQqSso = LoginUtils.isQqLoginAllowed(loginFromType, loginScene);
        showWxSso = LoginUtils.isLoginAllowed(loginFromType, needLoginGuide, loginScene);
        qrcodeLoginAvailable = LoginUtils.checkLoginAllowed(loginFromType, needLoginGuide, loginScene, false);
        supportHwLogin = LoginUtils.isOemLoginSupported(loginScene, loginFromType);
        showPhoneSso = LoginUtils.canLoginWithFlags(loginScene, loginFromType) && !isBindingLogin;
        if (showQqSso) {
            qqLoginView.setVisibility(View.VISIBLE);
        } else {
            qqLoginView.setVisibility(View.GONE);
        }

        if (showWxSso) {
            weixinLoginView.setVisibility(View.VISIBLE);
        } else {
            weixinLoginView.setVisibility(View.GONE);
        }

        // Source 38 needs weixin: without it a toast is shown and the screen closes, and nothing
        // below runs.
        if (38 == loginFromType && !showWxSso) {
            ToastHelper2.getInstance().showDefault("请安装微信客户端");
            quitActivity();
            return;
        }

        if (supportHwLogin) {
            oemLoginView.setVisibility(View.VISIBLE);
        } else {
            oemLoginView.setVisibility(View.GONE);
        }

        // Opened from the expire dialog the card is hidden, so a login starts with no click, in
        // the order weixin, then QQ, then phone. A cancel flag with a known handler instead
        // reports the cancel and closes. When none of the three entries is allowed, it falls
        // through to the normal checks.
        if (fromLoginExpireDialog) {
            // 直接登录，没有登录框
            if (loginCancel && loginType != -1 && LoginHelper.getLoginHandler(loginType) != null) {
                LoginHelper.getLoginHandler(loginType).onLoginCancel2(loginType);
                quitActivity();
                return;
            }
            if (showWxSso) {
                LogFacade.error("LoginActivity", "directLogin wx");
                startLoginFlow(1);
                return;
            }
            if (showQqSso) {
                LogFacade.error("LoginActivity", "directLogin qq");
                startLoginFlow(0);
                return;
            }
            if (showPhoneSso) {
                LogFacade.error("LoginActivity", "directLogin phone");
                startLoginFlow(6);
                return;
            }
        }
        // Unless the source is 98, an allowed weixin entry whose main-account checks return true
        // restarts the weixin login and reports which check fired. Otherwise an allowed QQ entry
        // with its check true restarts QQ, and the method returns either way.
        if (loginFromType != 98) {
            if (showWxSso) {
                boolean expired = MainAccountHelper.isWeiXinLoginValid();
                boolean otherErr = MainAccountHelper.isWeiXinMainAccountReady();
                if (expired || otherErr) {
                    LogFacade.error("WeixinManager", "RefreshTokenExpired quit LoginActivity, do login.");
                    startLoginFlow(1);
                    if (expired) {
                        WxLoginReporter.reportAuthWhenTokenExpiredAll();
                    }
                    if (otherErr) {
                        WxLoginReporter.reportAuthWhenOtherTokenErrorAll();
                    }
                    return;
                }
            }

            if (showQqSso && MainAccountHelper.isQqMainAccountReady()) {
                LogFacade.error("QQUserInfo", "qq expired quit LoginActivity, do login.");
                startLoginFlow(0);
                QqLoginReporter.reportAuthWhenKick();
                QqLoginReporter.reportLoginStatus();
                return;
            }
        }

        // Phone is handled last and may itself start a phone login, so it can run after weixin and
        // QQ have declined.
        refreshPhoneLoginState();

        updateLoginTip();

        /*
         * 扫码登录开关判断：远端开关，且QQ登录或扫码登录可用
         */
        if (RDConfig.getSwitch("enable_qrcode_login", true) && (showQqSso || qrcodeLoginAvailable)) {
            // The QR entry needs the remote switch "enable_qrcode_login" (default true) and either
            // QQ or the QR check allowed. For example, with QQ hidden but qrcodeLoginAvailable
            // true, the entry is still shown.
            supportQrcodeLogin = true;
            ViewUtils.setVisibleOrGone(qrCodeLoginView, true);
        } else {
            supportQrcodeLogin = false;
            ViewUtils.setVisibleOrGone(qrCodeLoginView, false);
        }
    }

    @Override
    public void setDialogType(@NonNull LoginDialogType dialogType) {
        this.dialogType = dialogType;
    }


    @NonNull
    @Override
    public LoginDialogType getDialogType() {
        return dialogType;
    }

    @Override
    public String getOperationPageType() {
        return "LoginPage";
    }

    // Pages opened while the main channel is "user_center" report a fixed channel id; all others
    // use the base class value.
    @Override
    public String getOperationChannelId() {
        if (TextUtils.equals("user_center", ChannelNavigator.getMainChannel())) {
            return "news_center_newcenter";
        }
        return super.getOperationChannelId();
    }

    @Override
    public void setPageInfo() {
        super.setPageInfo();
        // Reports the page once on creation with the login source and, for quick-login types only,
        // the last login type name.
        new PageReport.PageReportBuilder().setPage(this, "pg_login")
                .addParam("chl_id", getOperationChannelId())
                .addParam("tab_id", ChannelNavigator.getMainChannel())
                .addParam("is_landing_page", 0)
                .addParam("login_from", loginFromSource)
                .addParam("last_login_type", getLastLoginType())
                .reportNow();
    }

    // Joins guide word and description with a full-width comma and strips HTML through
    // Html.fromHtml. For example, "Sign in" and "to comment" become "Sign in，to comment", and only
    // the description gives just the description. An empty result falls back to the default title
    // resource.
    @Override
    public String getTitleText() {
        String title = "";
        if (!StringUtil.isEmpty(loginGuideWord)) {
            title += loginGuideWord;
        }

        if (!StringUtil.isEmpty(loginGuideDesc)) {
            if (!StringUtil.isEmpty(title)) {
                title += "，";
            }
            title += loginGuideDesc;
        }

        String value = Html.fromHtml(title).toString();
        return StringUtil.isEmpty(value) ? getResources().getString(UserStrings.login_default_title) : value;
    }

    /**
     * 根据远端开关展示旧版提示或标题
     */
    public final void updateTitle() {
        // Remote int "use_old_title_tips" equal to 1 shows loginTipView filled from the intent and
        // hides the text title; any other value, including the default 0, shows the text title.
        if (RemoteValueConfig.getRemoteInt("use_old_title_tips", 0) == 1) {
            loginTipView.setVisibility(View.VISIBLE);
            loginTipView.setData(getIntent());
            titleTextView.setVisibility(View.GONE);
        } else {
            loginTipView.setVisibility(View.GONE);
            titleTextView.setVisibility(View.VISIBLE);
            String titleText = getTitleText();
            ViewUtils.setText(titleTextView, titleText);
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    // Login type 2 gets the phone progress text and any other type the generic one. The guard also
    // covers the window before initView creates the dialog.
    @Override
    public void showLoadingDialog(int loginType) {
        if (!isFinishing() && loadingDialog != null) {
            if (loginType == 2) {
                loadingDialog.setMessage(phoneLoadingMessage);
            } else {
                loadingDialog.setMessage(loadingMessage);
            }

            if (!isFinishing()) {
                // show() can throw if the window is no longer valid; the failure is swallowed so a
                // login already under way is not broken by its progress dialog.
                try {
                    loadingDialog.show();
                } catch (Throwable e) {
                    // 弹窗展示失败时忽略
                }
            }
        }
    }

    @Override
    public void showErrorTips(String message) {
        if (message != null) {
            // Posted to the UI thread because this callback may be invoked from a non-UI thread; a
            // null message shows nothing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastHelper2.getInstance().showDefault(message);
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        setValue(DataKey.NOT_SHOW_AUDIO_MINI_BAR, true);

        // The experiment flag must be read before super.onCreate so isFullScreenExp already
        // answers when sliding is disabled; only the two full-screen variants keep swipe-to-exit.
        fullScreenExp = getIntent().getStringExtra("fullScreenExp");

        // 仅全屏实验支持侧滑退出
        disableSlidingLayout(!isFullScreenExp());

        super.onCreate(bundle);

        ActivityTranslucentHelper.finishOtherInstances(this);
        setContentView(LoginLayoutResIds.activity_login);
        LoginHelper.resubscribeLoginEvent();
        // 获取当前intent中的数据
        getIntentData();
        // Order matters: getIntentData fills the fields that initView and refreshLoginState check,
        // and the presenter must exist before refreshLoginState can start a login.
        initPresenter();
        // 初始化基本的元素
        initStrings();
        // initStrings must run first so loadingMessage and lastLoginType are set before initView
        // builds the dialog and shows the tips.
        initView();
        initListener();
        // 清空登录tag记录
        LoginIndicatorHelper.clearLoginIndicators();
        BossLoginReporter.reportPageExposureByCode(loginFromType, newsDetailChlid);
        BossLoginReporter.reportPageExposure(bossFrom, newsDetailChlid);
        setPageInfo();
        bindAutoReport();
        showPrivacyDialog();
        subscribeLoginEvent();
        if (forceQrLogin) {
            showQrcodeLoginDialog();
        }
    }

    // Registers one-shot exposure reports for the four entries, each with its bubble-param hook,
    // plus close and QR reports. Then it lets whichever quick or new-user view matches dialogType
    // add its own reports.
    public final void bindAutoReport() {

        AutoReportKt.reportExposureOnce(weixinLoginView, "em_login_wx", true, this::addWeixinBubbleParams);
        AutoReportKt.reportExposureOnce(qqLoginView, "em_login_qq", true, this::addQqBubbleParams);
        AutoReportKt.reportExposureOnce(phoneLoginView, "em_login_mobile", true, this::addPhoneBubbleParams);
        AutoReportKt.reportExposureOnce(oemLoginView, "em_login_hw", true, this::addOemBubbleParams);
        new ElementReporter.Builder().setElementWithId(closeButton, "em_close").report();
        AutoReportKt.reportExposure(qrCodeLoginView, "em_qr_code", null);

        // Only the view matching dialogType is known to be initialised, so the others are not
        // touched.
        if (isQuickLogin()) {
            quickLoginView.doReport();
        }
        if (isNewUserLogin()) {
            newUserLoginView.doReport();
        }
        if (isFullScreenQuickLogin()) {
            fullScreenQuickLoginView.doReport();
        }
        if (isFullScreenNewUserLogin()) {
            fullScreenNewUserLoginView.doReport();
        }
    }

    /**
     * 仅在没有全屏或弹窗登录页时绑定协议勾选提示
     */
    public final void showPrivacyDialog() {
        if (!isQuickLogin() && !isNewUserLogin() && !isFullScreenQuickLogin() && !isFullScreenNewUserLogin()) {
            LoginPrivacyDlgCtrlKt.showPrivacyBubble(privacyCheckBox, cardRoot);
        }
    }

    // Logs out the current main account first when the intent asks for it. It then builds the
    // Bundle handed to the presenter. Phone login (6) starts from a copy-or-share of all intent
    // extras, so flags such as isNewUserPhoneLogin travel with it. Other types start from the
    // "return_params" bundle, or an empty one when absent. The login flags are then copied in from
    // the intent.
    public final void startLoginFlow(int loginType) {
        if (LoginUtils.isLogoutMainAccountBeforeLogin(getIntent())) {
            BaseLoginHelper loginHandler = LoginHelper.getLoginHandler(MainAccountHelper.getLoginType());
            if (loginHandler != null) {
                loginHandler.putLoginBoolean("logout_main_account_before_login_in", getIntent().getBooleanExtra("logout_main_account_before_login_in", false));
            }
            AccountLogoutManager.logoutCurrentUserWithFlag(true);
        }
        Bundle loginData;
        if (loginType == 6) {
            loginData = getIntent().getExtras();
        } else {
            loginData = getIntent().getBundleExtra("return_params");
        }
        if (loginData == null) {
            loginData = new Bundle();
        }
        // Consent and the intent flags written by startLoginWithFlags (isQrCodeLogin,
        // isQuickLogin) and by the QR dialog (wxAuthCode) are read here. Those writes must happen
        // before this call.
        loginData.putBoolean("login_privacy_allowed", isPrivacyBoxChecked());
        loginData.putBoolean("isBindingLogin", getIntent().getBooleanExtra("isBindingLogin", false));
        loginData.putBoolean("isReAuth", getIntent().getBooleanExtra("isReAuth", false));
        loginData.putBoolean("deal_with_H5_interface", getIntent().getBooleanExtra("deal_with_H5_interface", false));
        loginData.putInt("com.tencent.news.login_from", getIntent().getIntExtra("com.tencent.news.login_from", -1));
        loginData.putBoolean("isQrCodeLogin", getIntent().getBooleanExtra("isQrCodeLogin", false));
        loginData.putString("wxAuthCode", getIntent().getStringExtra("wxAuthCode"));
        loginData.putBoolean("forceQrLogin", getIntent().getBooleanExtra("forceQrLogin", false));
        loginData.putBoolean("isQuickLogin", getIntent().getBooleanExtra("isQuickLogin", false));
        loginData.putString("loginLastId", getIntent().getStringExtra("loginLastId"));
        loginData.putString("login_from", loginFromSource);
        loginData.putBoolean("isFromLoginExpireDialog", getIntent().getBooleanExtra("isFromLoginExpireDialog", false));
        loginData.putString("fullScreenExp", getIntent().getStringExtra("fullScreenExp"));
        loginData.putBoolean("jumpToTab4AfterLogin", getIntent().getBooleanExtra("jumpToTab4AfterLogin", false));

        // Boss click reports go out after the presenter call, once per started flow, including
        // flows that refreshLoginState starts with no click.
        loginPresenter.startLogin(loginType, loginData);
        BossLoginReporter.reportButtonClick(bossFrom, loginType);
        BossLoginReporter.reportButtonClickByCode(loginFromType, loginType);
    }

    /**
     * 刷新手机登录入口的显示状态
     */
    public final void refreshPhoneLoginState() {
        if (showPhoneSso) {
            phoneLoginView.setVisibility(View.VISIBLE);
        } else {
            phoneLoginView.setVisibility(View.GONE);
        }

        // 目前只考虑手机登录过期
        if (showPhoneSso) {
            // 远端开关打开且手机登录已过期时重新登录
            boolean needCheck = 1 == RemoteValueConfig.getRemoteInt("need_check_phone_expired", 0);
            // A phone login restarts only when the remote int "need_check_phone_expired" is 1 and
            // the phone login has expired; the remote default of 0 turns this off.
            boolean phoneExpired = MainAccountHelper.isPhoneLoginExpired();
            if (needCheck && phoneExpired) {
                LogFacade.error("PhoneUserInfo", "phone expired quit LoginActivity, do login.");
                startLoginFlow(6);
            }
        }
    }

    /**
     * 初始化中需要调用的字符串
     */
    public final void initStrings() {
        loadingMessage = getResources().getString(ResIds.oauth_dialog_message);
        phoneLoadingMessage = getResources().getString(ResIds.phone_login_progress_message);

        // Cached here so updateLoginTip and the report hooks see the same value for this whole
        // screen.
        lastLoginType = PrefsHelper.getLastLoginType();
    }


    /**
     * 取出上一个页面中包含的参数
     */
    public final void getIntentData() {
        // Most fields keep their defaults when an extra is absent, for example showLoginTips stays
        // true and loginType becomes -1.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        if (intent.hasExtra("com.tencent.news.login_from")) {
            loginFromType = LoginUtils.getLoginFrom(intent);
        }

        if (intent.hasExtra("login_guide_word")) {
            loginGuideWord = getIntent().getStringExtra("login_guide_word");
        }

        if (intent.hasExtra("login_guide_desc")) {
            loginGuideDesc = intent.getStringExtra("login_guide_desc");
        }

        if (intent.hasExtra("news_share_content")) {
            SimpleNewsDetail shareDetail = (SimpleNewsDetail) intent.getSerializableExtra("news_share_content");
        }

        if (intent.hasExtra("news_share_item")) {
            Item shareItem = (Item) intent.getParcelableExtra("news_share_item");
        }

        if (intent.hasExtra("news_share_type")) {
            int shareType = intent.getIntExtra("news_share_type", 0);
        }

        // needLoginGuide and loginScene are derived by LoginUtils from the whole intent rather
        // than a single extra, and both feed the availability checks.
        needLoginGuide = LoginUtils.isForbidLoginState(intent);
        if (intent.hasExtra("com.tencent.news.login_is_show_tips")) {
            showLoginTips = intent.getBooleanExtra("com.tencent.news.login_is_show_tips", true);
        }

        loginScene = LoginUtils.getLoginSupportType(intent);
        if (intent.hasExtra("login_boss_from")) {
            bossFrom = intent.getStringExtra("login_boss_from");
        }

        if (intent.hasExtra("com.tencent_news_detail_chlid")) {
            newsDetailChlid = intent.getStringExtra("com.tencent_news_detail_chlid");
        }

        if (intent.hasExtra("login_from")) {
            loginFromSource = intent.getStringExtra("login_from");
        }

        isBindingLogin = intent.getBooleanExtra("isBindingLogin", false);
        fromLoginExpireDialog = intent.getBooleanExtra("isFromLoginExpireDialog", false);
        loginCancel = intent.getBooleanExtra("isLoginCancel", false);
        loginType = intent.getIntExtra("loginType", -1);
        forceQrLogin = intent.getBooleanExtra("forceQrLogin", false);
        loginPrivacyAllowed = intent.getBooleanExtra("login_privacy_allowed", false);
        // The flag is an int extra: only the value 1 sets it; 0, absent or any other value leaves
        // it false.
        shouldIgnoreLatestLoginFlag = intent.getIntExtra("shouldIgnoreLatestLogin", 0) == 1;
    }

    public final void initPresenter() {
        loginPresenter = new LoginPresenterImpl(this);
    }

    // Finds all views, then runs refreshLoginState, then builds the loading dialog and the quick
    // or full-screen dialogs. The card content is hidden for forced QR login and for the
    // expire-dialog path, where no card choice is made.
    public final void initView() {
        contentContainer = findViewById(LoginViewResIds.login_content_container);
        ViewUtils.setVisibleOrGone(contentContainer, !forceQrLogin && !fromLoginExpireDialog);
        closeButton = findViewById(LoginViewResIds.login_close);
        cardRoot = findViewById(LoginViewResIds.login_card_root);
        weixinLoginView = findViewById(LoginViewResIds.wx_login);
        qqLoginView = findViewById(LoginViewResIds.qq_login);
        oemLoginView = findViewById(LoginViewResIds.oem_login);
        phoneLoginView = findViewById(LoginViewResIds.phone_login);
        ImageView mobileIcon = findViewById(LoginViewResIds.phone_login_icon);
        ImageView qqIcon = findViewById(LoginViewResIds.qq_login_icon);
        ImageView wechatIcon = findViewById(LoginViewResIds.wx_login_icon);

        titleTextView = findViewById(LoginViewResIds.login_title);
        qrCodeLoginView = findViewById(LoginViewResIds.qrcode_login);
        tipViews[0] = findViewById(LoginViewResIds.login_tip_weixin);
        tipViews[1] = findViewById(LoginViewResIds.login_tip_qq);
        tipViews[2] = findViewById(LoginViewResIds.login_tip_phone);
        tipViews[3] = findViewById(LoginViewResIds.login_tip_oem);
        tipViews[4] = findViewById(LoginViewResIds.login_tip_weixin_icon);
        tipViews[5] = findViewById(LoginViewResIds.login_tip_qq_icon);
        tipViews[6] = findViewById(LoginViewResIds.login_tip_phone_icon);
        tipViews[7] = findViewById(LoginViewResIds.login_tip_oem_icon);
        loginTipView = findViewById(LoginViewResIds.user_login_tip_view);
        loginTipView.setLoginFrom(bossFrom);
        privacyCheckBox = findViewById(LoginViewResIds.privacy_check_box);
        // Requires every entry view, the tip views and loginTipView to be found already, since
        // refreshLoginState sets their visibility.
        refreshLoginState();
        loadingDialog = new ReportProgressDialog(this, ResourceIdSubset.progress_dialog);
        loadingDialog.setMessage(loadingMessage);
        loadingDialog.setIndeterminate(true);
        loadingDialog.setCancelable(true);
        applyLoginTipStyle();
        // Quick and new-user dialogs are only set up when the card container is shown, so in the
        // forced-QR and expire-dialog cases dialogType keeps its value.
        if (ViewUtils.isVisible(contentContainer)) {
            initFullScreenLogin();
        }
        // Seeds the box with the combined consent before the listener exists, so this programmatic
        // set does not clear privacyUntouched. The box comes from getPrivacyCheckBox, after the
        // dialog views' init may have set dialogType.
        getPrivacyCheckBox().getCheckBox().setChecked(isPrivacyBoxChecked());
        // Any toggle by the user ends the intent's pre-consent; the EventCollector calls around it
        // feed the report SDK.
        getPrivacyCheckBox().getCheckBox().setOnCheckedChangeListener((buttonView, isChecked) -> {
            EventCollector.getInstance().onCompoundButtonCheckedBefore(buttonView, isChecked);
            privacyUntouched = false;
            EventCollector.getInstance().onCompoundButtonChecked(buttonView, isChecked);
        });
    }

    // In a full-screen experiment the full-screen quick view is tried first, then the full-screen
    // new-user view if it cannot show; otherwise the card versions are used the same way.
    public final void initFullScreenLogin() {

        if (isFullScreenExp()) {
            contentContainer.setBackgroundResource(ResDrawables.fullscreen_login_bg);
            initFullScreenQuickLogin();
            if (!fullScreenQuickLoginView.canShow()) {
                initFullScreenNewUserLogin();
            }

            // Only variant 2 with a full-screen dialog active gets immersive padding and a changed
            // slide direction.
            if (isFullScreenExpV2() && (isFullScreenQuickLogin() || isFullScreenNewUserLogin())) {
                ImmersiveHelper.applyPaddingOnce(findViewById(LoginViewResIds.login_content_container), this, 1);
                setSlideDirection(5);
            }
        } else {
            initQuickLoginOnly();
        }
    }

    /**
     * 初始化快速登录，快速登录不可展示时初始化新用户登录
     */
    public final void initQuickLoginOnly() {
        initQuickLogin();
        if (!quickLoginView.canShow()) {
            initNewUserLogin();
        }
    }

    // Wraps the normal dispatch so the report SDK sees each touch both before and after handling,
    // including the handled result.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean res = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, res, false);
        return res;
    }

    @Override
    public void setCreatePendingTransition() {
        // Variant 1 animates both this screen and the one below; variant 2 and the default animate
        // only this screen.
        if (isFullScreenExpV1()) {
            overridePendingTransition(AnimResIds.fs_v1_open_enter, AnimResIds.fs_v1_open_exit);
        } else if (isFullScreenExpV2()) {
            overridePendingTransition(AnimResIds.fs_v2_open_enter, AnimRes.no_animation);
        } else {
            overridePendingTransition(AnimResIds.open_enter, AnimRes.no_animation);
        }
    }

    @Override
    public void setFinishPendingTransition() {
        if (isFullScreenExpV1()) {
            overridePendingTransition(AnimResIds.fs_v1_close_enter, AnimResIds.fs_v1_close_exit);
        } else if (isFullScreenExpV2()) {
            overridePendingTransition(AnimRes.no_animation, AnimResIds.fs_v2_close_exit);
        } else {
            overridePendingTransition(AnimRes.no_animation, AnimResIds.close_exit);
        }
    }

    public final boolean isQuickLogin() {
        return LoginDialogType.TYPE_QUICK_LOGIN == dialogType;
    }

    public final boolean isNewUserLogin() {
        return LoginDialogType.TYPE_NEW_USER_LOGIN == dialogType;
    }

    public final boolean isFullScreenQuickLogin() {
        return LoginDialogType.TYPE_FS_QUICK_LOGIN == dialogType;
    }

    public final boolean isFullScreenNewUserLogin() {
        return LoginDialogType.TYPE_FS_NEW_USER_LOGIN == dialogType;
    }

    public final boolean isFullScreenExp() {
        return isFullScreenExpV1() || isFullScreenExpV2();
    }

    // Exact string match on the intent extra; a null or unknown value means neither variant, and
    // both checks return false.
    public final boolean isFullScreenExpV1() {
        return "fullScreenExpV1".equals(fullScreenExp);
    }

    public final boolean isFullScreenExpV2() {
        return "fullScreenExpV2".equals(fullScreenExp);
    }

    public final void initQuickLogin() {
        quickLoginView = findViewById(LoginViewResIds.quick_login_view);
        quickLoginView.init(this);
    }

    public final void initNewUserLogin() {
        newUserLoginView = findViewById(LoginViewResIds.new_user_login_view);
        newUserLoginView.init(this);

    }

    public final void initFullScreenQuickLogin() {
        fullScreenQuickLoginView = findViewById(LoginViewResIds.fs_quick_login_view);
        fullScreenQuickLoginView.init(this);
    }

    public final void initFullScreenNewUserLogin() {
        fullScreenNewUserLoginView = findViewById(LoginViewResIds.fs_new_user_login_view);
        fullScreenNewUserLoginView.init(this);

    }

    /**
     * 初始化所有的listener
     */
    public final void initListener() {
        // QQ, weixin and OEM clicks go straight to tryToBindLoginOnClick with their type; phone
        // and QR go through the helper methods below, which add the same report calls.
        qqLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                tryToBindLoginOnClick(0);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        weixinLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                tryToBindLoginOnClick(1);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        phoneLoginView.setOnClickListener(v -> onMobileLoginClick(v));
        oemLoginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                tryToBindLoginOnClick(OemDetector.oemType);
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Shared close handler: it hides the progress dialog before leaving and sends both close
        // reports. It serves the close button and taps on the dimmed container around the card.
        View.OnClickListener quitActivity = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventCollector.getInstance().onViewClickedBefore(v);
                hideLoadingDialog();
                quitActivity();
                BossLoginReporter.reportCloseClickByCode(loginFromType);
                BossLoginReporter.reportCloseClick(bossFrom);
                EventCollector.getInstance().onViewClicked(v);
            }
        };
        closeButton.setOnClickListener(quitActivity);
        contentContainer.setOnClickListener(quitActivity);
        // Setting even a null listener makes the card clickable, so taps on the card are taken by
        // it and do not reach the container's close handler.
        cardRoot.setOnClickListener(null);
        qrCodeLoginView.setOnClickListener(v -> onQrcodeViewClick(v));
        // 初始化快速登录和新用户登录的弹窗上的各个事件监听
        if (isQuickLogin()) {
            // Only the dialog view matching dialogType gets its listeners wired.
            quickLoginView.initListener();
        }
        if (isNewUserLogin()) {
            newUserLoginView.initListener();
        }
        if (isFullScreenQuickLogin()) {
            fullScreenQuickLoginView.initListener();
        }
        if (isFullScreenNewUserLogin()) {
            fullScreenNewUserLoginView.initListener();
        }
    }

    // Listens for LoginEvent on the bus until DESTROY, so no events arrive after the activity is
    // gone.
    public final void subscribeLoginEvent() {
        RxBus.getDefault().toObservable(LoginEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(event -> onLoginEvent(event));
    }

    // Resumes a login deferred for consent, and does nothing when consent was already given.
    // Checking the box also fires its listener, which clears privacyUntouched. The QR flag wins
    // over the quick-login flag, and only then is the stored pendingLoginType started; the box is
    // now checked, so that goes straight to startLoginFlow.
    private void onLoginEvent(LoginEvent loginEvent) {
        if (!isPrivacyBoxChecked()) {
            // 同意协议
            getPrivacyCheckBox().getCheckBox().setChecked(true);
            LogFacade.warnMessage("LoginActivity", "bindLoginType: " + pendingLoginType);
            if (needQrcodeLoginAfterPrivacy) {
                showQrcodeLoginDialog();
            } else if (needQuickLoginAfterPrivacy) {
                // The card quick view is preferred; the full-screen one is used only when the card
                // view was never set up.
                if (quickLoginView != null) {
                    quickLoginView.tryToDoQuickLogin();
                } else if (fullScreenQuickLoginView != null) {
                    fullScreenQuickLoginView.tryToDoQuickLogin();
                }
            } else {
                startLoginWithFlags(pendingLoginType, false, getIntent().getBooleanExtra("isQuickLogin", false), false);
            }
        }
    }

    private void onQrcodeViewClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        doOnQrcodeLoginClick();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onMobileLoginClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        tryToBindLoginOnClick(6);
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * 登录完成
     */
    public final synchronized void onLoginFinished() {
        hideLoadingDialog();
        if (showLoginTips) {
            ToastHelper2.getInstance().showDefault("登录成功");
        }

        // After any finished login, remote and experiment configs are refetched and an open H5
        // dialog, if that service exists, is dismissed.
        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled();
        ExpConfigHelper.getInstance().requestConfig();
        BossLoginReporter.reportLoginSuccess(bossFrom, newsDetailChlid);
        Services.callMayNull(H5DialogView.class, view -> {
            view.dismiss();
        });
        // Binding logins keep the screen open; every other finished login closes it.
        if (!isBindingLogin) {
            quitActivity();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hideLoadingDialog();
    }

    @Override
    public void onDestroy() {
        hideLoadingDialog();
        // Cancels an in-flight login so the presenter does not report back to a destroyed
        // activity; the null check covers a destroy before initPresenter ran.
        if (loginPresenter != null) {
            loginPresenter.cancelLogin();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up and always closes through quitActivity, so the source-28
        // redirect also applies to Back.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitActivity();
            return true;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void quitActivity() {
        // Source 28 first opens the main frame's target activity with CLEAR_TOP, applies the
        // theme, and then finishes as usual.
        if (28 == loginFromType) {
            Class className = Services.instance().get(MainFrameService.class).getTargetActivity();
            Intent intent = new Intent();
            intent.setClass(this, className);
            themeSettingsHelper.applyThemeTo(this);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

        }
        super.quitActivity();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 101010) {
            quitActivity();
        }
    }

    @Override
    public boolean isPrivacyBoxChecked() {
        // Consent is true when the active box is ticked, when QR login is forced, or when the
        // intent pre-approved it and the user has not toggled the box. For example,
        // login_privacy_allowed true with an untouched, unticked box still returns true.
        return getPrivacyCheckBox().getCheckBox().isChecked() || forceQrLogin || (privacyUntouched && loginPrivacyAllowed);
    }

    @Override
    public Activity getLoginActivity() {
        return this;
    }

    @Override
    public boolean canShowSSOWX() {
        return showWxSso;
    }

    @Override
    public boolean canShowSSOQQ() {
        return showQqSso;
    }

    @Override
    public boolean canShowSSOPhone() {
        return showPhoneSso;
    }

    @Override
    public boolean isSupportQrcodeLogin() {
        return supportQrcodeLogin;
    }

    @Override
    public void doOnQrcodeLoginClick() {
        // Without consent the checker handles the consent step and the flag makes onLoginEvent
        // open the QR dialog afterwards; with consent the dialog opens now.
        if (!isPrivacyBoxChecked()) {
            Services.callMayNull(LoginAvailabilityChecker.class, loginAvailabilityChecker -> {
                dispatchQrcodeLogin(loginAvailabilityChecker);
            });
            needQrcodeLoginAfterPrivacy = true;
        } else {
            showQrcodeLoginDialog();
        }
    }

    public void resetNeedQrcodeLoginAfterPrivacy() {
        needQrcodeLoginAfterPrivacy = false;
    }

    @NonNull
    @Override
    public Intent getActIntent() {
        return getIntent();
    }

    @Override
    public void setNeedQuickLoginAfterPrivacy(boolean needQuickLoginAfterPrivacy) {
        this.needQuickLoginAfterPrivacy = needQuickLoginAfterPrivacy;
    }

    public void resetNeedQuickLoginAfterPrivacy() {
        needQuickLoginAfterPrivacy = false;
    }

    @Nullable
    @Override
    public View getCardRoot() {
        return cardRoot;
    }

    @Override
    public void doQuickLogin(int loginType) {
        // Quick login reuses the normal path with only the quick flag set; new-user phone login is
        // type 6 with quick and new-user flags.
        startLoginWithFlags(loginType, false, true, false);
    }

    @Override
    public void doNewUserPhoneLogin() {
        startLoginWithFlags(6, false, true, true);
    }

    @Override
    public boolean isSupportHwLogin() {
        return supportHwLogin;
    }

    @Override
    public boolean isBindingLogin() {
        return isBindingLogin;
    }

    @Override
    public boolean shouldIgnoreLatestLogin() {
        return shouldIgnoreLatestLoginFlag;
    }

    // Single entry for user-triggered logins. It writes the three flags into the activity intent,
    // where startLoginFlow and later event handling read them, and stores the type as pending.
    // Without consent it hands off to the LoginAvailabilityChecker service; if that service is
    // absent nothing else happens here.
    public final void startLoginWithFlags(int loginType, boolean isQrCodeLogin, boolean isQuickLogin, boolean isNewUserPhoneLogin) {
        LogFacade.warnMessage("LoginActivity",
                "tryToBindLoginOnClick loginType " + loginType + " ,isQrcodeLogin " + isQrCodeLogin
                        + " ,isQuickLogin " + isQuickLogin + " , isNewUserPhoneLogin " + isNewUserPhoneLogin);
        // The flags are overwritten on every call, so a later plain click clears the QR or quick
        // flags of an earlier attempt.
        getIntent().putExtra("isQrCodeLogin", isQrCodeLogin);
        getIntent().putExtra("isQuickLogin", isQuickLogin);
        getIntent().putExtra("isNewUserPhoneLogin", isNewUserPhoneLogin);
        pendingLoginType = loginType;
        if (!isPrivacyBoxChecked()) {
            Services.callMayNull(LoginAvailabilityChecker.class, loginAvailabilityChecker -> {
                dispatchLoginAfterPrivacy(loginAvailabilityChecker);
            });
        } else {
            startLoginFlow(loginType);
        }
    }

    // Default QR path: QQ type 0 with the QR flag set.
    public final void loginAsQrcode() {
        bindLoginWithType(0, true);
    }

    public final void bindLoginWithType(int loginType, boolean needQRCode) {
        startLoginWithFlags(loginType, needQRCode, false, false);
    }

    private void dispatchLoginAfterPrivacy(LoginAvailabilityChecker checker) {
        checker.canLogin(this);
    }

    // When the QR check fails but QQ is shown, this skips the dialog and runs QR login as QQ.
    // Otherwise the dialog opens; its boolean is true only when QR is allowed and QQ is hidden.
    public final void showQrcodeLoginDialog() {
        if (!qrcodeLoginAvailable && showQqSso) {
            loginAsQrcode();
        } else {
            QrcodeLoginDialogFragment.Companion.show(this, (qrcodeLoginAvailable && !showQqSso), new QrcodeLoginDialogFragment.LoginResultListener() {
                @Override
                public void onCancel() {
                    // Cancelling inside the dialog falls back to the default QR login as QQ
                    // instead of just closing.
                    loginWithDefaultType(LoginActivity.this);
                }

                @Override
                public void onExit() {
                    // Closing the dialog only closes this screen when QR login was forced, since
                    // then the card is hidden and nothing else would remain.
                    if (isForceQrLogin(LoginActivity.this)) {
                        quitActivity();
                    }
                }

                @Override
                public void onLoginSuccess(String authCode) {
                    // The returned code is stored on the intent first so startLoginFlow copies it
                    // as wxAuthCode when it starts weixin login (type 1) with the QR flag.
                    getIntent().putExtra("wxAuthCode", authCode);
                    loginByType(LoginActivity.this, 1, true);
                }
            });
        }
    }

    @Override
    public void tryToBindLoginOnClick(int loginType) {
        bindLoginWithType(loginType, false);
    }

    // Hides the four tip containers, covering both text and icon tips.
    public final void hideLoginTips() {
        ViewUtils.setVisibilityValue(findViewById(LoginViewResIds.tip_container_weixin), View.GONE);
        ViewUtils.setVisibilityValue(findViewById(LoginViewResIds.tip_container_qq), View.GONE);
        ViewUtils.setVisibilityValue(findViewById(LoginViewResIds.tip_container_phone), View.GONE);
        ViewUtils.setVisibilityValue(findViewById(LoginViewResIds.tip_container_oem), View.GONE);
    }

    // Shows one "recent" tip for the stored last login type, or none for binding logins. Type 0
    // uses text slot 0 and icon slot 4, 1 uses 1 and 5, 6 uses 2 and 6, and the OEM type uses 3
    // and 7. Any other type leaves the index at -1.
    public final void updateLoginTip() {
        if (isBindingLogin) {
            hideLoginTips();
            return;
        }

        int loginTipIdx = -1;
        View tipSso = null;
        View tipIcon = null;
        if (lastLoginType == 0) {
            tipSso = tipViews[0];
            tipIcon = tipViews[4];
            loginTipIdx = 0;
        } else if (lastLoginType == 1) {
            tipSso = tipViews[1];
            tipIcon = tipViews[5];
            loginTipIdx = 1;
        } else if (lastLoginType == 6) {
            tipSso = tipViews[2];
            tipIcon = tipViews[6];
            loginTipIdx = 2;
        } else if (lastLoginType == OemDetector.oemType) {
            tipSso = tipViews[3];
            tipIcon = tipViews[7];
            loginTipIdx = 3;
        }

        // Index -1 or a hidden entry hides all tips, so a tip never points at a button that is not
        // shown.
        if (!isLoginTypeEnabled(loginTipIdx)) {
            hideLoginTips();
            return;
        }

        // Text is set only when the text slot really is a TextView and the icon slot exists;
        // otherwise nothing is made visible.
        if (tipSso instanceof TextView
                && tipIcon != null) {
            tipSso.setVisibility(View.VISIBLE);
            tipIcon.setVisibility(View.VISIBLE);

            // A non-empty published-content pref switches the label to the published text, which
            // getBubbleMsgType then reports as content_published.
            String publishedContent = PrefsHelper.getPublishedContent();
            if (!StringUtil.isEmpty(publishedContent)) {
                lastLoginTipText = "发布过内容";
            } else {
                lastLoginTipText = "最近登录";
            }
            ((TextView) tipSso).setText(lastLoginTipText);
        }
    }

    // Any index outside 0 to 3, including -1, returns false.
    public final boolean isLoginTypeEnabled(int tipIdx) {
        switch (tipIdx) {
            case LOGIN_TIPS_WEIXIN:
                return showWxSso;
            case LOGIN_TIPS_QQ:
                return showQqSso;
            case LOGIN_TIPS_PHONE:
                return showPhoneSso;
            case LOGIN_TIPS_OEM:
                return supportHwLogin;
        }
        return false;
    }

    public final void applyLoginTipStyle() {
        SkinUtil.setBackgroundColorRes(weixinLoginView, ResColors.login_btn_bg);
        SkinUtil.setBackgroundColorRes(qqLoginView, ResColors.login_btn_bg);
        SkinUtil.setBackgroundColorRes(oemLoginView, ResColors.login_btn_bg);
        SkinUtil.setBackgroundColorRes(phoneLoginView, ResColors.phone_login_btn_bg);
        TextFontApplyKt.applyFont(titleTextView);
    }

    // Only the exact default label maps to recently_login; any other text is reported as
    // content_published.
    public final String getBubbleMsgType() {
        String ret;
        if ("最近登录".equals(lastLoginTipText)) {
            ret = "recently_login";
        } else {
            ret = "content_published";
        }
        return ret;
    }

    // Quick-login types report the stored last login type name; all other page types report an
    // empty string.
    public final String getLastLoginType() {
        if (isQuickLogin() || isFullScreenQuickLogin()) {
            return LastLoginManager.getLoginTypeName();
        }
        // 非快速登录直接返回空字符串
        return "";
    }

    // Starts from the card box and replaces it with the box of the view matching dialogType. That
    // view must have been initialised, since its field is read without a null check.
    public final PrivacyCheckBox getPrivacyCheckBox() {
        PrivacyCheckBox privacyCheckBox = this.privacyCheckBox;
        if (isQuickLogin()) {
            privacyCheckBox = this.quickLoginView.getPrivacyCheckBox();
        } else if (isNewUserLogin()) {
            privacyCheckBox = this.newUserLoginView.getPrivacyCheckBox();
        } else if (isFullScreenQuickLogin()) {
            privacyCheckBox = this.fullScreenQuickLoginView.getPrivacyCheckBox();
        } else if (isFullScreenNewUserLogin()) {
            privacyCheckBox = this.fullScreenNewUserLoginView.getPrivacyCheckBox();
        }
        return privacyCheckBox;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    // Slide interceptors are kept in a registry keyed by this activity, so callers must remove
    // what they add.
    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.addSlideInterceptor(this, caller);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor caller) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, caller);
    }
}
