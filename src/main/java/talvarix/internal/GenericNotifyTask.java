/*
 * Pool task that calls onStateChanged on each non-null state listener. notifyStateListeners
 * submits it when ConnectivityHandler receives message code 1, about 5000 ms after the last
 * qualifying connectivity broadcast.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;

public final class GenericNotifyTask extends CountedTask {
    public final NetworkStateMonitor owner;

    public GenericNotifyTask(NetworkStateMonitor networkStateMonitor) {
        super();
        this.owner = networkStateMonitor;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39020, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, networkStateMonitor);
        }
    }

    @Override
    public final void doWork() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39020, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        ArrayList<NetworkStateMonitor.StateListener> clone;
        synchronized (NetworkStateMonitor.getLock(this.owner)) {
            // Snapshot taken under the shared lock. Iterating the copy keeps the lock held only
            // briefly and tolerates listeners that change the list from their callback.
            clone = (ArrayList) NetworkStateMonitor.getStateListeners(this.owner).clone();
        }
        for (NetworkStateMonitor.StateListener stateListener : clone) {
            if (stateListener != null) {
                stateListener.onStateChanged();
            }
        }
    }
}
