package com.tencent.news.biz.favor;

/**
 * 收藏模块的资源id
 */
public final class FavorLayoutIds {
  /**
   * Compile-time constants inlined into callers; the ids are not in ascending order, so look each
   * one up by name.
   */
  public final static int layoutId01 = 2131492966;
  public final static int layoutId02 = 2131495381;
  public final static int layoutId03 = 2131493441;
  public final static int layoutId04 = 2131495753;
  public final static int layoutId05 = 2131495754;

  public final static int layoutId06 = 2131494403;
  public final static int layoutId07 = 2131496163;
  public final static int layoutId08 = 2131496164;

  /** continueread/ReadMoreTipView's layout. */
  public final static int readMoreTipLayout = com.tencent.news.R.layout.read_more_tip;
  /** ui/MyPushedListActivity's page. */
  public final static int myPushedListLayout = com.tencent.news.R.layout.my_pushed_list_layout;
    /** ui/favorite/favor/likelist/MyLikeTopFragment: the channel bar over the pager of like lists. */
    public static final int myLikeTopLayout = com.tencent.news.R.layout.my_like_top_layout;
    /** ui/favorite/favor/likelist/MyLikeListFragment: the title bar over the pull-refresh grid. */
    public static final int myLikeListFragment = com.tencent.news.R.layout.my_like_list_fragment;
}
