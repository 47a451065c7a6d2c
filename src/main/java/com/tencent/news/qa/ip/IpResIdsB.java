/*
 * Holds nine literal resource ids for the ip package and two layout ids from R.layout, used for
 * the time selector row and the detail header.
 */
package com.tencent.news.qa.ip;

public final class IpResIdsB {

    /**
     * These literals are compile-time constants and are copied into any class that reads them.
     */
    public static final int resId1 = 2131495338;

    public static final int resId2 = 2131495701;

    public static final int resId3 = 2131495702;

    public static final int resId4 = 2131495735;

    public static final int resId5 = 2131496110;

    public static final int resId6 = 2131496153;

    public static final int resId7 = 2131496404;

    public static final int resId8 = 2131496474;

    public static final int resId9 = 2131496475;

    // qa-hot-focus: qa/ip/view/selector/PeriodAdapter's row layout.
    public static final int time_select_item_view = com.tencent.news.qa.R.layout.qa_ip_time_select_item;
    // qa-hot-focus: view/QaIpDetailHeader's content.
    public static final int layout_qa_ip_detail_header = com.tencent.news.qa.R.layout.qa_ip_detail_header;
}
