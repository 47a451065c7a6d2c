package com.tencent.mtt.hippy.views.textinput;

import android.content.Context;
import android.widget.EditText;

/**
 * Stand-in for the Hippy renderer's text input view: a plain edit text.
 */
public class HippyTextInput extends EditText {

    public HippyTextInput(Context context) {
        super(context);
    }
}
