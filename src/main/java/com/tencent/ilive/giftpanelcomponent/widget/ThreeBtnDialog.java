package com.tencent.ilive.giftpanelcomponent.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * Confirmation dialog with a title, a message, two action buttons and a cancel button.
 */
public class ThreeBtnDialog extends BaseDialogFragment {
    public String title;
    public String message;
    public String firstText;
    public String secondText;
    public DialogInterface.OnClickListener firstListener;
    public DialogInterface.OnClickListener secondListener;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setFirstButton(String text, DialogInterface.OnClickListener listener) {
        firstText = text;
        firstListener = listener;
    }

    public void setSecondButton(String text, DialogInterface.OnClickListener listener) {
        secondText = text;
        secondListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(firstText, firstListener)
                .setNeutralButton(secondText, secondListener)
                .setNegativeButton("取消", null)
                .create();
    }

    @Override
    public String getNameTag() {
        return "ThreeBtnDialog";
    }
}
