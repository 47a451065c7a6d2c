/*
 * Fetches JSON documents over HTTP GET on a background thread pool and reports results on the main
 * thread. Sessions are keyed by URL in a static map, so a request for a URL already in flight
 * joins its listener list, and a URL that already loaded is answered from the stored result
 * without a new request. Each fetch posts a start message and then one finish message to the
 * main-thread handler, which calls every listener and then sets isFinish; a failed session with a
 * listener is dropped from the map, so the next loadJson retries.
 */
package com.tencent.ads.legonative.loader;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.ads.legonative.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class JsonLoader {

    private static final String TAG = JsonLoader.class.getSimpleName();
    private ThreadPoolExecutor executor;
    private static JsonLoader instance;

    /**
     * Entries for successful loads are never removed here and act as the cache that loadJson
     * consults.
     */
    private static ConcurrentHashMap<String, Session> runningSession = new ConcurrentHashMap<>();

    public static class Session {

        public String url;
        public boolean isFinish;
        public boolean isCanceled;
        /**
         * Holds minus the start time while loading and the elapsed milliseconds once a load
         * succeeds.
         */
        public long time;
        public JSONObject result;
        public String error;

        public List<LoadListener> listeners = new ArrayList<>();

        private Session() {}

    }

    public static interface LoadListener {
        void onLoadStart(String url);
        void onLoadFinish(String url, JSONObject json);
        void onLoadFailed(String url, String error);
    }

    private final Handler dhandler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (!(obj instanceof Session)) {
                return;
            }
            Session session = (Session) obj;
            // what 0 is the start notice posted before the connection opens; any other value is
            // completion, split by whether result is set.
            if (msg.what == 0) {
                Iterator<LoadListener> iterator = session.listeners.iterator();
                while (iterator.hasNext()) {
                    LoadListener listener = iterator.next();
                    listener.onLoadStart(session.url);
                }
                Log.d(TAG, "onLoadStart: " + session.url);
            } else {
                Iterator<LoadListener> iterator = session.listeners.iterator();
                while (iterator.hasNext()) {
                    LoadListener listener = iterator.next();
                    if (session.result != null) {
                        listener.onLoadFinish(session.url, session.result);
                    } else {
                        listener.onLoadFailed(session.url, session.error);
                        // need to pay attention to scenarios where there may be more than one listener.
                        runningSession.remove(session.url, session);
                    }
                }
                if (session.result != null) {
                    Log.d(TAG, "onLoadFinish: " + session.url);
                } else {
                    Log.w(TAG, "onLoadFailed: " + session.url + " error:" + session.error);
                }
                session.isFinish = true;
            }
        }
    };

    private JsonLoader() {
        // With an unbounded LinkedBlockingQueue the pool never grows past its 3 core threads;
        // further fetches wait in the queue.
        executor = new ThreadPoolExecutor(3, 6, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    }

    public static synchronized JsonLoader getInstance() {
        if (instance == null) {
            instance = new JsonLoader();
        }
        return instance;
    }

    public void abortLoad(String url, LoadListener listener) {
        // Detaching the last listener marks the session canceled; the running fetch is not
        // interrupted here.
        if (listener == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Session session = runningSession.get(url);
        if (session != null) {
            session.listeners.remove(listener);
            if (session.listeners.size() == 0) {
                session.isCanceled = true;
            }
        }
    }

    public ThreadPoolExecutor getThreadPoolExecutor() {
        return executor;
    }

    /**
     * Three cases: an unfinished session for the URL gains the listener and no new request starts;
     * a finished one with a result calls onLoadFinish at once on the caller's thread; otherwise,
     * including a finished failure, a new session replaces the map entry and a task is queued. A
     * null listener still triggers the fetch, which then only fills the cache.
     */
    public void loadJson(String url, LoadListener listener) {
        Session s = runningSession.get(url);
        if (s != null) {
            if (!s.isFinish) {
                Log.d(TAG, "same session running, just add listener: " + url);
                if (listener != null) {
                    s.listeners.add(listener);
                }
                return;
            } else {
                if (s.result != null) {
                    if (listener != null) {
                        listener.onLoadFinish(url, s.result);
                    }
                    Log.d(TAG, "loadJson finish: pre session is finish");
                    return;
                }
            }
        }
        Session session = new Session();
        session.url = url;
        if (listener != null) {
            session.listeners.add(listener);
        }
        runningSession.put(url, session);
        executor.execute(new TaskRunnable(session));
    }

    public class TaskRunnable implements Runnable {

        private Session session;

        public TaskRunnable(Session session) {
            this.session = session;
        }

        @Override
        public void run() {
            // Storing minus the start time lets the later addition leave the duration: start 1000
            // ms and end 1250 ms give -1000 + 1250 = 250.
            session.time = - SystemClock.elapsedRealtime();
            dhandler.sendMessage(dhandler.obtainMessage(0, session));

            InputStream inputStream = null;
            HttpURLConnection conn = null;
            try {

                URL urlCon = new URL(session.url);
                conn = (HttpURLConnection) urlCon.openConnection();
                conn.setInstanceFollowRedirects(true);
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("GET");

                conn.connect();
                inputStream = conn.getInputStream();

                ByteArrayOutputStream outStream = new ByteArrayOutputStream();
                // Reads the whole body into memory in 4 KB chunks until end of stream, then
                // decodes it as UTF-8 before parsing.
                byte[] buffer = new byte[1024 * 4];
                int length;
                while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
                    outStream.write(buffer, 0, length);
                }
                byte[] data = outStream.toByteArray();

                String json = new String(data, "UTF-8");
                JSONObject jsonObject = new JSONObject(json);
                session.result = jsonObject;
                session.time += SystemClock.elapsedRealtime();
                dhandler.sendMessage(dhandler.obtainMessage(1, session));
                Log.d(TAG, "load url:" + session.url + " cost:" + session.time + "ms");
            } catch (Throwable throwable) {
                Log.e(TAG, throwable);
                session.error = throwable.getMessage();
                dhandler.sendMessage(dhandler.obtainMessage(1, session));
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (Throwable e) {
                        // ignore
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }
}
