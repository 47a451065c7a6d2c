/*
 * Carries one IPC call across processes: the method name, an optional cache key, an extras Bundle,
 * the call arguments with one recorded Class per argument, and the outcome as a code, a message
 * and an exception. Callers get it from IPCSocket, chain setters such as args and oneWay, then use
 * call or cache, which hand the object to the attached socket and read the reply's first data
 * entry as the result. Parcelable support writes and reads the fields in one fixed order. The
 * argument types travel with the values, so the receiving side can pick a matching method and
 * rewrap Binder proxies into their interface proxies.
 */
package com.tencent.qqmusic.module.ipcframework.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqmusic.module.ipcframework.exception.IPCException;
import com.tencent.qqmusic.module.ipcframework.toolbox.EmptyPlaceholder;
import com.tencent.qqmusic.module.ipcframework.toolbox.IPCLog;
import com.tencent.qqmusic.module.ipcframework.toolbox.TransactionErrors;

import java.lang.reflect.Constructor;

/**
 * IPC数据的封装
 *
 */
@SuppressWarnings({"unchecked", "unused"})
public class IPCData implements Parcelable {

    /**
     * 状态码
     */
    public enum Code {

        /**
         * 空
         */
        NULL(0),

        /**
         * 成功
         */
        SUCCESS(1),

        /**
         * 失败
         */
        FAIL(-1);

        private final int value;

        Code(int value) {
            this.value = value;
        }

        /**
         * Maps a wire integer by its sign, not its exact value: 5 or 1 become SUCCESS, -3 becomes
         * FAIL and 0 becomes NULL, so decoding a code never fails.
         */
        public static Code getCode(int value) {
            if (value > 0) {
                return SUCCESS;
            }
            if (value < 0) {
                return FAIL;
            }
            return NULL;
        }

        public int getValue() {
            return value;
        }
    }

    // method, cacheKey and extra are fixed at construction. The public constructors turn a null
    // method or cacheKey into an empty string, which needCache treats as not cacheable.
    private final String method;
    private final String cacheKey;
    private final Bundle extra;

    private IPCException exception;
    private Code code;
    private String message;
    private boolean oneWay;
    private boolean skipMethodCall;
    // data and dataTypes are kept index-aligned by setData, readDataAndTypes and removeData, and
    // writeDataAndTypes reads dataTypes[i] for every data[i].
    private Object[] data;
    private Class[] dataTypes;

    // Set by IPCSocket.newData. Without it, call and cache send nothing and return null or the
    // given default.
    private IPCSocket socket;

    public IPCData(String method) {
        this(method, null, Code.NULL, null);
    }

    public IPCData(String method, String cacheKey) {
        this(method, cacheKey, Code.NULL, null);
    }

    // Builds a failed reply with no method name. IPCSocket uses it when it catches a
    // NullDataException.
    public IPCData(IPCException exception) {
        this(null, null, Code.FAIL, exception.getMessage());
        this.exception = exception;
    }

    public IPCData(String method, String cacheKey, Code code, String message) {
        this.code = code;
        this.method = method == null ? "" : method;
        this.message = message == null ? "" : message;
        this.cacheKey = cacheKey == null ? "" : cacheKey;
        extra = new Bundle();
    }

    // Reads fields in exactly the order writeToParcel writes them: code, method, message,
    // cacheKey, oneWay, skipMethodCall, extras, exception, then the data block. Changing one side
    // without the other corrupts every field after the change.
    public IPCData(Parcel in) {
        code = Code.getCode(in.readInt());
        method = in.readString();
        message = in.readString();
        cacheKey = in.readString();
        oneWay = (in.readInt() == 1);
        skipMethodCall = (in.readInt() == 1);
        // The extras Bundle is read with this class's own loader rather than the default one.
        ClassLoader loader = getClass().getClassLoader();
        extra = in.readBundle(loader);
        exception = (IPCException) in.readSerializable();
        readDataAndTypes(in);
    }

    public static final Parcelable.Creator<IPCData> CREATOR = new Parcelable.Creator<IPCData>() {

        @Override
        public IPCData createFromParcel(Parcel source) {
            return new IPCData(source);
        }

        @Override
        public IPCData[] newArray(int size) {
            return new IPCData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 将跨进程传来的Binder代理包装为对应AIDL接口的Proxy
     */
    private Object asInterface(Object obj, String type) {
        // Derives the proxy class name from the interface name, e.g. type a.b.IFoo gives
        // a.b.IFoo$Stub$Proxy, then builds it through its first declared constructor with the
        // binder as the only argument.
        try {
            Class<?> cls = Class.forName(type + "$Stub$Proxy");
            Constructor<?>[] cons = cls.getDeclaredConstructors();
            cons[0].setAccessible(true);

            return cons[0].newInstance(obj);
        } catch (Exception e) {
            // Any failure, such as a missing class or an unsuitable constructor, is logged and the
            // raw binder is returned unchanged.
            IPCLog.e("IPCData", "[%s][asInterface]type=%s,exception=%s", method, type, e.toString());
        }
        return obj;
    }

    @SuppressWarnings("RedundantCast")
    private void writeDataAndTypes(Parcel dest) {
        // Layout is a count followed by that many pairs of a Class written as Serializable and a
        // value written with writeValue. Null or empty data writes only 0, which reads back as
        // null data and null types.
        if (data != null && data.length > 0) {
            dest.writeInt(data.length);
            for (int i = 0; i < data.length; i++) {
                dest.writeSerializable(dataTypes[i]);
                dest.writeValue(data[i]);
            }
        } else {
            dest.writeInt(0);
        }
    }

    private void readDataAndTypes(Parcel source) {
        int length = source.readInt();
        if (length > 0) {
            dataTypes = new Class[length];
            data = new Object[length];
            for (int i = 0; i < length; i++) {
                try {
                    dataTypes[i] = (Class) source.readSerializable();
                    Object obj = source.readValue(getClass().getClassLoader());
                    // A value that arrives as android.os.BinderProxy is wrapped in the AIDL proxy
                    // of its recorded type, so a binder sent as an argument can be used as its
                    // interface on this side.
                    if (obj != null && dataTypes[i] != null && obj.getClass().getName().equals("android.os.BinderProxy")) {
                        obj = asInterface(obj, dataTypes[i].getName());
                    }
                    data[i] = obj;
                } catch (Exception e) {
                    IPCLog.e("IPCData", "[%s][readDataAndTypesFromParcel] %s", method, e.toString());
                    // A slot that fails to read keeps the array length: its type becomes
                    // EmptyPlaceholder and its value null, which matchesMethod lets fill any
                    // non-primitive parameter.
                    dataTypes[i] = EmptyPlaceholder.class;
                    data[i] = null;
                }
            }
        } else {
            dataTypes = null;
            data = null;
        }
    }

    public IPCData setSocket(IPCSocket socket) {
        this.socket = socket;
        return this;
    }

    // Also switches the code to FAIL and copies the exception message, so callers that read only
    // getCode still see the failure.
    public IPCData setException(IPCException exception) {
        this.exception = exception;
        code = Code.FAIL;
        message = exception.getMessage();
        return this;
    }

    public IPCData setCode(Code code) {
        this.code = code;
        return this;
    }

    public IPCData setMessage(String message) {
        this.message = message == null ? "" : message;
        return this;
    }

    /**
     * 获取发起调用时的ipc调用方法名
     *
     * @return ipc调用方法名
     */
    public String getMethod() {
        return method;
    }

    /**
     * 获取ipc的执行结果
     *
     * @return ipc的执行结果
     */
    public Code getCode() {
        return code;
    }

    /**
     * 获取调用方法的错误信息
     *
     * @return 错误信息
     */
    public String getMessage() {
        return message;
    }

    /**
     * 获取IPC异常
     *
     * @return IPC异常
     */
    public IPCException getException() {
        return exception;
    }

    /**
     * 是否异步
     *
     * @return 是否异步
     */
    public boolean isOneWay() {
        return oneWay;
    }

    /**
     * 标记ipc通过阻塞需要返回值的方式进行调用
     *
     * @return IPCData
     */
    public IPCData blockWay() {
        oneWay = false;
        return this;
    }

    /**
     * 标记ipc通过非阻塞不需要返回值的方式进行调用
     *
     * @return IPCData
     */
    public IPCData oneWay() {
        oneWay = true;
        return this;
    }

    /**
     * 标记ipc调用工具不需要再次进行ipc调用方法的分发
     *
     * @return IPCData
     */
    public IPCData disableMethodCall() {
        skipMethodCall = true;
        return this;
    }

    /**
     * 标记ipc调用工具需要再次进行ipc调用方法的分发
     *
     * @return IPCData
     */
    public IPCData enableMethodCall() {
        skipMethodCall = false;
        return this;
    }

    /**
     * 清除ipc调用参数
     *
     * @return IPCData
     */
    public IPCData removeData() {
        // Called before a reply or an error is written back, so the request arguments are not
        // returned with it.
        data = null;
        dataTypes = null;
        return this;
    }

    /**
     * 需要跳过ipc method的分发
     * 某些ipc调用可能手动处理而不需要自动分发，这种时候，socket对象需要知道是否需要跳过ipc method的分发
     *
     * @return 是否需要跳过ipc method的分发
     */
    public boolean skipCallMethod() {
        return skipMethodCall;
    }

    /**
     * 从缓存中获取本次IPC请求的返回值，需要设置IPCCache
     *
     * @return IPCData
     */
    public IPCData cache() {
        // Returns what IPCSocket.requestCache gives back, which is this same instance, filled from
        // the cache on a hit. Returns null when there is no socket.
        return socket != null ? socket.requestCache(this) : null;
    }

    /**
     * 打包并发送请求
     *
     * @return IPCData
     */
    public IPCData call() {
        return socket != null ? socket.request(this) : null;
    }

    /**
     * 设置IPC请求的数据，并记录各数据的类型
     *
     * @param data 数据
     * @return IPCData
     */
    public IPCData setData(Object... data) {
        // Records one Class per argument for remote method matching. A null argument gives
        // EmptyPlaceholder. A binder gives the class named by its interface descriptor and falls
        // back to the next rule if that lookup throws. Anything else gives what
        // TransactionErrors.toPrimitiveType returns for its runtime class.
        this.data = data;
        if (data != null && data.length > 0) {
            dataTypes = new Class[data.length];
            for (int i = 0; i < this.data.length; i++) {
                if (this.data[i] == null) {
                    dataTypes[i] = EmptyPlaceholder.class;
                } else {
                    if (this.data[i] instanceof IBinder) {
                        try {
                            dataTypes[i] = Class.forName(((IBinder) this.data[i]).getInterfaceDescriptor());
                            // Skips the general rule so the interface class just recorded is kept.
                            continue;
                        } catch (Exception e) {
                            IPCLog.e("IPCData", "[%s][setData] No.%d arg exception:%s", method, i, e.toString());
                        }
                    }
                    dataTypes[i] = TransactionErrors.toPrimitiveType(this.data[i].getClass());
                }
            }
        }
        return this;
    }

    /**
     * 获取IPC请求的数据
     *
     * @return 数据
     */
    public Object[] getData() {
        return data;
    }

    /**
     * 获取IPC请求的类型
     *
     * @return 类型
     */
    public Class[] getDataTypes() {
        return dataTypes;
    }

    /**
     * 获取附加数据
     *
     * @return 附加数据
     */
    public Bundle getExtra() {
        return extra;
    }

    public IPCData putExtra(String key, boolean value) {
        extra.putBoolean(key, value);
        return this;
    }

    public IPCData putExtra(String key, int value) {
        extra.putInt(key, value);
        return this;
    }

    public IPCData putExtra(String key, long value) {
        extra.putLong(key, value);
        return this;
    }

    public IPCData putExtra(String key, String value) {
        extra.putString(key, value);
        return this;
    }

    public IPCData removeExtra() {
        extra.clear();
        return this;
    }

    public IPCData removeExtra(String key) {
        extra.remove(key);
        return this;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The code goes out as its int value and comes back through Code.getCode. Null strings are
        // written as empty strings.
        dest.writeInt(code.getValue());
        dest.writeString(method == null ? "" : method);
        dest.writeString(message == null ? "" : message);
        dest.writeString(cacheKey == null ? "" : cacheKey);
        dest.writeInt(oneWay ? 1 : 0);
        dest.writeInt(skipMethodCall ? 1 : 0);
        dest.writeBundle(extra);
        dest.writeSerializable(exception);
        writeDataAndTypes(dest);
    }

    /**
     * 获取缓存键
     *
     * @return 缓存键
     */
    public String getCacheKey() {
        return cacheKey;
    }

    /**
     * 该IPCData是否符合缓存条件
     *
     * @return true表示符合缓存条件，否则不符合
     */
    public boolean needCache() {
        // True only for a non-blank method, a non-empty cache key and a blocking call. For
        // example, newRequest("x") has cacheKey "" and is never cached, and oneWay() turns caching
        // off even when a key is set.
        return method != null && method.trim().length() > 0 && cacheKey != null && cacheKey.length() > 0 && !oneWay;
    }

    public <T> T cache(Class<T> clazz) {
        return cache(clazz, null);
    }

    // In these primitive overloads the argument is the default returned when the cache has no
    // usable value, not a key.
    public boolean cache(boolean cacheKey) {
        return cache(boolean.class, cacheKey);
    }

    public short cache(short cacheKey) {
        return cache(short.class, cacheKey);
    }

    public int cache(int cacheKey) {
        return cache(int.class, cacheKey);
    }

    public long cache(long cacheKey) {
        return cache(long.class, cacheKey);
    }

    public float cache(float cacheKey) {
        return cache(float.class, cacheKey);
    }

    public double cache(double cacheKey) {
        return cache(double.class, cacheKey);
    }

    public char cache(char cacheKey) {
        return cache(char.class, cacheKey);
    }

    public String cache(String cacheKey) {
        return cache(String.class, cacheKey);
    }

    /**
     * 设置方法的参数
     */
    public IPCData args(Object... data) {
        return setData(data);
    }

    /**
     * 将请求打包并发起远程调用
     */
    public <T> T call(Class<T> clazz) {
        return call(clazz, null);
    }

    // Here too the argument is the default returned when the call yields no usable value.
    public boolean call(boolean callKey) {
        return call(boolean.class, callKey);
    }

    public short call(short callKey) {
        return call(short.class, callKey);
    }

    public int call(int callKey) {
        return call(int.class, callKey);
    }

    public long call(long callKey) {
        return call(long.class, callKey);
    }

    public float call(float callKey) {
        return call(float.class, callKey);
    }

    public double call(double callKey) {
        return call(double.class, callKey);
    }

    public char call(char callKey) {
        return call(char.class, callKey);
    }

    public String call(String callKey) {
        return call(String.class, callKey);
    }

    // Reads the value from the socket's cache without a transaction. The second argument is
    // returned when there is no socket, no reply or no usable first data entry.
    public <T> T cache(Class<T> clazz, T t) {
        if (socket != null) {
            IPCData result = socket.requestCache(this);
            if (result != null) {
                t = result.<T>getResult(clazz, t);
            }
        }
        return t;
    }

    // Sends this request through socket.request and converts the reply with getResult. For
    // example, call(0) returns 0 when the socket is missing or the reply's code is FAIL.
    public <T> T call(Class<T> clazz, T t) {
        if (socket != null) {
            IPCData result = socket.request(this);
            if (result != null) {
                t = result.<T>getResult(clazz, t);
            }
        }
        return t;
    }

    /**
     * 获取调用结果
     */
    public <T> T getResult(Class<T> clazz) {
        return getResult(clazz, null);
    }

    public boolean getResult(boolean defaultValue) {
        return getResult(boolean.class, defaultValue);
    }

    public short getResult(short defaultValue) {
        return getResult(short.class, defaultValue);
    }

    public int getResult(int defaultValue) {
        return getResult(int.class, defaultValue);
    }

    public long getResult(long defaultValue) {
        return getResult(long.class, defaultValue);
    }

    public float getResult(float defaultValue) {
        return getResult(float.class, defaultValue);
    }

    public double getResult(double defaultValue) {
        return getResult(double.class, defaultValue);
    }

    public byte getResult(byte defaultValue) {
        return getResult(byte.class, defaultValue);
    }

    public char getResult(char defaultValue) {
        return getResult(char.class, defaultValue);
    }

    /**
     * 取第一个数据作为调用结果，无法取得时返回默认值
     */
    public <T> T getResult(Class<T> clazz, T t) {
        // Only a SUCCESS reply with at least one data entry can yield a value; every other case
        // falls through to the logged default.
        if (code == Code.SUCCESS && data != null && data.length > 0) {
            // A null first entry comes back as null for object types. For primitive classes it
            // yields the default instead, because null cannot stand for a primitive.
            if (data[0] == null && !TransactionErrors.isBasicType(clazz)) {
                return null;
            }
            // For a non-null entry, TransactionErrors.isCompatible decides whether its runtime
            // class fits clazz; if it does not, the default is returned.
            if (data[0] != null && TransactionErrors.isCompatible(data[0].getClass(), clazz)) {
                try {
                    return (T) data[0];
                } catch (Exception e) {
                    IPCLog.e("IPCData", "[%s][getResult] cast fail: %s", method, e.toString());
                }
            }
        }
        IPCLog.e("IPCData", "[%s][getResult]code=%d,message=%s,data=null?(%b),data.length=%d,data[0]!=null?(%b),clazz=null?(%b),isClassEquals?(%b),isBasicType?(%b)", method, code.getValue(), message, data == null, data != null ? data.length : 0, (data != null && data.length > 0 && data[0] != null), clazz == null, (data != null && data.length > 0 && data[0] != null && TransactionErrors.isCompatible(data[0].getClass(), clazz)), TransactionErrors.isBasicType(clazz));

        return t;
    }
}
