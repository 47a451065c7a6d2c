package com.tencent.news.tag.cache;

import static org.junit.Assert.assertEquals;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.channel.model.ChannelInfo;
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

import server.NewsServer;
import server.Replacement;

/** A tag page's list, from the app's start, on the replacement of its servers: the tag's own items, a page at a time. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class TagListFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("channels.json", """
                [{"id": "t1", "page_size": 1}]""", "items.json", """
                [{"id": "a", "articletype": "0", "title": "甲", "tags": ["t1"]},
                 {"id": "b", "articletype": "0", "title": "乙", "tags": ["t2"]},
                 {"id": "c", "articletype": "0", "title": "丙", "tags": ["t1"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aTagListsItsOwnItemsAndLoadsTheNextPage() throws Exception {
        Replacement.openLauncher();
        // The tag page's channel, with the tag's id (list type 44).
        ChannelInfo tag = new ChannelInfo("tag_t1");
        ChannelModelExtras.setString119(tag, "t1");
        AbsNewItemCache cache = NewsCacheManager.getInstance().createNewsCache(tag, "tag_t1", 44);
        cache.queryNext(9, 2, false);
        Replacement.await(() -> !cache.getItemsSnapshot().isEmpty());
        assertEquals(List.of("a"), ids(cache.getItemsSnapshot()));

        cache.queryNext(3, 1, false);
        Replacement.await(() -> cache.getItemsSnapshot().size() > 1);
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
