/*
 * Keeps int resource ids in two forms: eleven fixed literals in three runs, then four ids taken
 * from com.tencent.news.R for the read-more tip's views.
 */
package com.tencent.news.biz.favor;

/**
 * 收藏模块的资源id
 */
public final class FavorResIds {
  /**
   * The literal fields are compile-time constants, so any class compiled against them copies the
   * value in, and changing one means rebuilding those classes.
   */
  public final static int resId01 = 2131303568;
  public final static int resId02 = 2131303569;
  public final static int resId03 = 2131303570;
  public final static int resId04 = 2131303571;

  public final static int resId05 = 2131304704;
  public final static int resId06 = 2131304705;
  public final static int resId07 = 2131304706;
  public final static int resId08 = 2131304707;

  public final static int resId09 = 2131305692;
  public final static int resId10 = 2131305693;
  public final static int resId11 = 2131305694;

  /** continueread/ReadMoreTipView's views (layout read_more_tip). */
  public final static int readMoreSnackBar = com.tencent.news.R.id.read_more_snack_bar;
  public final static int readMoreTitle = com.tencent.news.R.id.read_more_title;
  public final static int readMorePrefix = com.tencent.news.R.id.read_more_prefix;
  public final static int readMoreTipRoot = com.tencent.news.R.id.read_more_tip_root;
}
