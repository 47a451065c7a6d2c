/*
 * Keeps danmu controls grouped by DanmuType and fans pause, resume and stop out to them, either
 * for one type or for all. register files a handler under its type's ordinal, creating the group
 * on first use; unregister removes it from every group. A stop also forgets the handlers it
 * stopped, so they must register again. The paused flag, set only through setPaused, makes
 * resumeByType pause instead of resume.
 */
package com.tencent.news.video.danmu;

import android.util.SparseArray;

import com.tencent.news.video.danmu.api.DanmuControl;
import com.tencent.news.video.danmu.api.DanmuType;

import java.util.concurrent.ConcurrentHashMap;

public class DanmuManager implements DanmuControl {

    /**
     * Keyed by DanmuType ordinal; each map is used as a thread-safe set whose values are all
     * PRESENT.
     */
    public SparseArray<ConcurrentHashMap<DanmuControl, Object>> handlersByType;

    public boolean paused;
    /**
     * Shared placeholder value, since only the map keys matter.
     */
    public static final Object PRESENT = new Object();

    public DanmuManager() {
        handlersByType = new SparseArray<>();
        paused = false;
    }

    public void register(DanmuControl handler, DanmuType danmuType) {
        // Registering the same handler twice under one type keeps a single entry, but one handler
        // may sit in several type groups.
        ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.get(danmuType.ordinal());
        if (danmuHandlers == null) {
            danmuHandlers = new ConcurrentHashMap<>();
            handlersByType.put(danmuType.ordinal(), danmuHandlers);
        }
        danmuHandlers.put(handler, PRESENT);
    }

    public void unregister(DanmuControl handler) {
        // No type is given, so every group is searched; a handler not registered anywhere leaves
        // all groups unchanged.
        for (int i = 0; i < handlersByType.size(); i++) {
            handlersByType.valueAt(i).remove(handler);
        }
    }

    public void pauseByType(DanmuType danmuType) {
        // ALL is handled as every group rather than looked up by its own ordinal.
        if (DanmuType.ALL == danmuType) {
            pause();
        } else {
            ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.get(danmuType.ordinal());
            if (danmuHandlers != null) {
                for (DanmuControl handler : danmuHandlers.keySet()) {
                    handler.pause();
                }
            }
        }
    }

    public void resumeByType(DanmuType danmuType) {
        // While paused is true a resume request is turned into a pause, so handlers stay paused
        // until setPaused(false).
        if (paused) {
            pauseByType(danmuType);
        } else {
            if (DanmuType.ALL == danmuType) {
                resume();
            } else {
                ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.get(danmuType.ordinal());
                if (danmuHandlers != null) {
                    for (DanmuControl handler : danmuHandlers.keySet()) {
                        handler.resume();
                    }
                }
            }
        }

    }

    public void stopByType(DanmuType danmuType) {
        if (DanmuType.ALL == danmuType) {
            stop();
        } else {
            ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.get(danmuType.ordinal());
            if (danmuHandlers != null) {
                for (DanmuControl handler : danmuHandlers.keySet()) {
                    handler.stop();
                }
                // The group's handlers are dropped after stopping, but the empty group stays for
                // later registrations.
                danmuHandlers.clear();
            }
        }
    }

    @Override
    public void pause() {
        for (int i = 0; i < handlersByType.size(); i++) {
            ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.valueAt(i);
            for (DanmuControl handler : danmuHandlers.keySet()) {
                handler.pause();
            }
        }
    }

    @Override
    public void resume() {
        for (int i = 0; i < handlersByType.size(); i++) {
            ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.valueAt(i);
            for (DanmuControl handler : danmuHandlers.keySet()) {
                handler.resume();
            }
        }
    }

    @Override
    public void stop() {
        for (int i = 0; i < handlersByType.size(); i++) {
            ConcurrentHashMap<DanmuControl, Object> danmuHandlers = handlersByType.valueAt(i);
            for (DanmuControl handler : danmuHandlers.keySet()) {
                handler.stop();
            }
            // Each group is emptied, then the whole array is cleared, so any later register
            // creates fresh groups.
            handlersByType.valueAt(i).clear();
        }
        handlersByType.clear();
    }

    /**
     * pause() and resume() never change this flag; it reflects only the last setPaused call.
     */
    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
