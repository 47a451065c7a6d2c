package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.news.biz.msg.MsgViewIds;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.phone.PhoneLoginHelper;
import com.tencent.news.oauth.phone.model.LoginPhoneResult;
import com.tencent.news.oauth.phone.model.PhoneUserInfo;
import com.tencent.news.qnrouter.QNRouter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.NewsServer;
import server.Replacement;

/** The AI chat, from the app's start, signed in, on the replacement of its servers: a question and its answer read from the articles. */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class AigcChatFromServerTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start("items.json", """
                [{"id": "lib", "title": "市图书馆新馆开放", "bstract": "新馆周六开放。", "content": "<p>新馆周六开放。</p><p>新馆每天晚上十点关门。</p>"},
                 {"id": "run", "title": "马拉松报名", "content": "<p>三万人报名。</p>"}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void aQuestionIsAnsweredFromTheArticles() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        // Signed in, as a phone sign-in's success leaves the app (PhoneLoginManager.onLoginResult).
        PhoneUserInfo user = new PhoneUserInfo();
        user.setSuid("u_me");
        LoginPhoneResult login = new LoginPhoneResult();
        login.setUserinfo(user);
        PhoneLoginHelper.INSTANCE.saveLoginResult(login, true);
        MainAccountHelper.setLoginType("PHONE");

        QNRouter.build(home, "/page/aigc/chat").navigate();
        Activity chat = StartedApp.openStarted(home);
        View root = chat.getWindow().getDecorView();
        // The chat opens with an answer of its own, after which a question can be sent.
        Replacement.await(() -> String.join("|", Replacement.texts(root)).contains("马拉松报名"));
        StartedApp.first(root, EditText.class).setText("新馆几点关门？");
        TextView send = root.findViewById(MsgViewIds.editCommit);
        assertEquals("发送", send.getText().toString());
        send.performClick();
        Replacement.await(() -> String.join("|", Replacement.texts(root)).contains("新馆每天晚上十点关门。"));

        assertTrue(Replacement.texts(root).contains("新馆几点关门？"));
        assertTrue(StartedApp.CRASHES.isEmpty());
    }
}
