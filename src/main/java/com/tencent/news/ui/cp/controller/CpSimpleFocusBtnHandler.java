/*
 * Bundle-based follow handler whose state display only flips a CustomFocusBtn's followed flag. It
 * keeps its parent's empty return-params login bundle but skips the background colour and the
 * focusing field.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.view.View;

import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;

public class CpSimpleFocusBtnHandler extends CpBundleFocusBtnHandler {
    public CpSimpleFocusBtnHandler(Context context, GuestInfo dataProvider, View focusView) {
        super(context, dataProvider, focusView);
    }

    @Override
    public void applyFocusState(boolean isFocusing, boolean triggerByUser) {
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocusing);
        }
    }
}
