/*
 * Drives the creator page header through a CpView: loadGuestInfo shows loading and, when online,
 * starts the creator-info preload with itself as the GuestCpApi receiver; offline it reports an
 * error shortly after. bindGuestInfo updates the header with refresh on, and clearGuestInfo
 * switches to the error state.
 */
package com.tencent.news.ui.cp;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.preloader.proxy.PreloadProxyFactory;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.cp.preload.CpPreloadImpl;
import com.tencent.news.ui.cp.preload.ICpPreload;
import com.tencent.news.user.cp.api.GuestCpApi;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class CpPresenter implements GuestInfoCallback, GuestCpApi {
    public CpView view;

    public CpPresenter(CpView cpView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4185, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, cpView);
        } else {
            // Set only on the unredirected path; a redirected construction leaves view to the
            // redirector.
            this.view = cpView;
        }
    }

    public static CpView getView(CpPresenter presenter) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4185, (short) 5);
        if (redirector != null) {
            return (CpView) redirector.redirect((short) 5, presenter);
        }
        return presenter.view;
    }

    @Override
    public void loadGuestInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4185, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, guestInfo);
        } else if (guestInfo != null) {
            this.view.showLoading();
            // When connected, a preload proxy created for the hosting activity loads the creator
            // info and reports back to this presenter as its GuestCpApi.
            if (NetStatusHelper.isConnectedWithRefresh(true)) {
                ((ICpPreload) PreloadProxyFactory.create(CpPreloadImpl.class, this.view.getActivity())).loadCPInfo(guestInfo, this);
            } else {
                // Offline, showError runs 100 ms later on the dispatcher, so it comes after the
                // showLoading call made above.
                TaskBridge.getDispatcher().postDelayed(new Runnable() {
                    {
                        IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(4184, (short) 1);
                        if (redirector1 != null) {
                            redirector1.redirect((short) 1, this, CpPresenter.this);
                        }
                    }

                    @Override
                    public void run() {
                        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4184, (short) 2);
                        if (redirector != null) {
                            redirector.redirect((short) 2, this);
                        } else {
                            CpPresenter.getView(CpPresenter.this).showError();
                        }
                    }
                }, 100L);
            }
        }
    }

    @Override
    public void bindGuestInfo(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4185, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, guestInfo);
        } else if (guestInfo != null) {
            this.view.updateHeaderInfo(guestInfo, true);
        }
    }

    @Override
    public void clearGuestInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4185, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        } else {
            this.view.showError();
        }
    }
}
