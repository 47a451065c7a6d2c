/*
 * Handles the confirm button of the kick dialog. It reads the room and anchor ids from the
 * module's RoomDataStore at the moment of the click. It then asks the kick-out interface to remove
 * the user held by KickMenuListener, passes the chosen item's value and routes the outcome to a
 * KickResultCallback.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.Dialog;

import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class KickConfirmListener implements CustomizedDialog.ButtonListener {

    public final KickMenuListener menuListener;
    public final MenuItem item;


    public KickConfirmListener(KickMenuListener menuListener, MenuItem item) {
        this.menuListener = menuListener;
        this.item = item;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14114, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, menuListener, item);
        }
    }

    //踢人确定
    @Override
    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14114, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dialog, which);
            return;
        }

        // BanConfirmListener uses ids captured when the menu was built, while the ids here are
        // read again on each confirm.
        RoomDataStore store = menuListener.module.getRoomDataStore();
        final long roomId = store.roomInfo.roomInfo.roomId;
        // anchorId is taken from the room detail's anchorId field, matching toggleMute.
        final long anchorId = store.getRoomDetail().anchorId;

        //移出直播间
        menuListener.module.supervisionService.getKickOutRoom().kickOutUser(anchorId, roomId, menuListener.userId, item.value,
                new KickResultCallback(KickConfirmListener.this));

    }

}
