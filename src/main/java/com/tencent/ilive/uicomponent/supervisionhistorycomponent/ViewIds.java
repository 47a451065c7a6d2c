package com.tencent.ilive.uicomponent.supervisionhistorycomponent;

/**
 * Views of the supervision history's list and rows that its code looks up.
 */
public final class ViewIds {
    public static final int list_empty_view = R.id.supervision_history_empty_view;
    public static final int history_item_avatar = R.id.supervision_history_item_avatar;
    public static final int history_item_name = R.id.supervision_history_item_name;
    public static final int history_item_time = R.id.supervision_history_item_time;
    public static final int history_item_manage = R.id.supervision_history_item_manage;

    private ViewIds() {
    }
}
