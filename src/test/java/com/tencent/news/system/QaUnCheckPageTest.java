package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qa.view.page.QaUnCheckActivity;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.NewsServer;
import server.Replacement;

/** The preview of an answer under review, opened from the app's start with the answer, on the replacement of the servers. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class QaUnCheckPageTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "q1", "title": "问一", "articletype": "232"},
                 {"id": "ans1", "title": "答一", "articletype": "233", "answer_to": "q1", "content": "审核中的回答"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void anAnswerUnderReviewShowsAsThePagesOneAnswer() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item answer = new Item();
        answer.setId("ans1");
        answer.setArticletype("233");
        ItemClassifier.setArticleStatus(answer, 1);

        RouterFacade.requestForItemChannel(home, answer, "news_qa").navigate();
        QaUnCheckActivity page = (QaUnCheckActivity) StartedApp.openStarted(home);
        RecyclerView list = StartedApp.first(page.getWindow().getDecorView(), RecyclerView.class);
        Replacement.await(() -> list.getAdapter().getItemCount() > 0 && list.isShown());

        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(StartedApp.CRASHES.isEmpty());
    }
}
