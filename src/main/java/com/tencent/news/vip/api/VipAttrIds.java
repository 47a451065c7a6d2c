package com.tencent.news.vip.api;

/**
 * Fields are declared out of suffix order; each value stays bound to its name, so reordering the
 * lines changes nothing. These are compile-time constants that callers inline.
 */
public final class VipAttrIds {

  public static final int vipAttrIdA_1 = 2130772685;
  public static final int vipAttrIdA_10 = 2130772861;
  /**
   * These two values are lower than vipAttrIdA_1, so the suffixes do not follow value order.
   */
  public static final int vipAttrIdA_11 = 2130772606;
  public static final int vipAttrIdA_12 = 2130772607;
  public static final int vipAttrIdA_2 = 2130772686;
  public static final int vipAttrIdA_3 = 2130772687;
  public static final int vipAttrIdA_4 = 2130772688;
  public static final int vipAttrIdA_5 = 2130772689;
  public static final int vipAttrIdA_6 = 2130772690;
  public static final int vipAttrIdA_7 = 2130772841;
  public static final int vipAttrIdA_8 = 2130772842;
  public static final int vipAttrIdA_9 = 2130772843;

  // biz-user-share: pay/CpInfoViewHolder's portrait tag colour (PortraitInfo2's tagWidth, a colour resource).
  public static final int tagWidth = com.tencent.news.vip.R.color.cp_info_portrait_tag;
  // kkvideo/videotab/VideoCareRightsReminderView's portrait border colour (VipDetailUtils.bindItemPortrait's colorRes).
  public static final int careRightsReminder = com.tencent.news.vip.R.color.care_rights_portrait_border;
  // tag-topic: tag/biz/column/widget/ColumnScenePayOperator's price text on the pay button.
  public static final int vip_column_balance_detail_money = com.tencent.news.vip.R.color.vip_column_balance_detail_money;
  // ui-pages: ui/cp/view/CpStyleHelper's paid-author and normal colours, by day and night.
  public static final int cpVipTextColor = com.tencent.news.R.color.cp_style_vip_text;
  public static final int cpVipTextColorNight = com.tencent.news.R.color.cp_style_vip_text_night;
  public static final int cpVipBgColor = com.tencent.news.R.color.cp_style_vip_bg;
  public static final int cpVipBgColorNight = com.tencent.news.R.color.cp_style_vip_bg_night;
  public static final int normalColor = com.tencent.news.R.color.cp_style_normal;
  public static final int normalColorNight = com.tencent.news.R.color.cp_style_normal_night;
  /** ui/cp/view/CpHeaderView: the portrait's stroke colour at the top of the page. */
  public static final int portraitStrokeColor = com.tencent.news.R.color.cp_header_portrait_stroke;
}
