/*
 * Proxies calls on a target object onto the thread of a given Looper, running only public methods
 * marked with @TDThreadSwitch. The constructor scans the target's class once and stores, in a
 * shared static table, a numeric id for each marked method and its signature string. A call made
 * through invoke is turned into a signature, then an id, and that id becomes the Message.what of a
 * message whose obj is an InvokeRequest. The DispatchHandler takes the message on the Looper
 * thread and runs the method reflectively. Void methods declaring no exceptions are
 * fire-and-forget, while any other method makes the caller block on a BlockingResult for up to 500
 * ms.
 */
package com.tencent.qqlive.offlinedownloader.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.tencent.qmethod.pandoraex.monitor.o;
import com.tencent.qqlive.offlinedownloader.annotation.TDThreadSwitch;
import com.tencent.qqlive.offlinedownloader.api.TDOfflineDownloaderEngine;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class MethodInvoker<T>
{
    public String tag;
    public T target;
    /**
     * Thread whose Looper runs every target call; sendMessage checks that this thread is still
     * alive.
     */
    public Looper looper;
    public DispatchHandler handler;
    /**
     * Only its read lock is taken in the shown code, and only around handler.sendMessage.
     */
    public ReentrantReadWriteLock lock;
    /**
     * Shared by every invoker and keyed by the concrete target class, so the first invoker of a
     * class registers it and later ones reuse that entry. It is a ConcurrentHashMap, so lookups
     * and first-time registration from different threads may run concurrently; if two threads
     * register the same class at once, the last stored entry is kept.
     */
    public static final Map<Class<?>, MethodRegistration> registrations;

    /**
     * Registers the target's runtime class with ids starting at 0; if that class has no marked
     * public method, the invoker refuses to exist by throwing.
     */
    public MethodInvoker(String tag, DownloaderProxyHandler.ProxyTarget<T> target)
    {
        this.tag = tag;
        this.looper = target.getLooper();
        this.target = target.getTarget();
        this.lock = new ReentrantReadWriteLock();
        this.handler = new DispatchHandler(this.looper);
        if (!this.registerClass(this.target.getClass(), 0))
        {
            TDLogger.error(tag, "Register " + this.target.getClass().getName() + " @ThreadSwitch method failed, version: " + TDOfflineDownloaderEngine.getDownloaderVersion());
            throw new RuntimeException("register @ThreadSwitch method failed, downloader cannot work!");
        }
    }

    /**
     * Static bridge used by DispatchHandler so that message handling goes through processMessage
     * on the Looper thread.
     */
    public static void dispatchMessage(MethodInvoker invoker, Message msg)
    {
        invoker.processMessage(msg);
    }

    /**
     * Returns null when the class was never registered or has an empty signature map; otherwise
     * the id is looked up in the SparseArray, which also yields null for unknown ids.
     */
    public static Method findMethod(Class<?> targetClass, int msgId)
    {
        Method method = null;
        MethodRegistration registration = registrations.get(targetClass);
        if (registration != null && !registration.idsBySignature.isEmpty())
            method = registration.methodsById.get(msgId);
        return method;
    }

    public final void processMessage(Message msg)
    {
        if (this.target == null)
        {
            TDLogger.error(this.tag, "target is null, return.");
            return;
        }
        // msg.obj must be an InvokeRequest, because every message comes from invokeByName.
        InvokeRequest request = (InvokeRequest)msg.obj;
        this.invokeMethod(msg.what, request);
    }

    /**
     * Builds the lookup key shared by registration and invocation, e.g. start(String, int) gives
     * "start(java.lang.String/int)" and stop() gives "stop()".
     */
    public static String buildSignature(Method method)
    {
        StringBuilder builder = new StringBuilder(method.getName());
        builder.append("(");
        Class[] parameterTypes = method.getParameterTypes();
        if (parameterTypes.length > 0)
        {
            for (Class t: parameterTypes)
            {
                builder.append(t.getName()).append("/");
            }
            // Drops the trailing "/" after the last parameter type.
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.append(")").toString();
    }

    /**
     * Returns -1 for an unregistered class or an unknown signature; callers test for a negative
     * id.
     */
    public static int findMethodId(Class<?> targetClass, String signature)
    {
        MethodRegistration registration = registrations.get(targetClass);
        int methodId = -1;
        if (registration != null && !registration.idsBySignature.isEmpty())
        {
            Integer temp = registration.idsBySignature.get(signature);
            if (temp != null)
                methodId = temp;
        }
        return methodId;
    }

    /**
     * Decides whether the caller must block: a method that returns a value or declares checked
     * exceptions waits, so void pause() is posted asynchronously, while boolean isRunning() or
     * void stop() throws IOException wait for completion.
     */
    public static boolean expectsResult(Class<?> targetClass, int msgId)
    {
        Method method = findMethod(targetClass, msgId);
        if (method == null)
            return false;
        if (!"void".equals(method.getReturnType().getName()) || method.getExceptionTypes().length > 0)
            return true;
        return false;
    }

    /**
     * Passes the exception thrown inside the target to the waiting caller; an
     * IllegalArgumentException is re-wrapped with the method name. Asynchronous calls have no
     * BlockingResult, so their exception is only logged.
     */
    public final void handleInvocationException(Method method, InvocationTargetException exception, BlockingResult invoke)
    {
        if (invoke == null)
            return;
        if (exception.getTargetException() instanceof IllegalArgumentException)
            invoke.setError(new IllegalArgumentException("invokeMethod " + method.getName() + " failed, param invalid", exception.getCause()));
        else
            invoke.setError(exception.getTargetException());
    }

    /**
     * Keeps an unboxed primitive return from failing on null, for instance after a timeout or an
     * asynchronous dispatch: a null result for an int method becomes 0 and for a boolean method
     * becomes false. Object return types stay null.
     */
    public final Object defaultReturnValue(Method method, Object value)
    {
        Object returnValue = null;
        if (value != null)
            returnValue = value;
        else
        {
            Class<?> returnType = method.getReturnType();
            if (returnType.isPrimitive())
            {
                if ("boolean".equals(returnType.getName()))
                    returnValue = false;
                else if ("int".equals(returnType.getName()))
                    returnValue = 0;
                else if ("long".equals(returnType.getName()))
                    returnValue = (long)0;
                else if ("float".equals(returnType.getName()))
                    returnValue = (float)0;
                else if ("double".equals(returnType.getName()))
                    returnValue = 0d;
            }
        }
        return returnValue;
    }

    public Object invoke(Method method, Object[] args) throws Throwable
    {
        if (method == null)
        {
            TDLogger.error(this.tag, "handleThreadSwitch failed. method is null.");
            throw new IllegalArgumentException("handleThreadSwitch failed. method must not be null.");
        }
        // The Method passed in may belong to an interface or a proxy, so only its signature string
        // is used to find the registered method on the target class.
        Object result = this.invokeByName(buildSignature(method), args);
        return this.defaultReturnValue(method, result);
    }

    /**
     * Resolves the signature to an id and then to the registered Method, builds the request, and
     * either waits for the result or posts it and returns null at once.
     */
    public final Object invokeByName(String signature, Object[] args) throws Throwable
    {
        int methodId = findMethodId(this.target.getClass(), signature);
        if (methodId < 0)
        {
            TDLogger.error(tag, "handleThreadSwitch failed, method: " + signature + "not found");
            throw new RuntimeException("handleThreadSwitch failed, method: " + signature + "not found");
        }
        Method method = findMethod(this.target.getClass(), methodId);
        if (method == null)
        {
            TDLogger.error(tag, "handleThreadSwitch failed, method msgId " + methodId + "is invalid: " + signature);
            throw new RuntimeException("handleThreadSwitch failed, method msgId " + methodId + " is invalid: " + signature);
        }
        // The annotation's checkArgs and removeRepeat flags travel with the request so sendMessage
        // can apply them without reflection.
        TDThreadSwitch switchAnnotation = method.getAnnotation(TDThreadSwitch.class);
        InvokeRequest request = new InvokeRequest();
        if (switchAnnotation != null)
        {
            request.checkArgs = switchAnnotation.checkArgs();
            request.removeRepeat = switchAnnotation.removeRepeat();
        }

        request.signature = signature;
        request.args = args;
        Message msg = Message.obtain();
        msg.what = methodId;
        msg.obj = request;
        if (expectsResult(this.target.getClass(), methodId))
            return this.sendAndWait(msg);
        this.sendMessage(msg);
        return null;
    }

    /**
     * One-shot hand-off between the Looper thread, which sets the value or error, and the caller,
     * which waits on this object's monitor.
     */
    public static class BlockingResult
    {
        public Object value;
        public boolean done;
        public Throwable error;

        // 获取反射方法结果，最大等待时间为timeout（毫秒）
        public synchronized Object getResult(long timeout) throws Throwable
        {
            // If the result has already arrived, the caller returns without waiting. If the wait
            // times out, value is still null and is returned as such.
            if (!done)
                waitForResult(timeout);
            if (this.error != null)
                throw this.error;
            else
                return this.value;
        }

        /**
         * A null error is ignored. A non-null error is stored even after a result and marks
         * completion, and a stored error takes precedence over any value in getResult.
         */
        public synchronized void setError(Throwable error)
        {
            if (error != null)
            {
                this.error = error;
                this.done = true;
                notifyAll();
            }
        }

        /**
         * The first completion wins, and later results are dropped once done is set.
         */
        public synchronized void setResult(Object result)
        {
            if (done)
                return;
            this.value = result;
            this.done = true;
            notifyAll();
        }

        /**
         * Runs under the monitor taken by getResult, as wait() requires. Example: with timeout 500
         * and an interrupt at 120 ms, the loop waits again for about 380 ms.
         */
        public final void waitForResult(final long timeout)
        {
            long remainedTime = timeout;
            long startTime = System.currentTimeMillis();
            boolean hasInterrupted = false;
            while (remainedTime > 0)
            {
                try
                {
                    wait(remainedTime);
                    // A normal wake-up or a timeout ends the wait. Only after an interruption does
                    // the loop go round again, and then only while the result is still missing.
                    if (!hasInterrupted || done)
                        break;
                    remainedTime = timeout - (System.currentTimeMillis() - startTime);
                }
                catch (InterruptedException e)
                {
                    hasInterrupted = true;
                    /* 被中断时重新计算剩余等待时间 */
                    remainedTime = timeout - (System.currentTimeMillis() - startTime);
                    TDLogger.warn("TDResult", "getResult wait has InterruptedException, remain: " + remainedTime);
                }
            }
            // Restores the interrupt flag that InterruptedException cleared, so the caller's
            // thread still sees it.
            if (hasInterrupted)
                Thread.currentThread().interrupt();
        }
    }

    /**
     * Requests are dropped with a log when there is no handler, when checkArgs is set and args are
     * null, or when the Looper thread has died.
     */
    public final void sendMessage(Message msg)
    {
        if (this.handler == null)
        {
            TDLogger.error(this.tag, "internalMessage failed, handler is null.");
            return;
        }
        InvokeRequest invoke = (InvokeRequest)msg.obj;
        if (invoke.checkArgs && invoke.args == null)
        {
            TDLogger.error(this.tag, "internalMessage failed, method arguments is null.");
            return;
        }
        if (!this.looper.getThread().isAlive())
        {
            TDLogger.error(this.tag, "internalMessage failed, thread has dead.");
            return;
        }
        /* 避免重复switch */
        if (Looper.myLooper() == this.looper)
        {
            // Runs the call inline when already on the Looper thread. A blocking call that posted
            // to its own queue would instead wait for a message that cannot run until the wait
            // ends.
            this.invokeMethod(msg.what, invoke);
            return;
        }
        /* 移除指定method重复tasks */
        if (invoke.removeRepeat)
        {
            // Messages are keyed by method id, so this discards every still-queued call of the
            // same method and keeps only the newest one.
            this.handler.removeMessages(msg.what);
        }
        /* 发送消息时持有读锁 */
        try
        {
            this.lock.readLock().lock();
            this.handler.sendMessage(msg);
        }
        catch (Exception e)
        {
            TDLogger.logExceptionWithMessage(this.tag, e, "send failed, msgId: " + msg.what);
        }
        finally
        {
            this.lock.readLock().unlock();
        }
    }

    /**
     * Attaches a fresh BlockingResult to the request before it is sent, so invokeMethod can
     * complete it on the Looper thread.
     */
    public final Object sendAndWait(Message msg) throws Throwable
    {
        BlockingResult result = new BlockingResult();
        InvokeRequest invoke = (InvokeRequest)msg.obj;
        invoke.result = result;

        this.sendMessage(msg);
        // The caller waits at most 500 ms. If the call is slower, null comes back and invoke maps
        // it to a default value.
        return result.getResult(500);
    }


    /**
     * Runs on the Looper thread, or inline from sendMessage. When a BlockingResult is attached,
     * every outcome is reported to it: a missing method, a returned value or a thrown exception.
     */
    public final void invokeMethod(int msgId, InvokeRequest request)
    {
        BlockingResult blockingResult = request.result;

        Method method = findMethod(this.target.getClass(), msgId);
        if (method == null)
        {
            TDLogger.error(tag, "invokeMethod failed, signature: " + request.signature);
            if (blockingResult != null)
            {
                blockingResult.setError(new RuntimeException("invokeMethod failed, method is null, signature: " + request.signature));
            }
            return;
        }

        /*
         * 注意：这里需要区分无参方法和空参传递，
         * 根据参数个数来区分调用逻辑。
         */
        try
        {
            Object value;

            // Parameterless methods are called without the argument array, and all others receive
            // request.args unchanged.
            if (method.getParameterTypes().length == 0)
            {
                value = o.ʻ(method, this.target);
            }
            else
            {
                Object[] args = request.args;
                value = o.ʻ(method, this.target, args);
            }
            if (blockingResult != null)
                blockingResult.setResult(value);
        }
        catch (InvocationTargetException ite)
        {
            // InvocationTargetException is caught before the generic handler so the cause from
            // inside the target can be unwrapped.
            TDLogger.logExceptionWithMessage(this.tag, ite,"invokeMethod " + method.getName() + " has exception:" + ite.getTargetException().toString());
            handleInvocationException(method, ite, blockingResult);
        }
        catch (Exception e)
        {
            TDLogger.logExceptionWithMessage(this.tag, e, "invokeMethod " + method.getName() + " has exception: " + e.toString());
            if (blockingResult != null)
                blockingResult.setError(e);
        }
    }

    
    /**
     * Also requires the stored class name to match the key class name.
     */
    public static boolean isRegistered(Class<?> targetClass)
    {
        MethodRegistration registration = registrations.get(targetClass);
        return (registration != null && targetClass.getName().equals(registration.className));
    }

    /**
     * Returns true only when the method's signature maps to an id and that id still maps to a
     * Method for the target's class.
     */
    public boolean checkRegistered(Method method)
    {
        MethodRegistration registration = registrations.get(this.target.getClass());
        if (registration == null)
        {
            TDLogger.info(this.tag, "class: " + this.target.getClass() + " is not register.");
            return false;
        }
        String signature = buildSignature(method);
        int methodId = findMethodId(this.target.getClass(), signature);
        if (methodId < 0)
        {
            return false;
        }
        Method invokeMethod = findMethod(this.target.getClass(), methodId);
        if (invokeMethod == null)
        {
            TDLogger.warn(this.tag, "method: " + method.getName() + ", id: " + methodId + ", is not registered, please check register!");
            return false;
        }
        return true;
    }

    /**
     * 注册带有@TDThreadSwitch注解的方法，id从methodIndex开始递增。
     */
    public final boolean registerClass(Class<?> targetClass, int methodIndex)
    {
        if (isRegistered(targetClass))
        {
            TDLogger.info(this.tag, targetClass.getName() + " is already registered.");
            return true;
        }
        ArrayMap<String, Integer> signatureMappings = new ArrayMap<>();
        SparseArray<Method> methodMappings = new SparseArray<>();
        // getMethods returns only public methods, including inherited ones, so non-public methods
        // are never registered even when they carry the annotation.
        Method[] methods = targetClass.getMethods();
        int methodId = methodIndex;
        for (Method method : methods)
        {
            // 只处理带有指定标记的方法
            if (method.getAnnotation(TDThreadSwitch.class) == null)
            {
                continue;
            }
            // Ids are handed out in the order getMethods returns, e.g. three marked methods with
            // methodIndex 0 get ids 0, 1 and 2.
            signatureMappings.put(buildSignature(method), methodId);
            methodMappings.append(methodId, method);
            methodId++;
        }

        // A class without marked methods is not stored, so a later invoker of that class scans it
        // again.
        if (signatureMappings.size() == 0)
        {
            return false;
        }
        MethodRegistration registration = new MethodRegistration(targetClass.getName(), methodMappings, signatureMappings);
        registrations.put(targetClass, registration);
        return true;
    }

    static
    {
        registrations  = new ConcurrentHashMap<>();
    }

    /**
     * Payload of one queued call; result is set only for calls whose caller blocks.
     */
    public static class InvokeRequest
    {
        public BlockingResult result;
        public Object[] args;
        public String signature;
        public boolean checkArgs;
        public boolean removeRepeat;
    }

    /**
     * Holds the two directions of one mapping: signature to id for callers, and id to Method for
     * the Looper thread.
     */
    public static class MethodRegistration
    {
        public String className;
        public SparseArray<Method> methodsById;
        public ArrayMap<String, Integer> idsBySignature;

        public MethodRegistration(String className, SparseArray<Method> methodsById, ArrayMap<String, Integer> idsBySignature)
        {
            this.className = className;
            this.methodsById = methodsById;
            this.idsBySignature = idsBySignature;
        }
    }

    /**
     * Inner class bound to its invoker, so each message reaches the invoker that posted it.
     */
    public class DispatchHandler extends Handler
    {
        public DispatchHandler(@NonNull Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg)
        {
            MethodInvoker.dispatchMessage(MethodInvoker.this, msg);
        }
    }
}
