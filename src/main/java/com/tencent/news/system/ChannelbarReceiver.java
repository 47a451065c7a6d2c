/*
 * Turns every broadcast it receives into a Message with what set to 0 and sends it to the Handler
 * given at construction, so the Handler's owner reacts on the Handler's own thread. Both the
 * constructor and onReceive first ask PatchRedirectCenter for a redirector and, when one is
 * returned, pass their arguments to it instead of running their own body.
 */
package com.tencent.news.system;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ChannelbarReceiver extends BroadcastReceiver {
    public Handler handler;

    public ChannelbarReceiver(Handler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15121, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, handler);
        } else {
            this.handler = handler;
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(15121, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        // A null handler means no one is listening, so the broadcast is dropped instead of
        // failing.
        if (this.handler == null) {
            return;
        }
        // Message.obtain takes a message from the shared pool; only what is filled in, so the
        // intent's action and extras are not passed to the Handler.
        Message obtain = Message.obtain();
        obtain.what = 0;
        this.handler.sendMessage(obtain);
    }
}
