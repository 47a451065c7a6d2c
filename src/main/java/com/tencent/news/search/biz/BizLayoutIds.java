package com.tencent.news.search.biz;

/**
 * Raw layout ids for search business screens; entries are not in numeric order, so don't assume
 * sequence.
 */
public final class BizLayoutIds {

  public static final int bizLayoutId1 = 2131493535;
  public static final int bizLayoutId2 = 2131493582;
  public static final int bizLayoutId3 = 2131493728;
  public static final int bizLayoutId4 = 2131493729;
  public static final int bizLayoutId5 = 2131493730;
  public static final int bizLayoutId6 = 2131494304;
  public static final int bizLayoutId7 = 2131494573;
  public static final int bizLayoutId8 = 2131494574;
  public static final int bizLayoutId9 = 2131494575;
  public static final int bizLayoutId10 = 2131494576;
  public static final int bizLayoutId11 = 2131496201;
  public static final int bizLayoutId12 = 2131494577;
  public static final int bizLayoutId13 = 2131494770;
  public static final int bizLayoutId14 = 2131494771;
  // ui-pages: SearchDetailSearchBoxView's search box (searchEditText over searchBoxBg).
  public static final int searchDetailSearchBox = com.tencent.news.R.layout.search_detail_search_box;
  // ui-pages: SearchDailyHotListView's row (item_index, item_title, daily_hot_tag, daily_hot_badge, item_divider).
  public static final int search_daily_hot_item = com.tencent.news.R.layout.search_daily_hot_item;
}
