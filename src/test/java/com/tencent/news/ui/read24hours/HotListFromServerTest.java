package com.tencent.news.ui.read24hours;

import static org.junit.Assert.assertEquals;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.model.pojo.Item;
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

import server.NewsServer;
import server.Replacement;

/** The 24-hour hot list, from the app's start, on the replacement of its servers: the hot channel's own items. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class HotListFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "热一", "channels": ["news_news_hot"]},
                 {"id": "b", "articletype": "0", "title": "要闻", "channels": ["news_news_top"]},
                 {"id": "c", "articletype": "0", "title": "热二", "channels": ["news_news_hot"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theHotListShowsTheHotChannelsItems() throws Exception {
        Replacement.openLauncher();
        // The 24-hour hot channel's list (list type 60).
        AbsNewItemCache cache = NewsCacheManager.getInstance().createNewsCache(new ChannelInfo("news_news_hot"), "news_news_hot", 60);
        cache.queryNext(9, 2, false);
        Replacement.await(() -> !cache.getItemsSnapshot().isEmpty());
        assertEquals(List.of("a", "c"), ids(cache.getItemsSnapshot()));
    }

    private static List<String> ids(List<Item> items) {
        List<String> ids = new ArrayList<>();
        for (Item item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}
