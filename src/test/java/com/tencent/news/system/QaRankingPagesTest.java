package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.NewsServer;
import server.Replacement;

/** A Q&A ranking page, opened from the app's start as the hot card opens it, on the replacement of the servers. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class QaRankingPagesTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "q1", "title": "问一", "articletype": "232", "hotScore": "5", "tags": ["question_all"]},
                 {"id": "q2", "title": "问二", "articletype": "232", "hotScore": "9", "tags": ["question_all"]},
                 {"id": "q3", "title": "问三", "articletype": "232", "hotScore": "7"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void theQuestionsRankingListsItsQuestionsHottestFirst() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();

        RouterFacade.requestFromUrlChannel(home, "/hot/qa/channel/detail", "news_qa").start();
        Activity page = StartedApp.openStarted(home);
        RecyclerView list = StartedApp.first(page.getWindow().getDecorView(), RecyclerView.class);
        Replacement.await(() -> list.getAdapter().getItemCount() > 0 && list.isShown());

        List<String> texts = Replacement.texts(list);
        // The ranking's questions, hottest first; a question outside the ranking isn't listed.
        assertTrue(texts.toString(), texts.contains("问二") && texts.indexOf("问二") < texts.indexOf("问一"));
        assertFalse(texts.toString(), texts.contains("问三"));
        assertTrue(StartedApp.CRASHES.isEmpty());
    }
}
