/*
 * Shows the logged-out header of the user center: a tip line plus WeChat, QQ, OEM-account and
 * phone login buttons, each shown or hidden by the current build, remote config and account state.
 * The constructor inflates the layout, wires click listeners, builds a login presenter whose
 * success callback reaches the parent listener, runs a first refresh and subscribes to the RxBus.
 * A click passes the privacy checkbox gate and then doLogin. refreshUnLoginView recomputes
 * visibility and may place a lazily inflated Lottie tip under the WeChat or QQ button. onDestroyed
 * must be called to end the RxBus subscription.
 */
package com.tencent.news.ui.view.ucheader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.news.PrivacyCheckBox;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.login.module.api.LoginRes;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.presenter.LoginPresenterImpl;
import com.tencent.news.oauth.weixin.LoginPermission;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.R;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.rx.RxBus;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.BossLoginReporter;
import com.tencent.news.ui.my.UserCenterCallback;
import com.tencent.news.ui.my.model.RedirectAwareHolder;
import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.usercenter.UserCenterIds;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的页面顶部的未登录态 view
 */
public class BaseUCHeaderViewUnLogin extends RelativeLayout implements View.OnClickListener {
    public static final int SINGLE_CLICK_TIME_1000 = 1000;

    private ImageView mWxIv;
    private ImageView mQQIv;
    private ImageView mPhoneIv;

    private LoginPresenterImpl mLoginPresenter;
    private WeakReference<Activity> mWeakRefActivity;
    private ViewGroup mUnLoginWrapper;
    private PrivacyCheckBox mPrivacyCheckBox;
    private ViewGroup mPrivacyCheckBoxWrapper;
    private TextView mUnLoginTips;
    private UserCenterCallback mParentView;

    private LottieAnimationView mLoginExpiredLeftTips;
    private LottieAnimationView mLoginExpiredRightTips;
    private LoginApi2 mLoginApi2;
    private Subscription mCloseExpireTipSub;
    private ImageView mOEMIv;

    public BaseUCHeaderViewUnLogin(Context context) {
        super(context);
        initUnLoginView(context);
    }

    public BaseUCHeaderViewUnLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUnLoginView(context);
    }

    public BaseUCHeaderViewUnLogin(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initUnLoginView(context);
    }

    /**
     * Returns the layout inflated by the constructor. Because it is called from the constructor,
     * an override runs before the subclass's own field initializers, so it must not depend on
     * them.
     */
    public int getLayoutId() {
        return -1;
    }

    private void initUnLoginView(Context context) {
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        mPrivacyCheckBox = findViewById(R.id.privacy_check_box);
        mPrivacyCheckBoxWrapper = findViewById(UserCenterIds.privacyCheckBoxWrapper);
        mUnLoginWrapper = findViewById(R.id.login_wrapper);
        mUnLoginTips = findViewById(R.id.login_tips);
        mWxIv = findViewById(R.id.wx_btn);
        mQQIv = findViewById(R.id.qq_btn);
        mOEMIv = findViewById(R.id.oem_btn);

        // Listeners are attached only when no main account is logged in; refreshUnLoginView later
        // attaches plain listeners to the buttons it shows.
        if (!isLogin()) {
            ViewUtils.setClickListenerWithArg(mWxIv, 1000, this);
            ViewUtils.setClickListenerWithArg(mQQIv, 1000, this);
            ViewUtils.setClickListenerWithArg(mOEMIv, 1000, this);
        }

        mPhoneIv = findViewById(UserCenterIds.phoneLoginBtn);
        if (!isLogin()) {
            ViewUtils.setClickListenerWithArg(mPhoneIv, 1000, this);
        }
        AutoReportKt.reportView(mWxIv, "em_login_wx");
        AutoReportKt.reportView(mQQIv, "em_login_qq");
        // Plus builds skip the phone button and the OEM and phone exposure reports here;
        // refreshUnLoginView hides the phone button for them.
        if (!AppEnv.isPlusVersion()) {
            mPhoneIv.setVisibility(VISIBLE);
            AutoReportKt.reportView(mOEMIv, "em_login_hw");
            AutoReportKt.reportView(mPhoneIv, "em_login_mobile");
        }
        LoginLoadingView loginLoadingView = new LoginLoadingView(context, new Bundle());
        // The callback reads mParentView when login succeeds, so setOnLoginSuccessListener may be
        // called after construction; it returns null to satisfy the callback's return type.
        loginLoadingView.setSuccessCallback(() -> {
            if (mParentView != null) {
                mParentView.onLoginSuccess();
            }
            return null;
        });
        mLoginPresenter = new LoginPresenterImpl(loginLoadingView);
        refreshUnLoginView();
        // Any RedirectAwareHolder event hides both expired-login tips. This subscription keeps a
        // reference to this view until onDestroyed unsubscribes it.
        mCloseExpireTipSub = RxBus.getDefault().toObservable(RedirectAwareHolder.class).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                hideLoginExpiredTips((RedirectAwareHolder) o);
            }
        });
        // Assigned after the first refreshUnLoginView, so the constructor's refresh skips the tip
        // logic guarded by mLoginApi2 != null; only later refreshes can show tips.
        mLoginApi2 = Services.get(LoginApi2.class);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        // If the privacy checkbox check returns true, its tips are shown in the wrapper and no
        // login starts.
        if (mPrivacyCheckBox.checkAndShowTips(mPrivacyCheckBoxWrapper)) {
            return;
        }
        // Each button maps to a login source passed to doLogin: WeChat 1, QQ 0, phone 6, and the
        // OEM button uses the detected OEM type. Clicks from other ids do nothing.
        if (id == R.id.wx_btn) {
            doLogin(1);
        } else if (id == R.id.qq_btn) {
            doLogin(0);
        } else if (id == R.id.oem_btn) {
            doLogin(OemDetector.oemType);
        } else if (id == UserCenterIds.phoneLoginBtn) {
            doLogin(6);
        }
    }

    public void setActivity(Activity activity) {
        mWeakRefActivity = new WeakReference<>(activity);
    }

    public void onDestroyed() {
        if (mCloseExpireTipSub != null && !mCloseExpireTipSub.isUnsubscribed()) {
            mCloseExpireTipSub.unsubscribe();
        }
    }

    public void setOnLoginSuccessListener(UserCenterCallback parentView) {
        this.mParentView = parentView;
    }

    private void hideLoginExpiredTips(RedirectAwareHolder event) {
        // Null events are ignored. Tips that were never inflated are still null, and they are
        // handed to ViewUtils.setVisibleOrGone as they are.
        if (event != null) {
            ViewUtils.setVisibleOrGone(mLoginExpiredLeftTips, false);
            ViewUtils.setVisibleOrGone(mLoginExpiredRightTips, false);
        }
    }

    public void applyOEMLoginTheme() {
        // Only OEM type 4 gets a skin-specific icon; other types keep the layout's icon.
        if (OemDetector.oemType == 4) {
            SkinUtil.setImageViewRes(mOEMIv, UserAttrIds.oemType4LoginIcon);
        }
    }

    public LottieAnimationView getLoginExpiredLeftLottieView() {
        // The ViewStub is inflated on first use and then leaves the hierarchy, so later calls
        // return the cached view. If the stub is absent, the result stays null.
        if (mLoginExpiredLeftTips == null) {
            ViewStub stub = findViewById(UserCenterIds.loginExpiredLeftStub);
            if (stub != null) {
                stub.inflate();
                mLoginExpiredLeftTips = findViewById(UserCenterIds.loginExpiredLeftTips);
            }
        }

        return mLoginExpiredLeftTips;
    }

    public LottieAnimationView getLoginExpiredRightLottieView() {
        if (mLoginExpiredRightTips == null) {
            ViewStub stub = findViewById(UserCenterIds.loginExpiredRightStub);
            if (stub != null) {
                stub.inflate();
                mLoginExpiredRightTips = findViewById(UserCenterIds.loginExpiredRightTips);
            }
        }
        return mLoginExpiredRightTips;
    }

    public View getUnLoginWrapper() {
        return mUnLoginWrapper;
    }

    @NotNull
    public String getDefaultTips() {
        return DEFAULT_TIPS;
    }

    private static final String DEFAULT_TIPS = "一键登录，领取金币大奖";

    /**
     * Logged in hides the whole wrapper. Otherwise it resets the tips text and clears its
     * listener, always shows QQ, and shows OEM, WeChat and phone only when their conditions hold.
     */
    public void refreshUnLoginView() {
        if (isLogin()) {
            mUnLoginWrapper.setVisibility(GONE);
            return;
        }
        mUnLoginWrapper.setVisibility(VISIBLE);

        mUnLoginTips.setText(getDefaultTips());
        mUnLoginTips.setOnClickListener(null);

        mQQIv.setVisibility(VISIBLE);
        mQQIv.setOnClickListener(this);
        BaseUserInfoHolder oemLogin = OemAccountFacade.getOemAccount(OemDetector.oemType);
        // The OEM button needs a non-plus build, an account holder for the detected type, and that
        // holder passing checkUserState(44).
        boolean isOEMLogin = !AppEnv.isPlusVersion() && oemLogin != null && oemLogin.checkUserState(44);
        if (isOEMLogin) {
            mOEMIv.setVisibility(VISIBLE);
            mOEMIv.setOnClickListener(this);
        } else {
            mOEMIv.setVisibility(GONE);
        }
        // WeChat is offered only if the bit with value 2 is set in the remote getOpenSso value and
        // LoginPermission allows it.
        boolean isWXLogin = (RemoteConfigHelper.getInstance().getRemoteConfig().getOpenSso() & 2) == 2
                && LoginPermission.isLoginAllowed(44, false);
        if (isWXLogin) {
            mWxIv.setVisibility(VISIBLE);
            mWxIv.setOnClickListener(this);
        } else {
            mWxIv.setVisibility(GONE);
        }
        // Casting to LinearLayout.LayoutParams requires the QQ button's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams qqParam = (LinearLayout.LayoutParams) mQQIv.getLayoutParams();
        qqParam.leftMargin = DimenUtils.getDimens(ResourceIds.loginIconSpacing);
        mQQIv.setLayoutParams(qqParam);

        if (mLoginApi2 != null) {
            // The first branch anchors the left tip to the WeChat button. Otherwise the tip goes
            // under QQ, using the right tip when WeChat is shown before it and the left tip when
            // it is not.
            if (mLoginApi2.isLoginEnabledFor(isWXLogin)) {
                // 提示挂在微信按钮下
                LottieAnimationView tips = getLoginExpiredLeftLottieView();
                mLoginApi2.playLottieAnimation(tips, isWXLogin);
                adjustPosition(mWxIv, tips, false);
            } else if (mLoginApi2.canShowLogin(true)) {
                // 提示挂在 QQ 按钮下
                LottieAnimationView tips =
                        isWXLogin ? getLoginExpiredRightLottieView() :
                                getLoginExpiredLeftLottieView();
                mLoginApi2.setLottieAnimation(tips, true);
                adjustPosition(mQQIv, tips, isWXLogin);
            }
        }

        if (!AppEnv.isPlusVersion()) {
            mPhoneIv.setVisibility(VISIBLE);
            mPhoneIv.setOnClickListener(this);
        } else {
            mPhoneIv.setVisibility(GONE);
        }
    }

    private boolean isLogin() {
        return UserInfoManager.getUserInfo().isMainAvailable();
    }

    /**
     * Resets the translation and waits for the next layout so both rectangles are measured from
     * the untranslated position. The tip's arrow then lands under the button's center, and the
     * listener removes itself after one run.
     */
    private void adjustPosition(final View view, final LottieAnimationView lottieView, final boolean rightSide) {
        lottieView.setTranslationX(0);
        lottieView.requestLayout();
        lottieView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect wxRect = new Rect();
                view.getGlobalVisibleRect(wxRect);
                // On the left side the arrow sits arrowOffset from the tip's left edge; on the
                // right side it sits arrowOffset from the right edge, which is tipsWidth -
                // arrowOffset from the left edge.
                int dx = rightSide ? LoginRes.tipsWidth - LoginRes.arrowOffset :
                        LoginRes.arrowOffset;
                float tX = wxRect.centerX() - dx;
                Rect tipRect = new Rect();
                lottieView.getGlobalVisibleRect(tipRect);
                // Example: button center 300, arrowOffset 40 on the left side gives tX 260; with
                // the tip's left edge at 100 the translation is 160. On the right side with
                // tipsWidth 200, dx is 160 and tX is 140.
                lottieView.setTranslationX(tX - tipRect.left);
                lottieView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * 登录
     *
     * @param loginSource 登录方式
     */
    private void doLogin(int loginSource) {
        // Login starts before the stored login state is cleared, and the click is reported with
        // the "userCenterHead" position and the same source.
        if (mLoginPresenter != null) {
            mLoginPresenter.startLogin(loginSource, null);
        }
        if (mLoginApi2 != null) {
            mLoginApi2.clearLoginState();
        }
        BossLoginReporter.reportButtonClick("userCenterHead", loginSource);
    }
}
