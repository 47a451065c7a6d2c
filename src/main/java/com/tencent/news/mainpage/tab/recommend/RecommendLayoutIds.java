/*
 * Gathers layout resource ids: thirteen numbered ids given integer literals in the static block,
 * and four named ids taken from R.layout.
 */
package com.tencent.news.mainpage.tab.recommend;

import com.tencent.news.R;

public final class RecommendLayoutIds {
  /**
   * The numbered fields are blank finals, so the static block must assign each exactly once; they
   * are declared in text order (1, 10 to 13, 2 to 9) but assigned in numeric order.
   */
  public static final int RECOMMEND_LAYOUT_ID_1;
  
  public static final int RECOMMEND_LAYOUT_ID_10;
  
  public static final int RECOMMEND_LAYOUT_ID_11;
  
  public static final int RECOMMEND_LAYOUT_ID_12;
  
  public static final int RECOMMEND_LAYOUT_ID_13;
  
  public static final int RECOMMEND_LAYOUT_ID_2;
  
  public static final int RECOMMEND_LAYOUT_ID_3;
  
  public static final int RECOMMEND_LAYOUT_ID_4;
  
  public static final int RECOMMEND_LAYOUT_ID_5;
  
  public static final int RECOMMEND_LAYOUT_ID_6;
  
  public static final int RECOMMEND_LAYOUT_ID_7;
  
  public static final int RECOMMEND_LAYOUT_ID_8;
  
  public static final int RECOMMEND_LAYOUT_ID_9;
  /**
   * These named ids read R.layout directly instead of holding a copied literal.
   */
  public static final int guideUgcDialog = R.layout.guide_ugc_dialog;
  public static final int topic_guide_list_item = R.layout.topic_guide_list_item;
  
  static {
    // These literals stay fixed even if the resource table is regenerated, so they do not follow
    // changes to it.
    RECOMMEND_LAYOUT_ID_1 = 2131493069;
    RECOMMEND_LAYOUT_ID_2 = 2131493111;
    RECOMMEND_LAYOUT_ID_3 = 2131493195;
    RECOMMEND_LAYOUT_ID_4 = 2131493198;
    RECOMMEND_LAYOUT_ID_5 = 2131493411;
    RECOMMEND_LAYOUT_ID_6 = 2131493494;
    RECOMMEND_LAYOUT_ID_7 = 2131493495;
    RECOMMEND_LAYOUT_ID_8 = 2131494284;
    RECOMMEND_LAYOUT_ID_9 = 2131494285;
    RECOMMEND_LAYOUT_ID_10 = 2131494286;
    RECOMMEND_LAYOUT_ID_11 = 2131494495;
    RECOMMEND_LAYOUT_ID_12 = 2131494497;
    RECOMMEND_LAYOUT_ID_13 = 2131494745;
  }

  // tag-topic: AttentionUpdateTips' banner of new followed-content updates.
  public static final int attention_update_tips = R.layout.attention_update_tips;
  // pages3: LoginGuideView's login prompt in the attention list.
  public static final int LOGIN_GUIDE_LAYOUT = R.layout.attention_login_guide;
}
