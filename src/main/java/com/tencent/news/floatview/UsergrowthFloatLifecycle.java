/*
 * Page lifecycle listener that, each time its fragment is shown, asks Services.callMayNull for the
 * H5DialogLauncher service and lets it show the channel dialog for the fragment's activity and
 * channel model. Creation, view teardown and hide do nothing locally; they only hand the call to a
 * patch redirector when PatchRedirectCenter returns one. View init and intent parsing go straight
 * to PageLifecycleHelper.
 */
package com.tencent.news.floatview;

import android.content.Intent;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.list.framework.lifecycle.PageLifecycle;
import com.tencent.news.list.framework.lifecycle.PageLifecycleHelper;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.module.core.AbsBaseFragment;
import com.tencent.news.usergrowth.api.interfaces.H5DialogLauncher;

public class UsergrowthFloatLifecycle implements PageLifecycle {
    /**
     * Host page whose activity and channel model are read inside the dialog callback, not when
     * onShow is entered.
     */
    public AbsBaseFragment fragment;

    public UsergrowthFloatLifecycle(AbsBaseFragment fragment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24418, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
            return;
        }
        this.fragment = fragment;
    }

    @Override
    public void onInitView(View rootView) {
        PageLifecycleHelper.dispatchInitView(this, rootView);
    }

    @Override
    public void onPageCreateView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24418, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
        }
    }

    @Override
    public void onPageDestroyView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24418, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
        }
    }

    @Override
    public void onShow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24418, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // onUsergrowthReady receives the launcher that callMayNull supplies; the dialog is shown
        // there, not here.
        Services.callMayNull(H5DialogLauncher.class, h5DialogLauncher -> onUsergrowthReady(h5DialogLauncher));
    }

    /**
     * Runs with the launcher obtained in onShow and shows the channel dialog on the fragment's
     * activity for its current channel model.
     */
    private void onUsergrowthReady(H5DialogLauncher h5DialogLauncher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24418, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, h5DialogLauncher);
            return;
        }
        h5DialogLauncher.showChannelDialog(fragment.getActivity(), fragment.getChannelModel());
    }

    @Override
    public void onHide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24418, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    @Override
    public void onParsePageIntent(Intent pageIntent) {
        PageLifecycleHelper.dispatchParsePageIntent(this, pageIntent);
    }
}
