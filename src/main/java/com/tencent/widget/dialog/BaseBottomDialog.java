package com.tencent.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog fragment shown as a sheet along the bottom of the screen, as wide as the screen and as
 * tall as the subclass asks (getDialogHeight; getPeekHeight for a sheet that peeks).
 */
public class BaseBottomDialog extends DialogFragment {

    /** The sheet's height in pixels; by default it wraps its content. */
    public int getDialogHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /** How much of the sheet shows when it opens; by default all of it. */
    public int getPeekHeight() {
        return getDialogHeight();
    }

    /** The context the sheet's sizes and views are made with. */
    public Context getDialogContext() {
        return getContext() != null ? getContext() : getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog == null ? null : dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, getPeekHeight());
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
