/*
 * Collects named int constants for other code to look up. resId1 to resId93 hold fixed literal
 * values, and the named fields after them copy identifiers from the package's R.id class for the
 * room, landscape-audience and tooltip views noted beside each. The class has no state and no
 * methods, so there is no call order to keep, and each field is read directly as
 * LiveBaseIdsB.name. Because the resId fields are static final ints set from literals, Java
 * inlines them into the classes that read them, so changing one means rebuilding those classes
 * too.
 */
package com.tencent.ilive.live_base;

public final class LiveBaseIdsB
{
  /**
   * Fields are ordered by name as text, so resId10 to resId19 sit between resId1 and resId2; find
   * a constant by its name, not by its place in the list.
   */
  public static final int resId1 = 2131303311;
  /**
   * resId8, resId9 and resId10 to resId16 hold consecutive values, 2131304684 through 2131304692,
   * one apart.
   */
  public static final int resId10 = 2131304686;
  public static final int resId11 = 2131304687;
  public static final int resId12 = 2131304688;
  public static final int resId13 = 2131304689;
  public static final int resId14 = 2131304690;
  public static final int resId15 = 2131304691;
  public static final int resId16 = 2131304692;
  /**
   * The run breaks here: resId17 is 2131304695, three above resId16, and resId17 to resId22 then
   * climb by one to 2131304700.
   */
  public static final int resId17 = 2131304695;
  public static final int resId18 = 2131304696;
  public static final int resId19 = 2131304697;
  /**
   * resId2, resId50, resId26 and resId66 hold 2131304071 to 2131304074 in that order, so the
   * numbers in the names do not follow the values.
   */
  public static final int resId2 = 2131304071;
  public static final int resId20 = 2131304698;
  public static final int resId21 = 2131304699;
  public static final int resId22 = 2131304700;
  public static final int resId23 = 2131304703;
  /**
   * resId24 drops back to 2131303392, below both resId23 and resId25, so the values are not sorted
   * even where the names are.
   */
  public static final int resId24 = 2131303392;
  public static final int resId25 = 2131304762;
  public static final int resId26 = 2131304073;
  public static final int resId27 = 2131304827;
  public static final int resId28 = 2131304828;
  public static final int resId29 = 2131304829;
  /**
   * resId3 to resId6 hold 2131304364 to 2131304367, one apart.
   */
  public static final int resId3 = 2131304364;
  public static final int resId30 = 2131304830;
  public static final int resId31 = 2131304833;
  public static final int resId32 = 2131304834;
  public static final int resId33 = 2131304944;
  public static final int resId34 = 2131305041;
  public static final int resId35 = 2131305042;
  public static final int resId36 = 2131305263;
  public static final int resId37 = 2131305317;
  public static final int resId38 = 2131305327;
  public static final int resId39 = 2131305341;
  public static final int resId4 = 2131304365;
  public static final int resId40 = 2131305365;
  public static final int resId41 = 2131305377;
  public static final int resId42 = 2131305378;
  public static final int resId43 = 2131305447;
  public static final int resId44 = 2131305449;
  public static final int resId45 = 2131305686;
  public static final int resId46 = 2131305687;
  public static final int resId47 = 2131303446;
  public static final int resId48 = 2131305688;
  public static final int resId49 = 2131305821;
  public static final int resId5 = 2131304366;
  public static final int resId50 = 2131304072;
  public static final int resId51 = 2131305826;
  public static final int resId52 = 2131305878;
  public static final int resId53 = 2131305881;
  public static final int resId54 = 2131305882;
  public static final int resId55 = 2131305884;
  public static final int resId56 = 2131305904;
  public static final int resId57 = 2131305917;
  public static final int resId58 = 2131305977;
  public static final int resId59 = 2131305978;
  public static final int resId6 = 2131304367;
  public static final int resId60 = 2131306242;
  public static final int resId61 = 2131306243;
  public static final int resId62 = 2131306480;
  /**
   * From resId63 to resId87, the odd-numbered names hold rising values below 2131304000, from
   * 2131303448 up to 2131303838. The even-numbered names in between hold values above 2131304000
   * in no set order.
   */
  public static final int resId63 = 2131303448;
  public static final int resId64 = 2131304095;
  public static final int resId65 = 2131303449;
  public static final int resId66 = 2131304074;
  public static final int resId67 = 2131303488;
  public static final int resId68 = 2131304097;
  public static final int resId69 = 2131303579;
  public static final int resId7 = 2131304569;
  public static final int resId70 = 2131304116;
  public static final int resId71 = 2131303580;
  public static final int resId72 = 2131304098;
  public static final int resId73 = 2131303581;
  public static final int resId74 = 2131304153;
  public static final int resId75 = 2131303582;
  public static final int resId76 = 2131304152;
  public static final int resId77 = 2131303598;
  public static final int resId78 = 2131304215;
  public static final int resId79 = 2131303806;
  public static final int resId8 = 2131304684;
  public static final int resId80 = 2131304214;
  public static final int resId81 = 2131303807;
  public static final int resId82 = 2131304221;
  public static final int resId83 = 2131303835;
  public static final int resId84 = 2131304290;
  public static final int resId85 = 2131303836;
  public static final int resId86 = 2131304096;
  public static final int resId87 = 2131303838;
  /**
   * resId88 to resId90 hold 2131304067, 2131304068 and 2131304070, skipping 2131304069.
   */
  public static final int resId88 = 2131304067;
  public static final int resId89 = 2131304068;
  public static final int resId9 = 2131304685;
  public static final int resId90 = 2131304070;
  public static final int resId91 = 2131304310;
  public static final int resId92 = 2131304261;
  public static final int resId93 = 2131304311;
  // audiencepages/room/bizmodule/LandBackModule: the view the landscape back component binds to.
  public static final int landBackViewId = R.id.land_back_root;
  // commonpages/room/basemodule/RoomCloseBtnModule: the room's close button.
  public static final int close_button = R.id.close_button;
  /**
   * The views of the anchor-hall tooltip bubble (TooltipFlipView): the gif, video and picture
   * labels, the video duration and the message.
   */
  public static final int tooltipGifLabel = R.id.tooltipGifLabel;
  /**
   * These four reuse the R.id name unchanged, unlike most fields below, which turn a snake_case
   * R.id name into a camelCase field name.
   */
  public static final int tooltipVideoLabel = R.id.tooltipVideoLabel;
  public static final int tooltipImageLabel = R.id.tooltipImageLabel;
  public static final int tooltipVideoDuration = R.id.tooltipVideoDuration;
  public static final int tooltipMainMessage = R.id.tooltipMainMessage;
  // audiencepages/room/bizmodule/LandComboGiftModule: the landscape page's combo gift stub.
  public static final int landComboGiftViewId = R.id.land_combo_gift_stub;
  // audiencepages/room/bizmodule/LandAudPopularityModule: the landscape page's popularity view.
  public static final int popularityContainer = R.id.popularity_container;
  // audiencepages/room/bizmodule/LandAudGiftPanelModule: the landscape page's gift entry.
  public static final int giftEntryView = R.id.gift_entry_view;
  // audiencepages/room/bizmodule/LandSwitchScreenModule: the landscape page's switch-screen view.
  public static final int landSwitchScreenViewId = R.id.land_switch_screen_view;
  // audiencepages/room/bizmodule/LandExplicitIdModule: the landscape page's live id text.
  public static final int landExplicitIdTextId = R.id.land_explicit_id_text;
  // commonpages/room/basemodule/TooltipContentView: the frame the tooltip bubbles flip in.
  public static final int tooltipFlipContainer = R.id.tooltipFlipContainer;
  // commonpages/room/basemodule/AnchorHallModule: the stub of the anchor-hall half panel.
  public static final int anchor_half_stub = R.id.anchor_half_stub;
  // audiencepages/room/bizmodule/AudAvPanelModule: the player's layout, sized to the display rect.
  public static final int player_layout = R.id.player_layout;
  // commonpages/room/basemodule/StatusPaddingModule: the view that pads the status bar.
  public static final int statusPaddingView = R.id.status_padding_view;
  // commonpages/room/basemodule: the stub of the pic-text live header.
  public static final int headerStub = R.id.header_stub;
  // commonpages/room/basemodule/LiveProgramCalendar modules: the stub of the program calendar.
  public static final int program_calendar_stub = R.id.program_calendar_stub;
  // audiencepages/room/bizmodule/LandAud* modules: the landscape page's anchor info, goods bubble,
  // e-commerce container, input views and restart button.
  public static final int anchorInfoView = R.id.anchor_info_view;
  /**
   * Each of these copies the R.id entry of its snake_case form, for example goodsBubbleView from
   * goods_bubble_view. Unlike the resId fields, they take their values from that class and not
   * from literals written here.
   */
  public static final int goodsBubbleView = R.id.goods_bubble_view;
  public static final int ecommerceContainer = R.id.ecommerce_container;
  public static final int inputView = R.id.input_view;
  public static final int inputEmojiView = R.id.input_emoji_view;
  public static final int restart = R.id.restart;
  public static final int inputBarView = R.id.input_bar_view;
}
