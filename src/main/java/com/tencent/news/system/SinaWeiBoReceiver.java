/*
 * Forwards a Sina login success broadcast to a listener held through a weak reference, so
 * registering the listener here does not keep it alive. Broadcasts with other actions are ignored,
 * and so are broadcasts arriving while the reference is unset or the listener has been collected.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;

public class SinaWeiBoReceiver extends BroadcastReceiver {

    /**
     * Assigned from outside; while null, a matching broadcast does nothing.
     */
    public WeakReference<LoginSuccessListener> listenerRef;

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15137, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        // equals is called on the intent's action, so the intent must carry an action to get past
        // this check.
        if (intent.getAction().equals("sina_login_success_action")) {
            if (listenerRef != null) {
                LoginSuccessListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onLoginSuccess();
                }
            }
        }
    }

    public interface LoginSuccessListener {
        public void onLoginSuccess();
    }
}
