package com.tencent.news.template;

public final class R {
  private R() {}
  public static final class color {
    private color() {}

    public static final int bg_danmu_sent_btn=2130771981;
  }
  public static final class drawable {
    private drawable() {}

    public static final int danmu_item_bg=2130905714;

    public static final int negative_danmu_item_bg=2130903653;

    public static final int negative_my_danmu_item_bg=2130903654;

    public static final int positive_danmu_item_bg=2130903700;

    public static final int positive_my_danmu_item_bg=2130903701;

    public static final int self_danmu_item_bg=2130906628;
  }
  public static final class id {
    private id() {}

    public static final int change_random_text=2131303760;

    public static final int danmuContainer=2131297763;

    public static final int danmu_comment_container=2131297765;

    public static final int danmu_comment_portrait_view=2131297766;

    public static final int danmu_thumbnail_img=2131304059;

    public static final int dm_send_btn_container=2131298004;

    public static final int dm_send_btn_title=2131298005;

    public static final int dm_send_danmu_container=2131298006;

    public static final int dots_text=2131298017;

    public static final int guideline=2131298587;

    public static final int input_dm_et=2131299046;

    public static final int round_corner_container=2131301252;
  }
  public static final class layout {
    private layout() {}

    public static final int layout_brief_header_multi_image_view=2131495766;

    public static final int layout_danmu_comment_item=2131493638;

    public static final int layout_danmu_view=2131493639;

    public static final int layout_page_top_round_corner=2131493702;

    public static final int layout_thing_header_multi_image_view=2131493749;

    public static final int layout_thing_header_multi_slide_image=2131493750;
  }
}
