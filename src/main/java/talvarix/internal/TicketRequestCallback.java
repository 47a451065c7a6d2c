/*
 * Chains a second request onto a successful ticket fetch. Once dispatchResult reports a vid, it
 * submits a 5011 KeyValueItem2 carrying that vid, and TicketResultCallback hands the reply to the
 * ResultCallback3. A non-zero code goes straight to that callback with a null value.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class TicketRequestCallback extends TicketManager.ResultCallback {
    public final ResultCallback3 callback;
    public final SharkEngine engine;
    public final TicketManager ticketManager;

    public TicketRequestCallback(TicketManager ticketManager,
                                 ResultCallback3 address,
                                 SharkEngine engine) {
        // The qualified super call binds this inner-class instance to the given TicketManager,
        // whose manager field dispatchResult reads.
        ticketManager.super();
        this.ticketManager = ticketManager;
        this.callback = address;
        this.engine = engine;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39120, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, ticketManager, address, engine);
        }
    }

    @Override
    public final void onResult(int code, String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39120, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, code, vid);
            return;
        }
        if (code != 0) {
            callback.onResult(code, null);
            return;
        }
        TicketManager manager = this.ticketManager;
        ResultCallback3 callback = this.callback;
        SharkEngine engine = this.engine;

        KeyValueItem2 request = new KeyValueItem2();
        // Request code 1 with the vid as its message.
        request.code = 1;
        request.message = vid;

        engine.submitDefault(5011, request, new KeyValueItem2(), 0,
                new TicketResultCallback(manager, callback, vid));
    }
}
