package com.tencent.news.submenu;

import com.tencent.news.R;

/**
 * Layouts of the submenu pages.
 */
public final class SubmenuLayoutIds {

    /** ChannelGroupActivity's page: a root frame holding the channel group fragment's container. */
    public static final int channelItemLayout = R.layout.submenu_channel_group_activity;
}
