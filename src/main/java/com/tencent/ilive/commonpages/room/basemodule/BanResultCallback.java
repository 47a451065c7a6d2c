/*
 * Receives the outcome of the mute request that BanConfirmListener starts. It shows the outcome
 * through the module's toast service, which it reaches via confirmListener, menuListener and
 * module. Success shows a fixed message, and failure shows the error text from the service.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BanResultCallback implements SupervisionService.BanChatCallback{

    /**
     * Used only to reach the module's ToastService; the callback keeps no state of its own.
     */
    public final BanConfirmListener confirmListener;

    public BanResultCallback(BanConfirmListener confirmListener){
        this.confirmListener = confirmListener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14108, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, confirmListener);
        }
    }


    @Override
    public void onSuccess(long roomId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14108, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, roomId);
            return;
        }

        // The roomId argument is not used, and the 2 is passed to showToast unchanged.
        confirmListener.menuListener.module.toast.showToast("禁言成功", 2);


    }

    @Override
    public void onFailure(boolean isTimeout, int errCode, String errMsg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14108, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, isTimeout, errCode, errMsg});
            return;
        }
        // isTimeout and errCode are ignored, so a timeout and a service error look the same to the
        // user.
        confirmListener.menuListener.module.toast.showError(errMsg);
    }

}
