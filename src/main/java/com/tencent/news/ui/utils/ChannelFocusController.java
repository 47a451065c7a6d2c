package com.tencent.news.ui.utils;

/**
 * The main channel's focus state, reset when the channel's list is reset from the network.
 */
public final class ChannelFocusController {

    private static final ChannelFocusController INSTANCE = new ChannelFocusController();

    private ChannelFocusController() {
    }

    public static ChannelFocusController getInstance() {
        return INSTANCE;
    }

    public void reset() {
        // Nothing in the tree keeps a focus state for the channel list, so there is nothing to reset.
    }
}
