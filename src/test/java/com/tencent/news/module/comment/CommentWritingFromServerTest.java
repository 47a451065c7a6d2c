package com.tencent.news.module.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.commentlist.CommentListIds;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.module.comment.utils.CommentActionHandler;
import com.tencent.news.module.comment.view.ReplyCommentItemView;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.GuestInfoFetcher;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WeixinLoginHelper;
import com.tencent.news.system.FromAppStart;
import com.tencent.news.system.TNApplication;
import com.tencent.news.ui.PublishDialogFragment;
import com.tencent.news.ui.dialog.CommentEnvTipDialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import server.NewsServer;
import server.Replacement;

/**
 * Writing a comment, from the app's start, signed in as a WeChat sign-in's success leaves the app: the
 * first-time tip shows its words, the writer's send button its word, a reply written on the reply page
 * is listed under the signed-in user, and the comment dialog lists the conversation.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class CommentWritingFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "m_lib", "articletype": "0", "title": "图书馆"}]""", "users.json", """
                [{"id": "u1", "nick": "作者"}, {"id": "u2", "nick": "路人"}, {"id": "me", "nick": "我自己"}]""", "comments.json", """
                [{"id": "k1", "article": "m_lib", "user": "u1", "text": "第一条", "time": 1767225600},
                 {"id": "k3", "article": "m_lib", "user": "u2", "text": "说得对", "time": 1767229200, "reply_to": "k1"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aReplyIsListedUnderTheSignedInUser() throws Exception {
        CarHomeActivity home = Replacement.openLauncher();
        signIn("me");

        Item article = new Item();
        article.setId("m_lib");
        article.setCommentid("m_lib");
        article.setArticletype("0");
        Comment comment = new Comment();
        comment.commentid = "m_lib";
        comment.article_id = "m_lib";
        comment.reply_id = "k1";
        Intent replyPage = CommentActionHandler.buildCommentIntent(home, comment, article, "news_news_top", true, false, false, false);
        FragmentActivity page = Robolectric.buildActivity(ReplyContentListActivity.class, replyPage).setup().get();
        Replacement.await(() -> reply(page.getWindow().getDecorView(), "说得对") != null);

        // the push guide that the page shows first ("关注成功！"): the user declines it
        Fragment guide = page.getSupportFragmentManager().findFragmentByTag("notification_dialog");
        if (guide != null) {
            guide.getView().findViewById(com.tencent.news.basebiz.R.id.common_pop_negative).performClick();
        }
        page.findViewById(CommentListIds.btn_input_news_bottom).performClick();
        Replacement.await(() -> fragment(page, CommentEnvTipDialog.class) != null && fragment(page, CommentEnvTipDialog.class).getView() != null);
        CommentEnvTipDialog tip = fragment(page, CommentEnvTipDialog.class);
        List<String> words = Replacement.texts(tip.getView());
        assertTrue(words.toString(), words.contains("共建新闻评论氛围") && words.contains("好的"));
        tip.getView().findViewById(com.tencent.news.basebiz.R.id.common_pop_positive).performClick();

        Replacement.await(() -> page.getFragmentManager().findFragmentByTag("publish_dialog") != null);
        PublishDialogFragment writer = (PublishDialogFragment) page.getFragmentManager().findFragmentByTag("publish_dialog");
        Replacement.await(() -> writer.publishButton != null);
        assertEquals("发送", String.valueOf(writer.publishButton.getText()));
        writer.editText.setText("我来回复");
        writer.publishButton.performClick();
        Replacement.await(() -> server.log.stream().anyMatch(line -> line.startsWith("/postComment")));

        FragmentActivity again = Robolectric.buildActivity(ReplyContentListActivity.class, replyPage).setup().get();
        Replacement.await(() -> reply(again.getWindow().getDecorView(), "我来回复") != null);
        assertTrue(Replacement.texts(reply(again.getWindow().getDecorView(), "我来回复")).contains("我自己"));

        Activity dialog = Robolectric.buildActivity(CommentDialogActivity.class,
                CommentDialogActivity.getGotoCommentDialogIntent(home, comment, "news_news_top", false)).setup().get();
        View list = dialog.getWindow().getDecorView();
        Replacement.await(() -> Replacement.texts(list).containsAll(List.of("作者", "路人", "我自己")));
    }

    /** What a WeChat sign-in's success leaves: the account cached, WeChat the main account, one's own user info fetched, the login event. */
    private static void signIn(String openId) throws InterruptedException {
        WeixinOAuth oAuth = new WeixinOAuth();
        oAuth.setOpenid(openId);
        oAuth.setAccess_token("token");
        oAuth.setRefresh_token("refresh");
        WeixinSpHelper.cacheOAuth(oAuth, true);
        WeiXinUserInfo user = new WeiXinUserInfo();
        user.openid = openId;
        WeixinSpHelper.saveUserInfo(user, true);
        MainAccountHelper.setLoginType("WX");
        // one's own user info, as the success path asks it (UserInfoManager.fetchCommentUserInfo)
        GuestInfoFetcher.getInstance().refreshWithReason(true, "1");
        Replacement.await(() -> GuestInfoCache.getGuestInfo() != null && "我自己".equals(GuestInfoCache.getGuestInfo().getNick()));
        WeixinLoginHelper.getInstance().onLoginSucceeded(1);
    }

    private static <T> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The reply row that shows the given text. */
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
