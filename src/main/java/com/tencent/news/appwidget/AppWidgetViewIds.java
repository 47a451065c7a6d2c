/*
 * Gathers the view ids used by the app widget layouts as named int constants, each copied from an
 * R.id field. Several names are aliases: UPDATE_TIME, NEWS_ITEM_1/2 and NEWS_IMAGE_1/2 hold the
 * same ids as WIDGET_TXT_TIME, WIDGET_LAYOUT_NEWS_1/2 and WIDGET_IMG_NEWS_1/2.
 */
package com.tencent.news.appwidget;

public final class AppWidgetViewIds {
    public static final int WIDGET_IMG_ICON = R.id.widget_img_icon;
    public static final int WIDGET_TXT_TITLE = R.id.widget_txt_title;
    public static final int WIDGET_TXT_DESC = R.id.widget_txt_desc;

    /**
     * The image and layout ids are numbered 1 to 3. The hot-selection constants below reuse only
     * slots 1 and 2.
     */
    public static final int WIDGET_IMG_NEWS_1 = R.id.widget_img_news_1;
    public static final int WIDGET_IMG_NEWS_2 = R.id.widget_img_news_2;
    public static final int WIDGET_IMG_NEWS_3 = R.id.widget_img_news_3;
    public static final int WIDGET_LAYOUT_NEWS_1 = R.id.widget_layout_news_1;
    public static final int WIDGET_LAYOUT_NEWS_2 = R.id.widget_layout_news_2;
    public static final int WIDGET_LAYOUT_NEWS_3 = R.id.widget_layout_news_3;

    public static final int WIDGET_LAYOUT_TOP_NEWS = R.id.widget_layout_top_news;

    public static final int WIDGET_TXT_TIME = R.id.widget_txt_time;
    public static final int WIDGET_TXT_TAG = R.id.widget_txt_tag;

    public static final int WIDGET_LAYOUT_BIG = R.id.widget_layout_big;

    public static final int WIDGET_LAYOUT_LAST_UPDATE = R.id.widget_layout_last_update;
    // The add button of the add-widget tip layouts (hotspot/view/HotSelectionWidgetAddTipView).
    public static final int ADD_BUTTON = R.id.widget_add_button;

    // The hot-selection widget (hotspot/view/HotSelectionRemoteView): its two news slots reuse the
    // numbered image and layout ids above.
    public static final int WIDGET_ROOT = R.id.widget_root;
    /**
     * Holds the same id as WIDGET_TXT_TIME. Both names refer to one view, and editing only one of
     * the two R.id references would split them apart.
     */
    public static final int UPDATE_TIME = R.id.widget_txt_time;
    public static final int NEWS_ITEM_1 = R.id.widget_layout_news_1;
    public static final int NEWS_ITEM_2 = R.id.widget_layout_news_2;
    public static final int NEWS_IMAGE_1 = R.id.widget_img_news_1;
    public static final int NEWS_IMAGE_2 = R.id.widget_img_news_2;
    /**
     * Unlike the slot layouts and images, the two title ids have no counterpart among the numbered
     * constants above.
     */
    public static final int NEWS_TITLE_1 = R.id.widget_news_title_1;
    public static final int NEWS_TITLE_2 = R.id.widget_news_title_2;
    /**
     * The weather area, temperature image, weather text and city name ids are defined only here,
     * with no alias.
     */
    public static final int WEATHER_AREA = R.id.widget_weather_area;
    public static final int TEMPERATURE_IMAGE = R.id.widget_temperature_image;
    public static final int WEATHER_TEXT = R.id.widget_weather_text;
    public static final int CITY_NAME = R.id.widget_city_name;
    // The search hot-word widget's title and hot word (search/HotSearchWidgetProvider).
    public static final int HOT_SEARCH_TITLE = R.id.hot_search_widget_title;
    public static final int HOT_SEARCH_WORD = R.id.hot_search_widget_word;
}
