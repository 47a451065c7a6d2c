/*
 * Handles the button of the removal dialog. It dismisses the dialog and posts a RoomCloseEvent on
 * the event bus of the AudSupervisionModule, which it reaches through the KickedOutListener that
 * created it.
 */
package com.tencent.ilive.audiencepages.room.bizmodule;

import android.app.Dialog;

import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.pages.room.events.RoomCloseEvent;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CloseRoomListener implements CustomizedDialog.ButtonListener {
    /**
     * Held only to reach the owning module's event bus when the button is pressed.
     */
    public final KickedOutListener listener;

    public CloseRoomListener(KickedOutListener listener) {
        this.listener = listener;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13469, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, listener);
        }
    }

    @Override
    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn dialogBtn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(13469, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dialog, dialogBtn);
            return;
        }
        // The notice is dismissed before the close event is posted.
        dialog.dismiss();
        listener.module.getEventBus().post(new RoomCloseEvent((short) 4));
    }
}
