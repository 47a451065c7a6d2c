package com.tencent.news.appwidget.utils

/**
 * Whitelist entries that isWidgetSupportedRom matches through ROM detection (MIUI, ColorOS)
 * rather than by the device brand alone; [value] is the entry as written in the remote whitelist.
 */
enum class WidgetSupportManufacturer(val value: String) {
    XIAO_MI("xiaomi"),
    OPPO("oppo"),
}
