/*
 * Drives an about screen. onCreate picks one of two layouts, initView looks up the views into
 * fields, and initListener wires clicks to routes, web pages, a clipboard copy and a settings
 * toggle, so the order layout, views, listeners, intent must hold. Most methods first ask
 * PatchRedirectCenter for a redirector; when one is returned they hand it the call and skip their
 * own body. Rapid taps on the logo count toward a log-upload prompt through the static clickCount
 * and two time fields. A "sendLog" intent extra opens a dialog that passes the chosen target to
 * the LogSharePresenter, which is also told to close its dialogs on destroy.
 */
package com.tencent.news.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import car.api.CarStatusApi;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ResourceIdBlockB;
import com.tencent.news.ads.api.AdStreamController;
import com.tencent.news.biz.push.api.PushApi;
import com.tencent.news.biz.setting.SettingLayoutIds;
import com.tencent.news.biz.setting.SettingViewIds;
import com.tencent.news.config.AppConstants;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.oauth.SuidFetcher;
import com.tencent.news.oauth.cache.QQUserInfoCache;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResIdsPrimary;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.shareprefrence.SettingPrefs;
import com.tencent.news.share.entry.WorkWxShareHandler;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.system.BeaconReporter;
import com.tencent.news.ui.my.utils.MyCenterNavigator;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.settingitem.SettingItemView2;
import com.tencent.news.ui.view.titlebar.AboutTitleBar;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.adapt.Adaptable;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.DialogBuilder;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.utilshelper.DeviceIdHelper;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 关于我们页面
 */
@LandingPage(path = "/about/detail")
public class AboutActivity extends BaseActivity implements View.OnClickListener, Adaptable {

    /**
     * Counts consecutive logo taps that each came within 800 ms of the previous one. It is static,
     * so the count is shared by every instance of the screen and carries over to the next one
     * opened.
     */
    public static int clickCount;

    public AboutTitleBar titleBar;

    /**
     * Time of the previous logo tap. initView seeds it with the current time, so a first tap
     * within 800 ms of setup already counts.
     */
    public long lastClickTime;
    /**
     * Time of the current logo tap. onVersionClick copies it into lastClickTime after each
     * comparison.
     */
    public long clickTime;

    public Button copySerialNumButton;
    public TextView reportLogTextView;

    public View privacyPolicyView;
    public View userAgreementView;
    public View icpRecordView;
    public View sortAlgorithmView;
    public View adAlgorithmView;

    /**
     * May be absent from the chosen layout, which is why its listener goes through
     * ViewUtils.setClickListenerSafe rather than a direct call.
     */
    @Nullable
    public View thirdPartyListView;
    public ImageView logoImageView;
    public ImageView secondaryLogoImageView;
    public TextView versionTextView;
    public View carFeedbackView;
    public View carServiceView;
    public View debugView;
    public com.tencent.news.ui.view.settingitem.SettingItemView2 customizeSwitchItem;
    /**
     * Created once in the constructor and used for the whole life of the screen: the confirm-code
     * step, the share targets and dialog cleanup in onDestroy.
     */
    @NonNull
    public LogSharePresenter logSender;

    static {
        // The initial zero is only assigned when no redirector is returned for this slot.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30);
        } else {
            clickCount = 0;
        }
    }

    public AboutActivity() {
        // View fields start null and are filled by initView. Any method that touches a view before
        // onCreate has run would hit a null.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        copySerialNumButton = null;
        reportLogTextView = null;
        privacyPolicyView = null;
        userAgreementView = null;
        icpRecordView = null;
        sortAlgorithmView = null;
        adAlgorithmView = null;
        thirdPartyListView = null;
        logoImageView = null;
        secondaryLogoImageView = null;
        versionTextView = null;
        carFeedbackView = null;
        carServiceView = null;
        debugView = null;
        customizeSwitchItem = null;
        logSender = new LogSharePresenter(this);
    }

    @NonNull
    public static String getCopySerialNumText() {
        // Builds the text placed on the clipboard by the copy button. Each entry is a "label:
        // value" line followed by a blank line. Debug builds add three more account and ad
        // identifiers after the three device identifiers.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10);
        }
        StringBuilder builder = new StringBuilder();
        // Any exception while reading the identifiers is logged. Release builds keep whatever was
        // appended before the failure and carry on, while debug builds rethrow it wrapped in a
        // RuntimeException.
        try {
            builder.append("devid: ").append(DeviceIdHelper.getDeviceId()).append("\n\n");
            builder.append("QIMEI36: ").append(BeaconReporter.getInstance().getQimei()).append("\n\n");
            builder.append("suid: ").append(SuidFetcher.getInstance().getSuid()).append("\n\n");
            if (AppUtil.isDebugMode()) {
                builder.append("wx_openid: ").append(WeixinSpHelper.getOAuth().getOpenid()).append("\n\n");
                builder.append("qq_openid: ").append(QQUserInfoCache.getInstance().getQQUserInfo().getQQOpenid()).append("\n\n");
                builder.append("ams_qqopenid: ").append(Services.call(AdStreamController.class).getStreamKey()).append("\n\n");
            }
        } catch (Exception e) {
            SLog.logException(e);
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }

        // Runs outside the try block, so the push tokens are appended even when a release build
        // failed part way through the identifiers.
        appendPushTokens(builder);

        return builder.toString();
    }

    /**
     * Static accessor that lets the anonymous dialog listener in showLogShareDialog reach the
     * presenter through its captured activity.
     */
    public static LogSharePresenter getLogSender(AboutActivity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 29);
        if (redirector != null) {
            return (LogSharePresenter) redirector.redirect((short) 29, activity);
        }
        return activity.logSender;
    }

    public static void appendPushTokens(@NonNull StringBuilder builder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, builder);
            return;
        }
        // Writes two single-newline entries, unlike the double-spaced identifier lines before
        // them. The values are appended as returned, so a null token is appended by StringBuilder
        // as the text "null".
        final PushApi pushApi = Services.call(PushApi.class);
        String tpnsToken = pushApi.getPushTag();
        String thirdPushToken = pushApi.getPushChannelId();

        builder.append("TPNSToken: ").append(tpnsToken).append("\n");
        builder.append("ThirdPushToken: ").append(thirdPushToken).append("\n");
    }

    /**
     * Static so it can serve as a method reference for debugView. It opens the debug route only in
     * debug mode, and initView also hides debugView outside debug mode. The click is still
     * reported to EventCollector either way.
     */
    public static void openDebugDetail(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        if (AppUtil.isDebugMode()) {
            RouterFacade.requestFromString(view.getContext(), "/debug/detail").open();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    private void openCarFeedback(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // The target address comes from getCarFeedbackUrl, so remote config can change it without
        // touching this handler.
        RouterFacade.requestFromString(view.getContext(), getCarFeedbackUrl()).open();
        EventCollector.getInstance().onViewClicked(view);
    }

    private void openPermissionPage(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // Despite the handler's name, this opens the user-agreement page through
        // MyCenterNavigator. It is bound to the optional third-party list view.
        MyCenterNavigator.openUserAgreement(this);
        EventCollector.getInstance().onViewClicked(view);
    }

    private void openIcpRecord(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        MyCenterNavigator.openWebPage(this, "https://beian.miit.gov.cn/");
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * Positive-button callback of the dialog shown after the fifth quick logo tap. It asks the
     * presenter to show its confirm code first, then closes this dialog.
     */
    private void onUploadLogConfirm(DialogInterface dialogInterface, int which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, dialogInterface, which);
            return;
        }
        logSender.showConfirmCode();
        dialogInterface.dismiss();
    }

    /**
     * Static because it uses nothing from the activity; it only closes the dialog.
     */
    public static void onDialogCancel(DialogInterface dialogInterface, int which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, dialogInterface, which);
            return;
        }
        dialogInterface.dismiss();
    }

    private void onVersionClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // Worked example: lastClickTime is 0 and taps arrive at 1000, 1500, 2000, 2500, 3000 and
        // 3500. The first gap of 1000 is over 800, so the count resets to 0. The next five gaps of
        // 500 raise it to 5, and the dialog appears on the sixth tap.
        clickTime = System.currentTimeMillis();
        //两次点击间隔不能超过800ms
        if (clickTime - lastClickTime <= 800) {
            clickCount++;
            // The test is for equality, so only reaching exactly 5 shows the dialog. Further quick
            // taps push the count past 5 and show nothing until a slow tap resets it to 0.
            if (clickCount == 5) {
                DialogBuilder.createDialogBuilder(AboutActivity.this)
                        .setMessage("是否上传日志辅助查问题")
                        .setPositiveButton(ResourceIdBlockB.resIdC004, this::onUploadLogConfirm)
                        .setNegativeButton(ResourceIdBlockB.resIdA002, AboutActivity::onDialogCancel)
                        .show();
            }
        } else {
            clickCount = 0;
        }
        // Updated on every tap, counted or not, so each gap is measured from the tap just before
        // it.
        lastClickTime = clickTime;
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onCustomizeSwitchClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, view);
            return;
        }
        EventCollector.getInstance().onViewClickedBefore(view);
        // Tapping the row flips the switch itself. The persisted setting changes through the
        // checked listener, not here.
        customizeSwitchItem.setSwitch(!customizeSwitchItem.getSwitchState());
        EventCollector.getInstance().onViewClicked(view);
    }

    private void onCustomizeChecked(CompoundButton compoundButton, boolean value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, compoundButton, Boolean.valueOf(value)});
            return;
        }
        EventCollector.getInstance().onCompoundButtonCheckedBefore(compoundButton, value);
        // toggleCustomizeSetting inverts the value held by SettingObservable and ignores the
        // checked value passed in. The two stay aligned only while the switch and the stored
        // setting start out equal.
        toggleCustomizeSetting();
        EventCollector.getInstance().onCompoundButtonChecked(compoundButton, value);
    }

    private void applyCarVisibility(CarStatusApi carStatusApi) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, carStatusApi);
            return;
        }
        // Both car views follow the same connection state: shown when connected, gone otherwise.
        // This only runs if initView obtained the CarStatusApi service.
        ViewUtils.setVisibleOrGone(carFeedbackView, carStatusApi.isConnected());
        ViewUtils.setVisibleOrGone(carServiceView, carStatusApi.isConnected());
    }

    public final void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Must run after initView. Each view field used here is dereferenced directly, except
        // thirdPartyListView, and would throw if it were still null.
        debugView.setOnClickListener(AboutActivity::openDebugDetail);

        carFeedbackView.setOnClickListener(this::openCarFeedback);

        privacyPolicyView.setOnClickListener(new View.OnClickListener() {
            {
                // Instance initializer of the anonymous listener. It only notifies a redirector if
                // one is returned and never skips construction.
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4794, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AboutActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4794, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                MyCenterNavigator.openPrivacyPolicy(AboutActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        userAgreementView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4795, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AboutActivity.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4795, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                MyCenterNavigator.openDefaultPrivacy(AboutActivity.this);
                EventCollector.getInstance().onViewClicked(view);
            }
        });

        // The safe variant is used because this view is marked nullable and may be missing from
        // the layout.
        ViewUtils.setClickListenerSafe(thirdPartyListView, this::openPermissionPage);
        icpRecordView.setOnClickListener(this::openIcpRecord);

        sortAlgorithmView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4796, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AboutActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4796, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Shows a fixed hosted image describing the ranking algorithm through the in-app
                // web page opener.
                MyCenterNavigator.openWebPage(com.tencent.news.ui.AboutActivity.this, "https://cdn.example/reshub/news_android/commonfile/20240419193726/headline_ranking_algorithm.jpg");
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        adAlgorithmView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4797, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AboutActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4797, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Shows a fixed hosted image describing the ad recommendation algorithm, in the
                // same way as the ranking link above.
                MyCenterNavigator.openWebPage(com.tencent.news.ui.AboutActivity.this, "https://cdn.example/reshub/news_android/commonfile/20240419193720/ad_recommendation_algorithm.jpg");
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        copySerialNumButton.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4798, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, AboutActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4798, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Copies the identifier text from getCopySerialNumText and then confirms with a
                // toast. initView sets this button to GONE, so it can only be tapped if something
                // else makes it visible again.
                DeviceInfo2.copyToClipboard(getCopySerialNumText());
                ToastHelper2.getInstance().showLegacy("复制成功");
                EventCollector.getInstance().onViewClicked(v);
            }
        });

        // The logo, not the version text, carries the multi-tap handler.
        logoImageView.setOnClickListener(this::onVersionClick);

        customizeSwitchItem.setOnClickListener(this::onCustomizeSwitchClick);
        // Registered after initView has already called setSwitch with the stored value. Loading
        // the initial state therefore cannot reach toggleCustomizeSetting through this listener.
        customizeSwitchItem.setSwitchCheckedListener(this::onCustomizeChecked);
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        titleBar = findViewById(SettingViewIds.settingViewId70);
        titleBar.setTitleText(ResourceIdBlockB.resIdB001);
        // The same brand check also picks the alternate layout in onCreate and hides the
        // report-log text in onResume.
        if (DeviceBrandUtil.isEnabled()) {
            titleBar.setTitleTextSize(ResourceIds.resId171);
        }
        reportLogTextView = titleBar.getReportLogTv();
        customizeSwitchItem = findViewById(SettingViewIds.settingViewId110);

        carFeedbackView = findViewById(SettingViewIds.settingViewId3);
        carServiceView = findViewById(SettingViewIds.settingViewId4);
        debugView = findViewById(SettingViewIds.settingViewId114);
        // The debug entry and one more debug-only view are shown only in debug builds and are gone
        // otherwise.
        ViewUtils.setVisibleOrGone(debugView, AppUtil.isDebugMode());
        ViewUtils.setVisibleOrGone(findViewById(SettingViewIds.settingViewId108), AppUtil.isDebugMode());
        logoImageView = findViewById(SettingViewIds.settingViewId24);
        secondaryLogoImageView = findViewById(SettingViewIds.settingViewId47);
        // Plus builds and standard builds get different pairs of logo images.
        if (AppEnv.isPlusVersion()) {
            SkinHelper.setImageViewRes(logoImageView, ResIdsPrimary.resId2130905888);
            SkinHelper.setImageViewRes(secondaryLogoImageView, ResIdsPrimary.resId2130905562);
        } else {
            SkinHelper.setImageViewRes(logoImageView, ResIdsPrimary.resId2130905887);
            SkinHelper.setImageViewRes(secondaryLogoImageView, ResIdsPrimary.resId2130905561);
        }
        versionTextView = findViewById(ResIds.versionText);
        StringBuilder versionText = new StringBuilder();
        // Produces the label, a space and AppConstants.versionTag.
        versionText.append("版本").append(" ").append(AppConstants.versionTag);
        versionTextView.setText(versionText.toString());
        copySerialNumButton = findViewById(SettingViewIds.settingViewId117);
        ViewUtils.setVisibilityValue(copySerialNumButton, View.GONE);
        privacyPolicyView = findViewById(SettingViewIds.settingViewId118);
        userAgreementView = findViewById(SettingViewIds.settingViewId119);
        icpRecordView = findViewById(SettingViewIds.settingViewId121);
        sortAlgorithmView = findViewById(SettingViewIds.settingViewId107);
        adAlgorithmView = findViewById(SettingViewIds.settingViewId111);
        thirdPartyListView = findViewById(SettingViewIds.settingViewId109);

        // Seeds the tap timer at setup time so the first logo tap has a baseline to compare
        // against.
        lastClickTime = System.currentTimeMillis();

        // When the service is available, applyCarVisibility sets the car views from its connection
        // state. Otherwise they keep the visibility given in the layout.
        Services.callMayNull(CarStatusApi.class, this::applyCarVisibility);

        // Defaults to on when the key has never been written.
        boolean clickValue = SettingPrefs.getSettingPrefs().getBoolean("setting_key_if_customize_open", true);
        customizeSwitchItem.setSwitch(clickValue);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, newConfig);
            return;
        }
        // After the framework handles the change, refreshConfigLayout only forwards to a
        // redirector if one is returned, then the change is reported to EventCollector.
        super.onConfigurationChanged(newConfig);
        refreshConfigLayout();
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view has to be set before initView, because initView looks up every view
        // from it.
        setContentView(DeviceBrandUtil.isEnabled() ? SettingLayoutIds.settingLayoutId11 : SettingLayoutIds.settingLayoutId1);
        initView();
        initListener();
        // Runs last, so an opened log dialog sits over a screen whose views and listeners are
        // already in place.
        parseIntent();
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Lets the presenter close the dialogs it opened before the activity is torn down.
        logSender.dismissDialogs();
        super.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this, keyCode, event);
        }
        // Back is recognised from the event's own key code; it quits the screen and consumes the
        // event. Menu is consumed and does nothing. Every other key goes to the superclass.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            quitActivity();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, isInMultiWindowMode);
            return;
        }
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        // Re-applied on every resume: the report-log text in the title bar is hidden on the
        // brand-specific layout and shown otherwise, with its color and text refreshed.
        reportLogTextView.setVisibility(DeviceBrandUtil.isEnabled() ? View.GONE : View.VISIBLE);
        SkinHelper.setTextColorRes(reportLogTextView, AttrRes2.attrGroup4Sub13);
        reportLogTextView.setText(getResources().getString(ResourceIdBlockB.resIdD012));
        super.onResume();
    }

    public final void parseIntent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        Intent intent = getIntent();
        // Only an explicit true extra opens the log dialog; a missing extra counts as false.
        if (intent.getBooleanExtra("sendLog", false)) {
            showLogShareDialog();
        }
    }

    public final void showLogShareDialog() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        String[] items;

        // A third list item is added only when the work-messaging app is detected. Index 2 can
        // therefore only be chosen when that check passed.
        if (WorkWxShareHandler.isWeWorkInstalled()) {
            items = new String[]{"发送日志到微信", "发送日志到QQ", "发送日志到企业微信"};
        } else {
            items = new String[]{"发送日志到微信", "发送日志到QQ"};
        }

        DialogBuilder.createDialogBuilder(this)
                .setTitle("发送日志")
                .setItems(items, new DialogInterface.OnClickListener() {
                    {
                        IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(4799, (short) 1);
                        if (initRedirector != null) {
                            initRedirector.redirect((short) 1, this, AboutActivity.this);
                        }
                    }

                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4799, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this, dialog, id);
                            return;
                        }
                        //发送到微信
                        if (id == 0) {
                            getLogSender(AboutActivity.this).shareToWeixin();
                        } else if (id == 1) {//发送到QQ
                            getLogSender(AboutActivity.this).shareToQQ();
                        } else if (id == 2) {//发送到企业微信
                            getLogSender(AboutActivity.this).shareToWeWork();
                        }
                    }
                })
                .show();
    }

    public final String getCarFeedbackUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // Remote config value under this key, or the built-in feedback address when the key is not
        // set.
        return RDConfig.getString("car_direct_feedback_url", "https://feedback.example/h5/long-term/feedback.html?uninstall=0&scene=android_car#/feedback"
        );
    }

    public final void toggleCustomizeSetting() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        com.tencent.news.model.SettingInfo settingInfo =
                com.tencent.news.system.observable.SettingObservable.getInstance().getSettingInfo();

        // Flips the stored value. It then publishes the change to the in-memory observable, saves
        // it to prefs, and posts a change event with code 3, in that order.
        settingInfo.setIfCustomizeOpen(!settingInfo.isIfCustomizeOpen());

        com.tencent.news.system.observable.SettingObservable.getInstance().updateData(settingInfo);

        com.tencent.news.shareprefrence.SettingPrefs.saveSettings(settingInfo);

        // 变更通知
        com.tencent.news.system.observable.SettingObservable.SettingChangeEvent.post(3);
    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public boolean disableReplace() {
        // Returns whatever ImmersiveChecker decides for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this, event);
        }
        // EventCollector is called twice around the normal dispatch. First it gets false and true
        // before anything has been handled, then the real result and false afterwards, and that
        // result is returned unchanged.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, false, true);
        boolean result = super.dispatchTouchEvent(event);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, event, result, false);
        return result;
    }

    @Override
    public void onClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, v);
        }
    }

    @Override
    public void onUserInteraction() {
        // Records the interaction with the monitor before the framework's own handling.
        com.tencent.qmethod.pandoraex.monitor.UserInteractionMonitor.onUserInteraction();
        super.onUserInteraction();
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }

    public final void refreshConfigLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4800, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        }
    }
}
