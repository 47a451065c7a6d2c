package com.tencent.ilive.commonpages.room.basemodule;

import static org.junit.Assert.assertEquals;

import com.tencent.ilive.pages.room.RoomDataStore;
import com.tencent.ilive.supervisionmenucomponent_interface.widget.MenuItem;
import com.tencent.ilive.uicomponent.luxurygiftcomponent_interface.model.LuxuryGiftInfo;
import com.tencent.ilivesdk.giftservice_interface.model.LuxuryGiftConfig;
import com.tencent.ilivesdk.roomservice_interface.model.RoomDetail;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.ilivesdk.supervisionservice_interface.KickOutInterface;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionModule;
import com.tencent.ilivesdk.supervisionservice_interface.SupervisionService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Room modules: the ids of supervision requests and the detailed luxury gift conversion. */
public class RoomModuleFaultsTest {
    private static final long ROOM = 1001L;
    private static final long ANCHOR = 2002L;
    private static final long USER = 3003L;

    /** The first three arguments of the last supervision request: master uid, room id, user. */
    private final List<Object> sent = new ArrayList<>();

    private BaseSupervisionMenuModule module() {
        final RoomDataStore store = new RoomDataStore();
        store.roomInfo = new RoomInfo2();
        store.roomInfo.roomInfo = new RoomDetail();
        store.roomInfo.roomInfo.roomId = ROOM;
        store.roomInfo.roomInfo.anchorId = ANCHOR;
        BaseSupervisionMenuModule module = new BaseSupervisionMenuModule() {
            @Override
            public RoomDataStore getRoomDataStore() {
                return store;
            }
        };
        InvocationHandler record = (proxy, method, args) -> {
            sent.clear();
            sent.addAll(Arrays.asList(args).subList(0, 3));
            return null;
        };
        final Object service = proxy(SupervisionService.class, record);
        final Object kick = proxy(KickOutInterface.class, record);
        module.supervisionService = proxy(SupervisionModule.class,
                (proxy, method, args) -> method.getName().equals("getKickOutRoom") ? kick : service);
        return module;
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void unmuteNamesAnchorThenRoom() {
        module().toggleMute(USER, false);
        assertEquals(Arrays.<Object>asList(ANCHOR, ROOM, USER), sent);
    }

    @Test
    public void banConfirmNamesAnchorThenRoom() {
        BanMenuListener menu = new BanMenuListener(module(), ROOM, ANCHOR, USER);
        new BanConfirmListener(menu, new MenuItem(1, "1h")).onButtonClick(null, null);
        assertEquals(Arrays.<Object>asList(ANCHOR, ROOM, USER), sent);
    }

    @Test
    public void kickConfirmNamesAnchorThenRoom() {
        KickMenuListener menu = new KickMenuListener(module(), USER);
        new KickConfirmListener(menu, new MenuItem(2, "out")).onButtonClick(null, null);
        assertEquals(Arrays.<Object>asList(ANCHOR, ROOM, USER), sent);
    }

    @Test
    public void detailedLuxuryInfoBuildsForConfigWithEffectItems() {
        LuxuryGiftConfig config = new LuxuryGiftConfig();
        config.giftId = 42;
        config.priority = 3;
        config.effectItems.add(new LuxuryGiftConfig.EffectItem());
        LuxuryGiftInfo info = new LuxuryGiftModule().buildLuxuryGiftInfoDetailed(config);
        assertEquals(42, info.giftId);
        assertEquals(3, info.priority);
    }
}
