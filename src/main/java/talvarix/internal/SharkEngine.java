/*
 * Ties one connection configuration to three collaborators that the constructor builds on the
 * shared local store: a SharkClient, a SharkProcessProxy and a TaskTracker. Requests, result
 * registrations and lookups go either to the client or to the proxy queue, according to
 * config.useProcessProxy. Getters read host, IP and URL lists from the store's SharkServerConfig
 * for config.idListType. Up to three background HandlerThreads (a looper and two callback queues)
 * are created lazily, each at most once, under the instance lock. Except getSymmetricAlgo, every
 * method first consults the patch redirector.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class SharkEngine {
    // The symmetric cipher id put in the session key; the id is the engine's own cipher code
    // (its cipher is XXTEA, see XxteaCipher).
    public static final int SYMMETRIC_ALGO_XXTEA = 1;
    /**
     * This field is static, so it is shared by every engine. Each constructor appends "-" plus its
     * instance name, so after engines "a" and "b" are built it reads "SharkImpl-a-b".
     */
    public static String tag;
    public ConnectionBuilder.Settings config;
    public SharkClient requestDispatcher;
    public ByteCipher store;
    public SharkProcessProxy deferredQueue;
    public TaskTracker responseHandler;
    /**
     * Both flags are set true by the constructor and are not changed anywhere else in this class.
     */
    public boolean running;
    public boolean ready;

    /**
     * Created on first call to getLooper, and null until then.
     */
    public Looper looper;

    /**
     * Created on first postCallback and bound to its own thread.
     */
    public Handler queueHandler;

    /**
     * Created on first postOuterCallback, on a thread separate from queueHandler's, so outer
     * callbacks never wait behind inner ones.
     */
    public Handler outerHandler;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24);
        } else {
            tag = "SharkImpl";
        }
    }

    /**
     * The socket factory goes to SocketRegistry's static setter, and the cipher algorithm is set
     * on the shared local store's codec. Both happen before the client, proxy and tracker are
     * built around that same store.
     */
    public SharkEngine(ConnectionBuilder.Settings cfg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, cfg);
            return;
        }
        running = true;
        ready = true;
        looper = null;
        queueHandler = null;
        outerHandler = null;
        tag += "-" + cfg.instanceName;
        SocketRegistry.setFactory(cfg.factory);
        config = cfg;

        LocalStore localStore = cfg.localStore;
        CryptoAlgorithm algorithm = cfg.algorithm;
        localStore.store.codec.cipher = algorithm;
        // The ByteCipher is obtained from the configured factory, not from the local store.
        store = cfg.factory.getResponse();

        requestDispatcher = new SharkClient(cfg.context, cfg.localStore, this);
        deferredQueue = new SharkProcessProxy(cfg.localStore, this);
        responseHandler = new TaskTracker(cfg.localStore, this);
    }

    /**
     * For example, sessionPrefix "p" with instanceName "q" gives "p-q".
     */
    public final String getSessionId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return config.sessionPrefix + "-" + config.instanceName;
    }

    /**
     * Returns the host list for the configured list type.
     */
    public final List<String> getCachedIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, this);
        }
        SharkServerConfig lists = config.localStore.getIdListStore();
        int type = config.idListType;
        NetworkUtils2.getIpStackType();
        return lists.getHosts(type);
    }

    /**
     * Unlike most of the list getters, this one passes the IP stack type into the lookup.
     */
    public final List<String> getRunningIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 4);
        if (redirector != null) {
            return (List) redirector.redirect((short) 4, this);
        }
        return config.localStore.getIdListStore().getIpList(config.idListType, NetworkUtils2.getIpStackType());
    }

    /**
     * Returns the HTTP URL list for the configured list type, and is the fallback for
     * getPendingIdsOrDefault.
     */
    public final List<String> getPendingIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 5);
        if (redirector != null) {
            return (List) redirector.redirect((short) 5, this);
        }
        SharkServerConfig lists = config.localStore.getIdListStore();
        int type = config.idListType;
        NetworkUtils2.getIpStackType();
        return lists.getHttpUrls(type);
    }

    public final List<String> getPendingIdsOrDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        NetworkUtils2.getIpStackType();
        // The local list starts empty, so this falls back to the pending ids.
        List<String> ipStack = new ArrayList<>();
        return ipStack.size() == 0 ? getPendingIds() : ipStack;
    }

    /**
     * Returns the HTTPS URL list for the configured list type.
     */
    public final List<String> getFinishedIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this);
        }
        SharkServerConfig lists = config.localStore.getIdListStore();
        int type = config.idListType;
        NetworkUtils2.getIpStackType();
        return lists.getHttpsUrls(type);
    }

    /**
     * Returns the list from getHttpsUrls4 for the configured list type.
     */
    public final List<String> getErrorIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        SharkServerConfig lists = config.localStore.getIdListStore();
        int type = config.idListType;
        NetworkUtils2.getIpStackType();
        return lists.getHttpsUrls4(type);
    }

    /**
     * Passes the IP stack type into the IPv6 list lookup, like getRunningIds.
     */
    public final List<String> getTimeoutIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 9);
        if (redirector != null) {
            return (List) redirector.redirect((short) 9, this);
        }
        return config.localStore.getIdListStore().getIpv6List(config.idListType, NetworkUtils2.getIpStackType());
    }

    /**
     * Returns the backup host list, and is the fallback for getAllIdsOrDefault.
     */
    public final List<String> getAllIds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 10);
        if (redirector != null) {
            return (List) redirector.redirect((short) 10, this);
        }
        SharkServerConfig lists = config.localStore.getIdListStore();
        int type = config.idListType;
        NetworkUtils2.getIpStackType();
        return lists.getBackupHosts(type);
    }

    public final List<String> getAllIdsOrDefault() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 11);
        if (redirector != null) {
            return (List) redirector.redirect((short) 11, this);
        }
        NetworkUtils2.getIpStackType();
        // The local list starts empty, so this falls back to all ids.
        List<String> ipStack = new ArrayList<>();
        return ipStack.size() == 0 ? getAllIds() : ipStack;
    }

    /**
     * Returns the flag value held by the id list store.
     */
    public final int getLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 12);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 12, this);
        }
        return config.localStore.getIdListStore().getFlag();
    }

    /**
     * Sends with the current process id, serverId 0, retryCount 0, interval 0, times 1, no channel
     * info and timeout 60000, and gives the request's own WeakReference back.
     */
    public final WeakReference<ResponseHolder> submitDefault(int command, JceStruct request, JceStruct response, int streamId, ResultCallback2 callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 13);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 13, this, Integer.valueOf(command), request, response,
                    Integer.valueOf(streamId), callback);
        }
        return submit(android.os.Process.myPid(), 0, 0, 0, 1, command, request, null, response, streamId, callback, null, 60000, 0, 0);
    }

    /**
     * Same as submitDefault, but with the caller's timeout.
     */
    public final WeakReference<ResponseHolder> submitWithTimeout(int command, JceStruct request, JceStruct response, int streamId, ResultCallback2 callback, long timeout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 15);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 15, this, Integer.valueOf(command), request, response,
                    Integer.valueOf(streamId), callback, Long.valueOf(timeout));
        }
        return submit(android.os.Process.myPid(), 0, 0, 0, 1, command, request, null, response, streamId, callback, null, timeout, 0, 0);
    }

    /**
     * Sends raw bytes, so both the request and response structs are passed to submit as null.
     */
    public final WeakReference<ResponseHolder> submitBytes(int command, byte[] requestData, int streamId, BaseEventCallback callback, long timeout) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 14);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 14, this, Integer.valueOf(command), requestData,
                    Integer.valueOf(streamId), callback, Long.valueOf(timeout));
        }
        return submit(android.os.Process.myPid(), 0, 0, 0, 1, command, null, requestData, null, streamId, callback, null, timeout, 0, 0);
    }

    /**
     * Takes one of two paths. With the process proxy on, the request is queued and null is
     * returned. Otherwise it goes straight to the SharkClient, whose WeakReference is returned.
     * Callers must therefore allow for a null result.
     */
    public final WeakReference<ResponseHolder> submit(int pid, int serverId, int retryCount, long interval, long times, int command, JceStruct request, byte[] requestData, JceStruct response, int streamId, ResultCallback2 callback, ExtendedCallback channelInfo, long timeout, long createTime, int priority) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 16);
        if (redirector != null) {
            return (WeakReference) redirector.redirect((short) 16, this, Integer.valueOf(pid), Integer.valueOf(serverId),
                    Integer.valueOf(retryCount), Long.valueOf(interval), Long.valueOf(times), Integer.valueOf(command),
                    request, requestData, response, Integer.valueOf(streamId), callback, channelInfo,
                    Long.valueOf(timeout), Long.valueOf(createTime), Integer.valueOf(priority));
        }
        if (request != null && request instanceof PayloadMessage) {
            try {
                String wupGuid = ((PayloadMessage)request).header.headers.get("guid");
            }catch (Exception e) {
            }
        }
        android.os.Process.myPid();
        // The proxy path is skipped when bit 0x1000 of streamId is set, even if useProcessProxy is
        // on. pid, serverId and channelInfo are not carried into the PushRequest.
        if (config.useProcessProxy && (streamId & 0x1000) == 0) {
            SharkProcessProxy proxy = deferredQueue;
            SharkProcessProxy.PushRequest pushRequest = proxy.new PushRequest(proxy.idGenerator.next(), retryCount, interval, times, command, request, requestData, response, streamId, callback, timeout, createTime);
            pushRequest.deliveryType = priority;
            // The request is added under proxy.lock before the wake-up message 1 is sent, so the
            // work handler finds it in pendingRequests when it runs.
            synchronized (proxy.lock) {
                proxy.pendingRequests.add(pushRequest);
            }
            proxy.workHandler.sendEmptyMessage(1);
            return null;
        }

        // On a non-main connection, 0x200 is set when neither 0x800 nor 0x200 is set. 0xa00 covers
        // those same two bits. For example, 0x1 becomes 0x201 and 0x400 becomes 0x600, while 0x800
        // and 0x200 stay as they are.
        if (!config.mainConnection && (streamId & 0x800) == 0 && (streamId & 0xa00) == 0 && (streamId & 0x200) == 0) {
            streamId |= 0x200;
        }

        WeakReference<ResponseHolder> listenerRef = this.requestDispatcher.sendPacket(pid, serverId, retryCount, interval, times, command, request, requestData, response, streamId, callback, channelInfo, timeout, createTime, priority);
        return listenerRef;
    }

    /**
     * Removes and returns the registration for requestId. serverId is used only on the proxy path.
     */
    public ResultProvider getStatus(int requestId, int serverId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 18);
        if (redirector != null) {
            return (ResultProvider) redirector.redirect((short) 18,
                    new Object[]{this, Integer.valueOf(requestId), Integer.valueOf(serverId)});
        }
        ResultProvider res;
        if (!config.useProcessProxy) {
            res = requestDispatcher.removeCallback(requestId);
            return res;
        }
        res = deferredQueue.unregisterPush(requestId, serverId);
        return res;
    }

    /**
     * Acts only on the main connection, and registers with pid 0 and isPush false.
     */
    public void notifyResult(int requestId, JceStruct response, ResultProvider result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, new Object[]{this, Integer.valueOf(requestId), response, result});
            return;
        }
        if (!config.mainConnection) {
            return;
        }
        this.requestDispatcher.putCallback(0, requestId, response, result, false);
    }

    public void dispatch(long pid, int requestId, JceStruct response, int streamId, ResultProvider result, boolean isPush) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, Long.valueOf(pid), Integer.valueOf(requestId), response,
                    Integer.valueOf(streamId), result, Boolean.valueOf(isPush));
            return;
        }
        // Without the proxy, registration goes to the dispatcher; with it, any exception from the
        // proxy is passed on to the caller.
        if (!config.useProcessProxy) {
            this.requestDispatcher.putCallback(pid, requestId, response, result, isPush);
            return;
        }
        try {
            deferredQueue.registerPush(pid, requestId, response, streamId, result);
        } catch (Exception ex) {
            // Checked exceptions from the proxy are wrapped in a RuntimeException, so callers do
            // not have to declare them.
            throw new RuntimeException(ex);
        }
    }

    /**
     * When flushEnabled is false this does nothing. Otherwise it resumes the SharkClient.
     */
    public void flush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this);
            return;
        }
        if (config.flushEnabled) {
            requestDispatcher.onResume();
        }
    }

    /**
     * The lock makes concurrent first calls create only one thread. Later calls return the same
     * looper.
     */
    public final Looper getLooper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 21);
        if (redirector != null) {
            return (Looper) redirector.redirect((short) 21, this);
        }
        synchronized (this) {
            if (this.looper == null) {
                HandlerThread newHandlerThread = ThreadUtils.newHandlerThread("Shark-Looper-" + config.instanceName, -1);
                newHandlerThread.start();
                this.looper = newHandlerThread.getLooper();
            }
        }
        return this.looper;
    }

    /**
     * Every task goes to one thread, so tasks run one at a time in the order they were posted.
     */
    public final void postCallback(Runnable task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, task);
            return;
        }
        synchronized (this) {
            if (queueHandler == null) {
                HandlerThread thread = ThreadUtils.newHandlerThread("Shark-Callback-Queue-" + config.instanceName, -1);
                thread.start();
                queueHandler = new Handler(thread.getLooper());
            }
        }
        queueHandler.post(task);
    }

    /**
     * Works like postCallback, but on a thread of its own, named with an "Outer" suffix.
     */
    public final void postOuterCallback(Runnable task) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39028, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, task);
            return;
        }
        synchronized (this) {
            if (outerHandler == null) {
                HandlerThread thread = ThreadUtils.newHandlerThread("Shark-Callback-Queue-Outer-" + config.instanceName, -1);
                thread.start();
                outerHandler = new Handler(thread.getLooper());
            }
        }
        outerHandler.post(task);
    }

    /**
     * This method has no redirector check and always returns SYMMETRIC_ALGO_XXTEA, which is 1.
     */
    public final int getSymmetricAlgo() {
        return SYMMETRIC_ALGO_XXTEA;
    }
}
