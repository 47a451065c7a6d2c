package com.tencent.news.system;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.FloatReplyContentListActivity;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.view.FloatCommentDetailView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Pages opened from the app's start the way their callers open them, with what the callers hand them. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CallerOpenedPagesTest {

    @Test
    public void aCommentsReplyEntryOpensTheFloatingReplyPanel() {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        Item article = new Item();
        article.setId("n1");
        article.setArticletype("0");
        Comment comment = new Comment();
        comment.commentid = "c1";
        comment.article_id = "n1";
        comment.reply_id = "r1";

        // A comment's reply entry opens the comment view class with the comment and its article.
        CommentActionHandler.openCommentDetail(home, comment, article, "news_news_top", false, false);
        FloatReplyContentListActivity page = (FloatReplyContentListActivity) StartedApp.openStarted(home);

        assertFalse(page.isFinishing());
        assertTrue(page.commentDetailView instanceof FloatCommentDetailView);
        assertTrue(page.panelLayout.isShown());
    }
}
