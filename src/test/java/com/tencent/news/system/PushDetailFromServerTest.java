package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.ui.PushDetailActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.NewsServer;
import server.Replacement;

/** A push's link, from the app's start, opens the push page, which asks the servers for the pushed article in its channel. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class PushDetailFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "p1", "articletype": "0", "title": "推送标题", "content": "<p>推送正文</p>"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aPushOpensItsArticle() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        String msg = Uri.encode("{\"s\": \"news_news_top\", \"i\": \"p1\"}");
        RouterFacade.requestFromString(home, "qqnews://tpnspush_9050?msg=" + msg).start();
        Activity page = StartedApp.openStarted(home);

        assertTrue(page instanceof PushDetailActivity);
        Replacement.await(() -> server.log.stream().anyMatch(r -> r.startsWith("/getFullNews?{id=p1, chlid=news_news_top,")));
        assertFalse(page.isFinishing());
        assertTrue(StartedApp.CRASHES.isEmpty());
    }
}
