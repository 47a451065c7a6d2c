package com.tencent.news.startup.privacy

/**
 * What the user did around the privacy dialogs and the basic (visitor) mode, as reported;
 * [type] is the value sent.
 */
enum class ActionType(val type: String) {
    WINDOW1_IMP("window1_imp"),
    WINDOW1_YES_CLICK("window1_yes_click"),
    WINDOW1_NO_CLICK("window1_no_click"),
    WINDOW1_BLANK_CLICK("window1_blank_click"),
    WINDOW1_ON_PAUSE("window1_on_pause"),
    WINDOW3_IMP("window3_imp"),
    WINDOW3_YES_CLICK("window3_yes_click"),
    WINDOW3_NO_CLICK("window3_no_click"),
    BASIC_MODE_PGIN("basic_mode_pgin"),
    NAV_CLICK("nav_click"),
    FULL_MODE_BTN_IMP("full_mode_btn_imp"),
    FULL_MODE_BTN_CLICK("full_mode_btn_click")
}
