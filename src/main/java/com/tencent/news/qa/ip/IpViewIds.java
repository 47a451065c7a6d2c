package com.tencent.news.qa.ip;

import com.tencent.news.qa.R;

/**
 * View ids of the question topic cell (layout qa_ip_detail_cell) that QaIpDetailCell looks up.
 */
public final class IpViewIds {

    public static final int topBg = R.id.qa_ip_top_bg;

    public static final int vgLabel = R.id.qa_ip_label;

    public static final int rank = R.id.qa_ip_rank;

    public static final int score = R.id.qa_ip_score;

    public static final int noScore = R.id.qa_ip_no_score;

    public static final int eventImg = R.id.qa_ip_event_img;

    public static final int eventTitle = R.id.qa_ip_event_title;

    public static final int eventDesc = R.id.qa_ip_event_desc;

    public static final int goEvent = R.id.qa_ip_go_event;

    public static final int eventArea = R.id.qa_ip_event_area;

    public static final int avatar1 = R.id.qa_ip_avatar1;

    public static final int nick1 = R.id.qa_ip_nick1;

    public static final int vipIcon1 = R.id.qa_ip_vip_icon1;

    public static final int tip1 = R.id.qa_ip_tip1;

    public static final int interaction1 = R.id.qa_ip_interaction1;

    public static final int questionTitle1 = R.id.qa_ip_question_title1;

    public static final int qaArea1 = R.id.qa_ip_qa_area1;

    public static final int avatar2 = R.id.qa_ip_avatar2;

    public static final int nick2 = R.id.qa_ip_nick2;

    public static final int vipIcon2 = R.id.qa_ip_vip_icon2;

    public static final int tip2 = R.id.qa_ip_tip2;

    public static final int interaction2 = R.id.qa_ip_interaction2;

    public static final int questionTitle2 = R.id.qa_ip_question_title2;

    public static final int qaArea2 = R.id.qa_ip_qa_area2;
}
