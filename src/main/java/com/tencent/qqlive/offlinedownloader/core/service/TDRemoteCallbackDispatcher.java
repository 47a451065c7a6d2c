/*
 * Relays download, record-load and vinfo events from the in-process downloader to listeners held
 * in Android RemoteCallbackLists. The constructor subscribes this object to TDOfflineDownloader
 * and LocalRecordDataManager. Each event it receives is posted, with its interface method name and
 * arguments, to one lazily created handler thread, which broadcasts it to the matching list. Each
 * listener is called by reflection: the method name picks parameter types from a static table, the
 * method is looked up on the listener's class and cached, then invoked. Registration requests are
 * posted to the same thread, so list changes never interleave with a broadcast.
 */
package com.tencent.qqlive.offlinedownloader.core.service;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.RemoteCallbackList;

import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;
import com.tencent.qqlive.offlinedownloader.TDOfflineDownloader;
import com.tencent.qqlive.offlinedownloader.api.ITDDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.api.ITDLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.api.ITDRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.api.TDDownloadRecord;
import com.tencent.qqlive.offlinedownloader.api.TDProgressInfo;
import com.tencent.qqlive.offlinedownloader.api.TDRecordVinfo;
import com.tencent.qqlive.offlinedownloader.core.ITDRemoteDownloadTaskListener;
import com.tencent.qqlive.offlinedownloader.core.ITDRemoteRecordVInfoListener;
import com.tencent.qqlive.offlinedownloader.core.RemoteLoadRecordDataListener;
import com.tencent.qqlive.offlinedownloader.core.data.LocalRecordDataManager;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;
import com.tencent.qqlive.offlinedownloader.utils.TDThreadPool;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class TDRemoteCallbackDispatcher implements ITDDownloadTaskListener,
        ITDRecordVInfoListener, ITDLoadRecordDataListener
{
    /**
     * Each registration is tagged with one of these cookies, and a dispatch delivers only to items
     * whose broadcast cookie equals its list's constant. An item registered with a null cookie
     * therefore stays in the list but is skipped.
     */
    private static final String CALLBACK_COOKIE_DOWNLOAD = "callback_cookie_download";
    private static final String CALLBACK_COOKIE_RECORD = "callback_cookie_record";
    private static final String CALLBACK_COOKIE_V_INFO = "callback_cookie_v_info";
    /**
     * Static, so every instance shares it; each constructor run puts the same entries again. Keys
     * are the callback method names passed to the post methods.
     */
    public static final Map<String, Class<?>[]> sMethodParamTypes = new HashMap<>();
    /**
     * Keyed by listener class name plus "#" plus method name, so listener classes that share a
     * method name get separate entries.
     */
    public static final Map<String, Method> sMethodCache = new HashMap<>();

    public RemoteCallbackList<ITDRemoteDownloadTaskListener> downloadCallbacks;
    public RemoteCallbackList<RemoteLoadRecordDataListener> recordCallbacks;
    public RemoteCallbackList<ITDRemoteRecordVInfoListener> vInfoCallbacks;

    /**
     * The last listener registered through updateRecordListener; it is kept so that a later null
     * request knows which entry to unregister.
     */
    public RemoteLoadRecordDataListener recordListener;
    /**
     * Set when a vinfo listener is added and cleared by the next vinfo dispatch, which
     * re-registers it without its cookie.
     */
    public ITDRemoteRecordVInfoListener pendingVInfoListener;
    public HandlerThread callbackThread;
    public Handler callbackHandler;

    public TDRemoteCallbackDispatcher()
    {
        downloadCallbacks = new RemoteCallbackList<>();
        recordCallbacks = new RemoteCallbackList<>();
        // The lists are built before subscribing below, because events may be posted as soon as
        // the subscriptions exist.
        vInfoCallbacks = new RemoteCallbackList<>();
        initMethodParamTypes();
        TDOfflineDownloader.getInstance().registerDownloadListener(this);
        LocalRecordDataManager.getInstance().setLoadRecordDataListener(this);
    }

    public void registerRecordListener(RemoteLoadRecordDataListener listener)
    {
        // Posted rather than applied directly, so the change is ordered with broadcasts that run
        // on the same handler thread.
        getCallbackHandler().post(() -> updateRecordListener(listener));
    }

    public void registerDownloadListener(ITDRemoteDownloadTaskListener listener)
    {
        getCallbackHandler().post(() -> addDownloadListener(listener));
    }

    public void registerVInfoListener(ITDRemoteRecordVInfoListener listener)
    {
        getCallbackHandler().post(() -> addVInfoListener(listener));
    }

    /**
     * Unsubscribes first so that no new events are posted, then drops queued posts and stops the
     * thread before disabling the lists.
     */
    public void release()
    {
        TDOfflineDownloader.getInstance().unregisterDownloadListener(this);
        LocalRecordDataManager.getInstance().setLoadRecordDataListener(null);
        if (callbackHandler != null) {
            callbackHandler.removeCallbacksAndMessages(null);
        }
        if (callbackThread != null) {
            callbackThread.quitSafely();
        }
        // kill unregisters every callback, and any later register call on these lists fails.
        downloadCallbacks.kill();
        recordCallbacks.kill();
        vInfoCallbacks.kill();
    }

    private void addVInfoListener(ITDRemoteRecordVInfoListener listener)
    {
        if (listener != null) {
            vInfoCallbacks.register(listener, CALLBACK_COOKIE_V_INFO);
            pendingVInfoListener = listener;
        }
    }

    private void addDownloadListener(ITDRemoteDownloadTaskListener listener)
    {
        if (listener != null) {
            downloadCallbacks.register(listener, CALLBACK_COOKIE_DOWNLOAD);
        }
    }

    private void updateRecordListener(RemoteLoadRecordDataListener listener)
    {
        // A null listener removes the current record listener, if there is one, and clears the
        // field.
        if (listener == null) {
            if (recordListener != null) {
                recordCallbacks.unregister(recordListener);
            }
            recordListener = null;
            return;
        }
        recordCallbacks.register(listener, CALLBACK_COOKIE_RECORD);
        recordListener = listener;
    }

    @Override
    public void onDownloadTaskAwaited(String itemId)
    {
        // Each override posts its own interface method name; that name must be a key in
        // sMethodParamTypes and a method on the remote listener class, or findCallbackMethod
        // returns null.
        postDownloadCallback("onDownloadTaskAwaited", itemId);
    }

    @Override
    public void onDownloadTaskStarted(String itemId)
    {
        postDownloadCallback("onDownloadTaskStarted", itemId);
    }

    @Override
    public void onDownloadTaskStopped(String itemId)
    {
        postDownloadCallback("onDownloadTaskStopped", itemId);
    }

    @Override
    public void onDownloadTaskFinished(String itemId, TDDownloadRecord record)
    {
        postDownloadCallback("onDownloadTaskFinished", itemId, record);
    }

    @Override
    public void onDownloadTaskRemoved(String itemId)
    {
        postDownloadCallback("onDownloadTaskRemoved", itemId);
    }

    @Override
    public void onDownloadTaskError(String itemId, int errorCode, String errorMsg)
    {
        // errorCode is boxed into the varargs array; reflective invocation unboxes it for the int
        // parameter registered in the table.
        postDownloadCallback("onDownloadTaskError", itemId, errorCode, errorMsg);
    }

    @Override
    public void onDownloadTaskProgress(String itemId, TDProgressInfo progressInfo)
    {
        postDownloadCallback("onDownloadTaskProgress", itemId, progressInfo);
    }

    @Override
    public void onLoadRecordDataSuccess(String itemId)
    {
        postRecordCallback("onLoadRecordDataSuccess", itemId);
    }

    @Override
    public void onLoadRecordDataFailed(String itemId, int errorCode)
    {
        postRecordCallback("onLoadRecordDataFailed", itemId, errorCode);
    }

    @Override
    public void onQueryVinfoSuccess(TDDownloadRecord record, TDRecordVinfo vInfo)
    {
        postVInfoCallback("onQueryVinfoSuccess", record, vInfo);
    }

    @Override
    public void onQueryVinfoFailed(TDDownloadRecord record, TDRecordVinfo vInfo)
    {
        postVInfoCallback("onQueryVinfoFailed", record, vInfo);
    }

    public final void postDownloadCallback(String methodName, Object... args)
    {
        // The args array is captured by the lambda and read later on the callback thread.
        getCallbackHandler().post(() -> dispatchDownloadCallback(methodName, args));
    }

    public final void postRecordCallback(String methodName, Object... args)
    {
        getCallbackHandler().post(() -> dispatchRecordCallback(methodName, args));
    }

    public final void postVInfoCallback(String methodName, Object... args)
    {
        getCallbackHandler().post(() -> dispatchVInfoCallback(methodName, args));
    }

    /**
     * Synchronized because posts and registrations can come from several threads; without it two
     * callers could each create a HandlerThread. Once created, the same handler is returned every
     * time.
     */
    public final synchronized Handler getCallbackHandler()
    {
        if (callbackThread == null) {
            callbackThread = TDThreadPool.createHandlerThread("TD-Remote-Callback");
        }
        if (callbackHandler == null) {
            callbackHandler = new Handler(callbackThread.getLooper());
        }
        return callbackHandler;
    }

    private void dispatchDownloadCallback(String methodName, Object[] args)
    {
        // beginBroadcast takes a snapshot, and the loop walks it from the top index down: with
        // size 3 it visits indices 2, 1 and 0. finishBroadcast must always follow. Running every
        // dispatch on the single handler thread keeps two broadcasts on one list from overlapping.
        int size = downloadCallbacks.beginBroadcast();
        while (size > 0) {
            size--;
            if (CALLBACK_COOKIE_DOWNLOAD.equals(downloadCallbacks.getBroadcastCookie(size))) {
                invokeCallback(downloadCallbacks.getBroadcastItem(size), methodName, args);
            }
        }
        downloadCallbacks.finishBroadcast();
    }

    private void dispatchRecordCallback(String methodName, Object[] args)
    {
        int size = recordCallbacks.beginBroadcast();
        while (size > 0) {
            size--;
            if (CALLBACK_COOKIE_RECORD.equals(recordCallbacks.getBroadcastCookie(size))) {
                invokeCallback(recordCallbacks.getBroadcastItem(size), methodName, args);
            }
        }
        recordCallbacks.finishBroadcast();
    }

    private void dispatchVInfoCallback(String methodName, Object[] args)
    {
        int size = vInfoCallbacks.beginBroadcast();
        while (size > 0) {
            size--;
            if (CALLBACK_COOKIE_V_INFO.equals(vInfoCallbacks.getBroadcastCookie(size))) {
                invokeCallback(vInfoCallbacks.getBroadcastItem(size), methodName, args);
            }
        }
        vInfoCallbacks.finishBroadcast();
        // Re-registering without the cookie keeps the listener from receiving later broadcasts:
        // each query registers a fresh listener that expects only its own result.
        if (pendingVInfoListener != null) {
            // This runs after finishBroadcast, so the list is not modified during the broadcast.
            vInfoCallbacks.register(pendingVInfoListener);
            pendingVInfoListener = null;
        }
    }

    public final Method findCallbackMethod(Object target, String methodName)
    {
        // Methods are cached per listener class and method name.
        String cacheKey = target.getClass().getName() + "#" + methodName;
        Method cached = sMethodCache.get(cacheKey);
        if (cached != null) {
            return cached;
        }
        // A name missing from the table yields null here and falls through to a lookup with no
        // parameters.
        Class<?>[] paramTypes = sMethodParamTypes.get(methodName);
        Method found = null;
        try {
            if (paramTypes != null && paramTypes.length > 0) {
                // getDeclaredMethod searches only the listener's own class, not inherited methods,
                // and requires these exact parameter types.
                found = target.getClass().getDeclaredMethod(methodName, paramTypes);
            } else {
                found = target.getClass().getDeclaredMethod(methodName);
            }
        } catch (NoSuchMethodException e) {
            TDLogger.logException("TDOfflineService", e);
        }
        if (found != null) {
            sMethodCache.put(cacheKey, found);
        }
        return found;
    }

    public final void initMethodParamTypes()
    {
        sMethodParamTypes.put("onDownloadTaskAwaited", new Class<?>[] {String.class});
        sMethodParamTypes.put("onDownloadTaskStarted", new Class<?>[] {String.class});
        sMethodParamTypes.put("onDownloadTaskStopped", new Class<?>[] {String.class});
        sMethodParamTypes.put("onDownloadTaskFinished", new Class<?>[] {String.class, TDDownloadRecord.class});
        sMethodParamTypes.put("onDownloadTaskRemoved", new Class<?>[] {String.class});
        // int.class, not Integer.class, because the reflective lookup must match a primitive int
        // parameter exactly.
        sMethodParamTypes.put("onDownloadTaskError", new Class<?>[] {String.class, int.class, String.class});
        sMethodParamTypes.put("onDownloadTaskProgress", new Class<?>[] {String.class, TDProgressInfo.class});
        sMethodParamTypes.put("onLoadRecordDataSuccess", new Class<?>[] {String.class});
        sMethodParamTypes.put("onLoadRecordDataFailed", new Class<?>[] {String.class, int.class});
        sMethodParamTypes.put("onQueryVinfoSuccess", new Class<?>[] {TDDownloadRecord.class, TDRecordVinfo.class});
        sMethodParamTypes.put("onQueryVinfoFailed", new Class<?>[] {TDDownloadRecord.class, TDRecordVinfo.class});
    }

    public final void invokeCallback(Object target, String methodName, Object... args)
    {
        // A null method means no callback is delivered to this listener; the error is logged and
        // the broadcast loop moves on to the next item.
        Method method = findCallbackMethod(target, methodName);
        if (method == null) {
            TDLogger.error("TDOfflineService",
                    target.getClass().getName() + " method: " + methodName + " not found.");
            return;
        }
        try {
            // Lets the invocation reach a declared method that is not public.
            method.setAccessible(true);
            ReflectionInvoker.invoke(method, target, args);
        } catch (Exception e) {
            TDLogger.logExceptionWithMessage(
                    "TDOfflineService",
                    e,
                    "invoke callback error: \n" + methodName);
        }
    }
}
