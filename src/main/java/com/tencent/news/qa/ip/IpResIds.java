package com.tencent.news.qa.ip;

/**
 * Layouts of the question topic (IP) page's list rows; a row's layout is also its view type.
 */
public final class IpResIds {

    /**
     * The topic cell: BannerListItem's view type, which the topic cell creator inflates.
     */
    public static final int bannerItemLayout = QaIpLayouts.cell_qa_ip_detail;

    /** qa/ip/view/QaIpHeaderBannerView: the banner pager, and one banner image (also the pager's view type). */
    public static final int headerBannerLayout = com.tencent.news.R.layout.qa_ip_header_banner_view;

    public static final int bannerImageLayout = com.tencent.news.R.layout.qa_ip_banner_image_view;
}
