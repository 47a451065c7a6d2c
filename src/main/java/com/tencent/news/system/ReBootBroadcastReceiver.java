/*
 * Broadcast receiver whose constructor and onReceive have no logic of their own: each only asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands it the call and its
 * arguments. Without a redirector, a received broadcast is ignored.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ReBootBroadcastReceiver extends BroadcastReceiver {
    public ReBootBroadcastReceiver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15132, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15132, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
        }
    }
}
