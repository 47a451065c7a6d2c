package com.tencent.ilive.uicomponent.inputcomponent;

import com.tencent.news.R;

/**
 * View ids of the room's comment input dialog: the text field and the send button.
 */
public final class PipWidget {
    public static final int inputEditText = R.id.ilive_input_dialog_edit;
    public static final int sendButton = R.id.ilive_input_dialog_send;
}
