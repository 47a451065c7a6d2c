/*
 * Forwards each video-info fetch to another VInfoFetcher and puts a relay listener between the
 * delegate and the caller. A request enters fetchVideoInfo and goes to delegate together with the
 * relay. The delegate's result comes back through the relay's onVideoInfo or onError to the
 * original listener. Each method first asks PatchRedirectCenter for a redirector under its own
 * class id and index; when one is returned, it gets the call and the local body is skipped.
 */
package com.tencent.qqlive.offlinedownloader.vinfo;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.offlinedownloader.core.vinfo.VInfoFetcher;

/**
 * VInfoFetcher that forwards every request to another VInfoFetcher. The constructor always builds a
 * TvkVInfoLoader unless redirected, in which case delegate stays null.
 */
public class DelegatingVInfoLoader implements VInfoFetcher {
    /**
     * Set in the constructor and read on every fetch; it is public, so code outside the class can
     * also assign it.
     */
    public VInfoFetcher delegate;

    public DelegatingVInfoLoader(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38238, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this, (Object) context);
        } else {
            this.delegate = new TvkVInfoLoader(context);
        }
    }

    @Override
    public int fetchVideoInfo(DownloadRequest2 downloadRequest2, final VInfoFetcher.Listener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38238, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this, (Object) downloadRequest2, (Object) listener)).intValue();
        }
        // The delegate's int return value is passed back unchanged; the results arrive later, only
        // through the relay below.
        return this.delegate.fetchVideoInfo(downloadRequest2, new VInfoFetcher.Listener() {
            {
                // Instance initializer: under class id 38237, construction of the relay can be
                // handed to a redirector together with the outer loader and the captured listener.
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38237, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, (Object) this, (Object) DelegatingVInfoLoader.this, (Object) listener);
                }
            }

            @Override
            public void onVideoInfo(int i, TDVideoInfo tDVideoInfo) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38237, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, (Object) this, i, (Object) tDVideoInfo);
                } else if (listener != null) {
                    listener.onVideoInfo(i, tDVideoInfo);
                }
            }

            @Override
            public void onError(int i, VInfoError vInfoError) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38237, (short) 3);
                if (redirector != null) {
                    redirector.redirect((short) 3, (Object) this, i, (Object) vInfoError);
                } else if (listener != null) {
                    listener.onError(i, vInfoError);
                }
            }
        });
    }
}
