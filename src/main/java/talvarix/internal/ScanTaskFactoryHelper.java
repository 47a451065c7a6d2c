package talvarix.internal;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import dualsim.common.IIpcCallback;
import dualsim.common.IIpcConnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import pelmelix.common.KcBaseService;

/**
 * The ServiceBridge of a process that does not run the SDK core: start binds KcBaseService,
 * sendRequest calls a channel's handler there, and request registers a handler for the commands
 * that the service pushes on a channel. Callbacks added with addCallback run after each
 * connection. In the process that runs the core (SdkEnv enabled) there is nothing to bind.
 */
public final class ScanTaskFactoryHelper implements ServiceBridge {
    private final Map<Long, Singleton<CommandHandler>> handlers = new ConcurrentHashMap<>();
    private final Map<Long, IIpcCallback> remoteCallbacks = new ConcurrentHashMap<>();
    private final List<Callback2> connectCallbacks = new ArrayList<>();
    private volatile IIpcConnect connect;
    private boolean bound;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            connect = IIpcConnect.Stub.asInterface(service);
            for (Map.Entry<Long, Singleton<CommandHandler>> entry : handlers.entrySet()) {
                registerRemote(entry.getKey());
            }
            List<Callback2> callbacks;
            synchronized (connectCallbacks) {
                callbacks = new ArrayList<>(connectCallbacks);
            }
            for (Callback2 callback : callbacks) {
                callback.onDone();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            connect = null;
            remoteCallbacks.clear();
        }
    };

    private static long key(int channel, int command) {
        return ((long) channel << 32) | (command & 0xffffffffL);
    }

    @Override
    public synchronized void start() {
        if (bound || SdkEnv.isEnabled()) {
            return;
        }
        Context context = SdkEnv.getContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, KcBaseService.class);
        intent.putExtra("hasPermmision", SdkEnv.hasPermission());
        intent.putExtra("logEnable", AppLog.isDebug());
        intent.putExtra("buildVersion", String.valueOf(PhoneInfoUtil.getBuildVersion()));
        try {
            bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } catch (Throwable t) {
            AppLog.logError("ServiceBridge", t);
        }
    }

    @Override
    public synchronized void stop() {
        if (!bound) {
            return;
        }
        bound = false;
        connect = null;
        remoteCallbacks.clear();
        try {
            SdkEnv.getContext().unbindService(connection);
        } catch (Throwable t) {
            AppLog.logError("ServiceBridge", t);
        }
    }

    @Override
    public void addCallback(Callback2 callback2) {
        if (callback2 == null) {
            return;
        }
        synchronized (connectCallbacks) {
            if (!connectCallbacks.contains(callback2)) {
                connectCallbacks.add(callback2);
            }
        }
        if (connect != null) {
            callback2.onDone();
        }
    }

    @Override
    public boolean isReady() {
        return connect != null;
    }

    @Override
    public int request(int what, int arg1, Singleton<CommandHandler> callback) {
        if (callback == null) {
            return 1;
        }
        long id = key(what, arg1);
        handlers.put(id, callback);
        if (connect != null) {
            return registerRemote(id);
        }
        return 0;
    }

    @Override
    public int cancel(Singleton<CommandHandler> callback) {
        for (Map.Entry<Long, Singleton<CommandHandler>> entry : handlers.entrySet()) {
            if (entry.getValue() != callback) {
                continue;
            }
            long id = entry.getKey();
            handlers.remove(id);
            IIpcCallback remote = remoteCallbacks.remove(id);
            IIpcConnect current = connect;
            if (remote != null && current != null) {
                try {
                    current.unregisterCallback(1, (int) (id >> 32), (int) id, remote);
                } catch (Throwable t) {
                    AppLog.logError("ServiceBridge", t);
                }
            }
        }
        return 0;
    }

    /** Returns the handler's code, or 2 while the service is not connected. */
    @Override
    public int sendRequest(int operation, int seq, Bundle requestBundle, Bundle responseBundle) {
        IIpcConnect current = connect;
        if (current == null) {
            return 2;
        }
        try {
            return current.ipcCallSync(1, operation, seq, requestBundle, responseBundle);
        } catch (Throwable t) {
            AppLog.logError("ServiceBridge", t);
            return 3;
        }
    }

    private int registerRemote(final long id) {
        IIpcConnect current = connect;
        if (current == null) {
            return 2;
        }
        IIpcCallback remote = new IIpcCallback.Stub() {
            @Override
            public void callback(int code, int subCode, Bundle data, Bundle result) {
                Singleton<CommandHandler> factory = handlers.get(id);
                CommandHandler handler = factory == null ? null : factory.get();
                if (handler != null) {
                    handler.handleCommand(subCode, data, result);
                }
            }
        };
        remoteCallbacks.put(id, remote);
        try {
            return current.registerCallback(1, (int) (id >> 32), (int) id, remote);
        } catch (Throwable t) {
            AppLog.logError("ServiceBridge", t);
            return 3;
        }
    }
}
