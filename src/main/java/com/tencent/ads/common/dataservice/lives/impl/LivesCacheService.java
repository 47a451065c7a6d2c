/*
 * Routes data-service cache calls to one of two lazily opened BlobCacheService wrappers, one for
 * LivesRequest objects marked offline and one for every other request, and turns stored byte
 * arrays back into Java objects on synchronous reads. Every method first asks PatchRedirectCenter
 * for a redirector and, when one is returned, hands the call to it instead of running its own
 * body. getCache picks the wrapper per request, and most CacheService methods simply forward to
 * it. close releases both wrappers, and the next access reopens them through cache0() or cache1().
 */
package com.tencent.ads.common.dataservice.lives.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.tencent.ads.common.dataservice.Request;
import com.tencent.ads.common.dataservice.RequestHandler;
import com.tencent.ads.common.dataservice.Response;
import com.tencent.ads.common.dataservice.cache.CacheResponse;
import com.tencent.ads.common.dataservice.cache.CacheService;
import com.tencent.ads.common.dataservice.cache.impl.BlobCacheResponse;
import com.tencent.ads.common.dataservice.cache.impl.BlobCacheService;
import com.tencent.ads.common.dataservice.lives.LivesRequest;
import com.tencent.ams.adcore.utility.SLog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.ObjectInputStream;

public class LivesCacheService implements CacheService {
    /**
     * Set only in the static block when no redirector is returned; otherwise it stays null.
     */
    private static String TAG;

    private Context context;
    private MyBlobCacheService cache0;
    /**
     * Both caches are created on first use and reset to null by close, so they must be reached
     * through cache0()/cache1() when they have to exist.
     */
    private MyBlobCacheService cache1;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23);
        } else {
            TAG = LivesCacheService.class.getSimpleName();
        }
    }

    public LivesCacheService(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    /**
     * Synchronized so that concurrent first calls build a single wrapper. If opening the database
     * throws, the error is logged and the wrapper is still built, with a null database.
     */
    private synchronized BlobCacheService cache0() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 6);
        if (redirector != null) {
            return (BlobCacheService) redirector.redirect((short) 6, this);
        }
        if (cache0 == null) {
            SQLiteDatabase database = null;
            File file = null;
            try {
                file = getCacheFile(context);
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (Exception e) {
                Log.e(TAG, "open offline cache database failed: " + file, e);
                if (file != null) {
                    file.getAbsolutePath();
                }
            }
            cache0 = new MyBlobCacheService(database, "c0v1");
        }
        return cache0;
    }

    /**
     * Opens the same file as cache0(), from getCacheFile, and tells the two wrappers apart only by
     * the version string passed to the wrapper.
     */
    private synchronized BlobCacheService cache1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 7);
        if (redirector != null) {
            return (BlobCacheService) redirector.redirect((short) 7, this);
        }
        if (cache1 == null) {
            SQLiteDatabase database = null;
            File file = null;
            try {
                file = getCacheFile(context);
                database = SQLiteDatabase.openOrCreateDatabase(file, null);
            } catch (Exception e) {
                Log.e(TAG, "open online cache database failed: " + file, e);
                if (file != null) {
                    file.getAbsolutePath();
                }
            }
            cache1 = new MyBlobCacheService(database, "c1v1");
        }
        return cache1;
    }

    /**
     * Only a LivesRequest whose isOffline() is true goes to cache0. Any other request, including a
     * LivesRequest with isOffline() false or a plain Request, goes to cache1.
     */
    private CacheService getCache(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 8);
        if (redirector != null) {
            return (CacheService) redirector.redirect((short) 8, this, request);
        }
        if(request instanceof LivesRequest && ((LivesRequest)request).isOffline()){
            return cache0();
        }else{
            return cache1();
        }
    }
    
    /**
     * Builds filesDir/ad_cache/lview.db and creates the ad_cache directory if it is absent; the
     * result of mkdirs is not checked.
     */
    public static File getCacheFile(Context context){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 2);
        if (redirector != null) {
            return (File) redirector.redirect((short) 2, context);
        }
        String cacheDir = context.getFilesDir() + File.separator
                + "ad_cache" + File.separator;
        File file = new File(cacheDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        return new File(cacheDir, "lview.db");
    }

    /**
     * Closing and nulling each field lets a later cache0()/cache1() call open a fresh wrapper.
     * Holds the same lock as the lazy getters, so it cannot interleave with their creation.
     */
    public synchronized void close() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if(cache0 != null){
            cache0.close();
            cache0 = null;
        }
        if(cache1 != null){
            cache1.close();
            cache1 = null;
        }
    }
    
    /**
     * Reads the field directly instead of calling cache1(), so it never opens the cache: if cache1
     * has not been created yet it deletes nothing and returns 0. Only the online cache is trimmed
     * by count.
     */
    public int trimToCount(int count){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this, count);
        }
        return this.cache1 != null ? cache1.trimToCount(count) : 0;
    }
    
    /**
     * Only the offline cache is trimmed by time. As with trimToCount, an unopened cache0 is not
     * created and the result stays 0.
     */
    public int trimToTime(long time){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this, time);
        }
        int deleteCount = 0;
        if(this.cache0 != null){
            deleteCount += cache0.trimToTime(time);
        }
        return deleteCount;
    }
    
    @Override
    public void abort(Request request, RequestHandler<Request, CacheResponse> handler, boolean abortImmediately) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, request, handler, Boolean.valueOf(abortImmediately)});
            return;
        }
        CacheService cache = getCache(request);
        cache.abort(request, handler, abortImmediately);
    }

    @Override
    public void clear() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        // Calls the lazy getters, so clearing opens both caches even if neither was used before.
        cache0().clear();
        cache1().clear();
    }

    @Override
    public void exec(Request request, RequestHandler<Request, CacheResponse> handler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, request, handler);
            return;
        }
        CacheService cache = getCache(request);
        cache.exec(request, handler);
    }

    @Override
    public Response execSync(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 22);
        if (redirector != null) {
            return (Response) redirector.redirect((short) 22, this, request);
        }
        // Both sync entry points end in execSync_2, so routing happens in one place.
        return execSync_2(request);
    }

    public CacheResponse execSync_2(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 18);
        if (redirector != null) {
            return (CacheResponse) redirector.redirect((short) 18, this, request);
        }
        CacheService cache = getCache(request);
        return (CacheResponse) cache.execSync(request);
    }

    @Override
    public Object get(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 9);
        if (redirector != null) {
            return redirector.redirect((short) 9, this, request);
        }
        CacheService cache = getCache(request);
        return cache.get(request);
    }

    @Override
    public String getExtra(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this, request);
        }
        CacheService cache = getCache(request);
        return cache.getExtra(request);
    }

    @Override
    public long getTime(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 10);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 10, this, request);
        }
        CacheService cache = getCache(request);
        return cache.getTime(request);
    }

    /**
     * The result must be a byte array. A different type makes the cast throw ClassCastException,
     * which is caught and returned as a response carrying the Throwable and only the time.
     * parseBean catches its own errors, so a payload that fails to deserialize yields a response
     * with the raw bytes and a null bean.
     */
    public LivesCacheResponse makeResponse(Request request, CacheResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 21);
        if (redirector != null) {
            return (LivesCacheResponse) redirector.redirect((short) 21, this, request, response);
        }
        try {
            Object bean = this.parseBean((byte[])response.result());
            return new LivesCacheResponse(response.time(), (byte[])response.result(), response.extra(), null, bean);
        } catch (Throwable e) {
            return new LivesCacheResponse(response.time(), null, null, e, null);
        }
    }
    
    /**
     * Deserializes data with standard Java serialization. Any failure, including null or corrupt
     * input, gives null rather than an exception.
     */
    public Object parseBean(byte[] data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 20);
        if (redirector != null) {
            return redirector.redirect((short) 20, this, data);
        }
        try {
            ByteArrayInputStream is = new ByteArrayInputStream(data);
            ObjectInputStream ois = new ObjectInputStream(is);
            return ois.readObject();
        } catch (Throwable e) {
            return null;
        }
    }
    
    @Override
    public boolean put(Request request, Object result, String extra, long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this, request, result, extra, Long.valueOf(time));
        }
        CacheService cache = getCache(request);
        return cache.put(request, result, extra, time);
    }

    @Override
    public void remove(Request request) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, request);
            return;
        }
        SLog.isDebug();
        CacheService cache = getCache(request);
        cache.remove(request);
    }

    @Override
    public long size() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 12);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 12, this);
        }
        // Opens both caches if needed and adds their sizes.
        return cache0().size() + cache1().size();
    }

    @Override
    public boolean touch(Request request, long time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22066, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, new Object[]{this, request, Long.valueOf(time)});
        }
        CacheService cache = getCache(request);
        return cache.touch(request, time);
    }
    
    /**
     * Extends the blob cache so that synchronous reads return LivesCacheResponse objects. When no
     * bytes are stored it returns an empty response that keeps only the time. Otherwise it calls
     * the outer makeResponse to attach the deserialized bean.
     */
    public class MyBlobCacheService extends BlobCacheService {

        public MyBlobCacheService(SQLiteDatabase database, String version) {
            super(database, version);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22065, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, LivesCacheService.this, database, version);
            }
        }

        @Override
        public BlobCacheResponse execSync_2(Request request) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22065, (short) 2);
            if (redirector != null) {
                return (BlobCacheResponse) redirector.redirect((short) 2, this, request);
            }
            BlobCacheResponse tr = super.execSync_2(request);
            // A missing entry skips makeResponse, so deserialization is never attempted on null.
            if(tr.result() == null){
                return new LivesCacheResponse(tr.time(), null, null, null, null);
            }else{
                return makeResponse(request, tr);
            }
        }

        @Override
        public Response execSync(Request request) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22065, (short) 3);
            if (redirector != null) {
                return (Response) redirector.redirect((short) 3, this, request);
            }
            // Overridden so that callers of the generic execSync also get the converted
            // LivesCacheResponse instead of the base class result.
            return execSync_2(request);
        }

    } // MyBlobCacheService

}
