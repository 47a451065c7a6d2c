/*
 * Links a network response to the end of a flush: only resultCode 0 runs the Runnable, which
 * removes the sent items, so other codes leave them pending. The PlayController argument goes only
 * to the redirector.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public final class SendCallback implements ResponseCallback {
    public final Runnable callback;

    public SendCallback(PlayController playController, Runnable callback) {
        this.callback = callback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38685, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, playController, callback);
        }
    }

    @Override // talvarix.internal.ResponseCallback
    public final void onResponse(int seqNo, int resultCode, int dataResultCode, JceStruct jceStruct) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38685, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, Integer.valueOf(seqNo), Integer.valueOf(resultCode),
                    Integer.valueOf(dataResultCode), jceStruct);
            return;
        }
        try {
            // A null Runnable or a non-zero resultCode does nothing; exceptions from the Runnable
            // are printed and not rethrown.
            if (this.callback != null && resultCode == 0) {
                this.callback.run();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
