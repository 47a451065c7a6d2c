package com.tencent.news.appwidget.hotspot

/**
 * The action of the broadcast that the launcher sends back to [HotSelectionWidgetProvider] once the
 * user accepts a pin request (appwidget/utils/requestPinWidget).
 */
const val ACTION_ADD_WIDGET_SUCCESS = "com.tencent.news.appwidget.ACTION_ADD_WIDGET_SUCCESS"

/**
 * Broadcast actions of the hot-selection widget's click areas (HotSelectionRemoteView); the
 * provider's handleWidgetAction tells them apart.
 */
object HotSpotActions {
    const val ACTION_ROOT_CLICK = "com.tencent.news.appwidget.ACTION_ROOT_CLICK"
    const val ACTION_WEATHER_CLICK = "com.tencent.news.appwidget.ACTION_WEATHER_CLICK"
    const val ACTION_JUMP_LIST_ITEM_1 = "com.tencent.news.appwidget.ACTION_JUMP_LIST_ITEM_1"
    const val ACTION_JUMP_LIST_ITEM_2 = "com.tencent.news.appwidget.ACTION_JUMP_LIST_ITEM_2"
}
