package com.tencent.news.module.comment;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.view.ReplyCommentView;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;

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

/** A comment's replies, from the app's start, on the replacement of its servers: the page lists that comment's own. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CommentRepliesFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "A"}]""", "users.json", """
                [{"id": "u1", "nick": "读者"}, {"id": "u2", "nick": "路人"}]""", "comments.json", """
                [{"id": "c1", "article": "a", "user": "u1", "text": "第一条", "time": 1767225600},
                 {"id": "c2", "article": "a", "user": "u1", "text": "第二条", "time": 1767225600},
                 {"id": "r1", "article": "a", "user": "u2", "text": "说得对", "time": 1767229200, "reply_to": "c1"},
                 {"id": "r2", "article": "a", "user": "u2", "text": "别的回复", "time": 1767229200, "reply_to": "c2"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aCommentsReplyPageListsItsReplies() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        Item article = new Item();
        article.setId("a");
        article.setArticletype("0");
        Comment comment = new Comment();
        comment.commentid = "a";
        comment.article_id = "a";
        comment.reply_id = "c1";

        // A comment's reply entry opens the reply page with the comment and its article.
        CommentActionHandler.openCommentDetail(home, comment, article, "news_news_top", false, false);
        Intent next = shadowOf(home).getNextStartedActivity();
        Activity page = Robolectric.buildActivity(FloatReplyContentListActivity.class, next).setup().get();
        View root = page.getWindow().getDecorView();

        Replacement.await(() -> replies(root).contains("说得对"));
        assertFalse(replies(root).contains("别的回复"));
    }

    /** The texts of the replies that the page lists (each a ReplyCommentView, which lays its text out itself). */
    private static String replies(View view) {
        if (view instanceof ReplyCommentView) {
            return String.valueOf(((ReplyCommentView) view).getText());
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(replies(((ViewGroup) view).getChildAt(i))).append('\n');
            }
        }
        return texts.toString();
    }
}
