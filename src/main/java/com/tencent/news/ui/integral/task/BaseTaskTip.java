/*
 * Base for bottom-bar task tips that plug into the global tip system. attach stores the activity
 * that getActivity later returns. Both dismiss paths act on the fragment field, which is never
 * assigned in this class, and do nothing while it is null. replaceWith closes any previous tip so
 * the new one takes its place, and isExclusive always reports true. isSupportedActivity accepts
 * activities that are tip containers or that provide one.
 */
package com.tencent.news.ui.integral.task;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.integral.view.BaseBottomBarTipFragment;
import com.tencent.news.ui.tips.api.ContainerProvider;
import com.tencent.news.ui.tips.api.GlobalTip2;
import com.tencent.news.ui.tips.api.TipContainer;

public abstract class BaseTaskTip implements GlobalTip2 {
    /**
     * Fragment that renders the tip. It is public and not assigned here, so both dismiss methods
     * depend on it being set first.
     */
    public BaseBottomBarTipFragment fragment;

    public Activity activity;

    public BaseTaskTip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        BaseBottomBarTipFragment baseBottomBarTipFragment = this.fragment;
        if (baseBottomBarTipFragment != null) {
            baseBottomBarTipFragment.dismiss();
        }
    }

    @Override
    public Activity getActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 8);
        if (redirector != null) {
            return (Activity) redirector.redirect((short) 8, this);
        }
        return this.activity;
    }

    @Override
    public void dismissSafely() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Acts only when a fragment exists and the attached activity is a FragmentActivity,
        // because dismissFragment needs one. A null or plain Activity leaves the tip showing.
        if (this.fragment != null && (getActivity() instanceof FragmentActivity)) {
            BaseBottomBarTipFragment baseBottomBarTipFragment = this.fragment;
            baseBottomBarTipFragment.dismissFragment(baseBottomBarTipFragment, (FragmentActivity) getActivity());
        }
    }

    @Override
    public void attach(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, activity);
            return;
        }
        this.activity = activity;
    }

    @Override
    public boolean replaceWith(GlobalTip2 newTip, GlobalTip2 oldTip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, newTip, oldTip);
        }
        // Both branches return true, so a replacement is always accepted. A null oldTip just means
        // there is nothing to close.
        if (oldTip != null) {
            oldTip.dismiss();
            return true;
        }
        return true;
    }

    public boolean isSupportedActivity(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, activity);
        }
        // An activity qualifies by being a TipContainer itself or by supplying one through
        // ContainerProvider.
        return (activity instanceof TipContainer) || (activity instanceof ContainerProvider);
    }

    @Override
    public boolean isExclusive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15330, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        return true;
    }
}
