/*
 * Process-wide entry point that connects two processes through a bound service and lets callers
 * invoke remote methods through a dynamic proxy. On connection, each side binds the peer's
 * ITransactor into its bridge and sends its own stub through the IPC_SET_PROXY call, so the peer
 * can bind it in turn. After that, proxy calls become IPCData requests routed by the shared
 * IPCSocket, and incoming calls reach the same socket through binderStub. waitForConnect blocks
 * callers, including every proxy call, until the connection is marked ready.
 */
package com.tencent.qqmusic.module.ipcframework.toolbox;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.tencent.qqmusic.module.ipcframework.annotation.CacheKey;
import com.tencent.qqmusic.module.ipcframework.annotation.OneWay;
import com.tencent.qqmusic.module.ipcframework.cache.IPCCache;
import com.tencent.qqmusic.module.ipcframework.core.IBridge;
import com.tencent.qqmusic.module.ipcframework.core.IPCData;
import com.tencent.qqmusic.module.ipcframework.core.IPCSocket;
import com.tencent.qqmusic.module.ipcframework.core.RequestHandler2;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

@SuppressWarnings("CatchGeneralException")
public class IPC {
    private IPCSocket dispatcher;
    /**
     * All incoming binder calls from the peer are handed to the dispatcher, and its response
     * becomes the binder reply.
     */
    private final ITransactor.Stub binderStub = new ITransactor.Stub() {
        @Override
        public void oneWayTransact(IPCData data) throws RemoteException {
            dispatcher.respond(data);
        }

        @Override
        public IPCData transact(IPCData data) throws RemoteException {
            return dispatcher.respond(data);
        }
    };
    private final Object connectLock = new Object();
    private volatile boolean connected = false;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IPCLog.i("IPC","[onServiceConnected]name=%s", name.toString());
            bindTransactorTo(IPC.this,ITransactor.Stub.asInterface(service));
            // The peer's transactor must be bound first, because this call travels over it to hand
            // the peer our stub.
            IPC.method("IPC_SET_PROXY").args(binderStub).call();

            synchronized (connectLock) {
                // notifyAll runs before the flag is set, but waiters cannot resume until this
                // block releases the lock, and by then connected is true.
                connectLock.notifyAll();
                connected = true;
            }

            if (connectListener != null) {
                connectListener.onConnected();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            IPCLog.i("IPC","[onServiceDisconnected]name=%s", name.toString());
            // Cached results may be stale once the peer is gone, so they are dropped.
            clearCaches();
            if (connectListener != null) {
                connectListener.onDisconnected();
            }
        }
    };
    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * get().
     */
    public static class SingletonHolder {
        private final static IPC instance = new IPC();
        public static IPC getInstance(){
            return instance;
        }
    }
    private IPC() {
        dispatcher = new IPCSocket();
        dispatcher.setCache(new IPCCache());
        // fileOperator and proxySetter are declared further down, but field initializers run
        // before the constructor body, so both are already set here.
        dispatcher.setBridge(new FileBridge(new Marshaller(),fileOperator));
        dispatcher.registerHandler("IPC_SET_PROXY", proxySetter);
    }
    public static IPC get() {
        return SingletonHolder.getInstance();
    }

    private IPCConnectListener connectListener;
    private IPCConnector connector;
    public IPC setConnectListener(IPCConnectListener connectListener) {
        this.connectListener = connectListener;
        return this;
    }

    public IPC setConnector(IPCConnector connector){
        this.connector = connector;
        return this;
    }
    /**
     * Returns once connected, or returns early without a connection if the waiting thread is
     * interrupted; in that case the interrupt flag is restored for the caller.
     */
    public IPC waitForConnect() {
        synchronized (connectLock) {
            while (!connected) {
                try {
                    connectLock.wait();
                } catch (InterruptedException ignored) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return this;
        }
    }
    public IPC setIPCPath(String ipcPath){
        fileOperator.setIPCDirPath(ipcPath);
        return this;
    }
    public IPC setLogPrinter(ILogPrinter printer) {
        IPCLog.setLogPrinter(printer);
        return this;
    }

    public static IPCData method(String methodName) {
        return method(methodName, null);
    }

    public static IPCData method(String method, String subMethod) {
        // Builds a request bound to the singleton's dispatcher, so static calls always go through
        // the shared instance.
        return get().dispatcher.newData(method, subMethod);
    }

    public IPC connect(Context context) {
        return connect(context,IPCService.class);
    }
    public IPC connect(Context context,Class<? extends IPCService> service) {
        if (context != null) {
            // A custom connector replaces bindService entirely; BIND_AUTO_CREATE starts the
            // service if it is not running.
            if(connector!=null){
                connector.connect(service,serviceConnection);
            }else {
                context.bindService(new Intent(context, service), serviceConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            IPCLog.e("IPC", "[connect] Connect fail: context is null");
        }
        return this;
    }

    public IPC disconnect(Context context) {
        if (context != null) {
            if(connector!=null){
                connector.disconnect(serviceConnection);
            }else {
                context.unbindService(serviceConnection);
            }
            // The listener is cleared and the connected flag is reset, so later proxy calls block
            // in waitForConnect until a new connection arrives. The proxy is reset even when
            // context is null.
            connectListener = null;
            synchronized (connectLock) {
                connected = false;
            }
        } else {
            IPCLog.e("IPC", "[disconnect] Disconnect fail: context is null");
        }
        resetProxy();
        return this;
    }

    public ITransactor.Stub getBinder() {
        return binderStub;
    }

    public IPC setMethodProvider(Object provider) {
        this.dispatcher.setMethodProvider(provider);
        return this;
    }
    public IPC setBridge(IBridge bridge) {
        this.dispatcher.setBridge(bridge);
        return this;
    }

    public IPC setCache(IPCCache cache) {
        this.dispatcher.setCache(cache);
        return this;
    }
    public IPC disableCache() {
        // The cast selects the IPCCache overload of setCache for the null argument.
        this.dispatcher.setCache((IPCCache) null);
        return this;
    }

    public IPC clearCaches() {
        dispatcher.clearCache();
        return this;
    }
    public void notifyCacheChange(String method) {
        this.dispatcher.notifyCacheChanged(method);
    }

    private Object proxy;

    @SuppressWarnings(value = "unchecked")
    public <T> T getProxy(Class<T> clz) {
        // Only one proxy is cached: asking for interface A, then B, then A again builds three
        // proxies, because each switch replaces the cached one.
        if (proxy == null || !clz.isInstance(proxy)) {
            proxy = Proxy.newProxyInstance(clz.getClassLoader(), new Class[]{clz}, invocationHandler);
        }
        return (T) proxy;
    }

    public IPC resetProxy() {
        proxy = null;
        return this;
    }

    private final InvocationHandler invocationHandler = new InvocationHandler() {
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            waitForConnect();
            String cacheKey = "";
            try {
                CacheKey cacheKeyAnnotation = method.getAnnotation(CacheKey.class);
                if (cacheKeyAnnotation != null) {
                    cacheKey = cacheKeyAnnotation.value();
                }
            } catch (Exception e) {
                IPCLog.e("IPC", "[mInvocationHandler.invoke.CacheKey] %s", e.toString());
            }
            // The request carries the Java method name, the @CacheKey value or an empty key, and
            // the raw argument array.
            IPCData data = new IPCData(method.getName(), cacheKey).setData(args);
            try {
                if (method.isAnnotationPresent(OneWay.class)) {
                    data.oneWay();
                }
            } catch (Exception e) {
                IPCLog.e("IPC", "[mInvocationHandler.invoke.OneWay] %s", e.toString());
            }
            data = dispatcher.request(data);
            Class retClass = method.getReturnType();
            Object defaultValue = TransactionErrors.getDefaultValue(retClass);
            // A void method or a null reply returns the return type's default value from
            // TransactionErrors instead of reading a result.
            if (data == null || retClass == void.class) {
                return defaultValue;
            } else {
                return data.getResult(retClass, defaultValue);
            }
        }
    };

    // 处理对端发来的IPC_SET_PROXY请求，绑定对端的Transactor
    private final RequestHandler2 proxySetter = new RequestHandler2() {
        @Override
        public IPCData handle(IPCData data) {
            // Expects the peer's ITransactor as the first argument; the reply drops the data so
            // the binder is not sent back.
            bindTransactorTo(IPC.this,(ITransactor) data.getData()[0]);
            return data.removeData();
        }
    };

    public static void bindTransactorTo(IPC ipc,ITransactor transactor){
        ipc.bindTransactor(transactor);
    }
    private void bindTransactor(ITransactor transactor) {
        IBridge bridge = dispatcher.getBridge();
        // Only BinderBridge and its subclasses, such as FileBridge, hold a transactor; a bridge of
        // another type installed through setBridge is left unchanged.
        if (bridge != null && bridge instanceof BinderBridge) {
            ((BinderBridge) bridge).setTransactor(transactor);
        }
    }

    /**
     * Kept as a field so that setIPCPath can change the directory used by the default FileBridge
     * built in the constructor.
     */
    private FileOperator fileOperator = new FileOperator();

    public static <T> T get(Class<T> clz) {
        return get().getProxy(clz);
    }

    public interface IPCConnectListener {

        void onConnected();

        void onDisconnected();

    }
    public interface IPCConnector {
        void connect(Class<? extends IPCService> service,ServiceConnection serviceConnection);
        void disconnect(ServiceConnection serviceConnection);
    }


}
