package com.tencent.news.vip.api;

import com.tencent.news.res.R;

/**
 * These are compile-time constants that callers inline. Both values are close to those in
 * VipResIdsD but are not the same as any of them.
 */
public final class VipStringIds {

  public static final int vipStringIdC_1 = 2131757081;
  public static final int vipStringIdC_2 = 2131757083;

  // Tip shown when a column is not opened for the user (comment header of column articles).
  public static final int column_not_opened = R.string.comment_column_not_opened;

  // Tips of a locked column and of a paid article (pay/service/ArticlePayService).
  public static final int columnTip = R.string.vip_column_pay_tip;
  public static final int articleTip = R.string.vip_article_pay_tip;
}
