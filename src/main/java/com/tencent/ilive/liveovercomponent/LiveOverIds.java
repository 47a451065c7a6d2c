/*
 * Holds nine fixed int constants, resId1 to resId9, plus five fields that copy R.id values for the
 * recommend item's views.
 */
package com.tencent.ilive.liveovercomponent;

public final class LiveOverIds
{
  /**
   * resId1 to resId5 rise by one from 2131304846, skipping 2131304847, and resId7 to resId9 rise
   * by one from 2131304857.
   */
  public static final int resId1 = 2131304846;
  public static final int resId2 = 2131304848;
  public static final int resId3 = 2131304849;
  public static final int resId4 = 2131304850;
  public static final int resId5 = 2131304851;
  public static final int resId6 = 2131304854;
  public static final int resId7 = 2131304857;
  public static final int resId8 = 2131304858;
  public static final int resId9 = 2131304859;
  // LiveOverRecommendItemView's cover, watch count, live animation, title and author.
  public static final int imageView = R.id.live_over_image;
  public static final int popularityCount = R.id.live_over_popularity;
  public static final int livingAnimView = R.id.live_over_living_anim;
  public static final int titleView = R.id.live_over_title;
  public static final int authorView = R.id.live_over_author;
}
