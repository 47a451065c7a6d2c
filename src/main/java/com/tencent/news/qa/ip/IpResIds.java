package com.tencent.news.qa.ip;

/**
 * Layouts of the question topic (IP) page's list rows; a row's layout is also its view type.
 */
public final class IpResIds {

    /**
     * The topic cell: BannerListItem's view type, which the topic cell creator inflates.
     */
    public static final int bannerItemLayout = QaIpLayouts.cell_qa_ip_detail;
}
