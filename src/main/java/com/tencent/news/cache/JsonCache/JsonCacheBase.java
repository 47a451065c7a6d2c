/*
 * Keeps one Gson-serialised object per subclass, both in memory and in a JSON file at the path the
 * subclass supplies. loadFromDisk reads and parses the file under diskLock and then fills the
 * in-memory copy. update sets the memory copy at once and writes the file on a background task,
 * and clear drops both copies. File access shares diskLock while the in-memory field uses
 * memoryLock, so the two copies can briefly differ.
 */
package com.tencent.news.cache.JsonCache;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.tencent.news.task.NamedPriorityTask;
import com.tencent.news.task.TaskDispatcher;
import com.tencent.news.utils.file.FileUtil2;

import java.io.File;

public abstract class JsonCacheBase<T extends JsonCacheObject> {
    // guards reads and writes of the cache file
    public byte[] diskLock = new byte[0];
    // guards the in-memory copy
    public byte[] memoryLock = new byte[0];
    public T cachedObject = null;

    public abstract String getCachePath();


    public abstract Class<?> getObjectClass();

    public void clear() {
        synchronized (memoryLock) {
            cachedObject = null;
        }
        synchronized (diskLock) {
            FileUtil2.deleteRecursively(new File(getCachePath()), true);
        }
    }

    /**
     * Returns null when the path is empty, the file text is empty or parsing throws; in those
     * cases the in-memory copy is kept, since setCached ignores null.
     */
    public T loadFromDisk() {
        if (TextUtils.isEmpty(getCachePath())) {
            return null;
        }

        T object = null;
        synchronized (diskLock) {
            try {
                String json = FileUtil2.readTextFile(getCachePath());

                if (!TextUtils.isEmpty(json)) {
                    object = (T) new Gson().fromJson(json, getObjectClass());
                }
            } catch (Throwable ignored) {

            }
        }

        setCached(object);
        return object;
    }

    public T getCached() {
        return cachedObject;
    }

    public void update(T object) {
        setCached(object);
        updateToDiskAsync(object);
    }

    public void updateToDiskAsync(final T object) {
        if (object == null) {
            return;
        }

        if (TextUtils.isEmpty(getCachePath())) {
            return;
        }

        if (getObjectClass() == null) {
            return;
        }

        // The object is serialised later on the worker thread, so changes made to it after this
        // call can still reach the file.
        TaskDispatcher.postToBackgroundPool(new NamedPriorityTask("JsonCacheBase#updateToDiskAsync") {
            @Override
            public void run() {
                synchronized (diskLock) {
                    try {
                        final String json = new Gson().toJson(object);
                        if (json != null && json.length() > 0) {
                            FileUtil2.writeText(getCachePath(), json, false);
                        }
                    } catch (Throwable ignored) {
                    }
                }
            }
        });
    }

    /**
     * Null is ignored, so only clear resets the in-memory copy to null.
     */
    public void setCached(T object) {
        if (object == null) {
            return;
        }
        synchronized (memoryLock) {
            cachedObject = object;
        }
    }

}
