/*
 * Tells a weakly held listener that WeiXin authorization succeeded whenever a broadcast reaches
 * this receiver.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

public class WeiXinAuthBroadcastReceiver extends BroadcastReceiver {

    public WeakReference<AuthSuccessListener> listenerRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15139, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        // No action is checked, so every delivered intent counts as success and the registration's
        // intent filter decides what arrives; an unset reference or a collected listener turns the
        // call into a no-op.
        if (listenerRef != null) {
            AuthSuccessListener listener = listenerRef.get();
            if (listener != null) {
                listener.onAuthSuccess();
            }
        }

    }

    public interface AuthSuccessListener {
        void onAuthSuccess();
    }
}
