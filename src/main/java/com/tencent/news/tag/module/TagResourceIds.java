package com.tencent.news.tag.module;

/**
 * Layout ids of the tag module's pages and cells; a layout id also serves as the view type of the
 * cell it inflates.
 */
public final class TagResourceIds {
    public static final int innerTeamChannelBarItem = R.layout.tag_inner_team_channel_bar_item;
    public static final int innerTeamChannelBarItemContent = R.layout.tag_inner_team_channel_bar_item_content;
    public static final int innerTeamHeaderLayout = R.layout.tag_inner_team_header;

    private TagResourceIds() {
    }
}
