/*
 * Each push shows its content text in a one-button dialog built on the owning module's Context,
 * then posts a SupervisionKickoutEvent carrying the same text; the dialog's CloseRoomListener does
 * the room closing.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.audiencepages.room.events.SupervisionKickoutEvent;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilivesdk.supervisionservice_interface.KickOutInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Shows the removal notice and posts SupervisionKickoutEvent; closing the room waits for the button.
 */
public class KickedOutListener implements KickOutInterface.KickOutListener {
    /**
     * The owning module supplies both the dialog Context and the event bus; CloseRoomListener
     * reaches the module through this field.
     */
    public final AudSupervisionModule module;

    public KickedOutListener(AudSupervisionModule module) {
        this.module = module;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13470, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, module);
        }
    }

    @Override
    public void onKickOutPush(String content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13470, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, content);
            return;
        }
        // The dialog has an empty title and the pushed content as its body. The module Context
        // must be a FragmentActivity, because the dialog is attached to its fragment manager.
        DialogFactory.createOneButtonDialog(
                AudSupervisionModule.getContext(module),
                "",
                content,
                "确定",
                new CloseRoomListener(this)
        ).show(((FragmentActivity) AudSupervisionModule.getContext(module)).getSupportFragmentManager(),
                "AudSupervisionModule");

        // Posted right after show() is called, without waiting for the button, so subscribers
        // learn of the removal while the dialog is still open.
        module.getEventBus().post(new SupervisionKickoutEvent(content));
    }
}
