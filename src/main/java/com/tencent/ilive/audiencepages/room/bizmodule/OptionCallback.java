/*
 * Turns option-panel listener calls into calls on the ViewCase owned by an
 * AudChatRoomOptionModule, read each time through the module's static accessors. Queries report
 * the case's status, opened and animating flags; actions request a seat, update content, state or
 * layout, show the case again, or start a microphone permission request whose result
 * MicPermissionCallback handles. The module's onCreate must have fetched the case before any call
 * here, since getChatRoomCase returns it unchecked.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import com.tencent.ilive.chatroomaudoptioncomponentinterface.AudOptionListener;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizDefaultCallback;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class OptionCallback implements AudOptionListener {
    /**
     * Set once here and read back by MicPermissionCallback through its optionCallback field.
     */
    public final AudChatRoomOptionModule chatRoomModule;

    public OptionCallback(AudChatRoomOptionModule audChatRoomOptionModule) {
        this.chatRoomModule = audChatRoomOptionModule;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, audChatRoomOptionModule);
        }
    }

    @Override
    public boolean isMicEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, this)).booleanValue();
        }
        // Only status 0 counts as mic disabled; any other value, such as 1 or -1, reports enabled.
        return AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).getStatus() != 0;
    }

    @Override
    public boolean isSpeakerEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, this)).booleanValue();
        }
        // The speaker state is the case's opened flag.
        return AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).isOpened();
    }

    @Override
    public void onMicClicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Goes through the module's static trigger into requestSeat, which calls updateSize(0,
        // ...) on the case.
        AudChatRoomOptionModule.triggerRequestSeat(this.chatRoomModule);
    }

    @Override
    public void onSpeakerClicked() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // Passes null as the content; any change depends on how the case treats null.
        AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).updateContent(null);
    }

    @Override
    public void onOptionShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Showing the options does not touch the case directly: a fresh MicPermissionCallback is
        // created for each request, and the case is hidden only when onGranted runs.
        this.chatRoomModule.requestAudioPermission(new MicPermissionCallback(this));
    }

    @Override
    public void onOptionHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The anonymous callback holds only its patch lookup, so the layout update's outcome is
        // not acted on here.
        AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).updateLayoutParams(new ChatRoomBizDefaultCallback() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(13409, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, OptionCallback.this);
                }
            }
        });
    }

    @Override
    public boolean isOptionVisible() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, this)).booleanValue();
        }
        // Visibility is answered from the case's animating flag.
        return AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).isAnimating();
    }

    @Override
    public void setMicEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, z);
            return;
        }
        // The flag is forwarded as the case state with a null second argument.
        AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).updateState(z, null);
    }

    @Override
    public void onOptionReset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13410, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        // A reset shows the case again.
        AudChatRoomOptionModule.getChatRoomCase(this.chatRoomModule).show();
    }
}
