/*
 * Holds view ids from this package's R.id. They cover the focus button's parts (root, texts, icon,
 * background, spacing, style, tint and shadow) and the TopCpListPanel title, switch button and two
 * creator rows.
 */
package com.tencent.news.focus;

public final class FocusViewIds {

    /**
     * Each value equals its R.id entry, so findViewById with either one finds the same view.
     */
    public static final int focusBtnRootId = R.id.focus_btn_root;

    public static final int focusBtnTextId = R.id.focus_btn_text;

    public static final int focusBtnPreTextId = R.id.focus_btn_pre_text;

    public static final int focusBtnIconId = R.id.focus_btn_icon;

    public static final int focusBtnBgId = R.id.focus_btn_bg;

    public static final int focusBtnPaddingId = R.id.focus_btn_padding;

    public static final int focusBtnMarginId = R.id.focus_btn_margin;

    public static final int focusBtnStyleId = R.id.focus_btn_style;

    public static final int focusBtnTintId = R.id.focus_btn_tint;

    public static final int focusBtnShadowId = R.id.focus_btn_shadow;

    // qa-hot-focus: TopCpListPanel's title, switch button and the two rows of creators (layout top_cp_list_panel).
    public static final int topCpListTitle = R.id.top_cp_list_title;
    public static final int topCpListSwitchButton = R.id.top_cp_list_switch_button;
    public static final int topCpListFirstRow = R.id.top_cp_list_first_row;
    public static final int topCpListSecondRow = R.id.top_cp_list_second_row;
}
