package com.tencent.news.biz_724;

import com.tencent.news.R;

/**
 * Strings of the morning post's red-flower sheet (RedFlowerFloatViewController): the main button by flower state,
 * the jump link, the received dialog and the login guide words.
 */
public final class BizStrings {

    public static final int BTN_STR_DEFAULT = R.string.red_flower_btn_default;

    public static final int BTN_STR_UNCLAIMED = R.string.red_flower_btn_unclaimed;

    public static final int BTN_STR_RECEIVED = R.string.red_flower_btn_received;

    public static final int BTN_STR_OTHER = R.string.red_flower_btn_other;

    public static final int JUMP_STR_DEFAULT = R.string.red_flower_jump_default;

    public static final int DIALOG_TITLE = R.string.red_flower_dialog_title;

    public static final int DIALOG_TIPS = R.string.red_flower_dialog_tips;

    public static final int DIALOG_BTN_STR = R.string.red_flower_dialog_btn;

    public static final int LOGIN_GUIDE_PHONE = R.string.red_flower_login_guide_phone;

    public static final int LOGIN_GUIDE_DEFAULT = R.string.red_flower_login_guide_default;
}
