package com.tencent.news.module.webdetails;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.view.CommentContent;
import com.tencent.news.module.webdetails.detailcontent.view.FoldCommentLoadAndRetryBar;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;
import com.tencent.news.ui.NewsDetailActivity;
import com.tencent.news.utils.platform.StoragePathUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWebView;

import server.NewsServer;
import server.Replacement;

/** An article's page, routed as a list cell routes it, on the replacement of its servers: its text and, below it, its comments, to the end of the list. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class ArticlePageFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "a", "articletype": "0", "title": "A", "user": "u1", "content": "<p>正文甲</p>"}]""", "users.json", """
                [{"id": "u1", "nick": "编辑甲"}, {"id": "u2", "nick": "读者乙"}]""", "comments.json", """
                [{"id": "c1", "article": "a", "user": "u2", "text": "评论乙", "time": 1767225600}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void anArticlePageShowsItsTextAndListsItsComments() throws Exception {
        // A device with room to spare: the page's storage check leaves its pictures on (no "-998" placeholders).
        ShadowStatFs.registerStats(StoragePathUtil.getRootPath(), 100000, 100000, 100000);
        CarHomeActivity home = Replacement.openLauncher();
        Item article = new Item();
        article.setId("a");
        article.setArticletype("0");
        article.setCommentid("a");
        RouterFacade.requestFromString(home, "/newsdetail/normal").withParam("com.tencent.news.detail", article).go();
        NewsDetailActivity page = Robolectric.buildActivity(NewsDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        View root = page.getWindow().getDecorView();

        Replacement.await(() -> loaded(web(root)).contains("正文甲"));
        // The host's web view runs no page and reports no progress: the page's chrome client hears it, as on a device.
        WebView web = web(root);
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertTrue(web.isShown());
        Replacement.await(() -> shownComments(page.detailContentManager.getPageScrollView()).contains("评论乙"));
        assertTrue(StoragePathUtil.storageFlag);

        // That one comment is the whole list: its footer ends it with the folded-comments area shown below.
        FoldCommentLoadAndRetryBar footer = footer(page.detailContentManager.getPageScrollView());
        Replacement.await(() -> footer.mFoldCommentLayout.isShown());
    }

    private static FoldCommentLoadAndRetryBar footer(View view) {
        if (view instanceof FoldCommentLoadAndRetryBar) {
            return (FoldCommentLoadAndRetryBar) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            FoldCommentLoadAndRetryBar found = footer(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static String loaded(WebView web) {
        ShadowWebView.LoadDataWithBaseURL data = web == null ? null : shadowOf(web).getLastLoadDataWithBaseURL();
        return data == null ? "" : data.data;
    }

    /** The texts of the comment rows on screen in the page's scroll container (the article and what lies below it). */
    private static String shownComments(View view) {
        if (view instanceof CommentContent) {
            return view.isShown() && view.getGlobalVisibleRect(new Rect()) ? ((CommentContent) view).getTextViewContent() + "|" : "";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(shownComments(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static WebView web(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = web(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
