package com.tencent.news.http;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import server.NewsServer;
import server.Replacement;

/** The app's requests, from its start, on the replacement of its servers: the common params they carry. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class RequestParamsFromStartTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "播客一", "channels": ["tab_news_article_bottom_audio"]}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** The list requests of the car home carry the app's common params, and no is_mock that asks the server for mock data. */
    @Test
    public void theListRequestsCarryTheCommonParamsAndNoMockFlag() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        View page = home.getWindow().getDecorView();
        Replacement.await(() -> Replacement.texts(page).contains("播客一"));

        // The first tab, AI播客, asks radio_list for its items.
        List<String> lists = server.log.stream().filter(line -> line.startsWith("/radio_list?")).collect(Collectors.toList());
        assertFalse("no list request in " + server.log, lists.isEmpty());
        for (String line : lists) {
            assertTrue("no common params in " + line, line.contains(" apptype=android"));
            assertFalse("the request asks for mock data: " + line, line.contains("is_mock="));
        }
    }
}
