/*
 * Wraps a target in a JDK dynamic proxy, so every call on the proxy arrives at invoke. There,
 * methods the MethodInvoker has registered are run through it, and the rest are handed on with the
 * real target. ProxyTarget supplies a non-null target, whose class sets the proxy's class loader
 * and interfaces, and a Looper for callbacks.
 */
package com.tencent.qqlive.offlinedownloader.core;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class DownloaderProxyHandler<T> implements InvocationHandler {

    public ProxyTarget<T> target;
    public MethodInvoker<T> invoker;

    public DownloaderProxyHandler(ProxyTarget<T> target) {
        this.target = target;
        // The tag combines the class's simple name with the target's hashCode, e.g. a Foo target
        // whose hashCode is 42 gives "[TDDownloaderProxy.Foo.42]".
        final String proxyTag = "[TDDownloaderProxy." + target.getTargetClass().getSimpleName()
                                    + "." + target.getTarget().hashCode() + "]";
        invoker = new MethodInvoker<>(proxyTag, target);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (invoker.checkRegistered(method)) {
            return invoker.invoke(method, args);
        } else {
            return o.ʻ(method, target.getTarget(), args);
        }
    }

    /**
     * 创建目标对象的动态代理
     */
    public T createProxy() {
        // getInterfaces lists only the interfaces the target's own class declares, not inherited
        // ones, so the returned object can be used as T only if T is among them.
        return (T) Proxy.newProxyInstance(target.getTargetClass().getClassLoader()
                , target.getTargetClass().getInterfaces(), this);
    }

    /**
     * 描述了动态代理需要的对象
     */
    public abstract static class ProxyTarget<T> {

        public T target;

        public ProxyTarget(T target) {
            if (target == null) {
                throw new IllegalArgumentException("param is invalid, target must not be null!");
            }
            this.target = target;
        }

        /**
         * 返回 Listener 能回调的线程
         */
        @NonNull
        public abstract Looper getLooper();

        /**
         * 返回 代理的目标对象
         */
        @NonNull
        public T getTarget() {
            return target;
        }

        /**
         * 返回目标对象的原始类型
         */
        @NonNull
        public Class<?> getTargetClass() {
            return target.getClass();
        }
    }
}
