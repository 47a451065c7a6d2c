package com.tencent.news.video.componentsexp.model

/**
 * Style of the user bar widget; [value] is the key the widget config carries and the
 * RegVideoUserBar creators are registered under.
 */
enum class UserBarStyle(val value: String) {
    STYLE_HEAVY("heavy"),
    STYLE_SLIGHT("slight"),
    STYLE_HEAVY_ALBUM("heavy_album"),
    STYLE_DETAIL_EXP_1("detail_exp_1"),
    STYLE_DETAIL_EXP_2("detail_exp_2"),
}
