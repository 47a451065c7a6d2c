package com.tencent.news.module.webdetails;

import static org.junit.Assert.assertEquals;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.webdetails.webpage.datamanager.NewsDetailRequests;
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

/** An article's detail, from the app's start, on the replacement of its servers: its own text and author. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class ArticleFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "A", "user": "u1", "content": "<p>正文甲</p>"},
                 {"id": "b", "articletype": "0", "title": "B", "user": "u2", "content": "<p>正文乙</p>"}]""", "users.json", """
                [{"id": "u1", "nick": "编辑甲"}, {"id": "u2", "nick": "编辑乙"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void anArticleGetsItsOwnTextAndAuthor() {
        Replacement.openLauncher();
        Item article = new Item();
        article.setId("b");
        article.setArticletype("0");
        // The request that the detail page sends for the article's content.
        SimpleNewsDetail detail = (SimpleNewsDetail) NewsDetailRequests.buildSimpleHtmlNormalRequest(article, "news_news_top", "news", false)
                .build().execute().getData();
        assertEquals("<p>正文乙</p>", detail.text);
        assertEquals("编辑乙", detail.card.getNick());
    }
}
