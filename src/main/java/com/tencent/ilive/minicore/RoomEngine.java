/*
 * Room-scope service accessor that also owns the room's LiveCases and its lifecycle observers.
 * Construction loads the Room-scope service list, picks actionType from the anchor flag, and has
 * LiveCaseManager create all cases for that type. getLiveCase creates missing cases lazily.
 * destroyServices destroys services, releases cases, and drops observers.
 */
package com.tencent.ilive.minicore;

import android.content.Context;

import com.tencent.livesdk.servicefactory.ServiceProvider;
import com.tencent.livesdk.servicefactory.ServiceScope;
import com.tencent.minisdk.livecase.LiveCase;
import com.tencent.minisdk.livecase.LiveCaseManager;
import com.tencent.minisdk.livecase.builder.IBaseLiveCaseBuilder;
import com.tencent.minisdk.roomlifecycle.RoomLifecycleObserver;
import com.tencent.minisdk.roomlifecycle.RoomLifecycleDispatcher;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RoomEngine extends BaseServiceAccessor implements RoomLifecycleDispatcher {

    // LiveCase
    public Map<Class<? extends LiveCase>, LiveCase> liveCases = new ConcurrentHashMap<>();

    /**
     * A HashSet keeps one copy of an observer added twice, and notification order is unspecified.
     */
    public Set<RoomLifecycleObserver> lifecycleListeners = new HashSet<>();

    public final IBaseLiveCaseBuilder.LiveCaseActionType actionType;

    public RoomEngine(Context context, ServiceProvider parentServiceAccessor, boolean anchor) {
        super(context, parentServiceAccessor);
        actionType = anchor ?
                IBaseLiveCaseBuilder.LiveCaseActionType.ANCHOR_LIVE_CASE :
                IBaseLiveCaseBuilder.LiveCaseActionType.AUDIENCE_LIVE_CASE;
        // actionType must be assigned before this call, which reads it; the engine is passed both
        // as service provider and as lifecycle dispatcher.
        liveCases.putAll(LiveCaseManager.createAllLiveCases(context, actionType, this, this));
    }

    @Override
    public ServiceScope getScope() {
        return ServiceScope.Room;
    }

    @SuppressWarnings("unchecked")
    public <T extends LiveCase> T getLiveCase(Class<T> clazz) {
        LiveCase liveCase = liveCases.get(clazz);
        if (liveCase == null) {
            // Double-checked: the concurrent map is read without the lock, then re-read under a
            // lock on the Class object, so each case class is created at most once.
            synchronized (clazz) {
                liveCase = liveCases.get(clazz);
                if (liveCase == null) {
                    liveCase = LiveCaseManager.createLiveCase(appContext, clazz, actionType, this);
                    // A null case is not cached, so the next call tries again.
                    if (liveCase != null) {
                        liveCases.put(clazz, liveCase);
                    }
                }
            }
        }
        return liveCase == null ? null : (T) liveCase;
    }

    public void notifyEnterRoom() {
        for (RoomLifecycleObserver listener : lifecycleListeners) {
            listener.onEnterRoom();
        }
    }

    @Override
    public void addObserver(RoomLifecycleObserver listener) {
        lifecycleListeners.add(listener);
    }

    public void notifyExitRoom() {
        for (RoomLifecycleObserver listener : lifecycleListeners) {
            listener.onExitRoom();
        }
    }

    @Override
    public void destroyServices() {
        super.destroyServices();
        // Services are destroyed before cases are released; clearing both collections makes later
        // enter and exit notifications do nothing.
        for (LiveCase liveCase : liveCases.values()) {
            liveCase.release();
        }
        liveCases.clear();
        lifecycleListeners.clear();
    }
}
