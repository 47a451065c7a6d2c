/*
 * Owns the accessor chain: a Live-scope accessor, a User-scope accessor whose parent is the Live
 * one, and the list of RoomEngines, each built with the User accessor as parent. init installs the
 * service and live-case registries and then builds the chain. Room creation and destruction are
 * synchronized on this instance. getService asks the User accessor, so it sees User and Live
 * services but not Room ones.
 */
package com.tencent.ilive.minicore;

import android.app.Application;
import android.util.Log;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.livesdk.servicefactory.ServiceFactory;
import com.tencent.livesdk.servicefactory.ServiceRegistry;
import com.tencent.minisdk.livecase.LiveCaseManager;
import com.tencent.minisdk.livecase.LiveCaseRegistry;

import java.util.ArrayList;
import java.util.List;

public class MiniCoreImpl {

    public Application application;

    public LiveServiceAccessor liveServices;

    public UserServiceAccessor userServices;

    public List<RoomEngine> roomEngines;


    public void init(Application context, ServiceRegistry serviceRegistry, LiveCaseRegistry registry) {
        application = context;
        ServiceFactory.install(serviceRegistry);
        LiveCaseManager.mergeRegistry(registry);
        initServices();
    }

    public final void initServices() {
        liveServices = new LiveServiceAccessor(application);
        userServices = new UserServiceAccessor(application, liveServices);

        roomEngines = new ArrayList<>();
    }

    public synchronized RoomEngine createRoomEngine(long roomId, boolean anchor) {
        RoomEngine room = new RoomEngine(application, userServices, anchor);
        roomEngines.add(room);

        return room;
    }

    public synchronized void destroyRoomEngine(RoomEngine room) {
        // Destroying a room that is unknown or already destroyed only logs.
        if (roomEngines.contains(room)) {
            room.destroyServices();
            roomEngines.remove(room);
        } else {
            Log.i("MiniCoreImpl", "roomEngines not contains room: " + room);
        }
    }

    /**
     * Rooms are torn down before the User-scope services they resolve through.
     */
    public synchronized void destroyAll() {
        for (RoomEngine room : roomEngines) {
            room.destroyServices();
        }
        roomEngines.clear();
        userServices.destroyServices();
    }

    public <T extends Component2> T getService(Class<T> clazz) {
        return userServices.getService(clazz);
    }
}
