/*
 * Focus controller for the video header: it builds on GuestFocusController with the guest info and
 * focus button that VideoOMHeader passes in, and when a focus action starts it also calls dismiss
 * on the IntegralTaskApi service. Each method first asks PatchRedirectCenter for a redirector and,
 * if one is returned, hands its arguments to it.
 */
package com.tencent.news.video.view.titlebarview;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.GuestFocusController;
import com.tencent.news.ui.integral.IntegralTaskApi;

public class HeaderFocusHandler extends GuestFocusController {

    public HeaderFocusHandler(VideoOMHeader omHeader, Context context, GuestInfo info, View mFocusBtn) {
        super(context, info, mFocusBtn);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18077, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, omHeader, context, info, mFocusBtn);
        }
    }

    @Override
    public void onFocusStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18077, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // The base focus start runs first and the dismiss second, and both run only when no
        // redirector took the call.
        super.onFocusStart();
        Services.call(IntegralTaskApi.class).dismiss();
    }
}
