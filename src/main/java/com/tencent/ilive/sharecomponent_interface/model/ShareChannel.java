package com.tencent.ilive.sharecomponent_interface.model;

/**
 * Where a live room is shared to. Each channel's value is one bit, so a set of channels (which
 * share buttons the panel shows) is the values or-ed together.
 */
public enum ShareChannel {
    UNKNOWN(0),
    WX(1),
    WX_FRIENDS(1 << 1),
    QQ(1 << 2),
    QZONE(1 << 3),
    SINA(1 << 4),
    LINK(1 << 5);

    private final int value;

    ShareChannel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
