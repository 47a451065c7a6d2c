/*
 * Confirm-button listener for the unban dialog. It keeps the UnbanCallback and the row item chosen
 * when the dialog was built, and on click routes them to HistoryBannedFragment.unban, which calls
 * unbanUser to request the delete.
 */
package com.tencent.ilive.supervisionhistorycomponent.ui;

import android.app.Dialog;

import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UnbanConfirmListener implements CustomizedDialog.ButtonListener {

    /**
     * Both fields are fixed at construction, so each dialog acts only on the item it was opened
     * for.
     */
    public final UnbanCallback callback;
    public final HistoryItem item;

    public UnbanConfirmListener(UnbanCallback callback,
            HistoryItem item) {
        this.callback = callback;
        this.item = item;
        // The fields are assigned before the patch check, so they are set even when a patch takes
        // part in construction.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33794, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, callback, item);
        }
    }

    @Override
    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33794, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, dialog, btn);
            return;
        }
        // The fragment comes from callback.fragment, which UnbanCallback set when the fragment
        // created it.
        HistoryBannedFragment.unban(callback.fragment, item);
    }
}
