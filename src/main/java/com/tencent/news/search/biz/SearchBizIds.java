package com.tencent.news.search.biz;

/**
 * Raw resource ids for search business views; values must match the generated resource table or
 * lookups return the wrong resource.
 */
public final class SearchBizIds {

  public static final int searchResId1 = 2131297223;
  public static final int searchResId2 = 2131297227;
  public static final int searchResId3 = 2131303817;
  public static final int searchResId4 = 2131297856;
  public static final int searchResId5 = 2131298076;
  public static final int searchResId6 = 2131298167;
  public static final int searchResId7 = 2131298951;
  public static final int searchResId8 = 2131298992;
  public static final int searchResId9 = 2131299155;
  public static final int searchResId10 = 2131301071;
  public static final int searchResId11 = 2131301343;
  public static final int searchResId12 = 2131301355;
  public static final int searchResId13 = 2131301368;
  public static final int searchResId14 = 2131301952;
  public static final int searchResId15 = 2131301978;
  // ui-pages: SearchDailyHotListView's row tag and badge.
  public static final int daily_hot_tag = com.tencent.news.R.id.daily_hot_tag;
  public static final int daily_hot_badge = com.tencent.news.R.id.daily_hot_badge;
}
