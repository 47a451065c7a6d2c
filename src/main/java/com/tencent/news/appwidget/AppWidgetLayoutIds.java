package com.tencent.news.appwidget;

/**
 * Four widget layout variants exposed as constants taken from R.layout.
 */
public final class AppWidgetLayoutIds {
    public static final int APP_WIDGET_LAYOUT_VIEW1 = R.layout.app_widget_layout_view1;
    public static final int APP_WIDGET_LAYOUT_VIEW2 = R.layout.app_widget_layout_view2;
    public static final int APP_WIDGET_LAYOUT_VIEW3 = R.layout.app_widget_layout_view3;
    public static final int APP_WIDGET_LAYOUT_VIEW4 = R.layout.app_widget_layout_view4;
}
