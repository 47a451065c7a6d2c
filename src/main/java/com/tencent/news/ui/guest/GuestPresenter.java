/*
 * Loads a guest's info for a GuestView and maps the outcome onto it. loadGuestInfo2 shows loading,
 * then either posts an offline error or hands the request to a preload proxy with this presenter
 * as the callback. The answer comes back through onUserInfo, which fills the header, or
 * onUserInfoFailed, which shows the error. Every path uses the view field, so the constructor must
 * have set it before any of these calls.
 */
package com.tencent.news.ui.guest;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.GuestInfoLoader;
import com.tencent.news.preloader.proxy.PreloadProxyFactory;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.guest.preload.GuestPreloadImpl;
import com.tencent.news.ui.guest.preload.IGuestPreload;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class GuestPresenter implements GuestInfoCallback, GuestInfoLoader.UserInfoCallback {
    public GuestView view;

    public GuestPresenter(GuestView guestView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4376, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestView);
        } else {
            // The view is assigned only on the path without a redirector.
            this.view = guestView;
        }
    }

    @Override
    public void onUserInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4376, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, guestInfo);
        } else {
            // A successful load goes straight into the header, with fromServer set to true.
            this.view.updateHeaderInfo(guestInfo, true);
        }
    }

    @Override
    public void loadGuestInfo2(final GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4376, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, guestInfo);
            return;
        }
        this.view.showLoading();
        // When the network check fails, no request is made at all. The error is posted on the task
        // dispatcher and replaces the loading state 100 ms later. Otherwise GuestPreloadImpl is
        // created through PreloadProxyFactory with the view's activity and given this presenter as
        // its callback.
        if (!NetStatusHelper.isConnectedWithRefresh(true)) {
            TaskBridge.getDispatcher().postDelayed(new Runnable() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4375, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this, GuestPresenter.this);
                    }
                }

                @Override
                public void run() {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4375, (short) 2);
                    if (redirector != null) {
                        redirector.redirect((short) 2, this);
                    } else {
                        GuestPresenter.this.view.showError();
                    }
                }
            }, 100L);
            return;
        }
        ((IGuestPreload) PreloadProxyFactory.create(GuestPreloadImpl.class, this.view.getActivity())).loadGuestInfo(guestInfo, this);
    }

    @Override
    public void onUserInfoFailed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4376, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            this.view.showError();
        }
    }
}
