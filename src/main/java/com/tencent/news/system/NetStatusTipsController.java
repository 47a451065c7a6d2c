/*
 * Listens for network status changes and reports connectivity both to an optional tips bar and to
 * an owner's Handler. The constructor stores the handler and registers with the shared
 * NetStatusManager at once, so callbacks can arrive right after construction. The owner must call
 * unregisterListener to stop them. On each change the current connectivity is read fresh, the tips
 * bar is shown or hidden, and a message is posted to the handler. Every method first offers the
 * call to a redirector.
 */
package com.tencent.news.system;

import android.os.Handler;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.view.NetTipsBar;
import com.tencent.renews.network.netstatus.NetStatusHelper;
import com.tencent.renews.network.netstatus.NetStatusListener;
import com.tencent.renews.network.netstatus.NetStatusManager;
import com.tencent.renews.network.netstatus.NetworkStatus;

public class NetStatusTipsController implements NetStatusListener {
    /**
     * May be null; in that case no message is posted.
     */
    public Handler handler;
    /**
     * Starts null and is never assigned in this class, so visibility updates do nothing until
     * other code sets this public field.
     */
    public NetTipsBar tipsBar;

    public NetStatusTipsController(Handler handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34982, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, handler);
            return;
        }
        this.handler = null;
        this.tipsBar = null;
        this.handler = handler;
        registerListener();
    }

    @Override // com.tencent.renews.network.netstatus.NetStatusListener
    public void OnNetStatusChanged(NetworkStatus networkStatus, NetworkStatus networkStatus2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34982, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, networkStatus, networkStatus2);
            return;
        }
        // The old and new status arguments are ignored; connectivity is read from NetStatusHelper
        // at the moment of the callback.
        boolean isConnected = NetStatusHelper.isConnected();
        updateTipsVisibility(isConnected);
        if (this.handler != null) {
            // Forward the connectivity state to the owner's handler
            Message obtain = Message.obtain();
            // Receivers tell this message apart by its what code and read obj as a Boolean that is
            // true when connected.
            obtain.what = 1999;
            obtain.obj = Boolean.valueOf(isConnected);
            this.handler.sendMessage(obtain);
        }
    }

    public final void registerListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34982, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Registration has no duplicate check in this class, so calling this again after the
        // constructor may add the same listener twice.
        NetStatusManager.getInstance().addNetStatusListener(this);
    }

    public void unregisterListener() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34982, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Call this when the owner goes away; otherwise the manager keeps a reference and keeps
        // calling back.
        NetStatusManager.getInstance().removeNetStatusListener(this);
    }

    public void updateTipsVisibility(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34982, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, z);
            return;
        }
        // With no bar set, the method returns without calling notifyTipsVisibility.
        if (this.tipsBar != null) {
            if (z) {
                // Connected passes 8 and reports the bar as not shown; disconnected passes 0 below
                // and reports it as shown.
                this.tipsBar.setVisibility(8);
                notifyTipsVisibility(false);
                return;
            }
            this.tipsBar.setVisibility(0);
            notifyTipsVisibility(true);
        }
    }

    /**
     * Without a redirector this method does nothing, so visibility reports stop here unless one is
     * supplied.
     */
    public void notifyTipsVisibility(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(34982, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, z);
        }
    }
}
