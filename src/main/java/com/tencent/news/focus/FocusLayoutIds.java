/*
 * Holds focus button layout resource ids, plus the TopCpListPanel content layout, taken from this
 * package's R.layout so other code can name them through one class.
 */
package com.tencent.news.focus;

public final class FocusLayoutIds {

    /**
     * Each field holds the same int as its R.layout entry, so inflating with either one gives the
     * same layout.
     */
    public static final int focusLayoutMainId = R.layout.focus_layout_main;

    public static final int focusLayoutTextId = R.layout.focus_layout_text;

    public static final int focusLayoutVideoId = R.layout.focus_layout_video;

    public static final int focusLayoutVideoAltId = R.layout.focus_layout_video_alt;

    public static final int focusLayoutCompactId = R.layout.focus_layout_compact;

    public static final int focusLayoutDiscoveryId = R.layout.focus_layout_discovery;

    public static final int focusLayoutTagId = R.layout.focus_layout_tag;

    public static final int focusLayoutSolidId = R.layout.focus_layout_solid;

    public static final int focusLayoutSearchId = R.layout.focus_layout_search;

    public static final int focusLayoutEventId = R.layout.focus_layout_event;

    public static final int focusLayoutBottomId = R.layout.focus_layout_bottom;
    // qa-hot-focus: TopCpListPanel's content.
    public static final int topCpListPanel = R.layout.top_cp_list_panel;

}
