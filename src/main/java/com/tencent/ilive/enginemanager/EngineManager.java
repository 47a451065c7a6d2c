package com.tencent.ilive.enginemanager;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.minicore.LiveServiceAccessor;
import com.tencent.ilive.minicore.MiniCore;
import com.tencent.ilive.minicore.MiniCoreImpl;
import com.tencent.ilive.minicore.UserServiceAccessor;
import com.tencent.livesdk.accountengine.AccountEngine;
import com.tencent.livesdk.liveengine.LiveEngine;
import com.tencent.livesdk.liveengine.RoomManager;
import com.tencent.livesdk.roomengine.RoomEngineLogic;
import com.tencent.livesdk.servicefactory.ServiceProvider;

/**
 * Holds the live SDK's engines: the SDK's own (services living as long as the SDK), the user's
 * (services of the signed-in user; a lookup there falls back to the SDK's) and the room engine
 * currently shown. The callers' several names for the user engine (getHost, getEngine,
 * getServiceManager, getServices, getServiceProvider, getPluginProvider, ...) are the same engine, and likewise getLiveEngine/getCoreEngine
 * for the SDK's and roomEngine/getRoomEngine for the current room.
 */
public class EngineManager {
    private static final EngineManager INSTANCE = new EngineManager();

    public Context appContext;
    public Engine liveEngine;
    public Engine userEngine;
    public RoomEngineLogic currentRoomEngine;
    public AccountEngine accountEngine;

    public static EngineManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            appContext = app != null ? app : context;
        }
        init();
    }

    /**
     * Creates the SDK's and the user's engines once, on the services that MiniCore started (those
     * that the SDK's start-up set up), or on services of their own before MiniCore has started.
     */
    public synchronized void init() {
        if (liveEngine != null) {
            return;
        }
        MiniCoreImpl core = MiniCore.impl;
        LiveServiceAccessor liveServices = core.liveServices != null ? core.liveServices : new LiveServiceAccessor(appContext);
        liveEngine = new Engine(liveServices);
        userEngine = new Engine(core.userServices != null ? core.userServices : new UserServiceAccessor(appContext, liveServices));
    }

    public Engine getLiveEngine() {
        init();
        return liveEngine;
    }

    public Engine getCoreEngine() {
        return getLiveEngine();
    }

    /** The user's engine, which reaches the SDK's services too (the components' login, e.g. the chat input's). */
    public Engine getSecondaryHost() {
        return getUserEngine();
    }

    public Engine getPreloadServices() {
        return getLiveEngine();
    }

    public Engine getUserEngine() {
        init();
        return userEngine;
    }

    /** The user's engine as the host sees it: its services, and whether the user is logged in. */
    public synchronized AccountEngine getAccountEngine() {
        init();
        if (accountEngine == null) {
            accountEngine = new AccountEngine(userEngine);
        }
        return accountEngine;
    }

    public Engine getHost() {
        return getUserEngine();
    }

    public Engine getEngine() {
        return getUserEngine();
    }

    public Engine getAudienceContext() {
        return getUserEngine();
    }

    public Engine getServiceManager() {
        return getUserEngine();
    }

    public Engine getServices() {
        return getUserEngine();
    }

    public Engine getServiceHost() {
        return getUserEngine();
    }

    public Engine getServiceContainer() {
        return getUserEngine();
    }

    public Engine serviceContainer() {
        return getUserEngine();
    }

    public Engine loginEngine() {
        return getUserEngine();
    }

    public Engine getLoginEngine() {
        return getUserEngine();
    }

    public Engine getServiceProvider() {
        return getUserEngine();
    }

    public Engine getPluginProvider() {
        return getUserEngine();
    }

    /** The room engine shown now (made for the user's engine when there is none yet). */
    public RoomEngineLogic getRoomEngine() {
        return getUserEngine().getRoomEngine();
    }

    public RoomEngineLogic roomEngine() {
        return getRoomEngine();
    }

    public synchronized void setRoomEngine(RoomEngineLogic roomEngine) {
        currentRoomEngine = roomEngine;
    }

    /** Forgets a destroyed room engine if it is the current one. */
    public synchronized void releaseRoomEngine(RoomEngineLogic roomEngine) {
        if (currentRoomEngine == roomEngine) {
            currentRoomEngine = null;
        }
    }

    /**
     * One engine: its services, its room manager, and (for the user's) the room engine to show.
     */
    public class Engine implements ServiceProvider, LiveEngine {
        public final ServiceProvider provider;
        public final RoomManager roomManager = new RoomManager();

        public Engine(ServiceProvider provider) {
            this.provider = provider;
        }

        @Override
        public <T extends Component2> T getService(Class<T> clazz) {
            return provider.getService(clazz);
        }

        public ServiceProvider asProvider() {
            return provider;
        }

        @Override
        public RoomManager getRoomManager() {
            return roomManager;
        }

        /** Makes the room engine shown the active one again. */
        @Override
        public void resume() {
            getRoomEngine().activate();
        }

        public RoomEngineLogic getRoomEngine() {
            synchronized (EngineManager.this) {
                if (currentRoomEngine == null) {
                    currentRoomEngine = new RoomEngineLogic(appContext, provider);
                }
                return currentRoomEngine;
            }
        }
    }
}
