package com.tencent.news.biz.share;

/**
 * Strings of the share panel, kept here so callers need no direct R references.
 */
public final class ShareStringRes {

    /** Label of the share panel's report entry for the article types ShareTextResolver lists. */
    public static final int specialArticleTypeText = R.string.share_type_report;

    /** Label of the share panel's report entry for every other type. */
    public static final int defaultTypeText = R.string.share_type_complain;

    /** The login prompt shown before a report is sent. */
    public static final int reportLoginTip = R.string.share_report_login_tip;
}
