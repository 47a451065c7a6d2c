package com.tencent.news.appwidget.hotspot;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import com.tencent.news.appwidget.AppWidgetLayoutIds;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.List;

import server.NewsServer;
import server.Replacement;

/** The hot-selection widget, hosted after the app's start, on the replacement of its servers: the hot channel's titles and the weather. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class, shadows = HotSelectionWidgetFromServerTest.LauncherHost.class)
public class HotSelectionWidgetFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "热一", "channels": ["news_news_hot"], "user": "u1",
                  "thumbnails_qqnews": ["https://img.feedhub.example/a.jpg"]},
                 {"id": "b", "articletype": "0", "title": "要闻", "channels": ["news_news_top"]},
                 {"id": "c", "articletype": "0", "title": "热二", "channels": ["news_news_hot"],
                  "thumbnails_qqnews": ["https://img.feedhub.example/c.jpg"]}]""",
                "users.json", """
                [{"id": "u1", "nick": "作者"}]""",
                "weather.json", """
                [{"adcode": "110000", "cname": "北京", "weather_name": "多云", "cur_tp": "18", "cur_tp_day": "21", "cur_tp_night": "14"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theWidgetShowsTheHotTitlesAndTheWeather() throws Exception {
        Replacement.openLauncher();
        ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()));
        int widget = host.createWidget(HotSelectionWidgetProvider.class, AppWidgetLayoutIds.HOT_SELECTION_WIDGET);
        Replacement.await(() -> Replacement.texts(host.getViewFor(widget)).contains("热二"));
        List<String> texts = Replacement.texts(host.getViewFor(widget));
        assertTrue(texts.toString(), texts.containsAll(List.of("热一", "热二", "多云21°/14°", "北京")));
    }

    /** The launcher hands an update named by the provider's component to each of its widgets. */
    @Implements(AppWidgetManager.class)
    public static class LauncherHost extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
