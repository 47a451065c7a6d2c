/*
 * Holds one attribute resource id, fixed as an integer literal in a static block.
 */
package com.tencent.news.mainpage.tab.recommend;

public final class RecommendAttrIds {
  public static final int RECOMMEND_ATTR_ID;

  static {
    RECOMMEND_ATTR_ID = 2130904529;
  }
}
