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
  // list1: the search front page's view types (SearchFrontPageItemFactory); each is also the layout its
  // view inflates, as the models return the same numbers (pinned in public.xml).
  public static final int layoutHotSearch = bizLayoutId2;
  public static final int layoutHotWordItem = bizLayoutId3;
  public static final int hotWordItemLayout = bizLayoutId3;
  public static final int layoutHotWordImage = bizLayoutId4;
  public static final int hotWordImageLayout = bizLayoutId4;
  public static final int layoutHotWordBase = bizLayoutId5;
  public static final int hotWordLayout = bizLayoutId5;
  public static final int layoutHotEvent = bizLayoutId7;
  // list1: ThingDetailRelatedItemData's cell (its view type) and the content its view inflates.
  public static final int layoutThingDetailRelated = com.tencent.news.R.layout.thing_detail_related_item_cell;
  public static final int thingDetailRelatedItemCell = layoutThingDetailRelated;
  public static final int thingDetailRelatedItemContent = com.tencent.news.R.layout.thing_detail_related_item_content;
  // pages3: hotlist/subpage/detailpage's mixed list fragments (their pages).
  public static final int fragment_mixed_list = com.tencent.news.R.layout.fragment_mixed_list;
  public static final int fragmentMixedListOnlyOneComponent = com.tencent.news.R.layout.fragment_mixed_list_only_one_component;
  public static final int mixedListUpAndDownFragment = com.tencent.news.R.layout.fragment_mixed_list_up_and_down;
  // pages3: hotlist/view's V2 search box and the hot-list detail header.
  public static final int viewSearchDetailSearchBoxV2 = com.tencent.news.R.layout.view_search_detail_search_box_v2;
  public static final int searchHotDetailHeader = com.tencent.news.R.layout.search_hot_detail_header;
}
