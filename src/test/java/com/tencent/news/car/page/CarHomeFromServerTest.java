package com.tencent.news.car.page;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.tencent.news.car.CarViewRes;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.NewsServer;
import server.Replacement;

/** The car home's lists, from the app's start, on the replacement of its servers: what the data holds. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CarHomeFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "播客一", "channels": ["tab_news_article_bottom_audio"]},
                 {"id": "b", "articletype": "0", "title": "快讯一", "channels": ["tab_724"]}]""", "tags.json", """
                [{"id": "t1", "name": "栏目甲", "channels": ["tab_collection"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theTabsShowTheirItemsAndColumns() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        View page = home.getWindow().getDecorView();
        // The first tab, AI播客, lists its own items.
        Replacement.await(() -> Replacement.texts(page).contains("播客一"));
        assertFalse(Replacement.texts(page).contains("快讯一"));

        // 精选 lists its columns.
        ViewPager pager = home.findViewById(CarViewRes.viewCarRating);
        pager.setCurrentItem(3, false);
        Replacement.await(() -> Replacement.texts(page).contains("栏目甲"));
        assertTrue(Replacement.texts(page).contains("精选"));
    }
}
