package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.FloatReplyContentListActivity;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.view.ReplyCommentItemView;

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

/** A comment's reply page, from the app's start: each reply row shows the reply's agree count beside its thumb. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class ReplyAgreeCountTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "A"}]""", "users.json", """
                [{"id": "u1", "nick": "读者"}, {"id": "u2", "nick": "路人"}]""", "comments.json", """
                [{"id": "c1", "article": "a", "user": "u1", "text": "第一条", "time": 1767225600},
                 {"id": "r1", "article": "a", "user": "u2", "text": "说得对", "time": 1767229200, "reply_to": "c1", "agree": "7"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aReplyRowShowsItsAgreeCount() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        Item article = new Item();
        article.setId("a");
        article.setArticletype("0");
        Comment comment = new Comment();
        comment.commentid = "a";
        comment.article_id = "a";
        comment.reply_id = "c1";
        CommentActionHandler.openCommentDetail(home, comment, article, "news_news_top", false, false);
        Activity page = Robolectric.buildActivity(FloatReplyContentListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();

        View root = page.getWindow().getDecorView();
        Replacement.await(() -> reply(root, "说得对") != null);
        assertEquals("7", String.valueOf(reply(root, "说得对").commentUpNum.getText()));
    }

    /** The reply row whose texts hold the given one. */
    private static ReplyCommentItemView reply(View view, String text) {
        if (view instanceof ReplyCommentItemView && ((ReplyCommentItemView) view).replyCommentView != null
                && String.valueOf(((ReplyCommentItemView) view).replyCommentView.getText()).contains(text)) {
            return (ReplyCommentItemView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ReplyCommentItemView found = reply(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
