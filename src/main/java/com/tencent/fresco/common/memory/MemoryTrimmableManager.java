/*
 * Keeps one process-wide list of memory-trimmable objects and passes each trim request to them in
 * registration order. Registration, removal and trimming all lock the same manager instance, so a
 * registration or removal from another thread cannot run during a trim loop. The manager is itself
 * a MemoryTrimmable and is obtained only through getInstance, since its constructor is private.
 */
package com.tencent.fresco.common.memory;

import androidx.annotation.NonNull;

import com.tencent.fresco.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.Iterator;

public class MemoryTrimmableManager implements MemoryTrimmableRegistry, MemoryTrimmable{
    private ArrayList<MemoryTrimmable> mMemoryTrimmablesWatcher = new ArrayList<>();
    @Override
    public synchronized void registerMemoryTrimmable(@NonNull MemoryTrimmable memoryTrimmable) {
        memoryTrimmable = Preconditions.checkNotNull(memoryTrimmable, "memory trimmable can not be null");
        // contains compares with equals, so registering an equal object again is ignored and it is
        // trimmed once per request.
        if (memoryTrimmable!=null && !mMemoryTrimmablesWatcher.contains(memoryTrimmable)) {
            mMemoryTrimmablesWatcher.add(memoryTrimmable);
        }
    }

    @Override
    public synchronized void trim(MemoryTrimType trimType) {
        Iterator<MemoryTrimmable> it = mMemoryTrimmablesWatcher.iterator();
        while (it.hasNext()) {
            MemoryTrimmable mt = it.next();
            if (mt!=null){
                mt.trim(trimType);
            }
        }
    }

    @Override
    public synchronized void unregisterMemoryTrimmable(@NonNull MemoryTrimmable memoryTrimmable) {
        mMemoryTrimmablesWatcher.remove(memoryTrimmable);
    }

    private MemoryTrimmableManager() {
    }
    private static MemoryTrimmableManager mInstance;

    public static synchronized MemoryTrimmableManager getInstance(){
        // The static lock on this method ensures two threads calling it at once get the same
        // instance.
        if(mInstance==null){
            mInstance = new MemoryTrimmableManager();
        }
        return mInstance;
    }
}
