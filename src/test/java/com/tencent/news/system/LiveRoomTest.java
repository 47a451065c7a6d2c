package com.tencent.news.system;

import static org.junit.Assert.assertEquals;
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
import com.tencent.ilivesdk.commondialogservice.CommonDialogIds;
import com.tencent.news.R;
import com.tencent.news.car.page.CarHomeActivity;
import com.tencent.news.model.pojo.Item;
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
 * live item whose room the server does not hold ends in the room's enter-failure dialog.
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
                        [{"id": "u_lib", "nick": "城市晚报编辑", "head": ""}, {"id": "u_sport", "nick": "跑步的老周", "head": ""}]""",
                "live.json", """
                        [{"id": "r_lib", "item": "live0", "room_id": 70001, "title": "图书馆开馆直播", "anchor": "u_lib",
                          "viewers": 1280, "status": "live",
                          "messages": [{"user": "u_sport", "text": "新馆的阅览室真大", "time": 1797600000}]}]""");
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
    public void aLiveItemOpensItsRoomWithItsChatAndAMissingRoomFailsToEnter() throws Exception {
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
        assertTrue(StartedApp.CRASHES.toString(), StartedApp.CRASHES.isEmpty());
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
