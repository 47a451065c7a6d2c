/*
 * Runs as the confirmation dialog's action after a close tap. It dismisses the bottom dialog and
 * stores its id in FrequencySp, so show5 rejects that id afterwards.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import com.tencent.news.sp.FrequencySp;
import com.tencent.news.ui.integral.view.StrongTipConfirmDialog;

public class IntegralDismissCallback implements StrongTipConfirmDialog.ActionCallback {
    private final ButtonClickListener listener;

    public IntegralDismissCallback(ButtonClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAction() {
        listener.bottom.dismiss();
        FrequencySp.setBottomH5DialogClosed(H5DialogBottom.accessDialogId(listener.bottom));
    }
}
