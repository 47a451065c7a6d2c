package com.tencent.news.qa.questionlist.repo;

import static org.junit.Assert.assertEquals;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.qa.questionlist.model.QuestionListDto;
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

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import server.NewsServer;
import server.Replacement;

/** An article's Q&A list, from the app's start, on the replacement of its servers: the questions asked under it (each with its author's card), a page at a time. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class QuestionListFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("channels.json", """
                [{"id": "a", "page_size": 1}]""", "users.json", """
                [{"id": "u", "nick": "提问者"}]""", "items.json", """
                [{"id": "a", "title": "A"},
                 {"id": "q1", "title": "问一", "question_of": "a", "user": "u"},
                 {"id": "q2", "title": "问二", "question_of": "b", "user": "u"},
                 {"id": "q3", "title": "问三", "question_of": "a", "user": "u"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void anArticleListsItsOwnQuestionsAPageAtATime() throws Exception {
        Replacement.openLauncher();
        QuestionListDto first = fetch("a", "");
        assertEquals(List.of("问一"), titles(first));
        assertEquals(1, first.getHasNext());

        QuestionListDto next = fetch("a", first.getCursor());
        assertEquals(List.of("问三"), titles(next));
        assertEquals(0, next.getHasNext());
    }

    /** What the question list page's view model asks of its repository. */
    private static QuestionListDto fetch(String id, String cursor) throws InterruptedException {
        Deferred<Object> answer = BuildersKt.async(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> QuestionListRepo.INSTANCE.fetchQuestionList(id, cursor, continuation));
        Replacement.await(answer::isCompleted);
        return (QuestionListDto) answer.getCompleted();
    }

    private static List<String> titles(QuestionListDto dto) {
        List<String> titles = new ArrayList<>();
        for (Item item : dto.getQuestionList()) {
            titles.add(item.getTitle());
        }
        return titles;
    }
}
