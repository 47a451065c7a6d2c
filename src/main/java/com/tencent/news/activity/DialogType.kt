package com.tencent.news.activity

/**
 * Kind of dialog that PluginFragmentActivity shows, passed in its "dialog_type" extra.
 */
enum class DialogType(val type: Int) {
    NONE(0),
    Declaration(1),
}
