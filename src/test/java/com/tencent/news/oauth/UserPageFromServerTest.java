package com.tencent.news.oauth;

import static org.junit.Assert.assertEquals;

import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.oauth.model.GuestUserInfo;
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

/** A user's page, from the app's start, on the replacement of its servers: that user's own name and count of articles. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class UserPageFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("users.json", """
                [{"id": "u1", "nick": "编辑甲"}, {"id": "u2", "nick": "编辑乙"}]""", "items.json", """
                [{"id": "a", "title": "A", "user": "u2"}, {"id": "b", "title": "B", "user": "u2"}, {"id": "c", "title": "C", "user": "u1"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aUserPageShowsThatUser() {
        Replacement.openLauncher();
        // The request that the guest page sends for the user that it opens.
        GuestUserInfo answer = (GuestUserInfo) GuestInfoLoader.buildUserInfoRequest(new GuestInfo("", "", "u2"), false, "0")
                .build().execute().getData();
        assertEquals("0", answer.getRet());
        assertEquals("编辑乙", answer.getUserinfo().getNick());
        assertEquals("2", answer.getUserinfo().pubCount);
    }
}
