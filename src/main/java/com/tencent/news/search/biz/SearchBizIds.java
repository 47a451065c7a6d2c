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
  // list1: HotWordBaseView / HotWordImageView's rank box, topic icon and picture.
  public static final int rankContainer = com.tencent.news.R.id.rank_container;
  public static final int topicIcon = com.tencent.news.R.id.topic_icon;
  public static final int hotWordImage = com.tencent.news.R.id.hot_word_image;
  // list1: hotlist/view/EmojiGroupViewHolder's subtitle and emoji panel.
  public static final int subtitle_text = com.tencent.news.R.id.subtitle_text;
  public static final int emoji_root_view = com.tencent.news.R.id.emoji_root_view;
  // list1: frontpage/cell/ThingDetailRelatedItemView's root and the view in its holder's cell.
  public static final int cellRootLayout = com.tencent.news.R.id.cell_root_layout;
  public static final int thingDetailRelatedItemView = com.tencent.news.R.id.thing_detail_related_item_view;
  // pages3: hotlist/view SearchDetailSearchBoxV2's back and search buttons, SearchHotDetailHeaderView's rank line and
  // the space under its description.
  public static final int backBtn = com.tencent.news.R.id.back_btn;
  public static final int searchBtn = com.tencent.news.R.id.search_btn;
  public static final int rankInfo = com.tencent.news.R.id.rank_info;
  public static final int descBottomSpace = com.tencent.news.R.id.desc_bottom_space;
}
