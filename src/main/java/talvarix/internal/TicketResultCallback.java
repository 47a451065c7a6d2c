/*
 * Turns the reply to the follow-up vid request into a ResultCallback3 call. An error reports its
 * code with a null value, and success reports 0 with the reply's message. manager and vid reach
 * only the redirector; the local code keeps just the callback.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TicketResultCallback implements ResultCallback2 {
    public final ResultCallback3 callback;

    public TicketResultCallback(TicketManager manager,
                                ResultCallback3 callback,
                                String vid) {
        this.callback = callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39124, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, manager, callback, vid);
        }
    }

    @Override
    public final void onResult(int requestId, int code, int errorCode, JceStruct response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39124, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(requestId), Integer.valueOf(code),
                    Integer.valueOf(errorCode), response);
            return;
        }
        if (code != 0 || errorCode != 0 || response == null) {
            // A non-zero code wins over errorCode; for example, code 0 with errorCode 3 reports 3.
            code = code == 0 ? errorCode : code;

            callback.onResult(code, null);
            return;
        }
        KeyValueItem2 config = (KeyValueItem2) response;
        callback.onResult(0, config.message);
    }
}
