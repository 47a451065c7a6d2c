/*
 * Shows a caller-supplied content view in a full-screen dialog built by DialogUtils and reports
 * dismissal to an optional listener. Set contentView before the dialog is created, because
 * onCreateDialog reads it only at that moment.
 */
package com.tencent.ilive.effectcomponent.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.tencent.ilive.effectcomponent.utils.DialogUtils;
import com.tencent.ilive.effectcomponent_interface.EffectDialogListener;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

@SuppressLint("ValidFragment")
public class EffectPortraitFragmentDialog extends ReportAndroidXDialogFragment {

    public EffectDialogListener dismissListener;
    public View contentView;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return DialogUtils.createFullScreenDialog(getActivity(), contentView);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The base dismissal runs first, and only then is the listener notified, so it sees the
        // dialog already closing.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }
}
