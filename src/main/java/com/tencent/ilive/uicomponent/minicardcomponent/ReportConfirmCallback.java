/*
 * Button listener for the confirm dialog that ReportReasonCallbackImpl.onOtherClicked shows. It
 * closes that dialog, then opens the URL from the other_urls string resource with an ACTION_VIEW
 * intent, using the component's context.
 */
package com.tencent.ilive.uicomponent.minicardcomponent;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import com.tencent.ilive.dialog.CustomizedDialog;

public class ReportConfirmCallback implements CustomizedDialog.ButtonListener {

    public final ReportReasonCallbackImpl reasonCallback;

    public ReportConfirmCallback(ReportReasonCallbackImpl reasonCallback) {
        this.reasonCallback = reasonCallback;
    }

    @Override
    public void onButtonClick(Dialog dialog, CustomizedDialog.DialogBtn dialogBtn) {
        dialog.dismiss();
        MiniCardComponentImpl.getContext(reasonCallback.component).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(MiniCardComponentImpl.getContext(reasonCallback.component).getString(R.string.other_urls))));
    }
}
