/*
 * Static view ids for the room admin list. The literal fields are constant variables, so their
 * values are compiled into code that reads them. REFRESH_BUTTON_ID and HEADER_TEXT_ID take their
 * values from the resource class R.
 */
package com.tencent.ilive.uicomponent.roomadminlistcomponent;

import com.tencent.news.res.R;

public final class RoomAdminListIds {
    public static final int emptyViewId = 2131306043;
    public static final int listViewId = 2131305876;
    public static final int titleViewId = 2131303575;
    public static final int REFRESH_BUTTON_ID = R.id.admin_list_refresh;
    public static final int HEADER_TEXT_ID = R.id.admin_list_header;

    public RoomAdminListIds() {
    }
}
