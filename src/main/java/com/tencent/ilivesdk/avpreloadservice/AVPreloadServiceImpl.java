package com.tencent.ilivesdk.avpreloadservice;

import android.content.Context;

import com.tencent.falco.base.libapi.http.HttpInterface;
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadServiceInterface;
import com.tencent.ilivesdk.avpreloadservice_interface.AVPreloadTaskInterface;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live SDK's stream preload service on the preload engine: the preload task of each room (by
 * its stream name), whether it has finished preloading, and the clearing and release of the tasks.
 */
public class AVPreloadServiceImpl implements AVPreloadServiceInterface {
    public final HttpInterface httpInterface;
    public PreloadEngine preloadEngine;
    public final Map<String, AVPreloadTaskInterface> tasks = new ConcurrentHashMap<>();

    public AVPreloadServiceImpl(HttpInterface httpInterface) {
        this.httpInterface = httpInterface;
    }

    /** Starts preloading the room's stream from the given urls. */
    public void preload(String roomName, AVPreloadTaskInterface task, ArrayList<String> urls) {
        if (roomName == null || task == null || preloadEngine == null) {
            return;
        }
        tasks.put(roomName, task);
        preloadEngine.doPreload(task, urls);
    }

    @Override
    public boolean isPreloaded(String roomName) {
        AVPreloadTaskInterface task = roomName == null ? null : tasks.get(roomName);
        // The proxy reports its preload info once the preload has finished.
        return task != null && task.getTaskId() != 0 && task.getPreloadInfo() != null;
    }

    @Override
    public void clearPreload() {
        if (preloadEngine != null) {
            for (AVPreloadTaskInterface task : tasks.values()) {
                preloadEngine.stopTask(task);
            }
        }
        tasks.clear();
    }

    @Override
    public void releasePreload() {
        tasks.clear();
        if (preloadEngine != null) {
            preloadEngine.release();
        }
    }

    @Override
    public void onCreate(Context context) {
        preloadEngine = new PreloadEngine(context, httpInterface);
    }

    @Override
    public void clearEventOutput() {
        if (preloadEngine != null) {
            preloadEngine.clearListeners();
        }
    }

    @Override
    public void onDestroy() {
        releasePreload();
    }
}
