/*
 * Lists thirty-five numbered integer resource ids for the event package, plus two view ids,
 * recommend_list and id_qa_event_recycler, read from the module's R.id class. The numbered fields
 * are initialized inline with literals, so they are compile-time constants that the Java compiler
 * copies into any class using them. Changing a value here therefore means recompiling those users.
 */
package com.tencent.news.qa.event;

public final class EventResIdsA {

    /**
     * Values are not sorted by field number, and neighbours can differ by thousands (resId1
     * 2131303440, resId2 2131305553), so no id can be worked out from another by an offset.
     */
    public static final int resId1 = 2131303440;

    public static final int resId2 = 2131305553;

    public static final int resId3 = 2131305529;

    public static final int resId4 = 2131305555;

    public static final int resId5 = 2131305530;

    public static final int resId6 = 2131305554;

    public static final int resId7 = 2131305531;

    public static final int resId8 = 2131305557;

    public static final int resId9 = 2131305532;

    public static final int resId10 = 2131305556;

    public static final int resId11 = 2131305533;

    public static final int resId12 = 2131305559;

    public static final int resId13 = 2131305535;

    public static final int resId14 = 2131305720;

    public static final int resId15 = 2131305536;

    public static final int resId16 = 2131305560;

    public static final int resId17 = 2131305537;

    public static final int resId18 = 2131306131;

    public static final int resId19 = 2131305541;

    public static final int resId20 = 2131305723;

    public static final int resId21 = 2131305542;

    public static final int resId22 = 2131306133;

    public static final int resId23 = 2131305543;

    public static final int resId24 = 2131306132;

    public static final int resId25 = 2131305544;

    public static final int resId26 = 2131306134;

    public static final int resId27 = 2131305545;

    public static final int resId28 = 2131306136;

    public static final int resId29 = 2131305546;

    public static final int resId30 = 2131305558;

    public static final int resId31 = 2131305547;

    public static final int resId32 = 2131305548;

    public static final int resId33 = 2131305551;

    public static final int resId34 = 2131305552;

    public static final int resId35 = 2131306135;

    /**
     * These two come from R.id, so their values are whatever the generated resource class holds
     * rather than literals fixed in this file.
     */
    public static final int recommend_list = com.tencent.news.qa.R.id.recommend_list;
    public static final int id_qa_event_recycler = com.tencent.news.qa.R.id.id_qa_event_recycler;
}
