package com.tencent.ilive.live_base;

/**
 * Android resource IDs for this module, in a different ID range from LiveBaseIdsB; each range
 * belongs to its own resource type.
 */
public final class LiveBaseIdsC
{
  public static final int resId1 = 2131495316;
  /**
   * resId10 is declared second only because names sort lexically.
   */
  public static final int resId10 = 2131496330;
  public static final int resId2 = 2131495326;
  public static final int resId3 = 2131495529;
  public static final int resId4 = 2131495576;
  public static final int resId5 = 2131495630;
  public static final int resId6 = 2131495965;
  public static final int resId7 = 2131496123;
  public static final int resId8 = 2131496127;
  public static final int resId9 = 2131496329;
  /**
   * The combo gift overlay: a frame holding the two combo banners.
   */
  public static final int h_island_combo_gift_layout = R.layout.h_island_combo_gift_layout;
  /**
   * The anchor-hall tooltip bubble: its labels, video duration and message.
   */
  public static final int tooltipFlipLayout = R.layout.tooltip_flip_layout;
  /**
   * The anchor-hall tooltip (TooltipContentView): the frame its bubbles flip in.
   */
  public static final int tooltipContentLayout = R.layout.tooltip_content_layout;
  /**
   * The layouts of the room's frame of sub pages (BaseLayoutModule) and of the luxury gift's
   * animation frame (LuxuryGiftModule), each inflated into a ViewStub.
   */
  public static final int subpageContainerLayout = R.layout.subpage_container_layout;
  public static final int luxuryGiftLayout = R.layout.luxury_gift_layout;
}
