package com.tencent.ilive.uicomponent.inputcomponent;

import com.tencent.news.R;

/**
 * The layout of the room's comment input dialog (dialog.InputDialog).
 */
public final class CoverSelectorAdapter {
    public static final int inputDialogLayout = R.layout.ilive_input_component_dialog;
}
