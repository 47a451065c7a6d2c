/*
 * Gathers view ids: sixteen numbered ids given integer literals in the static block, and six named
 * ids read from R.id, for the guide pager and its buttons, the topic label and the update-tips
 * banner.
 */
package com.tencent.news.mainpage.tab.recommend;

import com.tencent.news.R;

public final class RecommendViewIds {
  /**
   * Blank finals: each numbered field gets its single assignment in the static block below, which
   * runs in numeric order even though the declarations are sorted as text.
   */
  public static final int RECOMMEND_VIEW_ID_1;
  
  public static final int RECOMMEND_VIEW_ID_10;
  
  public static final int RECOMMEND_VIEW_ID_11;
  
  public static final int RECOMMEND_VIEW_ID_12;
  
  public static final int RECOMMEND_VIEW_ID_13;
  
  public static final int RECOMMEND_VIEW_ID_14;
  
  public static final int RECOMMEND_VIEW_ID_15;
  
  public static final int RECOMMEND_VIEW_ID_16;
  
  public static final int RECOMMEND_VIEW_ID_2;
  
  public static final int RECOMMEND_VIEW_ID_3;
  
  public static final int RECOMMEND_VIEW_ID_4;
  
  public static final int RECOMMEND_VIEW_ID_5;
  
  public static final int RECOMMEND_VIEW_ID_6;
  
  public static final int RECOMMEND_VIEW_ID_7;
  
  public static final int RECOMMEND_VIEW_ID_8;
  
  public static final int RECOMMEND_VIEW_ID_9;
  /**
   * The named ids take their values from R.id rather than from literals.
   */
  public static final int guidePager = R.id.guidePager;
  public static final int cancelButton = R.id.cancelButton;
  public static final int confirmButton = R.id.confirmButton;
  public static final int topic_label = R.id.topic_label;
  
  static {
    // These literals stay fixed even if the resource table is regenerated, so they do not follow
    // changes to it.
    RECOMMEND_VIEW_ID_1 = 2131296675;
    RECOMMEND_VIEW_ID_2 = 2131296676;
    RECOMMEND_VIEW_ID_3 = 2131296677;
    RECOMMEND_VIEW_ID_4 = 2131296679;
    RECOMMEND_VIEW_ID_5 = 2131297927;
    RECOMMEND_VIEW_ID_6 = 2131298849;
    RECOMMEND_VIEW_ID_7 = 2131298850;
    RECOMMEND_VIEW_ID_8 = 2131298861;
    RECOMMEND_VIEW_ID_9 = 2131298987;
    RECOMMEND_VIEW_ID_10 = 2131302136;
    RECOMMEND_VIEW_ID_11 = 2131302137;
    RECOMMEND_VIEW_ID_12 = 2131302161;
    RECOMMEND_VIEW_ID_13 = 2131302162;
    RECOMMEND_VIEW_ID_14 = 2131302319;
    RECOMMEND_VIEW_ID_15 = 2131302323;
    RECOMMEND_VIEW_ID_16 = 2131302631;
  }

  // tag-topic: AttentionUpdateTips' banner and its text (layout attention_update_tips).
  public static final int attention_update_tips_root = R.id.attention_update_tips_root;

  public static final int attention_update_tips_txt = R.id.attention_update_tips_txt;
}
