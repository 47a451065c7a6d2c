/*
 * Holds fifteen numbered literal resource ids for the event package and four layout ids from
 * R.layout. The layouts are the main header with a picture, the main header without one, a
 * recommend cell in the header, and list style b.
 */
package com.tencent.news.qa.event;

public final class EventResIdsB {

    public static final int resId1 = 2131495423;

    public static final int resId2 = 2131495450;

    public static final int resId3 = 2131495455;

    public static final int resId4 = 2131495661;

    public static final int resId5 = 2131495723;

    public static final int resId6 = 2131495724;

    public static final int resId7 = 2131495736;

    public static final int resId8 = 2131495737;

    public static final int resId9 = 2131495738;

    public static final int resId10 = 2131495739;

    public static final int resId11 = 2131495740;

    public static final int resId12 = 2131495741;

    public static final int resId13 = 2131495742;

    public static final int resId14 = 2131496469;

    public static final int resId15 = 2131496501;

    /**
     * The two main header variants, with and without a picture, are separate layouts with separate
     * fields, so each variant is picked by its own id.
     */
    public static final int qaEventHeaderMainPicLayout = com.tencent.news.qa.R.layout.qa_event_header_main_pic;

    public static final int qaEventHeaderMainNoPicLayout = com.tencent.news.qa.R.layout.qa_event_header_main_no_pic;

    public static final int header_recommend_cell = com.tencent.news.qa.R.layout.qa_event_header_recommend_cell;
    public static final int qa_event_list_style_b = com.tencent.news.qa.R.layout.qa_event_list_style_b;
}
