package com.tencent.mtt.hippy.views.textinput;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.uimanager.HippyViewController;

/**
 * Stand-in for the Hippy renderer's controller of "TextInput" nodes: makes a HippyTextInput.
 */
public class HippyTextInputController extends HippyViewController<HippyTextInput> {

    @Override
    protected View createViewImpl(Context context) {
        return new HippyTextInput(context);
    }
}
