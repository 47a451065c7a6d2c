/*
 * Keeps integer constants for the detail page: ten fixed numbers and four R.string references.
 */
package com.tencent.news.newsdetail;

public final class DetailColorIds {
   /**
    * Literal values stay fixed whatever ids the resource build assigns, unlike the R.string fields
    * below, and javac copies them into each reading class.
    */
   public static final int detailColorId01 = 2131755148;
   public static final int detailColorId02 = 2131755149;
   public static final int detailColorId03 = 2131755150;
   public static final int detailColorId04 = 2131755153;
   public static final int detailColorId05 = 2131755154;
   public static final int detailColorId06 = 2131757034;
   public static final int detailColorId07 = 2131757035;
   public static final int detailColorId08 = 2131756219;
   public static final int detailColorId09 = 2131756265;
   public static final int detailColorId10 = 2131756302;
   // detail-web: render/content/nativ/floatview/TagFloatCardView.
   public static final int columnDocsCountFormat = R.string.column_docs_count_format;
   public static final int columnReadCountFormat = R.string.column_read_count_format;
   // ui-view: ui/view/ErrorCorrectionService's toast after a typo report.
   public static final int errorReportTip = R.string.error_report_tip;
   // detail-web: DetailListWeiboItemViewHolder's left-top title without a reason title.
   public static final int defaultReasonTitle = R.string.detail_list_weibo_reason_title;
}
