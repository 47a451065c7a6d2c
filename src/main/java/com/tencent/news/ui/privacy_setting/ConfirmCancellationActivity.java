/*
 * Runs the second step of account cancellation: a titled screen with a give-up button and a
 * confirm button. onCreate inflates the layout, then initView stores both buttons in fields, then
 * initListener attaches their handlers, which read those fields. Give-up routes back to the
 * privacy settings path with the clear-top flag, slides this screen out to the right and reports
 * the action. Confirm opens a re-confirmation dialog and reports, so the cancellation itself is
 * not started here. Most methods pass the call to a PatchRedirectCenter redirector when one is
 * returned.
 */
package com.tencent.news.ui.privacy_setting;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.privacy.PrivacyDrawableRes;
import com.tencent.news.qnrouter.annotation.LandingPage;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.DrawableRes2;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.BaseActivity;
import com.tencent.news.ui.component.DrawableIds;
import com.tencent.news.ui.slidingout.SlideInterceptorRegistry;
import com.tencent.news.ui.slidingout.SlidingControl;
import com.tencent.news.ui.view.titlebar.TitleBarType1;
import com.tencent.news.utils.immersive.ImmersiveChecker;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * This is the route path that the first step navigates to once the agreement box is ticked.
 */
@LandingPage(path = "/settings/privacy/cancellation_account/confirm")
public class ConfirmCancellationActivity extends BaseActivity {

    /**
     * Both buttons are null until initView runs, so initListener must follow it.
     */
    public View giveUpButton;
    public View confirmButton;

    public ConfirmCancellationActivity() {
        // Hot-patch hook: an installed patch may take over each method body.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12016, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12016, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, savedInstanceState);
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflation must come before initView, because every lookup there searches this content
        // view.
        setContentView(PrivacyDrawableRes.activityConfirmCancellation);
        initView();
        initListener();
    }

    @Override
    public boolean disableReplace() {
        return ImmersiveChecker.isImmersiveAllowed(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12016, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, newConfig);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // The collector is told about the change only after the base class has applied it.
        EventCollector.getInstance().onActivityConfigurationChanged(this, newConfig);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12016, (short) 6);
        if (redirector != null) {
            // A patched call returns the redirector's result and skips both collector
            // notifications.
            return (Boolean) redirector.redirect((short) 6, this, ev);
        }
        // The collector is called before dispatch with a false placeholder and after it with the
        // real result.
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, false, true);
        boolean result = super.dispatchTouchEvent(ev);
        EventCollector.getInstance().onActivityDispatchTouchEvent(this, ev, result, false);
        return result;
    }


    @Override
    public void addSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.addSlideInterceptor(this, slideInterceptor);
    }

    @Override
    public void removeSlideCaller(SlidingControl.SlideInterceptor slideInterceptor) {
        SlideInterceptorRegistry.removeSlideInterceptor(this, slideInterceptor);
    }

    public final void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12016, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        giveUpButton = this.findViewById(ResIds.giveUpButton);
        confirmButton = this.findViewById(ResIds.confirmButton);
        TitleBarType1 titleBar = (TitleBarType1) this.findViewById(ResIds.titleBar);
        // The title text means "cancel account", the same title the first step shows.
        titleBar.setTitleText("注销账号");
    }

    public final void initListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12016, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Each button handler wraps its work between the collector's before and after click calls.
        ViewUtils.setClickListenerSafe(giveUpButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12014, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ConfirmCancellationActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12014, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                // With the clear-top flag, if the privacy settings screen is already in the task,
                // the screens above it, this one and the first step included, are closed rather
                // than a new copy being stacked on top.
                EventCollector.getInstance().onViewClickedBefore(v);
                // 67108864 = Intent.FLAG_ACTIVITY_CLEAR_TOP
                RouterFacade.requestFromString(ConfirmCancellationActivity.this, "/settings/privacy").addFlags(67108864).navigate();
                // The transition is overridden right after navigation is requested, so the
                // incoming screen appears without animation while this one slides out to the
                // right.
                ConfirmCancellationActivity.this.overridePendingTransition(DrawableRes2.no_anim, DrawableRes2.slide_out_to_right);
                // The give-up click is reported only after navigation and the animation change
                // have been requested.
                AccountCancelReporter.reportCancelAction("cancel_giveup_click");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        ViewUtils.setClickListenerSafe(confirmButton, new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(12015, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ConfirmCancellationActivity.this);
                }
            }

            @Override
            public void onClick(View v) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(12015, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, v);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(v);
                // Confirming only opens the dialog on top of this activity, and the screen stays
                // open underneath it.
                ReConfirmCancellationDialog.newInstance().show(ConfirmCancellationActivity.this);
                // The report follows showing the dialog, whatever the user then picks in it.
                AccountCancelReporter.reportCancelAction("cancel_confirm_bottom_click");
                EventCollector.getInstance().onViewClicked(v);
            }
        });
    }
}
