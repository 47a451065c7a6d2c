package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.qa.view.page.QaActivity;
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

/** The Q&A pages, opened from the app's start the way their callers open them, on the replacement of the servers. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class QaPagesTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "q1", "title": "问一", "articletype": "232"},
                 {"id": "ans1", "title": "答一", "articletype": "233", "answer_to": "q1"},
                 {"id": "ans2", "title": "答二", "articletype": "233", "answer_to": "q1"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aQuestionsFirstAnswerOpensTheAnswersListShown() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item answer = new Item();
        answer.setId("ans1");
        answer.setArticletype("233");
        QAInfo info = new QAInfo();
        info.questionId = "q1";
        answer.setQAInfo(info);

        // A question cell of the question list opens its first answer with the question's title as the channel.
        RouterFacade.requestForItemChannel(home, answer, "问一").navigate();
        QaActivity page = (QaActivity) StartedApp.openStarted(home);
        RecyclerView list = StartedApp.first(page.getWindow().getDecorView(), RecyclerView.class);
        Replacement.await(() -> list.getAdapter().getItemCount() > 0 && list.isShown());

        assertFalse(page.isFinishing());
        assertTrue(StartedApp.CRASHES.isEmpty());
    }
}
