/*
 * Follow-button handler for a GuestInfo user. It keeps all of the parent's behaviour and adds one
 * step when it builds the login guide bundle: an empty return-params bundle, placed there through
 * CpFocusAnimHelper.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.news.model.pojo.GuestInfo;

public class CpBundleFocusBtnHandler extends CpFocusBtnHandler {
    public CpBundleFocusBtnHandler(Context context, GuestInfo dataProvider, View focusView) {
        this(context, dataProvider, focusView, true);
    }

    public CpBundleFocusBtnHandler(Context context, GuestInfo dataProvider, View focusView, boolean onClick) {
        super(context, dataProvider, focusView);
    }

    @Override
    public void putLoginGuideWord(Bundle bundle, boolean focusOrCancel) {
        super.putLoginGuideWord(bundle, focusOrCancel);
        // This runs after the parent's step, so if the parent stored anything under
        // "return_params", the empty bundle replaces it.
        CpFocusAnimHelper.putReturnParams(bundle);
    }
}
