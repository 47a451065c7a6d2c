package com.tencent.minisdk.chatroomcase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.ilivesdk.chatroomavserviceinterface.ChatRoomAvService;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizEventData;
import com.tencent.ilivesdk.chatroombizserviceinterface.ChatRoomBizManager;
import com.tencent.ilivesdk.webcomponent.activity.WebActivity;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.okweb.framework.core.adapter.WebAdapter;
import com.tencent.okweb.framework.core.client.BaseWebClient;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Live room services: the chat room's event listener and the web page's lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class RoomServiceFaultsTest {

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void chatRoomHearsEventsOnlyWhileInRoom() {
        final List<Object> listeners = new ArrayList<>();
        final ChatRoomBizManager biz = proxy(ChatRoomBizManager.class, (p, m, a) -> {
            if (m.getName().equals("setEventListener")) {
                listeners.add(a[0]);
            } else if (m.getName().equals("removeEventListener")) {
                listeners.remove(a[0]);
            }
            return null;
        });
        final ChatRoomAvService av = proxy(ChatRoomAvService.class, (p, m, a) -> null);
        ServiceProvider provider = proxy(ServiceProvider.class, (p, m, a) ->
                a[0] == ChatRoomBizManager.class ? biz : a[0] == ChatRoomAvService.class ? av : null);
        BaseChatRoomLogic logic = new BaseChatRoomLogic(provider) {
            @Override
            public void onAllowedBizEvent(int bizCode, ChatRoomBizEventData data) {
            }

            @Override
            public void onOtherBizEvent(int bizCode, ChatRoomBizEventData data) {
            }
        };

        logic.handleEnterRoom();
        assertEquals(Collections.singletonList(logic), listeners);
        logic.handleExitRoom();
        assertTrue(listeners.isEmpty());
    }

    /** A web page whose layout is missing, so creating it sets up no web view. */
    public static class BarePage extends WebActivity {
        @Override
        public int getLayoutId() {
            return 0;
        }
    }

    @Test
    public void webPageResumesWithItsActivity() {
        final List<String> calls = new ArrayList<>();
        ActivityController<BarePage> page = Robolectric.buildActivity(BarePage.class).create();
        page.get().webAdapter = new WebAdapter() {
            @Override
            public void onResume() {
                calls.add("resume");
            }

            @Override
            public void onPause() {
                calls.add("pause");
            }
        };
        page.get().webClient = new BaseWebClient() {
            @Override
            public void loadUrl(String targetUrl) {
            }
        };
        page.start().resume();
        assertEquals(Collections.singletonList("resume"), calls);
    }
}
