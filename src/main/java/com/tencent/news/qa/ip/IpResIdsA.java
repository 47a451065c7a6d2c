/*
 * Collects resource ids for the ip package: thirty-five numbered literal ids, then view ids read
 * from the module's R.id class. Several named fields do not share their R entry's name: time,
 * period, arrow, bannerView and icon_actionbar_down all point at entries with a qa_ip_ prefix.
 * Reaching a new view by name through this class means adding a field here that points at its R.id
 * entry.
 */
package com.tencent.news.qa.ip;

public final class IpResIdsA {

    /**
     * The numbered literals are compile-time constants and are not sorted; resId28 (2131302260) is
     * lower than every other value here, for example.
     */
    public static final int resId1 = 2131303520;

    public static final int resId2 = 2131305569;

    public static final int resId3 = 2131304024;

    public static final int resId4 = 2131305572;

    public static final int resId5 = 2131304025;

    public static final int resId6 = 2131305570;

    public static final int resId7 = 2131304443;

    public static final int resId8 = 2131305576;

    public static final int resId9 = 2131304620;

    public static final int resId10 = 2131305573;

    public static final int resId11 = 2131304621;

    public static final int resId12 = 2131305578;

    public static final int resId13 = 2131304622;

    public static final int resId14 = 2131305581;

    public static final int resId15 = 2131304623;

    public static final int resId16 = 2131305580;

    public static final int resId17 = 2131304624;

    public static final int resId18 = 2131305583;

    public static final int resId19 = 2131304625;

    public static final int resId20 = 2131305582;

    public static final int resId21 = 2131304626;

    public static final int resId22 = 2131305585;

    public static final int resId23 = 2131305329;

    public static final int resId24 = 2131305584;

    public static final int resId25 = 2131305330;

    public static final int resId26 = 2131305586;

    public static final int resId27 = 2131305331;

    public static final int resId28 = 2131302260;

    public static final int resId29 = 2131305332;

    public static final int resId30 = 2131305577;

    public static final int resId31 = 2131305565;

    public static final int resId32 = 2131305566;

    public static final int resId33 = 2131305567;

    public static final int resId34 = 2131305568;

    public static final int resId35 = 2131305750;

    // qa-hot-focus: qa/ip/view/selector/VH's date and period texts (layout qa_ip_time_select_item).
    public static final int time = com.tencent.news.qa.R.id.qa_ip_period_time;

    /**
     * period maps to the qa_ip_period_number entry, not to one named period.
     */
    public static final int period = com.tencent.news.qa.R.id.qa_ip_period_number;
    // qa-hot-focus: view/QaIpDetailHeader's views (layout qa_ip_detail_header): background, its mask, the issue
    // text and its arrow, the banner and the refresh tips.
    public static final int bg = com.tencent.news.qa.R.id.bg;
    /**
     * mask and desc, like bg, use R.id entries of the same name, with no qa_ip_ prefix.
     */
    public static final int mask = com.tencent.news.qa.R.id.mask;
    public static final int desc = com.tencent.news.qa.R.id.desc;
    /**
     * arrow, bannerView and icon_actionbar_down map to qa_ip_header_arrow, qa_ip_header_banner and
     * qa_ip_header_refresh_tips, so the field name alone does not give the R entry.
     */
    public static final int arrow = com.tencent.news.qa.R.id.qa_ip_header_arrow;
    public static final int bannerView = com.tencent.news.qa.R.id.qa_ip_header_banner;
    public static final int icon_actionbar_down = com.tencent.news.qa.R.id.qa_ip_header_refresh_tips;
}
