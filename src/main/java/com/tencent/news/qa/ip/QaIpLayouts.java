package com.tencent.news.qa.ip;

import com.tencent.news.qa.R;

/**
 * Layouts of the question topic (IP) detail page: the topic cell, whose layout is also its list
 * view type, and the page's activity.
 */
public final class QaIpLayouts {

    public static final int cell_qa_ip_detail = R.layout.qa_ip_detail_cell;

    public static final int activity_qa_ip_detail = R.layout.qa_ip_detail_activity;
}
