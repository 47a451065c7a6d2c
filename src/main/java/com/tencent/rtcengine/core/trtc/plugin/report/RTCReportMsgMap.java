/*
 * Maps integer message ids to handler methods found by reflection, then calls the matching
 * handler. scanDealMethods stores each @DealMsg method of a class in a SparseArray keyed by
 * message id. A @DealMsg with no ids is stored under key -1. dispatchMessage asks findMethod for
 * the handler and passes it to invokeMethod. The static methodsByClass map is shared by all
 * callers, and findMethod fills it lazily through ensureInitialized when it is empty.
 */
package com.tencent.rtcengine.core.trtc.plugin.report;

import android.util.SparseArray;

import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.rtcengine.core.utils.Logger2;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 用于自动派发消息
 *
 * 1.自动建立消息与函数的联系
 * 2.新增消息处理函数时，在函数上添加注解可自动注册使用
 * 用法：
 *    1.在需要派发消息的类里，通过反射初始化消息与函数的映射（{@link RTCReportMsgMap#scanDealMethods(Class)}）
 *    2.发送消息前，通过msg查找对应的方法，查找到方法后通过反射调用（{@link RTCReportMsgMap#findMethod(Class, int)}）
 *    3.调用方法通过（{@link RTCReportMsgMap#invokeMethod(Method, Object, Object)}）进行
 *    4.在对应的消息处理函数上添加注解 @DealMsg{}
 */

public class RTCReportMsgMap {
    private static final String TAG = "RTCReportMsgMap";
    /**
     * Keyed by scanned class; findMethod treats a missing entry and an empty array alike, logging
     * and returning null.
     */
    public static final Map<Class<?>, SparseArray<Method>> methodsByClass = new HashMap<>();
    /**
     * Set after ensureInitialized runs its scan, even when that scan caught an exception, so a
     * failed scan is not repeated.
     */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    @Documented
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.METHOD, ElementType.TYPE})
    public @interface DealMsg {
        // An empty array registers the method as the class's fallback under key -1.
        int[] msg() default {};
    }

    /**
     * 根据msg查找处理函数并调用
     *
     * @param cls    处理消息的类
     * @param msg    消息号
     * @param object 自身对象
     * @param extra  用于传递参数的对象
     * @return true:查找到消息对应的处理函数，false:未查找到处理函数
     */
    public static boolean dispatchMessage(Class<?> cls, int msg, Object object, Object extra) {
        Method method = findMethod(cls, msg);
        if (isMethodNull(method)) {
            return false;
        }
        // The result is true whenever a handler was found, even if invoking it fails, because
        // invokeMethod logs and swallows exceptions.
        invokeMethod(method, object, extra);
        return true;
    }

    /**
     * 查找消息对应的处理函数
     *
     * @param cls 处理消息的类
     * @param msg 查找的消息号
     * @return 匹配的方法
     */
    public static Method findMethod(Class<?> cls, int msg) {
        // Only an empty map triggers the lazy scan; once any class is registered, other classes
        // must be scanned explicitly.
        if (methodsByClass.size() == 0) {
            ensureInitialized();
        }
        SparseArray<Method> methodSparse = methodsByClass.get(cls);
        if (methodSparse == null || methodSparse.size() == 0) {
            Logger2.error(TAG, "getMethodForMsg: is null, not has methods with @DealMsg, class:" + cls.getName());
            return null;
        }
        Method method = methodSparse.get(msg);
        // An id with no handler of its own goes to the default method; for example, msg 80002 with
        // only a @DealMsg() method present resolves to that method.
        if (isMethodNull(method)) {
            method = methodSparse.get(-1);
        }
        return method;
    }

    /**
     * 将类中添加了注解@DealMsg的函数与msg形成映射关系并保存
     *
     * @param cls 执行初始化的类
     */
    public static void scanDealMethods(Class<?> cls) {
        try {
            SparseArray<Method> methodSpase = new SparseArray<>();
            // getDeclaredMethods covers this class only, so annotated methods inherited from a
            // superclass are not registered.
            Method[] methods = cls.getDeclaredMethods();
            for (Method method : methods) {
                method.setAccessible(true);
                DealMsg annotation = method.getAnnotation(DealMsg.class);
                if (annotation == null) {
                    continue;
                }
                int[] msgs = annotation.msg();
                if (msgs.length == 0) {
                    methodSpase.put(-1, method);//默认函数
                } else {
                    for (int msg : msgs) {
                        // A later method with the same id replaces an earlier one because put
                        // overwrites, and getDeclaredMethods returns methods in no set order.
                        methodSpase.put(msg, method);
                    }
                }
            }
            // Replaces any earlier array for the class, so a rescan starts afresh instead of
            // merging.
            methodsByClass.put(cls, methodSpase);
        } catch (Throwable th) {
            // If anything above throws, the class gets no entry, because the put is skipped.
            Logger2.error(TAG, "initDealMethodsMap has exception:" + th.toString());
        }
    }

    /**
     * 确保映射表只被初始化一次
     */
    public static void ensureInitialized() {
        if (initialized.get()) {
            return;
        }
        scanDealMethods(RTCReportPlugin.class);//目前只有rtcreportPlugin需要使用消息分派
        initialized.set(true);
    }

    /**
     * 调用对应的处理方法，默认只调用无参方法或者参数为Object的方法
     *
     * @param method 要调用的方法
     * @param object 目标对象
     * @param extra  传递参数
     */
    public static void invokeMethod(Method method, Object object, Object extra) {
        // A null target ends the call without logging.
        if (isObjectNull(object)) {
            return;
        }
        try {
            Class<?>[] params = method.getParameterTypes();
            // The branch looks only at parameter count; extra is passed on only when the method
            // declares at least one parameter.
            if (params.length == 0) {//无参数的方法
                o.ʻ(method, object);
            } else {//默认参数只有一个，并且是Obejct类型
                o.ʻ(method, object, extra);
            }
        } catch (Exception e) {
            Logger2.error(TAG, "invokeMethod has exception: " + e.toString());
        }
    }

    public static boolean isObjectNull(Object object) {
        return object == null;
    }

    public static boolean isMethodNull(Method method) {
        return method == null;
    }
}
