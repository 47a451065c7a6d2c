/*
 * Static resource ids for the room admin list. Three literal constants are compiled into code that
 * reads them, while DEFAULT_LAYOUT and EMPTY_STATE_LAYOUT are read from R.layout.
 */
package com.tencent.ilive.uicomponent.roomadminlistcomponent;

import com.tencent.news.res.R;

public final class RoomAdminListLayouts {
    public static final int hintResId = 2131495905;
    public static final int messageResId = 2131495906;
    public static final int nameResId = 2131495904;
    public static final int DEFAULT_LAYOUT = R.layout.room_admin_list_dialog;
    public static final int EMPTY_STATE_LAYOUT = R.layout.room_admin_list_empty;

    public RoomAdminListLayouts() {
    }
}
