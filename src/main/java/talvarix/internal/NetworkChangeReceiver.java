/*
 * Turns each broadcast it receives into a non-immediate check on KingCardManager, passing the
 * intent's action as the message type and the intent itself as data. registerSystemListeners
 * registers it for the Wi-Fi AP, SIM state and connectivity actions.
 */
package talvarix.internal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class NetworkChangeReceiver extends BroadcastReceiver {

    private final KingCardManager owner;

    public NetworkChangeReceiver(KingCardManager outter) {
        owner = outter;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38750, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, outter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38750, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, intent);
            return;
        }
        try {
            // A null intent posts an empty message type, which leads only to the plain order
            // check. Exceptions are printed instead of being thrown out of onReceive.
            owner.postCheckMessage(intent == null ? "" : intent.getAction(), false, intent);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
