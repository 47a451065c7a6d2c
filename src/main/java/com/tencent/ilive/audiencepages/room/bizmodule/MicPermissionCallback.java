/*
 * Receives the result of the microphone permission request that OptionCallback.onOptionShown
 * starts: when permission is granted it hides the module's chat room case, and when it is denied
 * it shows a toast saying microphone permission is needed to join the mic link.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class MicPermissionCallback implements BaseAudChatRoomModule.AudioPermissionCallback {
    /**
     * Kept only to reach the owning module's case and toaster through their static accessors.
     */
    public final OptionCallback optionCallback;

    public MicPermissionCallback(OptionCallback optionCallback) {
        this.optionCallback = optionCallback;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13408, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, optionCallback);
        }
    }

    @Override
    public void onGranted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13408, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Hiding the case follows the grant, not the showing of the options.
        AudChatRoomOptionModule.getChatRoomCase(this.optionCallback.chatRoomModule).hide();
    }

    @Override
    public void onDenied() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13408, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        AudChatRoomOptionModule.getToaster(this.optionCallback.chatRoomModule).show("加入连麦需要获取麦克风权限");
    }
}
