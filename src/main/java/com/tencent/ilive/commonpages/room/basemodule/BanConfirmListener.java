/*
 * Handles the confirm button of the mute dialog. It sends a mute request for the user, room and
 * anchor held by the owning BanMenuListener and passes along the value of the chosen menu item.
 * The result goes to a BanResultCallback.
 */
package com.tencent.ilive.commonpages.room.basemodule;

import android.app.Dialog;

import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class BanConfirmListener implements CustomizedDialog.ButtonListener {

    public final BanMenuListener menuListener;
    public final MenuItem item;

    public BanConfirmListener( BanMenuListener menuListener, MenuItem item) {
        this.menuListener = menuListener;
        this.item = item;
        // If a redirector is returned, it is invoked with the new instance and its arguments, but
        // the fields above are already assigned and construction goes on.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14109, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, menuListener, item);
        }
    }

    //确定禁言
    @Override
    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn which) {
        // When a redirector is present it takes over the whole click, and the mute request below
        // is not sent.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14109, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dialog, which);
            return;
        }

        // The arguments go in the order anchorId then roomId, the reverse of the order in the
        // BanMenuListener constructor; the dialog and which parameters are not read.
        menuListener.module.supervisionService.getSupervisionService().banChatWithMenu(menuListener.anchorId, menuListener.roomId,
                menuListener.userId, item.value, new BanResultCallback(BanConfirmListener.this));

    }

}
