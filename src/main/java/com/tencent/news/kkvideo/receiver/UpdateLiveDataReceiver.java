/*
 * Receives broadcasts but acts only when a redirector is registered for onReceive; without one,
 * each intent passes through with no effect.
 */
package com.tencent.news.kkvideo.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UpdateLiveDataReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(11181, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
        }
    }
}
