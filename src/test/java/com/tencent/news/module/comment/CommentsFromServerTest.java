package com.tencent.news.module.comment;

import static org.junit.Assert.assertEquals;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.commentlist.CommentRequestManager;
import com.tencent.news.module.comment.manager.CommentController;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.pojo.CommentList;
import com.tencent.news.module.comment.pojo.CommentPublishObj;
import com.tencent.news.module.comment.utils.CommentViewHelper;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.NewsServer;
import server.Replacement;

/** Posting a comment, from the app's start, on the replacement of its servers: it is kept and then listed. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CommentsFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "A"}]""", "users.json", """
                [{"id": "u1", "nick": "读者"}]""", "comments.json", """
                [{"id": "c1", "article": "a", "user": "u1", "text": "第一条", "time": 1767225600},
                 {"id": "c2", "article": "b", "user": "u1", "text": "别的文章", "time": 1767225600}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aPostedCommentIsListedFirst() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        Item article = new Item();
        article.setId("a");
        article.setCommentid("a");
        article.setArticletype("0");
        assertEquals(List.of("第一条"), comments(article));

        // What the comment box hands on once the user may post.
        CommentPublishObj post = CommentViewHelper.buildPublishObj("u1", "u1", article);
        post.lastInput = "我也来说两句";
        CommentController.getInstance().publishComment(post, home);
        Replacement.await(() -> server.log.stream().anyMatch(line -> line.startsWith("/postComment")));

        assertEquals(List.of("我也来说两句", "第一条"), comments(article));
    }

    /** The article's comments as its comment list loads them. */
    private static List<String> comments(Item article) throws InterruptedException {
        Object[] answer = new Object[1];
        new CommentRequestManager().requestCommentsWithOrigin(article, "", "news_news_top", null, null, null, 0, new HttpRecvListener() {
            @Override
            public void onHttpRecvOK(CacheHttpRequest request, Object result) {
                answer[0] = result;
            }

            @Override
            public void onHttpRecvCancelled(CacheHttpRequest request) {
            }

            @Override
            public void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg) {
                answer[0] = code;
            }
        }, null);
        Replacement.await(() -> answer[0] != null);
        List<String> texts = new ArrayList<>();
        for (Comment[] group : ((CommentList) answer[0]).getNewList()) {
            texts.add(group[0].getReplyContent());
        }
        return texts;
    }
}
