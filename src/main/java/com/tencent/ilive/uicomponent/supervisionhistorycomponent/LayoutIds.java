package com.tencent.ilive.uicomponent.supervisionhistorycomponent;

/**
 * Layouts of the supervision history: the dialog, the list and its row.
 */
public final class LayoutIds {
    public static final int i_supervision_history_dialog = R.layout.ilive_supervision_history_dialog;
    public static final int i_supervision_history_layout = R.layout.ilive_supervision_history_list;
    public static final int i_supervision_history_item = R.layout.ilive_supervision_history_item;

    private LayoutIds() {
    }
}
