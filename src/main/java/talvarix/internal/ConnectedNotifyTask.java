/*
 * Pool task that tells connection listeners the network has become connected.
 * NetworkStateMonitor.handleConnectivityChange creates and submits it on a transition into
 * CONNECTED. It reaches the monitor's listener lists only through its static accessors, copies a
 * list while holding a lock, and invokes callbacks on the copy.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class ConnectedNotifyTask extends CountedTask {
    public final NetworkStateMonitor owner;

    public ConnectedNotifyTask(NetworkStateMonitor networkStateMonitor) {
        super();
        this.owner = networkStateMonitor;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39022, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, networkStateMonitor);
        }
    }

    @Override
    public final void doWork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39022, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        ArrayList<NetworkStateMonitor.ConnectionListener> clone;
        // Cloning under the lock and iterating outside it keeps slow callbacks from holding the
        // lock. Changes to the list made during callbacks also do not disturb this pass.
        synchronized (NetworkStateMonitor.getLock(this.owner)) {
            clone = (ArrayList) NetworkStateMonitor.getConnectedListeners(this.owner).clone();
        }
        for (NetworkStateMonitor.ConnectionListener connectionListener : clone) {
            if (connectionListener != null) {
                connectionListener.onConnected();
            }
        }
        synchronized (NetworkStateMonitor.getDisconnectedListeners(this.owner)) {
            clone = (ArrayList) NetworkStateMonitor.getDisconnectedListeners(this.owner).clone();
        }
        for (NetworkStateMonitor.ConnectionListener connectionListener2 : clone) {
            if (connectionListener2 != null) {
                connectionListener2.onConnected();
            }
        }
    }
}
