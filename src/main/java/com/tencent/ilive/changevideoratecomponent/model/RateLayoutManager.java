/*
 * A LinearLayoutManager for the rate list that refuses vertical scrolling unless a registered
 * redirector answers otherwise.
 */
package com.tencent.ilive.changevideoratecomponent.model;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class RateLayoutManager extends LinearLayoutManager {

    /**
     * The dialog argument is only passed on to the redirector; the layout manager keeps no
     * reference to it.
     */
    public RateLayoutManager(VideoRateDialog videoRateDialog, Context context) {
        super(context);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33540, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, videoRateDialog, context);
        }
    }

    // The rate list never scrolls vertically.
    @Override
    public boolean canScrollVertically() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(33540, (short) 2);
        return iPatchRedirector != null ? ((Boolean) iPatchRedirector.redirect((short) 2, (Object) this)).booleanValue() : false;
    }
}
