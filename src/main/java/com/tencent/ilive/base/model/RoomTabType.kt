package com.tencent.ilive.base.model

/**
 * The kinds of a live room's tab ([RoomTabInfo.type]): a native tab, picked by its tab code, or an
 * H5 tab that shows its page url.
 */
enum class RoomTabType(val value: Int) {
    NATIVE(0),
    H5(1),
}
