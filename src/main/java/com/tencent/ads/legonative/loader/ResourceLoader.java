/*
 * Loads images and files asynchronously by URL, combining the disk cache with network downloads
 * and delivering results on the main thread. loadFile keeps one Session per URL in runningSession,
 * so concurrent requests for the same URL share a single load. cHandler, on the Daemon looper,
 * tries the cache, a local path or a drawable resource. On a miss a TaskRunnable on the thread
 * pool downloads through ResourceCache.put, checks the MD5 and decodes the result. dhandler, on
 * the main looper, delivers onLoadStart and the final result, marks the session finished and drops
 * it from the map. The class also keeps XJPageInfo objects per ad id, created by
 * preloadXJPageInfo.
 */
package com.tencent.ads.legonative.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.ads.legonative.LNManager;
import com.tencent.ads.legonative.service.AppInfo;
import com.tencent.ads.legonative.service.XJPageInfo;
import com.tencent.ads.legonative.utils.Daemon;
import com.tencent.ads.legonative.utils.Log;
import com.tencent.ads.legonative.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ResourceLoader {
    private static final String TAG = ResourceLoader.class.getSimpleName();

    /**
     * Read by callers to load and initialise this class before calling it by reflection; not a
     * constant, so the read is not inlined.
     */
    public static int LOAD_MARKER = 0;

    /**
     * Session type whose result is a decoded Bitmap; the literal type 1 is used for files and
     * videos, whose result is a File.
     */
    public static final int TYPE_IMAGE = 0;

    /**
     * Created lazily by the synchronized getInstance.
     */
    private static ResourceLoader instance = null;
    /**
     * Sessions keyed by URL. An entry is removed by dhandler after delivery, or by abortLoad once
     * its last listener leaves.
     */
    private ConcurrentHashMap<String, Session> runningSession = new ConcurrentHashMap<String, Session>();

    /**
     * XJPageInfo objects keyed by ad id. Entries are added by preloadXJPageInfo and removed only
     * by removeXJPageInfo.
     */
    private ConcurrentHashMap<String, XJPageInfo> xjPageInfos = new ConcurrentHashMap<String, XJPageInfo>();
    /**
     * Set on every preloadXJPageInfo call to that ad's entry, so it reflects the latest call;
     * returned by the no-argument getXJPageInfo.
     */
    private XJPageInfo xjPageInfo = null;

    private ResourceLoader() {
    }

    private static void closeQuietly(InputStream in) {
        try {
            in.close();
        } catch (IOException e) {
            Log.w(TAG, "close stream failed: " + e);
        }
    }

    /**
     * Downloads url with an empty referer and hands the stream to ResourceCache.put, which closes
     * it. fileName is used only in the log. Failures are logged and swallowed, so callers find out
     * the outcome by reading the cache afterwards.
     */
    private void fetchToFile(String url, String fileName) {
        try {
            InputStream inputStream = Utils.getStreamFromUrl(url, "");
            if (inputStream != null) {
                boolean result = ResourceCache.put(url, inputStream);
                if (!result) {
                    Log.w(TAG, "fetchToFile -> failed, url:" + url + ", fileName:" + fileName);
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "fetchToFile failed: " + url, e);
        }
    }

    /**
     * Takes the text after the first ';', or after an encoded %3B, in the first query parameter
     * that starts with subordinate_product_id. For example, "p?a=1&subordinate_product_id=12;345"
     * gives "345", and "…=12%3B345" also gives "345". It returns "" when there is no query, when
     * nothing follows '?', or when that first match has no usable separator.
     */
    private String getChannelId(String pageUrl) {
        String channelId = "";
        String parameter = "";
        int paramIndex = pageUrl.indexOf("?");
        if (paramIndex > -1) {
            if (pageUrl.length() > (paramIndex + 1)) {
                parameter = pageUrl.substring(paramIndex + 1);
            } else {
                return channelId;
            }
        } else {
            return channelId;
        }
        String[] p = parameter.split("&");
        for (int i = 0; i < p.length; i++) {
            String params = p[i];
            if (params.startsWith("subordinate_product_id")) {
                int value = params.indexOf(";");
                // value > 0 rejects a separator at the very start, and the length check requires a
                // non-empty value after it.
                if (value > 0 && (params.length() > (value + 1))) {
                    channelId = params.substring(value + 1);
                    break;
                } else {
                    value = params.indexOf("%3B"); //urlencode
                    if (value > 0 && (params.length() > (value + 3))) {
                        channelId = params.substring(value + 3);
                        break;
                    }
                }
                // Only the first matching parameter is examined, even when it yields nothing.
                break;
            }
        }
        return channelId;
    }

    public static synchronized ResourceLoader getInstance() {
        if (instance == null) {
            instance = new ResourceLoader();
        }
        return instance;
    }

    /**
     * A hit requires the file to exist and, when md5 is given, to match it; validateFile deletes a
     * mismatched file. Any exception yields null, which is treated as a miss.
     */
    private File loadFileFromCache(String url, String md5) {
        try {
            String filePath = ResourceCache.get(url);
            if (filePath != null) {
                File f = new File(filePath);
                if (f.exists() && (md5 == null || validateFile(filePath, md5))) {
                    Log.d(TAG, "loadFileFromCache success: " + url);
                    return f;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "loadFileFromCache fail: " + url, e);
        }
        return null;
    }

    /**
     * There is no separate existence check here; when md5 is null a miss is signalled only by
     * Utils.fromFileToBitmap returning null.
     */
    private Bitmap loadImageFromCache(String url, String md5) {
        Bitmap result = null;
        String name = ResourceCache.get(url);
        if (name != null && (md5 == null || validateFile(name, md5))) {
            result = Utils.fromFileToBitmap(name);
        }

        if (result != null) {
            Log.d(TAG, "loadImageFromCache success: " + url);
        }
        return result;
    }

    /**
     * An empty md5 counts as valid, and the comparison ignores case. An unreadable or mismatched
     * checksum deletes the file so the next load downloads it again.
     */
    private boolean validateFile(String path, String md5) {
        if (path == null) {
            return false;
        } else if (TextUtils.isEmpty(md5)) {
            Log.w(TAG, "validate file succeed but md5 is null");
            return true;
        }
        File f = new File(path);
        String realMD5 = Utils.getFileMD5(f);
        if (realMD5 != null && md5.equalsIgnoreCase(realMD5)) {
            Log.d(TAG, "validate file succeed: " + path);
            return true;
        }
        f.delete();
        Log.d(TAG, "validate file failed: " + path + " md5 result is " + realMD5 + ", not " + md5);
        return false;
    }

    /**
     * Removing the last listener sets isCanceled and drops the session. TaskRunnable checks that
     * flag only before it starts, so a download already in progress still completes and is
     * delivered to an empty listener list.
     */
    public void abortLoad(String url, ResourceLoader.LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            return;
        }

        Session session = runningSession.get(url);
        if (session != null) {
            session.listeners.remove(listener);
            if (session.listeners.size() == 0) {// 没有监听者就不用执行了
                session.isCanceled = true;
                runningSession.remove(url);
            }
        }
    }

    public XJPageInfo getXJPageInfo(String adId) {
        if (xjPageInfos != null && adId != null) {
            return xjPageInfos.get(adId);
        }
        return null;
    }

    /**
     * Makes a synchronous request to a fixed endpoint with the app and channel ids and a fixed
     * referer; an empty response gives null.
     */
    public AppInfo loadAppInfo(String app_id, String channel_id) {
        String url = String.format("http://h5.ads.example/pageviewer/openapp/%s?channelId=%s&h5.gdt", app_id,
                channel_id);
        String refer = "https://www.portal.example";
        String json = Utils.getStringFromUrl(url, refer);
        if (!TextUtils.isEmpty(json)) {
            return AppInfo.fromJson(json);
        }
        return null;
    }

    /**
     * The first call for a URL creates the session and posts it to cHandler. Later calls either
     * join the running session or, if it has finished, get called back at once.
     */
    public void loadFile(int type, String url, String md5, LoadListener listener) {
        if (TextUtils.isEmpty(url)) {
            Log.w(TAG, "loadFile failed: url is empty");
            return;
        }
        Log.d(TAG, "loadFile start: " + url);
        Session session = runningSession.get(url);
        if (session == null) {// url 第一次下载
            session = new Session();
            session.type = type;
            session.url = url;
            session.md5 = md5;
            if (listener != null) {
                session.listeners.add(listener);
            }
            // putIfAbsent settles a race between two threads creating sessions for the same URL.
            // Only the winner posts to cHandler; the loser falls through and joins the winner's
            // session.
            Session existing = runningSession.putIfAbsent(url, session);
            if (existing == null) {
                cHandler.sendMessage(cHandler.obtainMessage(0, session));
                return;
            }
            session = existing;
        }
        if (listener != null) {
            // dhandler sets isFinish under this same lock before it iterates the listeners. So a
            // listener is either added in time for that iteration, or it sees the flag and is
            // called right here, on the caller's thread rather than the main thread.
            synchronized (session) {
                if (session.isFinish) {
                    if (session.result != null) {
                        listener.onLoadFinish(url, session.result);
                        Log.d(TAG, "loadFile finish(prev ok): " + url);
                    } else {
                        listener.onLoadFailed(url, session.error);
                        Log.d(TAG, "loadFile failed(prev fail): " + url);
                    }
                } else {
                    // 下载没结束，等backgroundThread通知下载结果就可以
                    session.listeners.add(listener);
                }
            }
        }
    }

    /**
     * Downloads into the cache path without checking the cache first, then validates the file.
     * With md5 null it returns f without checking that the file exists; TaskRunnable filters the
     * result with file.exists().
     */
    public File loadFileFromHttp(String url, String md5) {
        try {
            String filePath = ResourceCache.get(url);
            if (filePath != null) {
                File f = new File(filePath);
                fetchToFile(url, filePath);

                if ((md5 == null || validateFile(filePath, md5))) {
                    Log.d(TAG, "loadFileFromHttp success: " + url);
                    return f;
                }
            }
        } catch (Throwable e) {
            Log.e(TAG, "loadFileFromHttp fail: " + url, e);
        }
        Log.w(TAG, "loadFileFromHttp fail");
        return null;
    }

    public void loadImage(String url, LoadListener listener) {
        loadImage(url, null, listener);
    }

    /**
     * Fetches into the cache and then looks up the path again, which also touches the file, before
     * decoding it.
     */
    public Bitmap loadImageFromHttp(String url, String md5) {
        Bitmap result = null;
        try {
            fetchToFile(url, ResourceCache.get(url));
            String name = ResourceCache.get(url);
            if (name != null && (md5 == null || validateFile(name, md5))) {
                result = Utils.fromFileToBitmap(name);
            }

            if (result != null) {
                Log.d(TAG, "loadImageFromHttp success: " + url);
            } else {
                Log.w(TAG, "loadImageFromHttp fail: " + url);
            }
        } catch (Throwable e) {
            Log.e(TAG, "loadImageFromHttp fail: " + url, e);
        }
        return result;
    }

    public void loadVideo(String url, LoadListener listener) {
        loadVideo(url, null, listener);
    }

    /**
     * Each ad id gets an XJPageInfo only once; repeated calls for the same id keep the first
     * object and ignore the new arguments. The channel id and auto-download flag are set on the
     * download proxy only when pageUrl yields a channel id.
     */
    public void preloadXJPageInfo(String adId, String location_id, String pos, String pageUrl, String clickUrl,
                                  boolean pageAutoDownload, String appid) {
        if (xjPageInfos == null) {
            return;
        }

        xjPageInfo = xjPageInfos.get(adId);
        if (xjPageInfo == null) {
            xjPageInfo = new XJPageInfo(adId, location_id, pos, clickUrl, appid, LNManager.getAppContext());
            String channelId = getChannelId(pageUrl);
            Log.i(TAG, "preloadXJPageInfo:" + adId + "," + location_id + "," + pos + "," + channelId + ","
                    + pageAutoDownload);
            if (!TextUtils.isEmpty(channelId)) {
                xjPageInfo.getDownloadProxy().setChannelId(channelId);
                xjPageInfo.getDownloadProxy().setAutoDownload(pageAutoDownload);
            }
            xjPageInfos.put(adId, xjPageInfo);
        }
    }

    public void removeXJPageInfo(String adId) {
        if (xjPageInfos != null) {
            xjPageInfos.remove(adId);
        }
    }

    public void loadImage(String url, String md5, LoadListener listener) {
        loadFile(TYPE_IMAGE, url, md5, listener);
    }

    public void loadVideo(String url, String md5, LoadListener listener) {
        loadFile(1, url, md5, listener);
    }

    public XJPageInfo getXJPageInfo() {
        return xjPageInfo;
    }

    // 缓存线程
    private final Handler cHandler = new Handler(Daemon.looper()) {

        // Messages run one at a time on the Daemon looper. A URL starting with http is looked up
        // in the cache, a leading '/' is read as a local path, and anything else is taken as a
        // drawable resource name. Local and resource sources are resolved here without using the
        // pool. isCanceled is not checked at this stage.
        @Override
        public void handleMessage(Message msg) {
            Object tmp = msg.obj;
            if (!(tmp instanceof Session)) {
                return;
            }

            Session session = (Session) tmp;
            if (session.type == TYPE_IMAGE) {
                Bitmap bitmap = null;
                if (session.url.startsWith("http")) {
                    bitmap = loadImageFromCache(session.url, session.md5);
                } else if (session.url.startsWith("/")) {
                    InputStream inputStream = Utils.getStreamFromFile(session.url);
                    if (inputStream != null) {
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            closeQuietly(inputStream);
                        }
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(LNManager.getAppContext().getResources(),
                            Utils.getDrawableId(LNManager.getAppContext(), session.url));
                }
                session.result = bitmap;
            } else if (session.type == 1) {
                File file = null;
                if (session.url.startsWith("http")) {
                    file = loadFileFromCache(session.url, session.md5);
                } else if (session.url.startsWith("/")) {
                    file = new File(session.url);
                }
                if (file != null && file.exists()) {
                    session.result = file;
                }
            } else {
                Log.w(TAG, "cHandler -> unknown file type:" + session.type);
                return;
            }

            // A hit goes straight to final delivery (what 1), so listeners receive no onLoadStart.
            // A miss goes to the pool, where sources that are not http are tried the same way
            // again.
            if (session.result != null) {
                dhandler.sendMessage(dhandler.obtainMessage(1, session));
                Log.d(TAG, "cHandler -> get cache success: " + session.url);
            } else {
                executor.execute(new TaskRunnable(session));
                Log.d(TAG, "cHandler -> get cache fail, try to load from http: " + session.url);
            }
        }
    };

    // 通知调用者线程
    private final Handler dhandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Object session = msg.obj;
            if (!(session instanceof Session)) {
                return;
            }

            Session session1 = (Session) session;
            // what 0 only announces the start; any other value is the final delivery.
            if (msg.what == 0) {
                for (LoadListener listener : session1.listeners) {
                    if (listener != null)
                        listener.onLoadStart(session1.url);
                }
                Log.d(TAG, "onLoadStart: " + session1.url);
            } else {
                // Setting the flag under the lock before iterating is what lets loadFile decide
                // safely between adding a listener and calling it directly.
                synchronized (session1) {
                    session1.isFinish = true;
                }
                for (LoadListener listener : session1.listeners) {
                    if (listener != null) {
                        if (session1.result != null) {
                            listener.onLoadFinish(session1.url, session1.result);
                        } else {
                            listener.onLoadFailed(session1.url, session1.error);
                        }
                    }
                }
                // The two-argument remove deletes the entry only while it still maps to this
                // session. A newer session for the same URL, for example one created after
                // abortLoad dropped this one, is therefore kept.
                runningSession.remove(session1.url, session1);
                if (session1.result != null) {
                    Log.d(TAG, "onLoadFinish: " + session1.url);
                } else {
                    Log.w(TAG, "onLoadFailed: " + session1.url + " error:" + session1.error);
                }
            }
        }
    };

    /**
     * Callbacks posted through dhandler run on the main thread, but loadFile calls onLoadFinish or
     * onLoadFailed directly for sessions that have already finished. The result is a Bitmap for
     * type 0 and a File for type 1.
     */
    public static interface LoadListener {

        public void onLoadStart(String url);

        public void onLoadFinish(String url, Object result);

        public void onLoadFailed(String url, String error);
    }

    /**
     * Holds the state of one load. It is written on the Daemon and pool threads and read on the
     * main thread.
     */
    public static class Session {

        public String url;
        public String md5;
        public int type = -1;
        public List<ResourceLoader.LoadListener> listeners = new CopyOnWriteArrayList<ResourceLoader.LoadListener>();
        public Object result;
        public String error;
        public boolean isCanceled;
        public boolean isFinish;
        /**
         * Set to the negated start time and then increased by the end time, which leaves the
         * elapsed milliseconds; a start of 10,000 and an end of 10,350 gives 350.
         */
        public long time;

        private Session() {
        }
    }

    /**
     * Pool job for cache misses. It sends onLoadStart, does the blocking load, then posts the
     * final delivery.
     */
    public class TaskRunnable implements Runnable {
        private Session session;

        public TaskRunnable(Session session) {
            this.session = session;
        }

        @Override
        public void run() {
            // Skips the work only when the session was aborted before this job started; abortLoad
            // has already removed the session, so no callback is sent.
            if (session.isCanceled) {
                return;
            }

            session.time = -SystemClock.elapsedRealtime();

            // onLoadStart is posted before the blocking download begins.
            dhandler.sendMessage(dhandler.obtainMessage(0, session));

            if (session.type == TYPE_IMAGE) {
                Bitmap bitmap = null;
                if (session.url.startsWith("http")) {
                    bitmap = loadImageFromHttp(session.url, session.md5);
                } else if (session.url.startsWith("/")) {
                    InputStream inputStream = Utils.getStreamFromFile(session.url);
                    if (inputStream != null) {
                        try {
                            bitmap = BitmapFactory.decodeStream(inputStream);
                        } finally {
                            closeQuietly(inputStream);
                        }
                    }
                } else {
                    bitmap = BitmapFactory.decodeResource(LNManager.getAppContext().getResources(),
                            Utils.getDrawableId(LNManager.getAppContext(), session.url));
                }
                session.result = bitmap;
            } else if (session.type == 1) {
                File file = null;
                if (session.url.startsWith("http")) {
                    file = loadFileFromHttp(session.url, session.md5);
                } else if (session.url.startsWith("/")) {
                    file = new File(session.url);
                }
                if (file != null && file.exists()) {
                    session.result = file;
                }
            }

            // Added to the negated start time set above to give the cost in ms.
            session.time += SystemClock.elapsedRealtime();
            dhandler.sendMessage(dhandler.obtainMessage(1, session));
            Log.d(TAG, "load url:" + session.url + " cost:" + session.time + "ms");
        }
    }

    /**
     * 3 core threads with an unbounded LinkedBlockingQueue. ThreadPoolExecutor adds threads beyond
     * the core only when the queue is full, so at most 3 downloads run at once and the rest wait
     * in the queue.
     */
    private ThreadPoolExecutor executor = new ThreadPoolExecutor(3, 6, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
}
