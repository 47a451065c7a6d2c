/*
 * Buffers string key-value pairs in a lazily created concurrent map and passes a copy to a
 * PendingFlushHandler on flush. Doubles and lists are turned into strings before they are stored.
 * scheduleFlush runs flush on the monitor thread 500 ms later, and the flushing flag allows only
 * one pending scheduled flush at a time.
 */
package com.tencent.bugly.proguard;

import android.text.TextUtils;

import com.tencent.bugly.common.thread.ThreadManager;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 特定业务方的键值对指标编码 - 缓存提交
 */
public final class BufferedKeyValueReporter implements StatsWriter{

    public final PendingFlushHandler sink;
    public final AtomicBoolean flushing = new AtomicBoolean(false);
    public ConcurrentHashMap<String , String> pending = null;

    public BufferedKeyValueReporter(PendingFlushHandler handler){
        sink = handler ;
    }

    @Override
    public final void putDouble(String name, double value) {
        putEntry(name , Double.toString(value));
    }

    @Override
    public final void scheduleFlush() {
        // Returns early when nothing is buffered or a flush is already scheduled; the flag is
        // cleared only after the delayed flush has run.
        if(pending == null || pending.isEmpty() || !flushing.compareAndSet(false , true))return ;
        ThreadManager.runInMonitorThread(new Runnable() {
            @Override
            public void run() {
                flush();
                flushing.set(false);
            }
        }, 500L);
    }

    public final void putEntry(String key , String value){
        if(TextUtils.isEmpty(key))return ;
        // The null check is repeated inside the lock so that two first writers do not each create
        // a map.
        if(pending == null){
            synchronized (flushing){
                if(pending == null)pending = new ConcurrentHashMap<String, String>();
            }
        }
        if(value != null)pending.put(key , value);
        else pending.put(key , "");
    }

    @Override
    public final void putString(String key, String value) {
        putEntry(key, value);
    }

    @Override
    public final void putList(String key, List<String> value) {
        putEntry(key, StringListCodec.encodeList(value));
    }
    @Override
    public final void flush() {
        if(pending == null || pending.isEmpty())return ;
        ConcurrentHashMap<String, String> snapshot = new ConcurrentHashMap<String, String>(pending);
        if(sink != null && sink.flushPending(snapshot)){
            // Entries are removed only when the handler reports success, and the two-argument
            // remove deletes a key only if it still holds the copied value. A value rewritten
            // during the flush therefore stays buffered for the next one.
            for(Map.Entry<String, String> e : snapshot.entrySet())pending.remove(e.getKey(), e.getValue());
        }
    }

}
