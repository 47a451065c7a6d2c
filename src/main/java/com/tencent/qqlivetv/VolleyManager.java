/*
 * Process-wide holder that init builds once. It creates the request queue, creates a b and calls
 * י(5120) on it, passes both to a new h, and wraps the queue in a CacheHitDispatcher. getInstance
 * throws until init has run, and later init calls only log.
 */
package com.tencent.qqlivetv;

import android.content.Context;

import com.lanvenex.tencent.volley.k;
import com.lanvenex.tencent.volley.TaggedLog;
import com.lanvenex.tencent.volley.toolbox.b;
import com.lanvenex.tencent.volley.toolbox.h;
import com.lanvenex.tencent.volley.toolbox.n;
import com.tencent.qqlive.core.CacheHitDispatcher;

public class VolleyManager {
    public k queue;
    public b cache;
    public CacheHitDispatcher engine;

    public static VolleyManager instance;
    public VolleyManager(Context context,int block,boolean singleWorker,HostResolver dns,int coreSize){
        // singleWorker picks between two queue factories; block is passed only to the second one.
        if (singleWorker){
            queue = n.ʽ(context,dns,coreSize);
        }else{
            queue = n.ʻ(context,block,dns,coreSize);
        }
        cache = new b();
        cache.י(5120);
        // The created h is not stored in any field.
        new h(queue, cache);
        engine = new CacheHitDispatcher(queue);
    }

    public static synchronized VolleyManager getInstance() {
        if (instance == null) {
            throw new RuntimeException("please call initVolley before use it!");
        }
        return instance;
    }
    public static synchronized void init(Context context,int block,boolean singleWorker,HostResolver dns,int coreSize) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so a passed Activity is not
            // held by the singleton.
            instance = new VolleyManager(context.getApplicationContext(),block,singleWorker,dns,coreSize);
        }else{
            TaggedLog.d("GlobalManager","has allready init!!");
        }
    }
    public static synchronized boolean isInitialized() {
        if (instance != null) {
            return true;
        }
        return false;
    }

    public CacheHitDispatcher getEngine(){
        if (engine == null) { throw new IllegalStateException("AppEngine not initialized");  }
        return engine;
    }

}
