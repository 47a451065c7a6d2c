/*
 * Follow handler for a CustomFocusBtn that logs each state change and only toggles the button's
 * followed flag. It skips the parent's background colour and never updates the focusing field.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;

import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;

public class CpNormalFocusBtnHandler extends CpFocusBtnHandler {
    @Override
    public void applyFocusState(boolean isFocusing, boolean triggerByUser) {
        // The log entry is written on every call, even when focusView is not a CustomFocusBtn.
        logFocus("[CpNormalFocusBtnHandler#setFocusBtnState]"
                + "(isFocusing:" + isFocusing
                + "/triggerByUser:" + triggerByUser
                + ")");
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocusing);
        }
    }

    public CpNormalFocusBtnHandler(Context context, GuestInfo dataProvider, CustomFocusBtn focusView) {
        super(context, dataProvider, focusView);
    }
}
