package com.tencent.news.car.loader;

import static org.junit.Assert.assertEquals;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import car.api.model.CarChannelModel;
import server.NewsServer;
import server.Replacement;

/** A morning/evening post column of the car edition, from the app's start, on the replacement of its servers: its own items. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CarPostListFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "早一", "tags": ["col_morning"]},
                 {"id": "b", "articletype": "0", "title": "晚一", "tags": ["col_evening"]},
                 {"id": "c", "articletype": "0", "title": "早二", "tags": ["col_morning", "col_evening"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aPostColumnListsItsOwnItems() throws Exception {
        Replacement.openLauncher();
        // The post tab's column page as it is opened on a column: the tab's model with the column's tag id (list type 70).
        CarChannelModel post = new CarChannelModel("tab_post", "tab_post", "tab_post", "早晚报", 404, 0, 0, 0);
        ChannelModelExtras.setString119(post, "col_morning");
        AbsNewItemCache cache = NewsCacheManager.getInstance().createNewsCache(post, "tab_post", 70);
        cache.queryNext(9, 2, false);
        Replacement.await(() -> !cache.getItemsSnapshot().isEmpty());
        // The column's items, after the play-all cell that the list puts first.
        assertEquals(List.of("PLAY_ICON_TARGET_ID", "a", "c"), ids(cache.getItemsSnapshot()));
    }

    private static List<String> ids(List<Item> items) {
        List<String> ids = new ArrayList<>();
        for (Item item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}
