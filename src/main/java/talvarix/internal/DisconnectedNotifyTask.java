/*
 * Pool task submitted by handleConnectivityChange when the network state moves into DISCONNECTED
 * from any other state. It calls onDisconnected on each non-null listener in the monitor's
 * disconnected list.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class DisconnectedNotifyTask extends CountedTask {
    public final NetworkStateMonitor owner;

    public DisconnectedNotifyTask(NetworkStateMonitor networkStateMonitor) {
        super();
        this.owner = networkStateMonitor;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39021, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, networkStateMonitor);
        }
    }

    @Override
    public final void doWork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39021, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        ArrayList<NetworkStateMonitor.ConnectionListener> clone;
        // The list is copied while holding the monitor's lock and walked afterwards. Callbacks
        // therefore run unlocked, and changes to the list during them do not affect this pass.
        synchronized (NetworkStateMonitor.getLock(this.owner)) {
            clone = (ArrayList) NetworkStateMonitor.getDisconnectedListeners(this.owner).clone();
        }
        for (NetworkStateMonitor.ConnectionListener connectionListener : clone) {
            if (connectionListener != null) {
                connectionListener.onDisconnected();
            }
        }
    }
}
