/*
 * Handler on the monitor's looper that turns the delayed message scheduled by
 * handleConnectivityChange into a state-listener notification. Message code 1 is the only one
 * acted on; any other code is ignored.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class ConnectivityHandler extends Handler {
    public final NetworkStateMonitor owner;

    public ConnectivityHandler(NetworkStateMonitor networkStateMonitor, Looper looper) {
        super(looper);
        this.owner = networkStateMonitor;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39018, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, networkStateMonitor, looper);
        }
    }

    @Override
    public final void handleMessage(Message message) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39018, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, message);
            return;
        }
        if (message.what == 1) {
            // Reaching here means no newer broadcast reset the 5000 ms delay, so a burst of
            // changes yields one notification.
            NetworkStateMonitor.notifyStateListeners(this.owner);
        }
    }
}
