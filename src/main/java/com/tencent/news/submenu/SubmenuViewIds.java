package com.tencent.news.submenu;

import com.tencent.news.R;

/**
 * View ids of the submenu pages.
 */
public final class SubmenuViewIds {

    /** ChannelGroupActivity's root view. */
    public static final int rootView = R.id.submenu_channel_group_root;

    /** The container ChannelGroupActivity puts its ChannelGroupFragment in. */
    public static final int fragmentContainer = R.id.submenu_channel_group_container;
}
