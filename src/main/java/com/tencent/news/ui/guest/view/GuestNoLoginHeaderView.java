/*
 * Shows a login header to a user who is not logged in. It inflates its layout and shows a QQ login
 * icon, a WeChat icon when a remote config bit and a permission check allow it, and an OEM icon
 * when the OEM account holder reports the needed user state. Clicking an icon passes a login type
 * to a LoginPresenterImpl, whose results come back through the inner LoginCallback. That callback
 * shows and hides the single shared progress dialog and shows error toasts. On success it
 * refreshes login state and config, saves the last login type and runs an integral task for WeChat
 * or QQ logins.
 */
package com.tencent.news.ui.guest.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.news.biz.user.UserAttrIds;
import com.tencent.news.biz.user.UserLayoutIds;
import com.tencent.news.config.ExpConfigHelper;
import com.tencent.news.config.RemoteConfigHelper;
import com.tencent.news.login.module.api.LoginApi2;
import com.tencent.news.oauth.common.BaseUserInfoHolder;
import com.tencent.news.oauth.common.LoginUiCallback;
import com.tencent.news.oauth.oem.OemAccountFacade;
import com.tencent.news.oauth.oem.OemDetector;
import com.tencent.news.oauth.presenter.LoginPresenterImpl;
import com.tencent.news.oauth.weixin.LoginPermission;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.BossLoginReporter;
import com.tencent.news.ui.integral.task.behavior.IntegralTaskBehavior;
import com.tencent.news.usergrowth.api.interfaces.H5DialogView;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.module.videoreport.inject.dialog.ReportProgressDialog;

public class GuestNoLoginHeaderView extends FrameLayout implements View.OnClickListener {
    /**
     * Keeps the constructor's context and is used only for layout inflation; the dialog and the
     * callback use getContext().
     */
    private Context mContext;
    private View mRoot;
    private TextView mUnLoginTips;
    private ImageView mQQIv;
    private ImageView mWxIv;
    private ImageView mOEMIv;

    /**
     * Created once in initView with a LoginCallback bound to this view; doLogin skips the
     * presenter call when this is null but still reports the click.
     */
    private LoginPresenterImpl mLoginPresenter;
    private ProgressDialog mLoadingDialog;

    public GuestNoLoginHeaderView(Context context) {
        this(context, null);
    }

    public GuestNoLoginHeaderView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The two shorter constructors chain here, so init runs once per instance, right after the
     * FrameLayout constructor.
     */
    public GuestNoLoginHeaderView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        init(context);
    }

    public int getLayoutResID() {
        return UserLayoutIds.guestNoLoginHeader;
    }

    public void init(Context context) {
        this.mContext = context;
        initView();
    }

    @Override
    public void onClick(View v) {
        // The collector's before and after calls wrap the click handling, so the click is reported
        // around the login start.
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        // Icon ids map to login types: WeChat gives 1, QQ gives 0, OEM gives the detected OEM
        // type; any other id starts no login.
        if (id == ResIds.wxLoginIcon) {
            doLogin(1);
        } else if (id == ResIds.qqLoginIcon) {
            doLogin(0);
        } else if (id == ResIds.oemLoginIcon) {
            doLogin(OemDetector.oemType);
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    private void doLogin(int loginType) {
        if (mLoginPresenter != null) {
            mLoginPresenter.startLogin(loginType, null);
        }
        // The button click is reported with the login type even when there is no presenter.
        BossLoginReporter.reportButtonClick("self_page", loginType);
    }

    private void initView() {
        // attachToRoot is true, so the inflated children are added to this FrameLayout and the
        // findViewById calls below can find them.
        LayoutInflater.from(this.mContext).inflate(getLayoutResID(), this, true);
        this.mRoot = findViewById(ResIds.unLoginRoot);
        ViewUtils.setTopMarginFromDimen(this.mRoot, ResourceIds.headerTopMargin);
        this.mUnLoginTips = (TextView)findViewById(ResIds.unLoginTips);
        this.mWxIv = (ImageView)findViewById(ResIds.wxLoginIcon);
        this.mQQIv = (ImageView)findViewById(ResIds.qqLoginIcon);
        this.mOEMIv = (ImageView)findViewById(ResIds.oemLoginIcon);
        mLoginPresenter = new LoginPresenterImpl(new LoginCallback());
        // One dialog is built here and reused for every login attempt; showLoadingDialog resets
        // its message each time.
        this.mLoadingDialog = new ReportProgressDialog(getContext(), ResourceIdSubset.loadingDialogTheme);
        this.mLoadingDialog.setMessage(getResources().getString(com.tencent.news.oauth.ResIds.loadingMessage));
        this.mLoadingDialog.setIndeterminate(true);
        this.mLoadingDialog.setCancelable(true);
        refreshUnLoginView();
    }

    /**
     * 更新为未登录状态界面
     */
    private void refreshUnLoginView() {
        this.mUnLoginTips.setText("一键登录，让千万网友认识你");
        // Clearing the listener keeps the tip text from reacting to taps.
        this.mUnLoginTips.setOnClickListener(null);

        this.mQQIv.setVisibility(View.VISIBLE);
        this.mQQIv.setOnClickListener(this);
        BaseUserInfoHolder hunanAccountScoreIconShow = OemAccountFacade.getOemAccount(OemDetector.oemType);
        // The OEM icon is shown only when an account holder exists and checkUserState(44) returns
        // true; a null holder hides it.
        boolean hunanAccount = hunanAccountScoreIconShow != null && hunanAccountScoreIconShow.checkUserState(44);
        if (hunanAccount) {
            this.mOEMIv.setVisibility(View.VISIBLE);
            this.mOEMIv.setOnClickListener(this);
        } else {
            this.mOEMIv.setVisibility(View.GONE);
        }
        // Tests bit 0x2 of the open-SSO flags: a value of 3 gives 3 & 2 = 2, so the icon shows if
        // the permission check also passes; a value of 1 gives 0, so it is hidden.
        boolean wxLoginShow = ((RemoteConfigHelper.getInstance().getRemoteConfig().getOpenSso() & 0x2) == 0x2) && LoginPermission.isLoginAllowed(44, false);
        if (wxLoginShow) {
            this.mWxIv.setVisibility(View.VISIBLE);
            this.mWxIv.setOnClickListener(this);
            // The cast needs the QQ icon's parent to be a LinearLayout. The QQ icon gets a left
            // margin only while the WeChat icon is visible, and the margin is reset to zero
            // otherwise.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mQQIv.getLayoutParams();
            params.leftMargin = DimenUtils.getPixelSize(ResourceIds.qqIconLeftMargin);
            this.mQQIv.setLayoutParams(params);
        } else {
            this.mWxIv.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.mQQIv.getLayoutParams();
            params.leftMargin = 0;
            this.mQQIv.setLayoutParams(params);
        }
        // Only for OEM type 4 is the icon image replaced through a skin attribute; other types
        // keep the image from the layout.
        if (OemDetector.oemType == 4) {
            SkinHelper.setImageViewRes(this.mOEMIv, UserAttrIds.oemType4LoginIcon);
        }
    }

    /**
     * 设置登录提示字体的颜色
     */
    public void setTextUnLoginTipColor(String colorStr) {
        // The color is set only when hasHost accepts colorStr and the tip view exists.
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        if (StringUtil.hasHost(colorStr) && mUnLoginTips != null) {
            mUnLoginTips.setTextColor(Color.parseColor(colorStr));
        }
    }

    public class LoginCallback implements LoginUiCallback {
        public LoginCallback() {
        }

        @Override
        public Activity getLoginActivity() {
            // Returns null when the view's context is not an Activity, which makes
            // showLoadingDialog do nothing.
            if (getContext() instanceof Activity) {
                return (Activity) getContext();
            }
            return null;
        }

        @Override
        public void onLoginSuccess(int loginType) {
            // Closes the dialog first so the success toast is not covered.
            hideLoadingDialog();
            ToastHelper2.getInstance().showDefault("登录成功");
            LoginApi2 loginApi = Services.get(LoginApi2.class);
            if (loginApi != null) {
                loginApi.notifyLoginRefresh(getContext());
            }

            //请求RemoteConfig
            RemoteConfigHelper.getInstance().requestRemoteConfigThrottled();
            //关闭H5 dialog
            Services.callMayNull(H5DialogView.class, H5DialogView::dismiss);
            //请求实验配置
            ExpConfigHelper.getInstance().requestConfig();

            PrefsHelper.saveLastLoginType(loginType);
            // Types 1 and 0 are the ones onClick sends for WeChat and QQ, so an OEM login does not
            // run the integral task.
            if (loginType == 1 || loginType == 0) {
                //微信或者qq登录的情况下执行任务
                IntegralTaskBehavior behavior = Services.get(IntegralTaskBehavior.class);
                if (behavior != null) {
                    behavior.execute();
                }
            }
        }

        @Override
        public void quitActivity() {

        }

        @Override
        public void showLoadingDialog(int type) {
            Activity activity = getLoginActivity();
            // Skips the dialog when there is no host Activity, the Activity is finishing, or the
            // dialog was never built.
            if (activity == null || activity.isFinishing() || mLoadingDialog == null) {
                return;
            }
            // Type 2 gets its own message; every other type gets the default loading message.
            if (type != 2) {
                mLoadingDialog.setMessage(getResources().getString(com.tencent.news.oauth.ResIds.loadingMessage));
            } else {
                mLoadingDialog.setMessage(getResources().getString(com.tencent.news.oauth.ResIds.loadingMessageForType2));
            }
            if (!activity.isFinishing()) {
                mLoadingDialog.show();
            }
        }

        @Override
        public void hideLoadingDialog() {
            // Dismisses only a dialog that is showing, so calls from both success and error paths
            // are harmless when nothing is shown.
            if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
                ViewUtils.dismissDialogSafely(mLoadingDialog, getContext());
            }
        }

        @Override
        public void showErrorTips(final String msg) {
            hideLoadingDialog();
            if (msg != null) {
                // The toast is posted through the task dispatcher; a null message only closes the
                // dialog.
                TaskBridge.getDispatcher().post(new Runnable() {
                    @Override
                    public void run() {
                        ToastHelper2.getInstance().showIfEnabled(msg);
                    }
                });
            }
        }
    }
}
