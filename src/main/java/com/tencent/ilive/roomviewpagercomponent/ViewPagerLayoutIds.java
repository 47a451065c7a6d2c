package com.tencent.ilive.roomviewpagercomponent;

/**
 * Holds int constants only; they are inlined into callers at compile time.
 */
public final class ViewPagerLayoutIds {

  public static final int VIEW_PAGER_LAYOUT_ID_1 = 2131495831;

  public static final int VIEW_PAGER_LAYOUT_ID_2 = 2131495849;

  public static final int VIEW_PAGER_LAYOUT_ID_3 = 2131496334;

  public static final int VIEW_PAGER_LAYOUT_ID_4 = 2131496421;
  // multistream/MultiStreamExpandButton inflates it into itself.
  public static final int MULTI_STREAM_EXPAND_BUTTON = com.tencent.news.R.layout.multi_stream_expand_button;
  /** BackToLiveBanner: the "back to live" banner over a replay. */
  public static final int BACK_TO_LIVE_BANNER = com.tencent.news.R.layout.ilive_back_to_live_banner;
}
