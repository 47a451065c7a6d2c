/*
 * Renders a one-tap login panel for the most recent account, plus a bottom row of other login
 * entries, driven by a LoginDialogHost. The host calls init, which asks canShow whether the
 * last-login record is valid and its channel is available. If so, it inflates the layout, sets the
 * host's dialog type, fills the account header for the login type, binds listeners and scales
 * sizes. Otherwise it hides the panel, and the host's card root may show instead. initListener,
 * doReport and tryToDoQuickLogin use views that are looked up only on a showing init, and
 * tryToDoQuickLogin toggles a loading state before handing the result back to the host.
 */
package com.tencent.news.login.module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tencent.news.PrivacyCheckBox;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.autoreport.PageReport;
import com.tencent.news.job.image.AsyncImageView;
import com.tencent.news.job.image.RoundedAsyncImageView;
import com.tencent.news.login.LoginHandler;
import com.tencent.news.login.module.LoginColorResIds;
import com.tencent.news.login.module.LoginLayoutResIds;
import com.tencent.news.login.module.LoginViewResIds;
import com.tencent.news.login.module.api.LoginAvailabilityChecker;
import com.tencent.news.login.module.dialog.LoginDialogHost;
import com.tencent.news.login.module.dialog.LoginDialogType;
import com.tencent.news.login.module.utils.QuickLoginHelper;
import com.tencent.news.oauth.backup.LastLoginInfo;
import com.tencent.news.oauth.backup.LastLoginManager;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.utils.view.ViewScaleKt;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

import java.util.ArrayList;

/**
 * The public hooks (getDialogType, getLayoutResId, the canShow...InBottom checks,
 * getQuickLoginBtnElementId and enableQuickLoginBtnExposure) are not final. A subclass can
 * therefore change the layout, the dialog type, the bottom entries shown and the reporting while
 * reusing this flow.
 */
public class QuickLoginView extends RelativeLayout {
    private View mRoot;
    private View mQuickTopBg;
    private TextView mQuickDialogTitle;
    private View mQuickCloseBtn;
    private TextView mQuickCloseIconFont;
    private PrivacyCheckBox mQuickPrivacyView;
    public View mQuickInfoArea;
    private RoundedAsyncImageView mQuickHeadIv;
    private View mQuickHeadFrame;
    private ImageView mQuickLoginTypeIv;
    public TextView mQuickName;
    public TextView mQuickLastLoginTipInBtn;
    private TextView mQuickLastLoginTip;
    private TextView mQuickLoginTip;
    public View mQuickLoginBtn;
    private ProgressBar mQuickLoginProgress;
    private TextView mQuickLoginTv;
    private TextView mQuickLoginBtnTv;
    public View mQuickLoginBottom;
    public LinearLayout mQuickWx;
    private ImageView mQuickWxIcon;
    private TextView mQuickWxTv;
    public LinearLayout mQuickQq;
    private ImageView mQuickQqIcon;
    private TextView mQuickQqTv;
    public LinearLayout mQuickPhone;
    private ImageView mQuickPhoneIcon;
    private TextView mQuickPhoneTv;
    public LinearLayout mQuickQrcode;
    private ImageView mQuickQrcodeIcon;
    private TextView mQuickQrcodeTv;
    /**
     * This is the only view field marked nullable: the layout may lack this id, so
     * initLoginBottomViews binds its listener only when the view exists.
     */
    @Nullable
    public LinearLayout mQuickHw;

    /**
     * The host supplies dialog state, availability checks and login actions. It is set first thing
     * in init and read by the visibility checks, listeners and login flow, so init must run before
     * any of them.
     */
    public LoginDialogHost mLoginLogic;

    public TextView mQuickPhoneMask;
    private View mQuickLoginInfoTopBg;

    /**
     * The constructors only build an empty layout; nothing is inflated until init calls initViews.
     */
    public QuickLoginView(Context context) {
        super(context);
    }

    public QuickLoginView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QuickLoginView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 一些定制参数
     */
    public LoginDialogType getDialogType() {
        // This type is stamped onto the host in init and compared in canShowCardRoot, so a
        // subclass returning another type gets its own card-root decision.
        return LoginDialogType.TYPE_QUICK_LOGIN;
    }

    public String getQuickLoginBtnElementId() {
        return "em_quick_login";
    }

    public boolean enableQuickLoginBtnExposure() {
        return false;
    }

    public int getLayoutResId() {
        return LoginColorResIds.login_dialog_quick_login_layout;
    }

    /**
     * The host card root may show only when no panel has claimed the dialog (type still
     * TYPE_INVALID) or the claimed type is this view's own. init sets the host type only on its
     * showing branch.
     */
    private boolean canShowCardRoot() {
        return mLoginLogic.getDialogType() == LoginDialogType.TYPE_INVALID
                || getDialogType() == mLoginLogic.getDialogType();
    }

    public void initViews() {
        // With a non-null parent, LayoutInflater attaches the layout to this view and returns this
        // view, so mRoot is this panel. The margin step below reads mRoot and must come after it.
        mRoot = LayoutInflater.from(getContext()).inflate(getLayoutResId(), this);

        setRootMarginTop();

        mQuickTopBg = findViewById(LoginViewResIds.quickTopBg);
        mQuickDialogTitle = (TextView) findViewById(LoginViewResIds.quickDialogTitle);
        mQuickCloseBtn = findViewById(LoginViewResIds.quickCloseBtn);
        mQuickCloseIconFont = (TextView) findViewById(LoginViewResIds.quickCloseIconFont);
        mQuickPrivacyView = (PrivacyCheckBox) findViewById(LoginViewResIds.quickPrivacyView);
        mQuickInfoArea = findViewById(LoginViewResIds.quickInfoArea);
        // The head image is looked up by a shared ResIds id rather than a LoginViewResIds one.
        mQuickHeadIv = (RoundedAsyncImageView) findViewById(ResIds.headIv);
        mQuickHeadFrame = findViewById(LoginViewResIds.quickHeadFrame);
        mQuickLoginTypeIv = (ImageView) findViewById(LoginViewResIds.quickLoginTypeIv);
        mQuickName = (TextView) findViewById(LoginViewResIds.quickName);
        mQuickLastLoginTip = (TextView) findViewById(LoginViewResIds.quickLastLoginTip);
        mQuickLoginTip = (TextView) findViewById(LoginViewResIds.quickLoginTip);
        mQuickLoginBtn = findViewById(LoginViewResIds.quickLoginBtn);
        mQuickLoginProgress = (ProgressBar) findViewById(LoginViewResIds.quickLoginProgress);
        mQuickLoginBtnTv = (TextView) findViewById(LoginViewResIds.quickLoginBtnTv);
        mQuickLastLoginTipInBtn = (TextView) findViewById(LoginViewResIds.quickLastLoginTipInBtn);
        // This uses the same id as mQuickLoginBtnTv above, so both fields refer to the same text
        // view.
        mQuickLoginTv = (TextView) findViewById(LoginViewResIds.quickLoginBtnTv);
        mQuickLoginBottom = findViewById(LoginViewResIds.quickLoginBottom);
        mQuickWx = (LinearLayout) findViewById(LoginViewResIds.quickWx);
        mQuickWxIcon = (ImageView) findViewById(LoginViewResIds.quickWxIcon);
        mQuickWxTv = (TextView) findViewById(LoginViewResIds.quickWxTv);
        mQuickQq = (LinearLayout) findViewById(LoginViewResIds.quickQq);
        mQuickQqIcon = (ImageView) findViewById(LoginViewResIds.quickQqIcon);
        mQuickQqTv = (TextView) findViewById(LoginViewResIds.quickQqTv);
        mQuickPhone = (LinearLayout) findViewById(LoginViewResIds.quickPhone);
        mQuickPhoneIcon = (ImageView) findViewById(LoginViewResIds.quickPhoneIcon);
        mQuickPhoneTv = (TextView) findViewById(LoginViewResIds.quickPhoneTv);
        mQuickPhoneMask = (TextView) findViewById(LoginViewResIds.quickPhoneMask);
        mQuickLoginInfoTopBg = findViewById(LoginViewResIds.quickLoginInfoTopBg);
        mQuickQrcode = (LinearLayout) findViewById(LoginViewResIds.quickQrcode);
        mQuickQrcodeIcon = (ImageView) findViewById(LoginViewResIds.quickQrcodeIcon);
        mQuickQrcodeTv = (TextView) findViewById(LoginViewResIds.quickQrcodeTv);
        // This can be null when the layout has no such id.
        mQuickHw = (LinearLayout) findViewById(LoginViewResIds.quickHw);
    }

    /**
     * 整体下移，状态栏高度
     */
    public void setRootMarginTop() {
        ViewUtils.setTopMargin(mRoot, ScreenUtils.getStatusBarHeight(getContext()));
    }

    /**
     * Call this once before initListener, doReport or tryToDoQuickLogin, because the views those
     * methods use are looked up only when canShow passes.
     */
    public void init(final LoginDialogHost loginLogic) {
        mLoginLogic = loginLogic;

        if (canShow()) {
            initViews();
            // Records this panel's type on the host, which canShowCardRoot and other host-side
            // type checks then read.
            mLoginLogic.setDialogType(getDialogType());

            ViewUtils.setTextValue(mQuickDialogTitle, mLoginLogic.getTitleText());
            ViewUtils.setVisibleOrGone(mRoot, true);
            ViewUtils.setVisibleOrGone(mQuickInfoArea, true);
            // While shown, the quick-login panel takes the place of the host's card root.
            ViewUtils.setVisibleOrGone(mLoginLogic.getCardRoot(), false);

            // 最近登录用户信息
            mQuickHeadIv.setUrl(new AsyncImageView.LoadParams
                    .LoadParamsBuilder()
                    // 默认头像
                    .setDefaultResId(ResIdsPrimary.defaultAvatar, true)
                    .setUrl(LastLoginManager.getHeadUrl())
                    .build());
            // This must follow the avatar setup, because for phone logins it hides the avatar
            // views again.
            setUiByLoginType();

            mQuickCloseBtn.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                mLoginLogic.quitActivity();
                EventCollector.getInstance().onViewClicked(view);
            });
            // Passing null still marks the root clickable in Android, so taps on empty panel areas
            // are consumed rather than reaching views behind it.
            mRoot.setOnClickListener(null);
            ViewUtils.setVisibleOrGone(mQuickLoginProgress, false);

            // Set here directly from the host. updateLoginBottomViewsUi, reached through
            // initLoginBottomViews below, sets it again through the overridable
            // canShowQrCodeInBottom, and that later value is what remains.
            ViewUtils.setVisibleOrGone(mQuickQrcode, mLoginLogic.isSupportQrcodeLogin());

            initLoginBottomViews();
            // Scaling runs last, after visibility and text are settled.
            adaptDensity();
        } else {
            // initViews is not called on this branch, so the view fields are not looked up and
            // only these three visibility calls run.
            ViewUtils.setVisibleOrGone(mRoot, false);
            ViewUtils.setVisibleOrGone(mLoginLogic.getCardRoot(), canShowCardRoot());
            ViewUtils.setVisibleOrGone(mQuickInfoArea, false);
        }
    }

    public PrivacyCheckBox getPrivacyCheckBox() {
        return mQuickPrivacyView;
    }

    /**
     * Each entry wraps its host call between the EventCollector before and after hooks, like the
     * close button. WeChat passes 1, QQ passes 0, phone passes 6 and the optional Hw entry passes
     * 4 to tryToBindLoginOnClick, while QR uses its own host method.
     */
    private void initLoginBottomViews() {
        mQuickWx.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            mLoginLogic.tryToBindLoginOnClick(1);
            EventCollector.getInstance().onViewClicked(view);
        });
        mQuickQq.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            mLoginLogic.tryToBindLoginOnClick(0);
            EventCollector.getInstance().onViewClicked(view);
        });
        mQuickPhone.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            mLoginLogic.tryToBindLoginOnClick(6);
            EventCollector.getInstance().onViewClicked(view);
        });

        mQuickQrcode.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            mLoginLogic.doOnQrcodeLoginClick();
            EventCollector.getInstance().onViewClicked(view);
        });

        if (mQuickHw != null) {
            mQuickHw.setOnClickListener(view -> {
                EventCollector.getInstance().onViewClickedBefore(view);
                mLoginLogic.tryToBindLoginOnClick(4);
                EventCollector.getInstance().onViewClicked(view);
            });
        }

        // Visibility and padding are applied after the listeners are bound;
        // updateLoginBottomViewsUi is public, so it can also be re-run after init to refresh the
        // row.
        updateLoginBottomViewsUi();
    }

    public boolean canShowWxInBottom() {
        return mLoginLogic.canShowSSOWX();
    }

    public boolean canShowQQInBottom() {
        return mLoginLogic.canShowSSOQQ();
    }

    public boolean canShowPhoneInBottom() {
        return mLoginLogic.canShowSSOPhone();
    }

    public boolean canShowQrCodeInBottom() {
        return mLoginLogic.isSupportQrcodeLogin();
    }

    /**
     * The base class never shows the Hw entry; a subclass returning true also makes it count
     * toward the padding rule.
     */
    public boolean canShowHwInBottom() {
        return false;
    }

    /**
     * The bottom row container is always visible in the base class.
     */
    public boolean canShowBottomView() {
        return true;
    }

    private int convertBooleanToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Each canShow hook is called here for visibility, again for the count and again inside the
     * padding step, so the hooks should return the same value across these calls.
     */
    public void updateLoginBottomViewsUi() {
        ViewUtils.setVisibleOrGone(mQuickLoginBottom, canShowBottomView());
        ViewUtils.setVisibleOrGone(mQuickWx, canShowWxInBottom());
        ViewUtils.setVisibleOrGone(mQuickQq, canShowQQInBottom());
        ViewUtils.setVisibleOrGone(mQuickPhone, canShowPhoneInBottom());
        ViewUtils.setVisibleOrGone(mQuickQrcode, canShowQrCodeInBottom());
        ViewUtils.setVisibleOrGone(mQuickHw, canShowHwInBottom());

        // Example: WeChat, QQ and QR shown with phone and Hw hidden gives 1+1+0+1+0 = 3, so the
        // padding step takes its three-entry branch with QR present.
        int num = convertBooleanToInt(canShowWxInBottom())
                + convertBooleanToInt(canShowQQInBottom())
                + convertBooleanToInt(canShowPhoneInBottom())
                + convertBooleanToInt(canShowQrCodeInBottom())
                + convertBooleanToInt(canShowHwInBottom());
        updateLoginBottomViewsPadding(num);
    }

    /**
     * Right padding is set only on the listed entries. The wide dimension is used for 2 or 3
     * visible entries and the narrow one for 4, and any other count leaves padding unchanged.
     */
    private void updateLoginBottomViewsPadding(int num) {
        switch (num) {
            case 2:
                // With two entries, only the first visible one of WeChat, QQ and phone is padded;
                // if none of those three is visible, the list stays empty.
                ArrayList<View> twoViews = new ArrayList<>();
                if (canShowWxInBottom()) {
                    twoViews.add(mQuickWx);
                } else if (canShowQQInBottom()) {
                    twoViews.add(mQuickQq);
                } else if (canShowPhoneInBottom()) {
                    twoViews.add(mQuickPhone);
                }
                ViewUtils.setPaddingRightForAll(twoViews, DimenUtils.getDimen(ResourceIds.bottomItemPaddingWide));
                return;
            case 3:
                ArrayList<View> twoThreeViews = new ArrayList<>();
                // Without QR, WeChat and QQ are padded; with QR, WeChat, QQ and phone are padded.
                // Neither branch checks the individual visibility of the listed entries.
                if (!canShowQrCodeInBottom()) {
                    twoThreeViews.add(mQuickWx);
                    twoThreeViews.add(mQuickQq);
                } else {
                    twoThreeViews.add(mQuickWx);
                    twoThreeViews.add(mQuickQq);
                    twoThreeViews.add(mQuickPhone);
                }
                ViewUtils.setPaddingRightForAll(twoThreeViews, DimenUtils.getDimen(ResourceIds.bottomItemPaddingWide));
                return;
            case 4:
                // With four entries, WeChat, QQ and phone get the narrow gap and QR gets none.
                ArrayList<View> views = new ArrayList<>();
                views.add(mQuickWx);
                views.add(mQuickQq);
                views.add(mQuickPhone);
                ViewUtils.setPaddingRightForAll(views, DimenUtils.getDimen(ResourceIds.bottomItemPaddingNarrow));
                return;
            default:
        }
    }

    /**
     * 一键登录 是否需要展示
     */
    public boolean canShow() {

        // 绑定登录或忽略最近登录时不展示
        if (mLoginLogic.isBindingLogin()) {
            return false;
        }

        if (mLoginLogic.shouldIgnoreLatestLogin()) {
            return false;
        }

        // The record must pass isLoginInfoValid before its getData is read below.
        LastLoginInfo lastLoginInfo = LastLoginManager.getLastLoginInfo();
        if (!LastLoginManager.isLoginInfoValid(lastLoginInfo)) {
            return false;
        }

        //根据lastlogin ,判断是否需要显示一键登录UI.
        int loginType = lastLoginInfo.getData().getLogintype();
        // Type 1 is gated by the host's WeChat check, 11 by its QQ check and 6 by its phone check,
        // and any other type hides the panel. Example: a saved type 11 while canShowSSOQQ is false
        // returns false, so init takes its hidden branch.
        switch (loginType) {
            case 1:
                return mLoginLogic.canShowSSOWX();
            case 11:
                return mLoginLogic.canShowSSOQQ();
            case 6:
                return mLoginLogic.canShowSSOPhone();
            default:
                return false;
        }
    }

    /**
     * This reads the type from LastLoginManager.getLoginType, not from the record canShow checked,
     * and types other than 1, 11 and 6 change nothing. It also acts as the reset after a failed
     * login, because it restores the button text and hides the progress bar.
     */
    public void setUiByLoginType() {
        int loginType = LastLoginManager.getLoginType();
        switch (loginType) {
            // Types 1 and 11 differ only in the icon: both show the avatar, nickname and
            // last-login tip, and hide the phone mask and the in-button tip.
            case 1:
                SkinHelper.setImageViewRes(mQuickLoginTypeIv, LoginLayoutResIds.loginTypeWxIcon);
                ViewUtils.setVisibleOrGone(mQuickLoginTypeIv, true);
                ViewUtils.setVisibleOrGone(mQuickPhoneMask, false);

                ViewUtils.setTextValue(mQuickName, LastLoginManager.getNick());
                ViewUtils.setVisibleOrGone(mQuickHeadIv, true);
                ViewUtils.setVisibleOrGone(mQuickHeadFrame, true);
                ViewUtils.setVisibleOrGone(mQuickName, true);
                ViewUtils.setVisibleOrGone(mQuickLastLoginTip, true);

                ViewUtils.setVisibleOrGone(mQuickLastLoginTipInBtn, false);
                ViewUtils.setTextValue(mQuickLoginBtnTv, "立即登录");
                ViewUtils.setVisibleOrGone(mQuickLoginProgress, false);
                break;
            case 11:
                SkinHelper.setImageViewRes(mQuickLoginTypeIv, LoginLayoutResIds.loginTypeQqIcon);

                ViewUtils.setVisibleOrGone(mQuickLoginTypeIv, true);
                ViewUtils.setVisibleOrGone(mQuickPhoneMask, false);

                ViewUtils.setTextValue(mQuickName, LastLoginManager.getNick());
                ViewUtils.setVisibleOrGone(mQuickHeadIv, true);
                ViewUtils.setVisibleOrGone(mQuickHeadFrame, true);
                ViewUtils.setVisibleOrGone(mQuickName, true);
                ViewUtils.setVisibleOrGone(mQuickLastLoginTip, true);

                ViewUtils.setVisibleOrGone(mQuickLastLoginTipInBtn, false);
                ViewUtils.setTextValue(mQuickLoginBtnTv, "立即登录");
                ViewUtils.setVisibleOrGone(mQuickLoginProgress, false);
                break;
            case 6:
                updatePhoneLoginUi();
                break;
        }
    }

    /**
     * The phone layout replaces the avatar and nickname with the masked number, moves the
     * last-login tip into the button and anchors the button below the mask.
     */
    public void updatePhoneLoginUi() {
        ViewUtils.setVisibleOrGone(mQuickInfoArea, true);
        ViewUtils.setVisibleOrGone(mQuickLoginTypeIv, false);
        ViewUtils.setVisibleOrGone(mQuickPhoneMask, true);
        ViewUtils.setTextValue(mQuickPhoneMask, LastLoginManager.getPhoneMask());

        ViewUtils.setVisibleOrGone(mQuickHeadIv, false);
        ViewUtils.setVisibleOrGone(mQuickHeadFrame, false);
        ViewUtils.setVisibleOrGone(mQuickName, false);
        ViewUtils.setVisibleOrGone(mQuickLoginTypeIv, false);
        ViewUtils.setVisibleOrGone(mQuickLastLoginTip, false);

        ViewUtils.setVisibleOrGone(mQuickLastLoginTipInBtn, true);
        ViewUtils.setTextValue(mQuickLoginBtnTv, "手机号立即登录");
        // This rule positions the button relative to the phone-mask view, which is made visible
        // above.
        ViewUtils.addRelativeRule(mQuickLoginBtn, RelativeLayout.BELOW, LoginViewResIds.quickPhoneMask);
        ViewUtils.setVisibleOrGone(mQuickLoginProgress, false);

        PageReport.traversePage(this);
    }

    /**
     * The quick login button uses the overridable element id and exposure flag (disabled in the
     * base class), while the other entries always pass true. No exposure is registered for the Hw
     * entry.
     */
    public void doReport() {
        AutoReportKt.reportExposureOnce(mQuickLoginBtn, getQuickLoginBtnElementId(), enableQuickLoginBtnExposure(), null);
        AutoReportKt.reportExposureOnce(mQuickWx, "em_login_wx", true, null);
        AutoReportKt.reportExposureOnce(mQuickQq, "em_login_qq", true, null);
        AutoReportKt.reportExposureOnce(mQuickPhone, "em_login_mobile", true, null);
        AutoReportKt.reportExposureOnce(mQuickQrcode, "em_qr_code", true, null);
    }

    /**
     * This binds only the main button; call it after a showing init, since mQuickLoginBtn is unset
     * otherwise.
     */
    public void initListener() {

        mQuickLoginBtn.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            // Without privacy consent, no login starts. The availability checker is invoked
            // through Services.callMayNull, and the host is flagged that quick login was
            // requested, leaving any follow-up to the host.
            if (!mLoginLogic.isPrivacyBoxChecked()) {
                Services.callMayNull(LoginAvailabilityChecker.class, checker -> checker.canLogin(getContext()));
                mLoginLogic.setNeedQuickLoginAfterPrivacy(true);
            } else {
                tryToDoQuickLogin();
            }
            EventCollector.getInstance().onViewClicked(view);
        });

    }

    /**
     * The loading state is shown first, then login starts for the saved type; QuickLoginHelper
     * reports back through one of the two callbacks.
     */
    public void tryToDoQuickLogin() {
        updateQuickLoginLoadingStatus(true);
        QuickLoginHelper.startQuickLogin(LastLoginManager.getLoginType(),
                new LoginHandler.LoginResultCallback() {
                    @Override
                    public void onLoginSuccess(int type) {
                        // On success, the button stays in its loading state and the resulting type
                        // is passed to the host.
                        mLoginLogic.doQuickLogin(type);
                    }

                    @Override
                    public void onLoginFailure(int loginType) {
                        // On failure, the type-specific UI is restored and the saved bind id is
                        // stored as the loginLastId extra on the host's intent. The flow then
                        // falls back to the regular login for the same type.
                        updateQuickLoginLoadingStatus(false);
                        mLoginLogic.getActIntent().putExtra("loginLastId", LastLoginManager.getBindId());
                        mLoginLogic.tryToBindLoginOnClick(loginType);
                    }
                });
    }

    /**
     * Loading replaces the button text, shows the spinner and hides the in-button tip. Leaving it
     * rebuilds the whole type-specific UI through setUiByLoginType rather than undoing only these
     * three changes.
     */
    private void updateQuickLoginLoadingStatus(boolean loading) {
        if (loading) {
            ViewUtils.setTextValue(mQuickLoginBtnTv, "登录中");
            ViewUtils.setVisibleOrGone(mQuickLoginProgress, true);
            ViewUtils.setVisibleOrGone(mQuickLastLoginTipInBtn, false);
        } else {
            setUiByLoginType();
        }
    }

    /**
     * Sizes come from ResourceIds dimensions applied through ViewScaleKt and ViewUtils. Because
     * this reads the fields set by initViews, it is only valid after a showing init.
     */
    public void adaptDensity() {
        // 顶部背景
        ViewScaleKt.scaleBackground(mQuickTopBg, ResourceIds.quickTopBgSize);

        // 标题
        ViewScaleKt.scaleToDefault(mQuickDialogTitle);
        int textSize = DimenUtils.getDimen(ResourceIds.dialogTitleTextSize);
        ViewUtils.setTextSizePx(mQuickDialogTitle, textSize);
        // 关闭按钮
        ViewScaleKt.setViewSize(mQuickCloseBtn, ResourceIds.closeBtnSize, ResourceIds.closeBtnSize);
        ViewScaleKt.adaptView(mQuickCloseBtn);
        // 关闭按钮图标
        ViewUtils.setTextSizePx(mQuickCloseIconFont, DimenUtils.getDimen(ResourceIds.tipTextSize));
        ViewUtils.setTextSizePx(mQuickLoginTip, DimenUtils.getDimen(ResourceIds.tipTextSize));
        // 隐私View
        ViewScaleKt.adaptView(mQuickPrivacyView);

        // 整个信息区域
        ViewScaleKt.adaptView(mQuickInfoArea);
        ViewScaleKt.scaleToDefault(mQuickInfoArea);

        // 信息区域顶部背景
        ViewScaleKt.scaleBackground(mQuickLoginInfoTopBg, ResourceIds.infoTopBgSize);

        // 手机尾号
        ViewScaleKt.adaptView(mQuickPhoneMask);
        ViewUtils.setTextSizePx(mQuickPhoneMask, DimenUtils.getDimen(ResourceIds.phoneMaskTextSize));

        // 头像
        ViewScaleKt.setViewSize(mQuickHeadIv, ResourceIds.headSize, ResourceIds.headSize);
        ViewScaleKt.adaptView(mQuickHeadIv);
        ViewScaleKt.setViewSize(mQuickHeadFrame, ResourceIds.headSize, ResourceIds.headSize);
        ViewScaleKt.adaptView(mQuickHeadFrame);
        // 登录方式图标
        ViewScaleKt.setViewSize(mQuickLoginTypeIv, ResourceIds.loginTypeIconSize, ResourceIds.loginTypeIconSize);
        // 昵称
        ViewScaleKt.adaptView(mQuickName);
        ViewUtils.setTextSizePx(mQuickName, DimenUtils.getDimen(ResourceIds.loginTypeIconSize));
        mQuickName.setMaxWidth(DimenUtils.getDimen(ResourceIds.nameMaxWidth));
        // 最后一次登录
        ViewScaleKt.adaptView(mQuickLastLoginTip);
        ViewUtils.setTextSizePx(mQuickLastLoginTip, DimenUtils.getDimen(ResourceIds.tipTextSize));

        // 登录按钮
        ViewScaleKt.setViewSize(mQuickLoginBtn, ResourceIds.loginBtnWidth, ResourceIds.loginBtnHeight);
        ViewScaleKt.adaptView(mQuickLoginBtn);

        ViewScaleKt.setViewSize(mQuickLoginProgress, ResourceIds.loginProgressSize, ResourceIds.loginProgressSize);
        ViewScaleKt.adaptView(mQuickLoginTv);
        ViewUtils.setTextSizePx(mQuickLoginTv, DimenUtils.getDimen(ResourceIds.loginProgressSize));

        // 上一次手机号码登录
        ViewScaleKt.adaptView(mQuickLastLoginTipInBtn);
        ViewScaleKt.scaleToDefault(mQuickLastLoginTipInBtn);
        ViewUtils.setTextSizePx(mQuickLastLoginTipInBtn, DimenUtils.getDimen(ResourceIds.tipTextSize));

        // 底部
        ViewScaleKt.adaptView(mQuickLoginBottom);

        // 底部微信
        ViewScaleKt.adaptView(mQuickWx);
        // The four bottom entries share one icon size and one text size; the Hw entry is not
        // resized here.
        ViewScaleKt.setViewSize(mQuickWxIcon, ResourceIds.bottomIconSize, ResourceIds.bottomIconSize);
        ViewScaleKt.adaptView(mQuickWxTv);
        ViewUtils.setTextSizePx(mQuickWxTv, DimenUtils.getDimen(ResourceIds.bottomTextSize));

        // QQ
        ViewScaleKt.adaptView(mQuickQq);
        ViewScaleKt.setViewSize(mQuickQqIcon, ResourceIds.bottomIconSize, ResourceIds.bottomIconSize);
        ViewScaleKt.adaptView(mQuickQqTv);
        ViewUtils.setTextSizePx(mQuickQqTv, DimenUtils.getDimen(ResourceIds.bottomTextSize));

        // 手机号
        ViewScaleKt.adaptView(mQuickPhone);
        ViewScaleKt.setViewSize(mQuickPhoneIcon, ResourceIds.bottomIconSize, ResourceIds.bottomIconSize);
        ViewScaleKt.adaptView(mQuickPhoneTv);
        ViewUtils.setTextSizePx(mQuickPhoneTv, DimenUtils.getDimen(ResourceIds.bottomTextSize));

        // 二维码登录
        ViewScaleKt.adaptView(mQuickQrcode);
        ViewScaleKt.setViewSize(mQuickQrcodeIcon, ResourceIds.bottomIconSize, ResourceIds.bottomIconSize);
        ViewScaleKt.adaptView(mQuickQrcodeTv);
        ViewUtils.setTextSizePx(mQuickQrcodeTv, DimenUtils.getDimen(ResourceIds.bottomTextSize));
    }

}
