/*
 * Declares the Java side of a set of static native entry points, together with a ServiceConnection
 * implementation whose connect callback is also native. Native bodies are bound through JNI, so
 * calling any of them before the providing library is loaded throws UnsatisfiedLinkError. Most
 * entry points take a SparseArray<Object> request plus an Android Context, a string option map and
 * an int flags value, and return a SparseArray<Object>. Only the two constructors and
 * onServiceDisconnected have Java bodies, and each does nothing beyond checking
 * PatchRedirectCenter under class id 38454 or 38453.
 */
package com.tencent.turingfd.sdk.base;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.SparseArray;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class TNative$aa {

    public TNative$aa() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38454, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static native byte[] k89_3186FA5BF2466F86(byte[] data);

    public static native void l89_3186FA5BF2466F86(InvocationHandler h, AtomicReference<Object> holder, ClassLoader loader);

    /**
     * Android calls onServiceConnected and onServiceDisconnected on the main thread of the process
     * that bound the service.
     */
    public static class bb implements ServiceConnection {

        public bb() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38453, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override
        public native void onServiceConnected(final ComponentName name, final IBinder binder);

        @Override
        public void onServiceDisconnected(ComponentName name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38453, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, name);
            }
        }

    }

    public static native SparseArray<Object> e89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            Map<String, String> opts,
            int flags);

    /**
     * Takes the same arguments as its four-argument neighbours, plus a Map<Integer, String> placed
     * before flags.
     */
    public static native SparseArray<Object> a89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            Map<String, String> opts,
            Map<Integer, String> keys,
            int flags);

    public static native SparseArray<Object> g89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            Map<String, String> opts,
            int flags);

    public static native SparseArray<Object> h89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            Map<String, String> opts,
            int flags);

    /**
     * Takes only the request array and a Context, with no options or flags.
     */
    public static native SparseArray<Object> c89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context);

    public static native SparseArray<Object> m89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            Map<String, String> opts,
            int flags);

    /**
     * Takes a byte array instead of a Context; the next declaration adds a string option map
     * before flags.
     */
    public static native SparseArray<Object> f89_3186FA5BF2466F86(
            SparseArray<Object> req,
            byte[] data,
            int flags);

    public static native SparseArray<Object> b89_3186FA5BF2466F86(
            SparseArray<Object> req,
            byte[] data,
            Map<String, String> opts,
            int flags);

    /**
     * Its last three parameters are typed as Object, so the Java compiler checks nothing about
     * what is passed for them.
     */
    public static native SparseArray<Object> i89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            Map<String, String> opts,
            Object st,
            Object annotation,
            Object cache);

    public static native SparseArray<Object> d89_3186FA5BF2466F86(
            SparseArray<Object> req,
            Context context,
            int flags);

    public static native String j89_3186FA5BF2466F86();

}
