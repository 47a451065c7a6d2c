package com.tencent.ilive.roomviewpagercomponent;

/**
 * ViewPager
 */
public final class ViewPagerViewIds {

  /**
   * All of these are compile-time constants, inlined into callers; renumbering one does not reach
   * already-built code.
   */
  public static final int VIEW_PAGER_VIEW_ID_1 = 2131303363;

  public static final int VIEW_PAGER_VIEW_ID_2 = 2131303481;

  public static final int VIEW_PAGER_VIEW_ID_3 = 2131303482;

  public static final int VIEW_PAGER_VIEW_ID_4 = 2131303483;

  public static final int VIEW_PAGER_VIEW_ID_5 = 2131303484;

  public static final int VIEW_PAGER_VIEW_ID_6 = 2131304576;

  public static final int VIEW_PAGER_VIEW_ID_7 = 2131306172;

  public static final int VIEW_PAGER_VIEW_ID_8 = 2131306175;
  // multistream/MultiStreamExpandButton: the two labels that cross-fade as it collapses/expands.
  public static final int COLLAPSE_TEXT = com.tencent.news.R.id.multi_stream_collapse_text;

  public static final int EXPAND_TEXT = com.tencent.news.R.id.multi_stream_expand_text;
  /** BackToLiveBanner: the sliding banner, the live room's title and the button back to the live stream. */
  public static final int ANIM_VIEW = com.tencent.news.R.id.back_live_anim_view;
  public static final int LIVE_TITLE = com.tencent.news.R.id.back_live_title;
  public static final int SWITCH_LIVE_BUTTON = com.tencent.news.R.id.back_live_switch_button;
}
