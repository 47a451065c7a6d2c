/*
 * Dimension resource ids for the base dialog's message text size and its maximum text width.
 */
package com.tencent.ilive.dialog;

public final class DialogDimenIds {

    public static final int textSizeDimenRes = R.dimen.widget_base_dialog_text_size;

    public static final int maxWidthDimenRes = R.dimen.widget_base_dialog_text_view_max_width;
}
