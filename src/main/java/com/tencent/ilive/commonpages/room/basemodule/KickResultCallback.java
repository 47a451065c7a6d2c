/*
 * Receives the outcome of a kick request sent by KickConfirmListener. It reports the outcome
 * through the module's toast service, which it reaches via the confirm listener and the menu
 * listener. Failure shows the error text from the service, and success shows a fixed message.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilivesdk.supervisionservice_interface.KickOutInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class KickResultCallback implements KickOutInterface.ActionCallback{

    /**
     * Used only to reach the module's ToastService; the callback keeps no state of its own.
     */
    public final KickConfirmListener confirmListener;

    public KickResultCallback(KickConfirmListener confirmListener){
        this.confirmListener = confirmListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14113, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, confirmListener);
        }
    }

    @Override
    public void onFailure(boolean isTimeout, int errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14113, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, isTimeout, errCode, errMsg});
            return;
        }
        // isTimeout and errCode are dropped; only errMsg reaches the user.
        confirmListener.menuListener.module.toast.showError(errMsg);
    }

    @Override
    public void onSuccess(long roomId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14113, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, roomId);
            return;
        }
        // roomId is not used; the message and the 2 are fixed.
        confirmListener.menuListener.module.toast.showToast("已移出直播间", 2);
    }
}
