package com.tencent.ilive.base.page;

/**
 * The live pages and tab pages; {@link #value} is the key under which PageRegistry, BizModuleMap and
 * PageFactory keep each page's components and modules.
 */
public enum PageType {
    LIVE_ROOM_ANCHOR(1),
    LIVE_ROOM_AUDIENCE(2),
    LIVE_TAB_CHAT(3),
    LIVE_TAB_H5(4),
    LIVE_TAB_ROOM_INFO(5),
    LIVE_TAB_ANCHOR_HALL(6),
    LIVE_PROGRAM_CALENDAR(7);

    public final int value;

    PageType(int value) {
        this.value = value;
    }
}
