/*
 * Shows a settings screen with support, complaint-report, privacy-policy and user-agreement
 * entries, and sends each tap to its destination. The destinations are an in-app support screen, a
 * report page opened through a navigator service, or an in-app browser loaded with a remotely
 * configured URL. onCreate inflates the layout, initView binds the views and decides which entries
 * show, and applyViewSkin paints the backgrounds. applyTheme repeats that skinning when the theme
 * changes. Touch, click and configuration events are also passed to an event collector before and
 * after normal handling.
 */
package com.tencent.news.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.news.R;
import com.tencent.news.l3.privacy.PrivacyStringRes;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.reportbad.ReportBadNavigator;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.settingitem.SettingItemView;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.remotevalue.RemoteConfigValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.WebBrowserIntent;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

@LandingPage(path = "/settings/complaint")
public class ComplaintsAndFeedbackActivity extends NavActivity implements View.OnClickListener {
    /**
     * Bound by initView from the inflated layout and null before it runs, so onClick and
     * applyTheme depend on onCreate having finished.
     */
    public SettingItemView supportItem;
    public SettingItemView reportItem;
    public SettingItemView privacyItem;
    public SettingItemView agreementItem;

    public View containerView;
    public View bottomView;
    public TitleBarType1 titleBar;


    public ComplaintsAndFeedbackActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initView can find views, and applyViewSkin needs the
        // container and bottom views that initView assigns.
        setContentView(R.layout.activity_complaints_and_feedback);
        initView();
        applyViewSkin();
    }

    public final void initView() {
        containerView = findViewById(ResIds.app_container);
        titleBar = findViewById(ResIds.title_bar);
        supportItem = findViewById(R.id.support);
        reportItem = findViewById(R.id.complaint_report);
        privacyItem = findViewById(R.id.privacy_polity);
        agreementItem = findViewById(R.id.user_agreement);
        bottomView = findViewById(R.id.v_line_user);
        titleBar.setTitleText(PrivacyStringRes.privacyNotice);
        supportItem.setOnClickListener(this);
        reportItem.setOnClickListener(this);
        // In the plus build the report entry is hidden; its listener is still registered but it
        // cannot be tapped while gone.
        if (AppEnv.isPlusVersion()) {
            ViewUtils.setVisibilityValue(reportItem, View.GONE);
        }
        // The privacy entry depends on the same remote URL that openPrivacyPolicy loads; when the
        // value is empty the entry is hidden and gets no listener.
        if (StringUtil.isEmpty(RemoteConfigValues.getPushFeedbackUrl())) {
            privacyItem.setVisibility(View.GONE);
        } else {
            privacyItem.setVisibility(View.VISIBLE);
            privacyItem.setOnClickListener(this);
        }
        agreementItem.setOnClickListener(this);
    }

    @Override
    public void applyTheme() {
        // Re-skins after the base theme switch; every entry must already be bound, or these calls
        // fail on null.
        super.applyTheme();
        applyViewSkin();
        supportItem.applySettingItemViewTheme(this);
        reportItem.applySettingItemViewTheme(this);
        privacyItem.applySettingItemViewTheme(this);
        agreementItem.applySettingItemViewTheme(this);
    }


    public final void applyViewSkin() {
        SkinHelper.setViewBackgroundRes(containerView, AttrRes2.attrGroup13);
        SkinHelper.setViewBackgroundRes(bottomView, AttrRes2.attrGroup13);
    }

    @Override
    public void onClick(View v) {
        // The collector is called on both sides of the navigation. An id matching no entry falls
        // through and is only reported.
        EventCollector.getInstance().onViewClickedBefore(v);
        int id = v.getId();
        if (id == R.id.support) {
            openSupport();
        } else if (id == R.id.complaint_report) {
            openComplaintReport();
        } else if (id == R.id.privacy_polity) {
            openPrivacyPolicy();
        } else if (id == R.id.user_agreement) {
            openUserAgreement();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is handled on key-up and consumed by returning true, so the superclass never sees
        // that key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            quitActivity();
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    public final void openComplaintReport() {
        // submitComplaint is the action run with the navigator that Services resolves. It opens
        // the report page with an empty string as the second argument.
        Services.callMayNull(ReportBadNavigator.class, this::submitComplaint);
    }

    private void submitComplaint(ReportBadNavigator navigator) {
        navigator.openReportPage(this, "");
    }

    public final void openSupport() {
        Intent intent = new Intent();
        intent.setClass(this, SupportActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing SupportActivity in the task is brought forward
        // and the activities above it are cleared, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }


    public final void openUserAgreement() {
        // Opens the remotely configured logout-instruction URL under the privacy-detail title,
        // with refresh, sharing and back text all switched off.
        Intent intent = new WebBrowserIntent.Builder(this)
                .url(RemoteConfigValues.getLogoutInstructionUrl())
                .needRefresh(false)
                .shareSupported(false)
                .showBackText(false)
                .titleBarTitle(getResources().getString(PrivacyStringRes.privacyDetail))
                .build();
        startActivity(intent);
    }


    public final void openPrivacyPolicy() {
        // The URL is read again here, although initView only made the entry clickable if the value
        // was non-empty at that earlier time.
        Intent intent = new WebBrowserIntent.Builder(this)
                .url(RemoteConfigValues.getPushFeedbackUrl())
                .needRefresh(false)
                .shareSupported(false)
                .showBackText(false)
                .titleBarTitle(getResources().getString(R.string.privacy_agreement_title))
                .build();
        startActivity(intent);

    }

    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, interceptor);
    }

    @Override
    public boolean disableReplace() {
        // The immersive check decides the result, so replacement is disabled exactly when
        // immersive mode is allowed for this activity.
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The first call precedes dispatch. The second carries ret, which tells whether the view
        // hierarchy consumed the event.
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
    public void removeSlideCaller(SlidingControl.SlideInterceptor interceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, interceptor);
    }
}
