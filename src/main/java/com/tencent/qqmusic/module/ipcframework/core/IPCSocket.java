/*
 * Connects both ends of an IPC call through an IBridge. On the calling side, request packs a
 * request, transacts it and unpacks the reply. For cacheable requests with an IPCCache set, it
 * serves or stores results under a per-key lock. On the serving side, respond unpacks the incoming
 * data and dispatches it, first to a handler registered by method name and otherwise by reflection
 * to a method provider method matched on name and argument types, then packs the reply. Handlers,
 * the method provider, the background-built name-to-methods index and the cache are shared by both
 * paths of one socket.
 */
package com.tencent.qqmusic.module.ipcframework.core;

import com.tencent.news.perf.hook.ThreadEx;
import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.qqmusic.module.ipcframework.cache.IPCCache;
import com.tencent.qqmusic.module.ipcframework.exception.IPCException;
import com.tencent.qqmusic.module.ipcframework.exception.NullDataException;
import com.tencent.qqmusic.module.ipcframework.exception.TransactionException;
import com.tencent.qqmusic.module.ipcframework.toolbox.EmptyPlaceholder;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;
import com.tencent.qqmusic.module.ipcframework.toolbox.TransactionErrors;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * IPC请求的发送与响应
 *
 */
@SuppressWarnings("JavadocReference")
public class IPCSocket {

    /**
     * Written in one step by the registration thread and read without locking in invokeMethod, so
     * it may be null or still describe an earlier provider; lookups allow for both.
     */
    private volatile HashMap<String, ArrayList<Method>> methodsByName;

    private IBridge bridge;

    /**
     * Checked before reflective dispatch, so a handler shadows any provider method with the same
     * name.
     */
    private HashMap<String, RequestHandler2> handlers;

    private IPCCache cache;

    private Object methodProvider;

    public IPCSocket() {
        this(null, null);
    }

    /**
     * Expects the key as the first argument and answers with the number of invalidated entries as
     * its only data item. Field initializers run before the constructor body, so this is non-null
     * when it is registered.
     */
    private final RequestHandler2 invalidateHandler = new RequestHandler2() {

        @Override
        public IPCData handle(IPCData ipcData) {
            int ret = invalidateKey((String) ipcData.getData()[0]);
            return ipcData.removeData().setData(ret);
        }
    };

    /**
     * Stores the provider without calling registerMethods, so the index stays empty and every call
     * uses reflective lookup until setMethodProvider is called.
     */
    public IPCSocket(IBridge bridge, Object methodProvider) {
        this.bridge = bridge;
        this.methodProvider = methodProvider;
        handlers = new HashMap<String, RequestHandler2>();
        registerHandler("IPC_INVALIDATE_CACHE", invalidateHandler);
    }

// -----------------------------------------------------------------------------------
    /**************
     * IPC服务端实现
     **************/
// -----------------------------------------------------------------------------------

    /**
     * ipc服务端的响应
     */
    public IPCData respond(IPCData ipcData) {
        try {
            if (ipcData == null) {
                throw new NullDataException();
            }
            if (bridge == null) {
                throw new IPCException("No bridge found.");
            }
            ipcData = bridge.unpack(ipcData);
            // The oneWay flag is read from the unpacked data. A oneWay call still runs its method;
            // only the reply is dropped and null returned.
            boolean needResponse = !ipcData.isOneWay();
            ipcData = !ipcData.skipCallMethod() ? invokeMethod(ipcData) : ipcData;
            if (!needResponse) {
                return null;
            }
            ipcData = bridge.pack(ipcData);
            if (ipcData == null) {
                throw new NullDataException();
            }
            // After a successful cacheable reply, its cache key is marked active in this side's
            // IPCCache.
            if (ipcData.needCache() && cache != null) {
                cache.active(ipcData.getCacheKey());
            }
            // SUCCESS is set only after pack succeeds. An IPCException from unpack, dispatch or
            // pack instead clears the data and marks the reply FAIL with that exception.
            return ipcData.setCode(IPCData.Code.SUCCESS);
        } catch (NullDataException e) {
            ipcData = new IPCData(e);
            IPCLog.e("IPCSocket", "[response] %s", e.getMessage());
        } catch (IPCException e) {
            ipcData.removeData().setException(e);
            IPCLog.e("IPCSocket", "[%s][response] %s", ipcData.getMethod(), e.getMessage());
        }
        return ipcData;
    }

    /**
     * 注册额外的IPC处理器
     *
     * @param method 方法名
     * @param handler 处理器
     */
    public void registerHandler(String method, RequestHandler2 handler) {
        handlers.put(method, handler);
    }

// -----------------------------------------------------------------------------------
    /**************
     * IPC方法调用
     **************/
// -----------------------------------------------------------------------------------
    private IPCData invokeMethod(IPCData ipcData) throws IPCException {
        // Dispatch order: a registered handler by name, then the provider's indexed methods, then
        // an exact getDeclaredMethod, then a scan of declared methods with looser matching.
        String method = ipcData.getMethod();
        if (method == null || "".equals(method.trim())) {
            throw new IPCException("Method name is empty");
        }
        try {
            RequestHandler2 handler = handlers.get(method);
            if (handler != null) {
                return handler.handle(ipcData);
            }
        } catch (Exception e) {
            throw new IPCException(e);
        }
        if (methodProvider == null) {
            throw new IPCException("No MethodProvider found.");
        }
        Method mtd = null;
        Class[] argTypes = ipcData.getDataTypes();
        try {
            HashMap<String, ArrayList<Method>> registered = methodsByName;
            if (registered != null) {
                ArrayList<Method> list = registered.get(method);
                if (list != null && list.size() > 0) {
                    for (Method m : list) {
                        // The declaring-class check discards entries indexed for an earlier
                        // provider of a different class.
                        if (m.getDeclaringClass() == methodProvider.getClass() && matchesMethod(m, method, argTypes)) {
                            mtd = m;
                            break;
                        }
                    }
                }
            }
            if (mtd == null) {
                // Needs exact parameter classes, and a null argTypes means a no-argument method.
                // An EmptyPlaceholder type from a null argument makes it throw
                // NoSuchMethodException.
                mtd = methodProvider.getClass().getDeclaredMethod(method, argTypes);
                IPCLog.d("IPCSocket", "[callMethod] Method found from getDeclaredMethod");
            }
        } catch (NoSuchMethodException e) {
            // The loose scan runs only when there are arguments. For example, arguments ("a",
            // null) carry types {String, EmptyPlaceholder}: the exact lookup fails, and
            // foo(String, List) is then accepted because the placeholder matches any non-primitive
            // parameter.
            if (argTypes != null && argTypes.length > 0) {
                for (final Method m : methodProvider.getClass().getDeclaredMethods()) {
                    if (matchesMethod(m, method, argTypes)) {
                        IPCLog.d("IPCSocket", "[callMethod] Method found from getDeclaredMethods");
                        mtd = m;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            throw new IPCException(e);
        }
        if (mtd == null) {
            throw new IPCException("No method found.");
        } else {
            try {
                // Lets private provider methods be reached as well.
                mtd.setAccessible(true);
                Object result = o.ʻ(mtd, methodProvider, ipcData.getData());
                // The arguments are cleared and a non-null return value becomes the single data
                // entry. A null return leaves the reply with no data, which getResult turns into
                // the caller's default.
                ipcData.removeData();
                if (result != null) {
                    ipcData.setData(result);
                }
                return ipcData;
            } catch (Exception e) {
                throw new IPCException(e);
            }
        }
    }

    /**
     * 设置IPC调用api的提供者，此后，IPC调用指定方法时如果在IPCSocket没有找到
     * 该方法，则会尝试在methodProvider中去找(包括private method)。
     *
     * @param methodProvider ipc提供者
     */
    public void setMethodProvider(Object methodProvider) {
        // The provider is used at once, while its index is rebuilt in the background and swapped
        // in whole when it is ready.
        this.methodProvider = methodProvider;
        registerMethods(methodProvider);

    }

    /**
     * 判断一个方法是否和所提供的方法名和参数匹配
     *
     * @param mtd 待判断的方法
     * @param method 方法名
     * @param types 参数类型
     * @return 是否与给定的参数匹配
     */
    private boolean matchesMethod(Method mtd, String method, Class[] types) {
        Class[] argTypes = mtd.getParameterTypes();
        int n1 = types != null ? types.length : 0;
        int n2 = argTypes != null ? argTypes.length : 0;
        // Name and parameter count must both match. With zero arguments, any same-named method
        // without parameters matches.
        if (mtd.getName().equals(method) && n1 == n2) {
            for (int i = 0; i < n1; i++) {
                // 空参数可以匹配任意非基本类型的形参
                boolean isCompatible = TransactionErrors.isCompatible(types[i], argTypes[i]) || (types[i] == EmptyPlaceholder.class && !isBasicType(argTypes[i]));
                if (!isCompatible) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    /**
     * 异步注册userMethodProvider类中定义的方法
     */
    private void registerMethods(final Object provider) {
        if (provider != null) {
            ThreadEx.newNamedThread(
                    new Runnable() {

                        @Override
                        public void run() {
                            // Built in a local map and published by one assignment to the volatile
                            // field, so readers never see a half-filled index. Overloads that
                            // share a name are grouped in one list.
                            HashMap<String, ArrayList<Method>> map = new HashMap<String, ArrayList<Method>>();
                            try {
                                for (Method method : provider.getClass().getDeclaredMethods()) {
                                    String name = method.getName();
                                    ArrayList<Method> list = map.get(name);
                                    if (list == null) {
                                        list = new ArrayList<Method>();
                                        map.put(name, list);
                                    }
                                    list.add(method);
                                }
                                methodsByName = map;
                                IPCLog.d("IPCSocket", "[registerMethods] RegisterMethods finished.");
                            } catch (Exception e) {
                                IPCLog.e("IPCSocket", "[registerMethods] %s", e.toString());
                            }
                        }
                    }, "IPC-Register-Method-Thread").start();

        } else {
            IPCLog.e("IPCSocket", "[registerMethods] MethodProvider is null");
        }
    }

    /**
     * 是否为基本类型
     */
    private boolean isBasicType(Class clazz) {
        // Covers the eight primitive classes. Boxed types such as Integer do not count as basic
        // here.
        return clazz == boolean.class || clazz == int.class || clazz == long.class || clazz == short.class || clazz == byte.class
                || clazz == double.class || clazz == float.class || clazz == char.class;
    }

// -----------------------------------------------------------------------------------
    /**************
     * IPC请求方
     **************/
// -----------------------------------------------------------------------------------
    /**
     * 设置Socket所使用的IBridge
     *
     * @param bridge IBridge
     *
     */
    public void setBridge(IBridge bridge) {
        this.bridge = bridge;
    }

    /**
     * 创建一个新的IPCData，用于执行IPC调用
     *
     * @param method 执行的方法名
     * @return IPCData
     */
    public IPCData newRequest(String method) {
        return newData(method, null);
    }

    /**
     * 创建一个新的允许缓存的IPCData，用于执行IPC调用
     *
     * @param method 执行的方法名
     * @param cache 缓存键值
     * @return IPCData
     */
    public IPCData newData(String method, String cache) {
        return new IPCData(method, cache).setSocket(this);
    }

    /**
     * 获得Socket所使用的IBridge
     *
     * @return IBridge
     */
    public IBridge getBridge() {
        return bridge;
    }

    /**
     * 以阻塞的方式发送请求，并等待响应
     *
     * @param req ipc请求内容
     *
     * @return 响应内容（响应可以是NULL,响应的Code可能包含FAIL的状态）
     */
    public IPCData request(IPCData req) {
        try {
            if (req == null) {
                throw new NullDataException();
            }
            if (bridge == null) {
                throw new IPCException("No bridge found.");
            }
            // Requests that fail needCache bypass the cache entirely: pack, transact, unpack.
            if (!req.needCache()) {
                req = bridge.unpack(bridge.transact(bridge.pack(req)));
            } else {
                if (cache != null) {
                    String key = req.getCacheKey();
                    boolean lock = false;
                    try {
                        // While the key is locked, a hit answers locally with SUCCESS and no
                        // transaction. A miss transacts and stores the reply data only when its
                        // code is SUCCESS, so failures are never cached.
                        lock = cache.lock(key);
                        // The do-while(false) body runs exactly once.
                        do {
                            if (lock) {
                                Object[] cached = cache.get(key);
                                if (cached != null) {
                                    req.setData(cached).setCode(IPCData.Code.SUCCESS);
                                } else {
                                    req = bridge.unpack(bridge.transact(bridge.pack(req)));
                                    if (req != null && req.getCode() == IPCData.Code.SUCCESS) {
                                        cache.put(key, req.getData());
                                    } else if (req == null) {
                                        throw new NullDataException();
                                    }
                                }
                            } else {
                                // When the lock cannot be taken the call still goes out, but the
                                // cache is neither read nor written.
                                IPCLog.e("IPCSocket", "[%s][request] Lock fail", req.getMethod());
                                req = bridge.unpack(bridge.transact(bridge.pack(req)));
                            }
                        } while (false);
                    } finally {
                        // Unlocks only a key that this call actually locked.
                        if (lock) {
                            cache.unlock(key);
                        }
                    }
                } else {
                    req = bridge.unpack(bridge.transact(bridge.pack(req)));
                }
            }
        } catch (NullDataException e) {
            req = new IPCData(e);
            IPCLog.e("IPCSocket", "[request] %s", e.getMessage());
        } catch (TransactionException e) {
            // A transaction failure drops this side's whole cache, not just this key.
            clearCache();
            req.removeData().setException(e);
            IPCLog.e("IPCSocket", "[%s][request] %s", req.getMethod(), e.getMessage());
        } catch (IPCException e) {
            req.removeData().setException(e);
            IPCLog.e("IPCSocket", "[%s][request] %s", req.getMethod(), e.getMessage());
        }
        return req;
    }

    /**
     * 从缓存中读取请求的返回值
     *
     * @param req ipc请求内容
     * @return 响应内容
     */
    public IPCData requestCache(IPCData req) {
        IPCLog.i("IPCSocket", "[requestCache]");
        try {
            if (req == null) {
                throw new NullDataException();
            }
            if (cache == null) {
                throw new IPCException("No IPCCache Found.");
            }
            // Non-cacheable requests and cache misses come back unchanged, keeping whatever code
            // they had, which is NULL for a fresh request. A missing cache turns the request into
            // a FAIL.
            if (req.needCache()) {
                String key = req.getCacheKey();
                boolean lock = false;
                try {
                    lock = cache.lock(key);
                    if (lock) {
                        Object[] cached = cache.get(key);
                        if (cached != null) {
                            req.setData(cached).setCode(IPCData.Code.SUCCESS);
                        }
                    }
                } finally {
                    if (lock) {
                        cache.unlock(key);
                    }
                }
            }
        } catch (NullDataException e) {
            req = new IPCData(e);
            IPCLog.e("IPCSocket", "[requestCache] %s", e.getMessage());
        } catch (IPCException e) {
            req.removeData().setException(e);
            IPCLog.e("IPCSocket", "[%s][requestCache] %s", req.getMethod(), e.getMessage());
        }
        return req;
    }

// -----------------------------------------------------------------------------------
    /**************
     * IPC缓存方法
     **************/
// -----------------------------------------------------------------------------------
    /**
     * 设置IPCCache
     *
     * @param cache IPCCache
     *
     */
    public void setCache(IPCCache cache) {
        this.cache = cache;
    }

    /**
     * 清除整个缓存
     */
    public void clearCache() {
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * 通过IPC请求清除指定key的缓存
     *
     * @param key 缓存键
     * @return 失效的键数目
     *
     */
    public int invalidateCache(String key) {
        // Sends the built-in IPC_INVALIDATE_CACHE method, so the remote socket's invalidateHandler
        // runs invalidateKey on its own cache. Returns 0 when the call fails or yields no usable
        // count.
        return newRequest("IPC_INVALIDATE_CACHE").args(key).call(0);
    }

    /**
     * 使指定key的缓存失效
     *
     * @param key 缓存键
     * @return 失效的键数目
     *
     */
    public int invalidateKey(String key) {
        int successNumber = 0;
        if (cache != null) {
            boolean lock = false;
            try {
                // invalidate runs even when the lock is not obtained; only the unlock is skipped
                // then. Without a cache the result is 0.
                lock = cache.lock(key);
                if (!lock) {
                    IPCLog.e("IPCSocket", "[%s][onInvalidateCache] Lock fail!", key);
                }
                successNumber = cache.invalidate(key);
            } finally {
                if (lock) {
                    cache.unlock(key);
                }
            }
        }
        return successNumber;
    }

    /**
     * 通知缓存发生了变化
     *
     * @param key 缓存键
     */
    public void notifyCacheChanged(String key) {
        if (cache != null) {
            // Hands this socket to the cache along with the key.
            cache.notifyCacheChange(this, key);
        }
    }

}
