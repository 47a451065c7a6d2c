package com.tencent.ilive.programcalendarcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.falco.base.libapi.login.NoLoginObserver;
import com.tencent.ilive.base.model.LiveProgramCalendarInfo;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.ilive.minisdk.builder.chatroom.ChatRoomAvBuilder;
import com.tencent.ilivesdk.chatroomavservice.ChatRoomAvService;
import com.tencent.ilivesdk.newsliveloginservice.NewsLiveLoginService;
import com.tencent.news.live.widget.programcalendar.ProgramCalendarListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.Collections;

import kotlin.Unit;

/** Live room pieces: the program calendar dialog, the AV chat room service and the login service. */
@RunWith(RobolectricTestRunner.class)
public class LiveComponentFaultsTest {

    static class Widget extends View implements ProgramCalendarListener {
        LiveProgramCalendarInfo loaded;

        Widget(Context context) {
            super(context);
        }

        @Override
        public void onLoadInfo(LiveProgramCalendarInfo info, NewsRoomInfoData room, boolean update) {
            loaded = info;
        }

        @Override
        public void onExitRoom() {
        }
    }

    @Test
    public void calendarGivenBeforeTheViewWithoutRoomInfoIsShown() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProgramCalendarDialog dialog = new ProgramCalendarDialog();
        LiveProgramCalendarInfo info = new LiveProgramCalendarInfo(Collections.emptyList());
        dialog.loadCalendarInfo(info, null, null);
        FrameLayout root = new FrameLayout(context);
        Widget widget = new Widget(context);
        widget.setId(ProgramCalendarLayoutIds.HEADER_LAYOUT);
        root.addView(widget);
        Field field = ProgramCalendarDialog.class.getDeclaredField("rootView");
        field.setAccessible(true);
        field.set(dialog, root);

        dialog.onCreateView(LayoutInflater.from(context), null, null);

        assertSame(info, widget.loaded);
    }

    @Test
    public void builtChatRoomAvServiceHasItsCallback() {
        ChatRoomAvService service = (ChatRoomAvService) new ChatRoomAvBuilder().build(null);

        assertNotNull(service.observer);
    }

    @Test
    public void noLoginCallbackRunsForItsOwnNoticeOnly() {
        LoginServiceInterface base = (LoginServiceInterface) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {LoginServiceInterface.class},
                (proxy, method, args) -> null);
        NewsLiveLoginService service = new NewsLiveLoginService(base, () -> null, (ok, fail) -> Unit.INSTANCE);
        int[] sent = new int[1];
        service.setLogoutCallback(() -> {
            sent[0]++;
            return Unit.INSTANCE;
        });

        service.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);
        service.notifyNoLogin(NoLoginObserver.NoLoginReason.GUEST);

        assertEquals(1, sent[0]);
    }
}
