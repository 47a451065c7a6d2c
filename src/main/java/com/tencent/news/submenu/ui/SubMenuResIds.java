/*
 * Collects view resource ids for the submenu screens. ID_ITEM_01 through ID_ITEM_45 are literal
 * integers, and the rest are aliases of R.id entries, grouped by the view that uses them as the
 * inline notes say. Nothing here is computed; each field is only a constant handed to view
 * lookups.
 */
package com.tencent.news.submenu.ui;

/**
 * 这里定义的是 view 的 res ID
 */
public final class SubMenuResIds {

    /**
     * Literal ids are compile-time constants inlined into the classes that read them, so editing
     * one needs those classes recompiled to take effect.
     */
    public static final int ID_ITEM_01 = 2131297183;
    public static final int ID_ITEM_02 = 2131298691;

    public static final int ID_ITEM_03 = 2131305709;
    public static final int ID_ITEM_04 = 2131305710;
    public static final int ID_ITEM_05 = 2131305711;
    public static final int ID_ITEM_06 = 2131301400;
    public static final int ID_ITEM_07 = 2131305919;
    public static final int ID_ITEM_08 = 2131301892;
    public static final int ID_ITEM_09 = 2131302243;
    public static final int ID_ITEM_10 = 2131302684;

    public static final int ID_ITEM_11 = 2131297184;
    public static final int ID_ITEM_12 = 2131304605;
    public static final int ID_ITEM_13 = 2131297186;
    public static final int ID_ITEM_14 = 2131304604;
    public static final int ID_ITEM_15 = 2131297266;
    public static final int ID_ITEM_16 = 2131304708;
    public static final int ID_ITEM_17 = 2131297267;
    public static final int ID_ITEM_18 = 2131304606;
    public static final int ID_ITEM_19 = 2131297294;
    public static final int ID_ITEM_20 = 2131305044;

    public static final int ID_ITEM_21 = 2131303774;
    public static final int ID_ITEM_22 = 2131299962;
    public static final int ID_ITEM_23 = 2131303779;
    public static final int ID_ITEM_24 = 2131299958;
    public static final int ID_ITEM_25 = 2131303825;
    public static final int ID_ITEM_26 = 2131300147;
    public static final int ID_ITEM_27 = 2131297389;
    public static final int ID_ITEM_28 = 2131299963;
    public static final int ID_ITEM_29 = 2131303826;
    public static final int ID_ITEM_30 = 2131300647;
    public static final int ID_ITEM_31 = 2131297390;
    public static final int ID_ITEM_32 = 2131300537;
    public static final int ID_ITEM_33 = 2131303839;
    public static final int ID_ITEM_34 = 2131305704;
    public static final int ID_ITEM_35 = 2131304040;
    public static final int ID_ITEM_36 = 2131305706;

    public static final int ID_ITEM_37 = 2131298039;
    public static final int ID_ITEM_38 = 2131299740;
    public static final int ID_ITEM_39 = 2131298040;
    public static final int ID_ITEM_40 = 2131298041;
    public static final int ID_ITEM_41 = 2131298527;
    public static final int ID_ITEM_42 = 2131304454;
    public static final int ID_ITEM_43 = 2131305707;
    public static final int ID_ITEM_44 = 2131305705;
    public static final int ID_ITEM_45 = 2131305708;
    /**
     * closeButton and tipText keep their R.id names unchanged, while the later aliases drop or
     * rename prefixes, so search by both names when tracing a view.
     */
    public static final int closeButton = R.id.closeButton;
    public static final int tipText = R.id.tipText;
    // w1a: ui/menusetting/IntelliChannelTipsView's wording and buttons (layout intelli_channel_tips_view)
    public static final int TIPS_WORD = R.id.intelli_tips_word;
    public static final int TIPS_REVERT_BTN = R.id.intelli_tips_revert_btn;
    public static final int TIPS_CONFIRM_BTN = R.id.intelli_tips_confirm_btn;
    // ui-pages: ui/menusetting/ChannelCategoryView's grid, name and empty tip (layout channel_category_view)
    public static final int CHANNEL_GRID = R.id.channel_category_grid;
    public static final int CATEGORY_NAME = R.id.channel_category_name;
    public static final int EMPTY_TIPS = R.id.channel_category_empty_tips;
    // ui-pages: ui/menusetting/MenuSettingPresenter's views in the channel editor
    public static final int header_content = R.id.menu_setting_header_content;
    public static final int my_channel_view = R.id.menu_setting_my_channel_view;
    public static final int component_container = R.id.menu_setting_component_container;
    public static final int channel_category_scroll_view = R.id.menu_setting_category_scroll_view;
    public static final int channel_category_list_view = R.id.menu_setting_category_list_view;
    /**
     * REC_ aliases map one to one onto channel_rec_ ids with the prefix shortened.
     */
    public static final int REC_ROOT_VIEW = R.id.channel_rec_root;
    public static final int REC_ARROW = R.id.channel_rec_arrow;
    public static final int REC_TEXT = R.id.channel_rec_text;
    public static final int REC_CLOSE = R.id.channel_rec_close;
    public static final int REC_OP_ICON = R.id.channel_rec_op_icon;
    public static final int REC_OP_TV = R.id.channel_rec_op_tv;
    public static final int REC_BTN = R.id.channel_rec_btn;
    public static final int REC_AREA = R.id.channel_rec_area;
    // ui-pages: ui/menusetting/MenuSettingActivity (layout activity_menu_setting)
    public static final int title_bar = R.id.menu_setting_title_bar;
    public static final int drag_grid_view = R.id.menu_setting_drag_grid_view;
    public static final int hint_layout = R.id.menu_setting_hint_layout;
    /**
     * close_btn, closeButton and REC_CLOSE resolve to three different ids.
     */
    public static final int close_btn = R.id.menu_setting_close_btn;
    /**
     * tips_text, tipText and TIPS_WORD are likewise three separate ids despite their similar
     * names.
     */
    public static final int tips_text = R.id.menu_setting_tips_text;
    public static final int content_view = R.id.menu_setting_content_view;
    public static final int edit_btn = R.id.menu_setting_edit_btn;
    public static final int channel_image = R.id.menu_setting_channel_image;
}
