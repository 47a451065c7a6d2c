package com.tencent.ilive.roomviewpagercomponent;

/**
 * Layouts of the room pager's multi-stream list.
 */
public final class RoomViewPagerLayouts {
    /** A row of the multi-stream list: the layout that MultiStreamListItem names. */
    public static final int multiStreamItem = ViewPagerLayoutIds.VIEW_PAGER_LAYOUT_ID_1;
}
