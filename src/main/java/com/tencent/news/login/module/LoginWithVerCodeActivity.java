/*
 * Hosts phone-number login with SMS verification codes, alongside WeChat, QQ and vendor-account
 * buttons, and returns result 101010 when a login or verification completes. onCreate reads the
 * intent extras into fields, builds the views from them, reports the page and subscribes to
 * LoginEvent, so parseIntent must run before initView. The phone view passes the entered number to
 * onPhoneNumSent. That either starts a ticket activity, whose result comes back through
 * onActivityResult, or swaps in the code-entry view. Third-party taps go through loginWithType,
 * which defers to LoginAvailabilityChecker while the privacy box is unchecked and replays the
 * saved choice when a LoginEvent arrives.
 */
package com.tencent.news.login.module;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.VisibleForTesting;

import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.boss.ChannelNavigator;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.log.LogFacade;
import com.tencent.news.login.event.LoginEvent;
import com.tencent.news.login.module.api.LoginAvailabilityChecker;
import com.tencent.news.login.module.dialog.LoginPrivacyDlgCtrlKt;
import com.tencent.news.login.module.utils.LoginUtils;
import com.tencent.news.login.module.view.LoginWithOtherPhoneNumView;
import com.tencent.news.login.module.view.LoginWithVerCodeView;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.common.LoginUiCallback;
import com.tencent.news.oauth.phone.LevelFlag;
import com.tencent.news.oauth.phone.controller.LoginTipsHelper;
import com.tencent.news.oauth.presenter.LoginPresenterImpl;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.ui.NavActivity;
import com.tencent.news.ui.slidingout.SlidingControl.SlideInterceptor;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.immersive.ImmersiveHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.trello.rxlifecycle.android.ActivityEvent;

import kotlin.Unit;

/**
 * 使用验证码登录/绑定
 */
@LandingPage(path = "/phone/verCode/login")
public class LoginWithVerCodeActivity extends NavActivity implements LoginUiCallback {

    public View contentView;
    public LoginWithOtherPhoneNumView phoneNumView;
    public LoginWithVerCodeView verCodeView; // 验证码登录
    public ImageView wxLoginButton;
    public ImageView qqLoginButton;
    public ImageView hwLoginButton;
    public IconFontView closeButton;
    /**
     * Only "phone_dialog_type_bind" changes behaviour here, selecting the bind-style label in
     * initLoginLabel.
     */
    public String phoneDialogType; // 弹窗类型
    public boolean showTips;
    public LoginPresenterImpl loginPresenter;
    public LinearLayout tipsLayout;
    public RelativeLayout bottomLayout;
    public TextView tipsText;
    public boolean isBindKey;
    public boolean isReAuth;
    /**
     * Read with a default of -1 when extras exist, but stays 0 when the intent has no extras; 2
     * and 47 pick special labels, and the value is forwarded to the finish helpers and LevelFlag.
     */
    public int loginFrom;
    // 隐私协议未勾选时记录的登录方式，勾选后继续登录
    public int bindLoginType = -1;
    /**
     * Initial checked state of the privacy checkbox, applied in initLoginLabel.
     */
    public boolean privacyAllowed;
    /**
     * Chooses between the two close-button texts in initView.
     */
    public boolean isVerCodeFrom;

    /**
     * When non-empty, overrides every loginFrom-based label in updateLabelByFrom.
     */
    public String loginGuideWord;

    /**
     * Depends on parseIntent having filled showTips, isBindKey, isReAuth and isVerCodeFrom,
     * because each is pushed into the views here.
     */
    @VisibleForTesting
    public void initView() {
        contentView = findViewById(com.tencent.news.res.R.id.content_mask);
        phoneNumView = (LoginWithOtherPhoneNumView) findViewById(R.id.login_with_other_phone_num_view);
        verCodeView = (LoginWithVerCodeView) findViewById(R.id.login_with_ver_code_view);
        wxLoginButton = (ImageView) findViewById(R.id.login_wx);
        qqLoginButton = (ImageView) findViewById(R.id.login_qq);
        hwLoginButton = (ImageView) findViewById(R.id.login_hw);
        closeButton = (IconFontView) findViewById(R.id.login_close);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom_login_layout);
        tipsLayout = (LinearLayout) findViewById(R.id.tips_layout);
        tipsText = (TextView) findViewById(R.id.tips_text);

        initLoginLabel();

        verCodeView.setShowTips(showTips);
        verCodeView.setBind(isBindKey, isReAuth);
        // Bind mode hides both tip views; any other mode shows them.
        if (isBindKey) {
            tipsLayout.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
        } else {
            tipsLayout.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
        }
        // Listeners are attached only after every findViewById above, since initListener and
        // reportLoginButtons dereference these fields.
        initListener();
        reportLoginButtons();
        if (isVerCodeFrom) {
            closeButton.setText(getContext().getResources().getString(com.tencent.news.res.R.string.login_phone_close_verCode));
        } else {
            closeButton.setText(getContext().getResources().getString(com.tencent.news.res.R.string.login_phone_close_login));

        }

        // Runs last so the bubble is anchored to a checkbox whose state initLoginLabel has already
        // set.
        initPrivacyDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 1001 is the ticket request started in onPhoneNumSent; a 1002 ticket goes to the
        // code-entry view instead. Cancelled results, missing data or an empty ticket are ignored,
        // and super runs in every case.
        boolean checkRequest = requestCode == 1001 || requestCode == 1002;
        if (checkRequest && resultCode == Activity.RESULT_OK && data != null) {
            final String ticket = data.getStringExtra("key_security_tickey");
            if (!StringUtil.isEmpty(ticket)) {
                if (requestCode == 1001) {
                    phoneNumView.setSendingText();
                    phoneNumView.requestVerCodeWithTicket(ticket);
                } else if (requestCode == 1002) {
                    verCodeView.requestVerCodeNum(ticket);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Turns off the sliding layout for this page.
        disableSlidingLayout(true);

        setContentView(R.layout.layout_ver_code_login);
        // Pads the root mask once so content clears the immersive status area.
        ImmersiveHelper.applyPaddingOnce(findViewById(com.tencent.news.res.R.id.content_mask), this, 1);

        LoginHelper.resubscribeLoginEvent();

        // Created before parseIntent and initView; it is used only when a third-party button
        // triggers loginWithType.
        loginPresenter = new LoginPresenterImpl(this);
        parseIntent(); // 获取弹窗类型
        initView();
        setPageInfo();
        subscribeBindEvent();
    }

    @Override
    public void onDestroy() {
        // Login state is cleared before teardown. A LevelFlag carrying loginFrom and the view's
        // reAuth flag is published only when the code view reports a pending bind event.
        LoginHelper.clearLoginState();
        super.onDestroy();
        if (verCodeView.getNeedPostBindEvent()) {
            RxBus.getDefault().publish(new LevelFlag(loginFrom, verCodeView.isReAuth()));
        }
    }

    @Override
    public void addSlideCaller(SlideInterceptor l) {
        SlideInterceptorRegistry.addSlideInterceptor(this, l);
    }

    /**
     * Only types 1 (WeChat), 0 (QQ) and 4 (vendor) finish and close the page; any other type is
     * still saved below as the last login type.
     */
    @Override
    public void onLoginSuccess(int loginType) {
        switch (loginType) {
            case 1: // 微信
                LoginUtils.finishWeixinLogin(getIntent(), this, loginFrom);
                onLoginFinished();
                break;
            case 0: // QQ
                LoginUtils.finishQqLogin(getIntent(), this, loginFrom);
                onLoginFinished();
                break;
            case 4: // 厂商账号
                LoginUtils.finishLoginResult(getIntent(), this, loginFrom);
                onLoginFinished();
                break;
        }
        PrefsHelper.saveLastLoginType(loginType);
    }

    /**
     * With no extras every field keeps its Java default, so showTips is false and loginFrom is 0.
     * When extras exist, a missing key instead gives showTips true and loginFrom -1.
     */
    public void parseIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            phoneDialogType = bundle.getString("phone_dialog_type",
                    "phone_dialog_type_login");
            showTips = bundle.getBoolean("com.tencent.news.login_is_show_tips", true);
            privacyAllowed = bundle.getBoolean("login_privacy_allowed", false);
            isBindKey = bundle.getBoolean("phone_login_is_bind_key", false);
            isReAuth = bundle.getBoolean("isReAuth", false);
            loginFrom = bundle.getInt("com.tencent.news.login_from", -1);
            isVerCodeFrom = bundle.getBoolean("phone_login_ver_code_from", false);
            loginGuideWord = bundle.getString("login_guide_word", "");
        }
    }

    @Override
    public void setCreatePendingTransition() {
        overridePendingTransition(R.anim.popup_in, com.tencent.news.res.R.anim.no_animation);
    }

    @Override
    public void setFinishPendingTransition() {
        overridePendingTransition(com.tencent.news.res.R.anim.no_animation_enter, R.anim.popup_out);
    }

    @Override
    public void setPageInfo() {
        super.setPageInfo();
        final String chlid = getOperationChannelId();
        new PageReport.PageReportBuilder()
                .setPage(this, "pg_mobile_login")
                .addParam("chl_id", chlid)
                .addParam("tab_id", ChannelNavigator.getMainChannel())
                .addParam("is_landing_page", 0)
                .reportNow();
    }

    @Override
    public void showErrorTips(String tips) {
    }

    @Override
    public void showLoadingDialog(int type) {
    }

    @Override
    public void hideLoadingDialog() {
    }

    /**
     * Synchronized so two finish paths cannot interleave. It refreshes remote and experiment
     * configs and dismisses the H5 dialog only if that service is registered, then sets result
     * 101010 before quitting.
     */
    public final synchronized void onLoginFinished() {
        hideLoadingDialog();

        RemoteConfigHelper.getInstance().requestRemoteConfigThrottled();
        // 请求人群分流配置
        ExpConfigHelper.getInstance().requestConfig();
        Services.callMayNull(
                H5DialogView.class,
                H5DialogView::dismiss
        );
        setResult(101010);
        quitActivity();
    }

    @Override
    public Activity getLoginActivity() {
        return this;
    }

    /**
     * Registers one-time exposure reporting for all three third-party buttons, including ones
     * setupLoginButtons may hide.
     */
    public final void reportLoginButtons() {
        AutoReportKt.reportExposureOnce(wxLoginButton, "em_login_wx", false, null);
        AutoReportKt.reportExposureOnce(qqLoginButton, "em_login_qq", false, null);
        AutoReportKt.reportExposureOnce(hwLoginButton, "em_login_hw", false, null);
    }

    @Override
    public boolean disableReplace() {
        // Immersive capability decides the replace behaviour.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean shouldEnableImmersiveMode() {
        return true;
    }

    // 初始化登录提示文案
    public final void initLoginLabel() {
        phoneNumView.getPrivacyCheckBox().setChecked(privacyAllowed);
        if ("phone_dialog_type_bind".equals(phoneDialogType)) {
            // In bind mode the label is the action text from LoginTipsHelper for isReAuth,
            // followed by "手机号"; every other dialog type uses updateLabelByFrom.
            phoneNumView.setLabelString(LoginTipsHelper.getActionText(isReAuth) + "手机号");
        } else {
            updateLabelByFrom();
        }
    }

    /**
     * Relies on setupLoginButtons to decide whether the vendor button gets a listener.
     */
    public final void initListener() {
        wxLoginButton.setOnClickListener(this::onWxLoginClick);
        qqLoginButton.setOnClickListener(this::onQqLoginClick);
        setupLoginButtons();
        phoneNumView.setSendBack(this::onPhoneNumSent);
        verCodeView.setSendBack(this::onVerCodeResult);
        // When the phone input exists, it takes focus and the soft keyboard is opened.
        if (null != phoneNumView.getPhoneNum()) {
            ScreenUtils.requestFocusAndShowKeyboard(this, phoneNumView.getPhoneNum());
            phoneNumView.getPhoneNum().requestFocus();
        }
        closeButton.setOnClickListener(this::onCloseClick);
    }

    /**
     * Each button's visibility follows its own intent check. When the vendor button is hidden, the
     * bottom bar is narrowed to the D191 dimension so the remaining buttons are laid out in less
     * width.
     */
    public final void setupLoginButtons() {
        Intent intent = getIntent();
        boolean qqAllowed = LoginUtils.isQqLoginIntentAllowed(intent);
        boolean wxAllowed = LoginUtils.isLoginAllowedByIntent(intent);
        boolean oemAllowed = LoginUtils.isOemLoginRequested(intent);

        qqLoginButton.setVisibility(qqAllowed ? View.VISIBLE : View.GONE);
        wxLoginButton.setVisibility(wxAllowed ? View.VISIBLE : View.GONE);
        hwLoginButton.setVisibility(oemAllowed ? View.VISIBLE : View.GONE);

        if (oemAllowed) {
            hwLoginButton.setOnClickListener(this::onHwLoginClick);
        } else {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
            layoutParams.width = getContext().getResources().getDimensionPixelSize(com.tencent.news.res.R.dimen.D191);
            bottomLayout.setLayoutParams(layoutParams);
        }
    }

    /**
     * If autoSendVerCode is true, a ticket activity is opened with code 1001, and its ticket later
     * reaches requestVerCodeWithTicket through onActivityResult. Otherwise the code-entry view
     * replaces the phone view. The bottom bar is made INVISIBLE rather than GONE, so its space is
     * kept. Returns null for the Kotlin Unit callback.
     */
    private Unit onPhoneNumSent(String phoneNum, Boolean autoSendVerCode) {
        ScreenUtils.hideSoftInputView(this, phoneNumView);
        if (autoSendVerCode) {
            RouterFacade.requestFromString(this, "/phone/verCode/ticket/activity").setRequestCode(1001).navigate();
        } else {
            phoneNumView.setVisibility(View.GONE);
            verCodeView.setVisibility(View.VISIBLE);
            verCodeView.setPhoneNum(phoneNum);
            bottomLayout.setVisibility(View.INVISIBLE);
        }
        return null;
    }

    /**
     * back true restores the phone-entry screen and bottom bar; false means the code flow
     * finished, so the page closes with result 101010.
     */
    private Unit onVerCodeResult(Boolean back, Boolean needTryAgain) {
        if (back) {
            verCodeView.setVisibility(View.GONE);
            phoneNumView.setVisibility(View.VISIBLE);
            phoneNumView.getPhoneNum().requestFocus();
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            setResult(101010);
            quitActivity();
        }
        return null;
    }

    /**
     * Each click handler wraps its action between the collector's before and after hooks so the
     * click is attributed to the view.
     */
    private void onWxLoginClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        loginWithType(1);
        EventCollector.getInstance().onViewClicked(v);
    }

    private void onQqLoginClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        loginWithType(0);
        EventCollector.getInstance().onViewClicked(v);
    }

    private void onHwLoginClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        loginWithType(4);
        EventCollector.getInstance().onViewClicked(v);
    }

    private void onCloseClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        quitActivity();
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Only 0, 1 and 4 are accepted; anything else, including the initial -1, does nothing. The
     * type is always stored first. For example, tapping QQ while unchecked stores 0 and asks the
     * checker; a later LoginEvent ticks the box and calls loginWithType(0) again, which now
     * reaches the presenter.
     */
    public final void loginWithType(int type) {
        if (type == 4 || type == 0 || type == 1) {
            bindLoginType = type;
            if (!phoneNumView.getPrivacyCheckBox().getCheckBox().isChecked()) {
                // The checker is used only if that service is registered; otherwise the tap has no
                // effect.
                Services.callMayNull(LoginAvailabilityChecker.class, this::onLoginServiceReady);
            } else {
                loginPresenter.startLogin(type, getIntent().getExtras());
            }
        }
    }

    /**
     * Passes this activity to the checker, which decides whether login may proceed.
     */
    private void onLoginServiceReady(LoginAvailabilityChecker checker) {
        checker.canLogin(this);
    }

    /**
     * The subscription ends at DESTROY, so events after onDestroy do not touch the views.
     */
    public final void subscribeBindEvent() {
        RxBus.getDefault().toObservable(LoginEvent.class)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(this::onBindLoginEvent);
    }

    /**
     * Acts only while the box is unchecked, so events arriving after the user ticked it themselves
     * are ignored.
     */
    private void onBindLoginEvent(LoginEvent loginEvent) {
        // 隐私协议未勾选时自动勾选，并继续之前的登录
        if (!phoneNumView.getPrivacyCheckBox().getCheckBox().isChecked()) {
            phoneNumView.getPrivacyCheckBox().getCheckBox().setChecked(true);
            LogFacade.warnMessage("LoginWithVerCodeActivity", "bindLoginType: " + bindLoginType + " verCode_bindLoginType: " +
                    phoneNumView.bindLoginType);
            // A phone view bindLoginType of 7 means the phone view's own code login was deferred.
            // That login resumes and the marker resets to -1 so it is not repeated; otherwise the
            // deferred third-party type is replayed.
            if (phoneNumView.bindLoginType == 7) {
                phoneNumView.doVerCodeLogin();
                phoneNumView.bindLoginType = -1;
            } else {
                loginWithType(bindLoginType);
            }
        }
    }

    /**
     * Priority order: a non-empty guide word, then loginFrom 2, then 47, then the generic label.
     */
    public final void updateLabelByFrom() {
        if (!StringUtil.isEmpty(loginGuideWord)) {
            phoneNumView.setLabelString(loginGuideWord);
        } else if (loginFrom == 2) {
            phoneNumView.setLabelString("登录后，发表你的态度");
        } else if (loginFrom == 47) {
            phoneNumView.setLabelString("登录后，发布你的创作");
        } else {
            phoneNumView.setLabelString("登录后，发现更多精彩");
        }
    }

    /**
     * The collector sees each touch before dispatch and again afterwards with the handled result,
     * which is returned unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        final boolean ret = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, ret, false);
        return ret;
    }

    /**
     * 初始化隐私保护弹窗
     */
    public final void initPrivacyDialog() {
        // The bubble is tied to the phone view's privacy checkbox and shown inside its root
        // layout.
        LoginPrivacyDlgCtrlKt.showPrivacyBubble(phoneNumView.getPrivacyCheckBox(), phoneNumView.getRootLayout());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Configuration changes are forwarded to the collector after the normal handling.
        super.onConfigurationChanged(newConfig);
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    /**
     * Counterpart to addSlideCaller; removes an interceptor from the registry for this activity.
     */
    @Override
    public void removeSlideCaller(SlideInterceptor l) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, l);
    }
}
