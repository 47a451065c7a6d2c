package com.tencent.news.appwidget;

/**
 * Four widget layout variants exposed as constants taken from R.layout.
 */
public final class AppWidgetLayoutIds {
    public static final int APP_WIDGET_LAYOUT_VIEW1 = R.layout.app_widget_layout_view1;
    public static final int APP_WIDGET_LAYOUT_VIEW2 = R.layout.app_widget_layout_view2;
    public static final int APP_WIDGET_LAYOUT_VIEW3 = R.layout.app_widget_layout_view3;
    public static final int APP_WIDGET_LAYOUT_VIEW4 = R.layout.app_widget_layout_view4;
    // The add-widget tips of appwidget/hotspot/view (list cell and homepage hot-spot item).
    public static final int HOT_SELECTION_ADD_TIP = R.layout.hot_selection_add_tip;
    public static final int HOT_SELECTION_HOMEPAGE_ADD_TIP = R.layout.hot_selection_homepage_add_tip;
    // The hot-selection home screen widget (hotspot/view/HotSelectionRemoteView).
    public static final int HOT_SELECTION_WIDGET = R.layout.hot_selection_widget;
    // The search hot-word home screen widget (search/HotSearchWidgetProvider).
    public static final int HOT_SEARCH_WIDGET = R.layout.hot_search_widget;
}
