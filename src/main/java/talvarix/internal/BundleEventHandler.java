/*
 * Dispatches integer commands that arrive with Bundle payloads. The two state commands pass a
 * parcelled OrderCheckResult to the KingCardManager singleton, and the logging command passes a
 * tag and message to AppLog. The return code tells the caller whether the command was recognised.
 * When PatchRedirectCenter returns a redirector for class id 38822 and the method's index, the
 * call is handed to it, and the local body is skipped.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.OrderCheckResult;

public final class BundleEventHandler implements CommandHandler {

    public BundleEventHandler() {

        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38822, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public final int handleCommand(final int command, final Bundle data, final Bundle reply) {
        // 0 means handled. Only unmatched commands change it to 5, so a known command with a
        // missing payload still reports 0.
        int result = 0;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38822, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, command, data, reply);
        } else {
            OrderCheckResult state;
            switch(command) {
                case 536870929:
                    state = (OrderCheckResult)data.getParcelable("state");
                    if (state != null) {
                        KingCardManager.getInstance().notifyChange(state, false);
                        break;
                    }

                    break;
                case 536870930:
                    state = (OrderCheckResult)data.getParcelable("state");
                    if (state != null) {
                        KingCardManager.getInstance().notifyNetworkChange(state, false);
                        break;
                    }

                // Case 536870930 with a null state falls through into this case and breaks, so it
                // also returns 0 without notifying.
                case 536870931:
                    break;

                case 1073741826:
                    // Bundle.getString returns null for absent keys, and such nulls are passed
                    // straight to AppLog.logDebug.
                    String tag = data.getString("tag");
                    String message = data.getString("message");
                    AppLog.logDebug(tag, message);
                    break;

                default:
                    result = 5;
                    break;
            }

            return result;
        }
    }
}
