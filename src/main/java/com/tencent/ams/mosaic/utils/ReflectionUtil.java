/*
 * Wraps Java reflection so that lookups and calls never throw Exception subclasses: each one is
 * logged through MLog and reported as null or false. Callers resolve a Class, then a Field or
 * Method, and pass the result to setField or invokeMethod. The public variants search inherited
 * public members, while the non-public ones search only the class's own declarations and make the
 * member accessible before use.
 */
package com.tencent.ams.mosaic.utils;

import android.text.TextUtils;

import com.tencent.qmethod.pandoraex.monitor.o;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 反射工具
 */
public final class ReflectionUtil {

    private static final String TAG = "ReflectionUtil";

    public static Class getClass(String className) {
        Class clazz = null;
        try {
            // Throwable is caught here, so errors raised while loading or linking the class also
            // yield null.
            clazz = Class.forName(className);
        } catch (Throwable e) {
            MLog.e(TAG, "Exception ", e);
        }
        return clazz;
    }

    public static Field getPublicField(Class clazz, String name) {
        return getField(clazz, name, true);
    }

    public static Field getField(Class clazz, String name, boolean isPublic) {
        Field filed = null;
        // A null class or a null or empty name returns null without logging.
        if (clazz == null || TextUtils.isEmpty(name)) {
            return null;
        }
        try {
            if (isPublic) {
                // getField also finds public fields inherited from superclasses; getDeclaredField
                // finds fields of any access, but only those declared on this class.
                filed = clazz.getField(name);
            } else {
                filed = clazz.getDeclaredField(name);
            }
        } catch (Exception e) {
            MLog.e(TAG, "Exception ", e);
        }
        return filed;
    }

    /**
     * 反射生成一个类的实例
     *
     * @param classObject Class对象
     * @return 新的类的实例
     */
    public static Object getNewInstance(Class classObject) {
        // Needs an accessible no-argument constructor; other failures are logged and give null,
        // but Errors are not caught.
        if (classObject == null) {
            return null;
        }
        Object object = null;
        try {
            object = classObject.newInstance();
        } catch (Exception e) {
            MLog.e(TAG, "Exception ", e);
        }
        return object;
    }

    public static Method getPublicMethod(Class classObject, String methodName, Class... parameterTypes) {
        return getMethod(classObject, methodName, true, parameterTypes);
    }

    public static Method getMethod(Class classObject, String methodName, boolean isPublic, Class... parameterTypes) {
        Method method = null;
        if (classObject == null || TextUtils.isEmpty(methodName)) {
            return null;
        }
        try {
            if (isPublic) {
                method = classObject.getMethod(methodName, parameterTypes);
            } else {
                method = classObject.getDeclaredMethod(methodName, parameterTypes);
            }
        } catch (Exception e) {
            MLog.e(TAG, "Exception ", e);
        }
        return method;
    }

    /**
     * 调用公共访问权限的方法
     *
     * @param object     类的实例，当需要调用的类的方法是静态方法时object为接口Class的实现类
     * @param method     需要调用的方法
     * @param parameters 方法参数
     * @return 方法的返回值
     */
    public static Object invokePublicMethod(Object object, Method method, Object... parameters) {
        return invokeMethod(object, method, true, parameters);
    }

    public static Object invokeMethod(Object object, Method method, boolean isPublic, Object... parameters) {
        Object returnValue = null;
        // The target must be non-null even for static methods; as the doc comment above says, an
        // instance is passed in that case.
        if (object == null || method == null) {
            return returnValue;
        }
        try {
            if (!isPublic) {
                if (!method.isAccessible()) {
                    method.setAccessible(true);
                }
            }
            // The method, target and arguments are handed to o.ʻ, and its result becomes the
            // return value.
            returnValue = o.ʻ(method, object, parameters);
        } catch (Exception e) {
            MLog.e(TAG, "Exception ", e);
        }
        return returnValue;
    }

    public static boolean setPublicField(Field field, Object object, Object parameters) {
        return setField(field, object, true, parameters);
    }

    public static boolean setField(Field field, Object object, boolean isPublic, Object parameters) {
        // Returns false when the field or target is null or when set throws, for example when null
        // is written to a primitive field.
        if (field == null || object == null) {
            return false;
        }
        try {
            if (!isPublic) {
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
            }
            field.set(object, parameters);
        } catch (Exception e) {
            MLog.e(TAG, "Exception ", e);
            return false;
        }
        return true;
    }

}
