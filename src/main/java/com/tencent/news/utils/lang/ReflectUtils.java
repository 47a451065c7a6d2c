/*
 * Reflection helpers that look up classes, fields and methods by name and mostly report failure as
 * null, 0 or a silent no-op. The two text-cache clearers null out the slots of a static sCached
 * array in android.text classes, and they do nothing from Android 10 on. clearTextCaches runs both
 * of them. invokeMethod chains forName and getDeclaredMethod, so a failure at either step ends in
 * a null result. Each method first asks PatchRedirectCenter for a redirector and defers to it when
 * one exists.
 */
package com.tencent.news.utils.lang;

import android.os.Build;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 反射工具类
 */
public class ReflectUtils {

    public static void clearMeasuredTextCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4);
            return;
        }
        //  >= Android 10的不支持了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        // Any failure, such as the class or field being absent or the value not being an Object[],
        // is swallowed.
        try {
            Class<?> clazz = Class.forName("android.text.MeasuredText");
            Field fcached = clazz.getDeclaredField("sCached");
            fcached.setAccessible(true);
            // sCached is static, so the argument passed to get is ignored. The array is emptied in
            // place and keeps its length.
            Object[] mCached = (Object[]) fcached.get(clazz);
            if (mCached != null) {
                for (int i = 0; i < mCached.length; i++) {
                    if (mCached[i] != null) {
                        mCached[i] = null;
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    /**
     * 清理 TextLine 和 MeasuredText 的静态缓存
     */
    public static void clearTextCaches() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Each clearer is independent and swallows its own errors, so the order of the two calls
        // does not matter.
        clearTextLineCache();
        clearMeasuredTextCache();
    }

    public static void clearTextLineCache() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3);
            return;
        }
        //  >= Android 10的不支持了
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            // Same steps as clearMeasuredTextCache, applied to TextLine.
            Class<?> clazz = Class.forName("android.text.TextLine");
            Field fcached = clazz.getDeclaredField("sCached");
            fcached.setAccessible(true);
            Object[] mCached = (Object[]) fcached.get(clazz);
            if (mCached != null) {
                for (int i = 0; i < mCached.length; i++) {
                    if (mCached[i] != null) {
                        mCached[i] = null;
                    }
                }
            }
        } catch (Exception e) {
            // do nothing
        }
    }

    public static Object getFieldInHierarchy(Object entityContext, String fieldName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 8);
        if (redirector != null) {
            return redirector.redirect((short) 8, entityContext, fieldName);
        }
        if (entityContext == null) {
            return null;
        }
        final Class clazz = entityContext.getClass();
        Class cls = clazz;
        // Walks from the runtime class up through its superclasses. The first class that declares
        // fieldName wins, so a subclass field hides a same-named superclass field. Fields declared
        // on Object itself are never searched.
        while (cls != Object.class) {
            // Any exception, including one thrown by get, moves the search to the superclass. A
            // null result can therefore mean either that the field was not found or that it holds
            // null.
            try {
                Field fieldEntityId = cls.getDeclaredField(fieldName);
                fieldEntityId.setAccessible(true);
                return fieldEntityId.get(entityContext);
            } catch (Exception e) {
                cls = cls.getSuperclass();
            }
        }
        return null;
    }

    public static float getFloatField(Object layout, String field) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 9);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 9, layout, field);
        }
        float value = 0.0f;
        try {
            // getField sees only public fields, inherited ones included. getFloat widens int, long
            // and similar numeric fields, and any failure leaves the result at 0.0f.
            Field f = layout.getClass().getField(field);
            value = f.getFloat(layout);
        } catch (Exception e) {
        }
        return value;
    }

    public static Class<?> forName(String methodClass) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 15);
        if (redirector != null) {
            return (Class) redirector.redirect((short) 15, methodClass);
        }
        // Only ClassNotFoundException is turned into null; other errors from Class.forName
        // propagate.
        try {
            return Class.forName(methodClass);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static Object getFieldValue(Class<?> clazz, String fieldName, Object receiver) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 13);
        if (redirector != null) {
            return redirector.redirect((short) 13, clazz, fieldName, receiver);
        }
        try {
            // Only fields declared on clazz itself are found. receiver may be null for a static
            // field. Any failure returns null, the same value returned for a field that holds
            // null.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(receiver);
        } catch (Exception e) {
            return null;
        }
    }

    public static void setFieldValue(Class clazz, Object receiver, String fieldName, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, clazz, receiver, fieldName, value);
            return;
        }
        try {
            // Failures are ignored, so callers cannot tell whether the value was written.
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(receiver, value);
        } catch (Exception e) {
        }
    }

    /**
     * 反射调用函数
     */
    public static Object invokeMethod(String className, String methodName, Object receiver,
            Class<?>[] params, Object[] args) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 17);
        if (redirector != null) {
            return redirector.redirect((short) 17, className, methodName, receiver, params, args);
        }
        try {
            // For an unknown class, forName returns null. getDeclaredMethod then fails inside its
            // own try and also returns null, so the call ends with a null result.
            Class<?> clazz = forName(className);
            Method method = getDeclaredMethod(clazz, methodName, params);
            if (method == null) {
                return null;
            }
            return com.tencent.qmethod.pandoraex.monitor.o.ʻ(method, receiver, args);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    public static Method getDeclaredMethod(
            Class<?> clazz, String methodName, Class<?>[] parameterTypes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37318, (short) 18);
        if (redirector != null) {
            return (Method) redirector.redirect((short) 18, clazz, methodName, parameterTypes);
        }
        Method method = null;
        try {
            // Requires an exact parameter-type match among the methods declared on clazz itself,
            // so inherited methods are not found. setAccessible lets private methods be called.
            method = clazz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
        } catch (Exception e) {
        }
        return method;
    }
}
