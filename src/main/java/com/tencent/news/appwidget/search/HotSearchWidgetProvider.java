package com.tencent.news.appwidget.search;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.tencent.news.appwidget.AppWidgetLayoutIds;
import com.tencent.news.appwidget.AppWidgetViewIds;
import com.tencent.news.utils.AppUtil;

/**
 * Home-screen widget of the search hot word: it shows the hot-list title and the hot word that the
 * search box rolls to. Both are kept, so a widget added later shows the latest ones too.
 */
public class HotSearchWidgetProvider extends AppWidgetProvider {

    private static final String SP_NAME = "sp_hot_search_widget";
    private static final String KEY_HOT_WORD = "hot_word";
    private static final String KEY_TITLE = "title";

    /**
     * The search box's first hot word (SearchWordDataProvider, when new rolling words arrive).
     */
    public static void updateHotWord(String hotWord) {
        getPrefs().edit().putString(KEY_HOT_WORD, hotWord).apply();
        refreshAll();
    }

    /**
     * The title of the hot item the search front page shows (HotWordBaseView).
     */
    public static void updateWidgetTitle(String title) {
        getPrefs().edit().putString(KEY_TITLE, title).apply();
        refreshAll();
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        if (appWidgetIds != null && appWidgetIds.length > 0) {
            appWidgetManager.updateAppWidget(appWidgetIds, buildViews(context));
        }
    }

    private static SharedPreferences getPrefs() {
        return AppUtil.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Redraws every widget of this provider on the home screen; nothing happens while none is added.
     */
    private static void refreshAll() {
        Context context = AppUtil.getAppContext();
        if (context == null) {
            return;
        }
        AppWidgetManager manager = AppWidgetManager.getInstance(context);
        if (manager == null) {
            return;
        }
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, HotSearchWidgetProvider.class));
        if (ids != null && ids.length > 0) {
            manager.updateAppWidget(ids, buildViews(context));
        }
    }

    private static RemoteViews buildViews(Context context) {
        SharedPreferences prefs = getPrefs();
        RemoteViews views = new RemoteViews(context.getPackageName(), AppWidgetLayoutIds.HOT_SEARCH_WIDGET);
        views.setTextViewText(AppWidgetViewIds.HOT_SEARCH_TITLE, prefs.getString(KEY_TITLE, ""));
        views.setTextViewText(AppWidgetViewIds.HOT_SEARCH_WORD, prefs.getString(KEY_HOT_WORD, ""));
        return views;
    }
}
