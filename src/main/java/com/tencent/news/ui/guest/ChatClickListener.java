/*
 * Handles a tap on the guest page's chat action. When the blocked check returns true it does
 * nothing more; otherwise it reports the tap and opens a private message, sending the user through
 * login first when the main account is not available. GuestLoginCallback reads the public
 * guestActivity field to finish the same send once login succeeds.
 */
package com.tencent.news.ui.guest;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.oauth.LoginHelper;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.ui.util.GuestViewUtilsKt;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ChatClickListener implements View.OnClickListener {
    public final GuestActivity guestActivity;

    public ChatClickListener(GuestActivity guestActivity) {
        this.guestActivity = guestActivity;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4363, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, guestActivity);
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4363, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // The before and after calls bracket every non-redirected path, including the one where
        // the blocked check stops the rest.
        EventCollector.getInstance().onViewClickedBefore(view);
        // When this returns true, no report, message or login happens, and only the tap itself is
        // recorded.
        if (!GuestViewUtilsKt.showProtectToastIfBlocked(GuestActivity.getGuestInfo(this.guestActivity))) {
            new ReportBuilder("boss_guest_action_menu_chat").report();
            if (UserInfoManager.getUserInfo().isMainAvailable()) {
                GuestActivity.sendPrivateMessage(this.guestActivity);
            } else {
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP
                LoginHelper.startLoginRequest(new LoginHelper.LoginRequest2(new GuestLoginCallback(this)).setFlags(67108864).setContext(this.guestActivity).setLoginFrom(85));
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
