package com.tencent.news;

/**
 * 资源 id 常量
 */

public final class ImageResIds {
  /**
   * Raw resource ids tied to one build's generated resource table; regenerating resources can
   * shift them, so they must be kept in step with that table.
   */
  public static final int imageRes1 = 2130837518;
  public static final int imageRes2 = 2130837563;
  public static final int imageRes3 = 2130837624;
  public static final int imageRes4 = 2130837625;
  public static final int imageRes5 = 2130837626;
  // biz-user-share: GuestCommonFragment.getEmptyPageIcon's tips for the diffused pages (shown as the empty state's title).
  public static final int guestDiffusedEmptyIcon = R.string.guest_diffused_om_empty_tip;
  public static final int diffusedEmptyIcon = R.string.guest_diffused_empty_tip;
}
