/*
 * Static facade that forwards every call to one shared MiniCoreImpl. init must run first, because
 * it builds the accessors and the room list that the other calls read; before it, those fields are
 * null.
 */
package com.tencent.ilive.minicore;

import android.app.Application;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceRegistry;
import com.tencent.minisdk.livecase.LiveCaseRegistry;

public class MiniCore {

    public static MiniCoreImpl impl = new MiniCoreImpl();

    public static void init(Application context, ServiceRegistry serviceRegistry, LiveCaseRegistry registry) {
        impl.init(context, serviceRegistry, registry);
    }

    public static RoomEngine createRoomEngine(long roomId, boolean anchor) {
        return impl.createRoomEngine(roomId, anchor);
    }

    public static void destroyRoomEngine(RoomEngine room) {
        impl.destroyRoomEngine(room);
    }

    public static void destroyAll() {
        impl.destroyAll();
    }

    public static <T extends Component2> T getService(Class<T> clazz) {
        return impl.getService(clazz);
    }

}
