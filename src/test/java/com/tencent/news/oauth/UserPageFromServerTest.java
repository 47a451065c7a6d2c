package com.tencent.news.oauth;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;
import com.tencent.news.ui.guest.GuestActivity;
import com.tencent.news.ui.listitem.CpCardHelper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.NewsServer;
import server.Replacement;

/** A user's page, from the app's start, on the replacement of its servers: that user's name, description and articles. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class UserPageFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("users.json", """
                [{"id": "u1", "nick": "编辑甲"}, {"id": "u2", "nick": "编辑乙", "desc": "只写城市新闻"}]""", "items.json", """
                [{"id": "a", "articletype": "0", "title": "城市新闻一", "user": "u2"}, {"id": "b", "articletype": "0", "title": "城市新闻二", "user": "u2"},
                 {"id": "c", "articletype": "0", "title": "别人的新闻", "user": "u1"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aUserPageShowsThatUserAndTheUsersArticles() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        // A tap on an author's name.
        CpCardHelper.openGuest(home, new GuestInfo("u2", "", "u2", "编辑乙"), "news_news_top", null, null);
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(GuestActivity.class, next).setup().get();
        View root = page.getWindow().getDecorView();
        Replacement.await(() -> Replacement.texts(root).contains("城市新闻一") && Replacement.texts(root).contains("城市新闻二"));

        assertFalse(Replacement.texts(root).contains("别人的新闻"));
        Replacement.await(() -> String.join("|", Replacement.texts(root)).contains("只写城市新闻"));
    }
}
