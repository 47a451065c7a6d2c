package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.tencent.ilive.audiencepages.room.AudienceRoomActivity;
import com.tencent.ilive.audiencepages.room.AudienceRoomFragment;
import com.tencent.ilive.dialog.CustomizedDialog;
import com.tencent.ilive.roomlikebuttoncomponent.LikeButtonViewIds;
import com.tencent.ilivesdk.commondialogservice.CommonDialogIds;
import com.tencent.news.R;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.login.module.LoginActivity;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoCache;
import com.tencent.news.oauth.GuestInfoFetcher;
import com.tencent.news.oauth.MainAccountHelper;
import com.tencent.news.oauth.model.WeiXinUserInfo;
import com.tencent.news.oauth.model.WeixinOAuth;
import com.tencent.news.oauth.shareprefrence.WeixinSpHelper;
import com.tencent.news.oauth.weixin.WeixinLoginHelper;
import com.tencent.news.qnrouter.RouterFacade;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.NewsServer;
import server.Replacement;

/**
 * A live item (article type 102) opens its room, from the app's start, on the replacement of its servers (live.json):
 * the room's page logic enters it, and the page shows its title, anchor, viewers and chat, where a message is sent; a
 * live item whose room the server does not hold ends in the room's enter-failure dialog. The room's heart button shows
 * its like count and sends the hearts tapped, a guest's after signing in, and a signed-in user's message is sent from an
 * input shown enabled; a room whose likes are off has no heart button.
 * The room's emotion entry opens its emotions, three of which tapped quickly all float up.
 */
@Category(FromAppStart.class)
@RunWith(RobolectricTestRunner.class)
@Config(application = TNApplication.class)
public class LiveRoomTest {
    private static NewsServer server;

    @BeforeClass
    public static void serve() throws Exception {
        server = Replacement.start(
                "users.json", """
                        [{"id": "u_lib", "nick": "城市晚报编辑", "head": ""}, {"id": "u_sport", "nick": "跑步的老周", "head": ""},
                         {"id": "u_me", "nick": "我自己"}]""",
                "live.json", """
                        [{"id": "r_lib", "item": "live0", "room_id": 70001, "title": "图书馆开馆直播", "anchor": "u_lib",
                          "viewers": 1280, "likes": 4321, "status": "live", "emotions": {"e_clap": "https://img.example/clap.png",
                          "e_heart": "https://img.example/heart.png", "e_smile": "https://img.example/smile.png"},
                          "messages": [{"user": "u_sport", "text": "新馆的阅览室真大", "time": 1797600000}]},
                         {"id": "r_off", "item": "live_off", "room_id": 70002, "title": "闭馆整理", "anchor": "u_lib",
                          "likes": 5, "likes_off": true, "status": "live", "messages": []}]""");
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    /** Opens the room of the live item of that id as the list's tap does: through the item's redirect. */
    private static ActivityController<AudienceRoomActivity> openRoom(CarHomeActivity home, String itemId) {
        Item live = new Item();
        live.setId(itemId);
        live.setArticletype("102");
        RouterFacade.requestForItem(home, live).go();
        Activity redirect = StartedApp.openStarted(home);
        Intent room = shadowOf(redirect).getNextStartedActivity();
        assertEquals(AudienceRoomActivity.class.getName(), room == null ? null : room.getComponent().getClassName());
        ActivityController<AudienceRoomActivity> page = Robolectric.buildActivity(AudienceRoomActivity.class, room).setup();
        assertNotNull(StartedApp.fragment(page.get(), AudienceRoomFragment.class));
        return page;
    }

    @Test
    public void aLiveItemOpensItsRoomWithItsChatAndHeartsAndAMissingRoomFailsToEnter() throws Exception {
        CarHomeActivity home = StartedApp.homeAfterAgree();
        ActivityController<AudienceRoomActivity> opened = openRoom(home, "live0");
        AudienceRoomActivity page = opened.get();
        View root = page.getWindow().getDecorView();
        Replacement.await(() -> Replacement.texts(root).contains("跑步的老周: 新馆的阅览室真大"));
        List<String> texts = Replacement.texts(root);
        assertTrue(texts.toString(), texts.contains("正直播 ｜ 图书馆开馆直播"));
        assertTrue(texts.toString(), texts.contains("城市晚报编辑"));
        assertTrue(texts.toString(), texts.contains("1280 观看"));

        // A message typed in the room's input and sent is listed (the chat takes new messages in on a 50 ms poll of
        // the room's message service), and the server keeps it.
        ((View) root.findViewById(R.id.inputEntry).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment input = (DialogFragment) page.getSupportFragmentManager().findFragmentByTag("input_dialog");
        ((EditText) input.getDialog().findViewById(CommonDialogIds.dialogIdSixth)).setText("开馆快乐");
        input.getDialog().findViewById(CommonDialogIds.dialogIdFirst).performClick();
        Replacement.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Replacement.texts(root).stream().anyMatch(text -> text.matches("游客\\d+: 开馆快乐"));
        });
        assertTrue(server.log.toString(), server.log.stream().anyMatch(line -> line.startsWith("/v1/live/barrage/publish") && line.contains("开馆快乐")));
        opened.pause().stop().destroy();

        // A live item whose room the server does not hold: the room's own enter failure, whose button ends the page.
        AudienceRoomActivity missing = openRoom(home, "live_gone").get();
        Replacement.await(() -> failureDialog(missing) != null);
        withText(failureDialog(missing).getView(), "确定").performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(missing.isFinishing());

        // A room whose likes are off: its heart button is bound (its count set) and hidden.
        ActivityController<AudienceRoomActivity> closed = openRoom(home, "live_off");
        View closedRoom = closed.get().getWindow().getDecorView();
        Replacement.await(() -> heart(closedRoom) != null && Replacement.texts((View) heart(closedRoom).getParent()).contains("5"));
        assertFalse(heart(closedRoom).isShown());
        closed.pause().stop().destroy();

        // The room's 4321 likes beside its heart button. A guest's tap opens the sign-in page; signed in there, the tap
        // goes through the room's own sign-in (the live SDK's Login, now as the user) and counts.
        ActivityController<AudienceRoomActivity> liked = openRoom(home, "live0");
        View room = liked.get().getWindow().getDecorView();
        Replacement.await(() -> heart(room) != null && Replacement.texts((View) heart(room).getParent()).contains("4321"));
        heart(room).performClick();
        Intent signInPage = shadowOf(liked.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), signInPage == null ? null : signInPage.getComponent().getClassName());
        Robolectric.buildActivity(LoginActivity.class, signInPage).setup();
        long logins = server.log.stream().filter(line -> line.contains("login_svr-Login")).count();
        signIn("u_me");
        Replacement.await(() -> Replacement.texts((View) heart(room).getParent()).contains("4322"));
        assertTrue(server.log.stream().filter(line -> line.contains("login_svr-Login")).count() > logins);

        // Signed in, three taps (the button takes one a tenth of a second) count 4325, the hearts go to the server in the
        // next two-second flush, and the room opened again shows its 4325.
        for (int i = 0; i < 3; i++) {
            Thread.sleep(150);
            heart(room).performClick();
        }
        assertTrue(heart(room).isShown());
        assertTrue(Replacement.texts((View) heart(room).getParent()).contains("4325"));
        Replacement.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return server.log.stream().anyMatch(line -> line.startsWith("/v1/live/like/click"));
        });

        // Signed in, the room's input shows enabled (white), and a message sent from it is listed and kept.
        assertEquals(liked.get().getColor(R.color.enabled), ((TextView) room.findViewById(R.id.inputText)).getCurrentTextColor());
        ((View) room.findViewById(R.id.inputEntry).getParent()).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment signedInInput = (DialogFragment) liked.get().getSupportFragmentManager().findFragmentByTag("input_dialog");
        ((EditText) signedInInput.getDialog().findViewById(CommonDialogIds.dialogIdSixth)).setText("我也来了");
        signedInInput.getDialog().findViewById(CommonDialogIds.dialogIdFirst).performClick();
        Replacement.await(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            return Replacement.texts(room).stream().anyMatch(text -> text.endsWith(": 我也来了"));
        });
        assertTrue(server.log.stream().anyMatch(line -> line.startsWith("/v1/live/barrage/publish") && line.contains("我也来了")));
        liked.pause().stop().destroy();
        AudienceRoomActivity againPage = openRoom(home, "live0").get();
        View again = againPage.getWindow().getDecorView();
        Replacement.await(() -> heart(again) != null && Replacement.texts((View) heart(again).getParent()).contains("4325"));

        // The room's emotions (live.json "emotions"): its emotion entry (in place of its stub, third in the chat tab) opens
        // their panel, where three tapped quickly each float up in the panel, the third while the first two still show.
        ViewGroup tab = (ViewGroup) again.findViewById(R.id.chat_tab_background).getParent();
        Replacement.await(() -> tab.getChildAt(2).isShown());
        tab.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        View panel = ((DialogFragment) againPage.getSupportFragmentManager().findFragmentByTag("barrage_dialog")).getView();
        ViewGroup emotions = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.emotion_row_container)).getChildAt(0);
        for (int i = 0; i < 3; i++) {
            emotions.getChildAt(i).performClick();
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(3, ((ViewGroup) panel.findViewById(R.id.barrage_container)).getChildCount());
        assertTrue(panel.isShown() && !againPage.isFinishing());
        assertTrue(StartedApp.CRASHES.toString(), StartedApp.CRASHES.isEmpty());
    }

    /** The like button of the room's chat tab, once its component has inflated it (its count beside it). */
    private static View heart(View room) {
        View tab = room.findViewById(R.id.chat_tab_background);
        return tab == null ? null : ((View) tab.getParent()).findViewById(LikeButtonViewIds.LIKE_BUTTON_VIEW_ID_1);
    }

    /** What a WeChat sign-in's success leaves: the account cached, WeChat the main account, one's own info, the event. */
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
        GuestInfoFetcher.getInstance().refreshWithReason(true, "1");
        Replacement.await(() -> GuestInfoCache.getGuestInfo() != null);
        WeixinLoginHelper.getInstance().onLoginSucceeded(1);
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static CustomizedDialog failureDialog(AudienceRoomActivity page) {
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof CustomizedDialog && f.getView() != null
                    && Replacement.texts(f.getView()).contains("进房失败（-1）\n请稍后重试")) {
                return (CustomizedDialog) f;
            }
        }
        return null;
    }
}
