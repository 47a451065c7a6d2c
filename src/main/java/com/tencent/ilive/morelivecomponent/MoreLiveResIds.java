package com.tencent.ilive.morelivecomponent;

/**
 * Resources of the more-live component: the room page's stub and button ids, the list panel and
 * its three row layouts (header, live room, anchor cell).
 */
public final class MoreLiveResIds {
    public static final int moreLiveLayoutResId = R.id.more_live_stub;
    public static final int moreLiveBtnResId = R.id.more_live_btn;
    public static final int layoutId = R.layout.more_live_panel;
    public static final int layoutLiveItem = R.layout.more_live_title_item;
    public static final int layoutLiveRoom = R.layout.more_live_room_item;
    public static final int layoutItemCell = R.layout.more_live_cell_item;
}
