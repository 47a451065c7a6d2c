package com.tencent.livesdk.roomengine;

import android.content.Context;

import com.tencent.falco.base.libapi.Component2;
import com.tencent.ilive.enginemanager.EngineManager;
import com.tencent.ilive.minicore.RoomEngine;
import com.tencent.ilivesdk.roomservice_interface.RoomCallback;
import com.tencent.ilivesdk.roomservice_interface.RoomService;
import com.tencent.ilivesdk.roomservice_interface.model.EnterRoomInfo;
import com.tencent.ilivesdk.roomservice_interface.model.RoomInfo2;
import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.minisdk.livecase.LiveCase;

import java.util.HashMap;

/**
 * The engine of one live room, the audience's {@link RoomEngine}: creates and keeps the room's
 * services (falling back to the user's and the SDK's) and live cases, enters and leaves the room
 * through the room service, tells the room's live cases of it and its listener how an entry again
 * into the room went. "pending" carries data the page hands to the room's modules before they exist (e.g.
 * "news_room_info").
 */
public class RoomEngineLogic extends RoomEngine {
    public final HashMap<String, Object> pending = new HashMap<>();
    public final HashMap<String, Object> extras = new HashMap<>();
    public RoomEngineCallback listener;
    /** Whether the running entry is a second one into the room entered before. */
    public boolean retrying;
    public boolean active;
    public long enteredRoomId;
    public int enterCount;

    public RoomEngineLogic(Context context, ServiceProvider parentServiceAccessor) {
        super(context, parentServiceAccessor, false);
    }

    public ServiceProvider getProvider() {
        return this;
    }

    public HashMap<String, Object> getExtras() {
        return extras;
    }

    public boolean isRetrying() {
        return retrying;
    }

    public void setListener(RoomEngineCallback listener) {
        this.listener = listener;
    }

    /**
     * The room's live case of that class (e.g. its chat room's ViewCase); null when no builder for
     * the audience is registered for it.
     */
    public <T extends LiveCase> T getCase(Class<T> clazz) {
        return getLiveCase(clazz);
    }

    /** A room service, or for a live case's class the room's case of it; null when there is none. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public <T> T getServiceOrNull(Class<T> clazz) {
        if (LiveCase.class.isAssignableFrom(clazz)) {
            return (T) getCase((Class) clazz);
        }
        if (Component2.class.isAssignableFrom(clazz)) {
            return (T) getService((Class) clazz);
        }
        return null;
    }

    /** The info of the entered room, or null before the room service has it. */
    public RoomInfo2 getRoomInfo() {
        RoomService roomService = getService(RoomService.class);
        return roomService == null ? null : roomService.getRoomInfo();
    }

    public void enterRoom(final EnterRoomInfo enterRoomInfo, final RoomCallback callback) {
        final long roomId = enterRoomInfo == null ? 0 : enterRoomInfo.roomId;
        retrying = enterCount > 0 && roomId == enteredRoomId;
        enterCount++;
        enteredRoomId = roomId;
        // The listener hears of the entries again into the room entered before (re-entries).
        final RoomEngineCallback reEnterListener = retrying ? listener : null;
        if (reEnterListener != null) {
            reEnterListener.onEnterStart(roomId);
        }
        RoomService roomService = getService(RoomService.class);
        if (roomService == null) {
            notifyEnterFail(reEnterListener, roomId, -1, "no room service", callback);
            return;
        }
        roomService.enterRoom(enterRoomInfo, new RoomCallback() {
            @Override
            public void onSuccess() {
                notifyEnterRoom();
                if (reEnterListener != null) {
                    reEnterListener.onEnterSuccess(roomId);
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                notifyEnterFail(reEnterListener, roomId, errCode, errMsg, callback);
            }
        });
    }

    private void notifyEnterFail(RoomEngineCallback reEnterListener, long roomId, int errCode, String errMsg, RoomCallback callback) {
        if (reEnterListener != null) {
            reEnterListener.onEnterFail(roomId, errCode, errMsg);
        }
        if (callback != null) {
            callback.onFail(errCode, errMsg);
        }
    }

    /** Leaves the room as audience. */
    public void quitRoom(RoomCallback callback) {
        active = false;
        notifyExitRoom();
        RoomService roomService = getService(RoomService.class);
        if (roomService == null) {
            if (callback != null) {
                callback.onFail(-1, "no room service");
            }
            return;
        }
        roomService.exitAsAudience(callback);
    }

    /** Makes this the engine's current room (see EngineManager). */
    public void activate() {
        active = true;
        EngineManager.getInstance().setRoomEngine(this);
    }

    /** Stops the room before it is entered again. */
    public void onStop() {
        active = false;
    }

    @Override
    public void destroyServices() {
        super.destroyServices();
        active = false;
        pending.clear();
        extras.clear();
        EngineManager.getInstance().releaseRoomEngine(this);
    }

    /**
     * How an entry again into the room entered before goes (see enterRoom).
     */
    public interface RoomEngineCallback {
        void onEnterStart(long roomId);

        void onEnterSuccess(long roomId);

        void onEnterFail(long roomId, int errCode, String errMsg);
    }
}
