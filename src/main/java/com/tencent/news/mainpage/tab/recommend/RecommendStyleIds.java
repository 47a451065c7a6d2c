/*
 * Holds one style resource id, fixed as an integer literal in a static block.
 */
package com.tencent.news.mainpage.tab.recommend;

public final class RecommendStyleIds {
  public static final int RECOMMEND_STYLE_ID;

  static {
    RECOMMEND_STYLE_ID = 2131755402;
  }
}
