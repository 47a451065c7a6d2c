package com.tencent.news.cache.item;

import static org.junit.Assert.assertEquals;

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

/** A channel's news list, from the app's start, on the replacement of its servers: its own items, a page at a time. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class ChannelListFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("channels.json", """
                [{"id": "news_news_top", "page_size": 2}]""", "items.json", """
                [{"id": "a", "articletype": "0", "title": "A", "channels": ["news_news_top"]},
                 {"id": "x", "articletype": "0", "title": "X", "channels": ["news_news_724"]},
                 {"id": "b", "articletype": "0", "title": "B", "channels": ["news_news_top"]},
                 {"id": "c", "articletype": "0", "title": "C", "channels": ["news_news_top"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aChannelListsItsOwnItemsAndLoadsTheNextPage() throws Exception {
        Replacement.openLauncher();
        AbsNewItemCache cache = NewsCacheManager.getInstance().createNewsCache(new ChannelInfo("news_news_top"), "news_news_top", 0);
        cache.queryNext(9, 2, false);
        Replacement.await(() -> !cache.getItemsSnapshot().isEmpty());
        assertEquals(List.of("a", "b"), ids(cache.getItemsSnapshot()));

        // Load more: the page after the last item shown.
        cache.queryNext(3, 1, false);
        Replacement.await(() -> cache.getItemsSnapshot().size() > 2);
        assertEquals(List.of("a", "b", "c"), ids(cache.getItemsSnapshot()));
    }

    private static List<String> ids(List<Item> items) {
        List<String> ids = new ArrayList<>();
        for (Item item : items) {
            ids.add(item.getId());
        }
        return ids;
    }
}
