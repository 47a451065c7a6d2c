package com.tencent.news.ui.search;

import static org.junit.Assert.assertEquals;

import com.tencent.news.cache.item.AbsNewItemCache;
import com.tencent.news.cache.item.NewsCacheManager;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.ui.search.tab.SearchTabInfoWrapper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.NewsServer;
import server.Replacement;

/** Search, from the app's start, on the replacement of its servers: the items that hold every word typed. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class SearchFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("channels.json", """
                [{"id": "search", "page_size": 1}]""", "items.json", """
                [{"id": "a", "articletype": "0", "title": "高速服务区", "content": "快充桩覆盖九成"},
                 {"id": "b", "articletype": "0", "title": "城区快充", "content": "新建充电站"},
                 {"id": "c", "articletype": "0", "title": "高速路况", "content": "寒潮来袭"},
                 {"id": "d", "articletype": "0", "title": "快充上高速", "content": "一路畅通"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theResultsHoldTheWordsTyped() throws Exception {
        Replacement.openLauncher();
        // The search list takes its query from its tab, as the app's search pages build it.
        SearchTabInfo tab = new SearchTabInfo("main", "综合", true);
        tab.getExtraInfo().queryString = "高速 快充";
        AbsNewItemCache results = NewsCacheManager.getInstance().createNewsCache(new SearchTabInfoWrapper(tab), null, 7);
        results.queryNext(9, 2, false);
        Replacement.await(() -> !results.getItemsSnapshot().isEmpty());
        assertEquals(1, results.getItemsSnapshot().size());
        assertEquals("a", results.getItemsSnapshot().get(0).getId());

        // More results (searchMore): the next match after the last one shown.
        results.queryNext(3, 1, false);
        Replacement.await(() -> results.getItemsSnapshot().size() > 1);
        assertEquals(2, results.getItemsSnapshot().size());
        assertEquals("d", results.getItemsSnapshot().get(1).getId());
    }
}
