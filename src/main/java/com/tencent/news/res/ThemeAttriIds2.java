package com.tencent.news.res;

/**
 * Theme colours by the names their views use (values/tag-topic.xml).
 */
public final class ThemeAttriIds2 {
    /** tag/biz/hometeam/view/TagHomeTeamListView: the border of a team icon and the "more" icon's text. */
    public static final int teamIconColor = R.color.tag_home_team_icon_color;

    private ThemeAttriIds2() {
    }
}
