/*
 * Handles the manage action on a history row by reporting the click and then opening a two-button
 * confirm dialog over the fragment's activity. The first button listener only dismisses the
 * dialog. The second is an UnbanConfirmListener bound to the clicked item, which carries the unban
 * back into HistoryBannedFragment.
 */
package com.tencent.ilive.supervisionhistorycomponent.ui;

import android.app.Dialog;

import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.dialog.DialogFactory;
import com.tencent.ilive.supervisionhistorycomponent_interface.model.HistoryItem;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class UnbanCallback implements SupervisionHistoryAdapter.OnItemActionListener {

    /**
     * The fragment that owns the adapter; it supplies the dialog's context and fragment manager
     * and reaches the confirm listener through this callback.
     */
    public final HistoryBannedFragment fragment;

    public UnbanCallback(HistoryBannedFragment fragment) {
        // Assigned before the patch check, so the field is set even when a patch takes part in
        // construction.
        this.fragment = fragment;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33795, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, fragment);
        }
    }

    @Override
    public void onManageClick(HistoryItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33795, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item);
            return;
        }
        // A null row is dropped before anything is reported or shown, so unbanUser never gets a
        // null item from this path.
        if (item == null) {
            return;
        }
        HistoryBannedFragment.reportClick(fragment);
        // The fragment must be attached when a row is clicked, since getContext and getActivity
        // supply the dialog's context and the support fragment manager it is shown with.
        DialogFactory.createTwoButtonDialog(fragment.getContext(), "", "确定要解除禁言吗？",
                        "取消",
                        "解除", new CustomizedDialog.ButtonListener() {
                            {
                                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(33793, (short) 1);
                                if (redirector1 != null) {
                                    redirector1.redirect((short) 1, this, UnbanCallback.this);
                                }
                            }

                            @Override
                            public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn btn) {
                                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33793, (short) 2);
                                if (redirector != null) {
                                    redirector.redirect((short) 2, this, dialog, btn);
                                    return;
                                }
                                // The cancel path: the dialog is dismissed and nothing else
                                // happens.
                                dialog.dismiss();
                            }
                        }, new UnbanConfirmListener(this, item))
                .show(fragment.getActivity().getSupportFragmentManager(),
                "HistoryBannedFragment");
    }

}
