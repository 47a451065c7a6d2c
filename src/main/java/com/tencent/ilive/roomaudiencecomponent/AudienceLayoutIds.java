package com.tencent.ilive.roomaudiencecomponent;

import com.tencent.news.R;

/**
 * Layouts of the room audience list: the component's container and panel holders, the entry bar,
 * the panel (phone and pad forms) and the rows of the top users and of the full list.
 */
public final class AudienceLayoutIds {
    public static final int containerId = R.layout.ilive_audience_container;
    public static final int pluginId = R.layout.ilive_audience_plugin;
    public static final int audienceLayout = R.layout.ilive_audience_entry;
    public static final int topUserItem = R.layout.ilive_audience_top_user_item;
    public static final int userListItem = R.layout.ilive_audience_user_list_item;
    public static final int phoneLayout = R.layout.ilive_audience_pan_phone;
    public static final int padLayout = R.layout.ilive_audience_pan_pad;
}
