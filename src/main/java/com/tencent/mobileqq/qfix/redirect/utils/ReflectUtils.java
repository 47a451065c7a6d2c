/*
 * Reads, writes and invokes declared members of classes named by string, using reflection with
 * access checks turned off. Methods are found by parsing the parameter part of a JVM method
 * descriptor into Class objects, loading reference types by name. Each caught reflective failure
 * is printed and becomes a null result or a no-op, so a failure cannot be told apart from a null
 * value.
 */
package com.tencent.mobileqq.qfix.redirect.utils;

import androidx.annotation.Keep;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReflectUtils {

    /**
     * Maps each primitive descriptor letter to its primitive class; 'V' is absent because it never
     * appears as a parameter type.
     */
    private static final Map<Character, Class> primitiveTypes = new HashMap<>();

    static {
        primitiveTypes.put('I', Integer.TYPE);
        primitiveTypes.put('S', Short.TYPE);
        primitiveTypes.put('B', Byte.TYPE);
        primitiveTypes.put('C', Character.TYPE);
        primitiveTypes.put('D', Double.TYPE);
        primitiveTypes.put('F', Float.TYPE);
        primitiveTypes.put('Z', Boolean.TYPE);
        primitiveTypes.put('J', Long.TYPE);
    }

    // Reads one type of a method descriptor at index, adds its class and returns where to continue.
    private static int parseParamType(String desc, int index, List<Class> classes) throws ClassNotFoundException {
        char c = desc.charAt(index++);
        if (primitiveTypes.containsKey(c)) {
            classes.add(primitiveTypes.get(c));
            return index;
        }
        String name = null;
        switch (c) {
            // An object type such as Ljava/lang/String; yields java/lang/String and leaves index
            // on the ';', which the next call skips as an unknown character.
            case 'L':
                int end = index;
                while (end < desc.length()) {
                    if (';' == desc.charAt(end)) {
                        break;
                    }
                    end++;
                }
                name = desc.substring(index, end);
                index = end;
                break;
            case '[':
                int startPos = index;
                while ('[' == desc.charAt(startPos)) {
                    ++startPos;
                }
                if ('L' == desc.charAt(startPos)) {
                    while (';' != desc.charAt(++startPos)) ;
                }
                name = desc.substring(index - 1, startPos + 1);
                index = startPos + 1;
                break;
        }
        // Any other character, such as '(' or ';', adds nothing and advances by one position.
        if (name != null) {
            classes.add(Class.forName(name.replace('/', '.')));
        }
        return index;
    }

    /**
     * Starts at index 0 and skips a leading '(', then stops at ')'; for (ILjava/lang/String;)V
     * this gives int then String.
     */
    private static Class[] parseParamTypes(String desc) throws ClassNotFoundException {
        List<Class> params = new ArrayList<>();
        char[] chars = desc.toCharArray();
        int i = 0;
        while (i < chars.length) {
            if (desc.charAt(i) == ')') {
                break;
            }
            i = parseParamType(desc, i, params);
        }
        return params.toArray(new Class[0]);
    }

    @Keep
    public static Object getField(Object instance, String desc) {
        final String[] split = desc.split("#");
        return getField(instance, split[0], split[1]);
    }

    @Keep
    public static Object getField(Object instance, String klass, String name) {
        try {
            Class cls = Class.forName(klass);
            // getDeclaredField finds only fields declared by klass itself, not inherited ones; for
            // static fields the instance is ignored, so null works.
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(instance);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    public static Object getStaticField(String desc) {
        final String[] split = desc.split("#");
        return getStaticField(split[0], split[1]);
    }

    @Keep
    public static Object getStaticField(String klass, String name) {
        return getField(null, klass, name);
    }

    @Keep
    public static Object invokeStatic(String klass, String name, String desc, Object... args) {
        try {
            Class cls = Class.forName(klass);
            Class[] classes = parseParamTypes(desc);
            Method method = cls.getDeclaredMethod(name, classes);
            method.setAccessible(true);
            // charAt(1) assumes desc begins with '('; when the only parameter is an array, args[0]
            // is passed as that single argument instead of spreading args over the parameters.
            if (classes.length == 1 && desc.charAt(1) == '[') {
                return method.invoke(null, args[0]);
            }
            return method.invoke(null, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    public static Object invokeVirtual(Object obj, String klass, String name, String desc, Object... args) {
        try {
            Class cls = Class.forName(klass);
            Class[] classes = parseParamTypes(desc);
            Method method = cls.getDeclaredMethod(name, classes);
            method.setAccessible(true);
            // Same single-array rule as invokeStatic; a null obj for an instance method makes
            // invoke throw NullPointerException, which is not caught here.
            if (classes.length == 1 && desc.charAt(1) == '[') {
                return method.invoke(obj, args[0]);
            }
            return method.invoke(obj, args);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Keep
    public static void setField(Object instance, Object value, String klass, String name) {
        try {
            Class cls = Class.forName(klass);
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            // A value of the wrong type makes field.set throw IllegalArgumentException, which is
            // not caught here and reaches the caller.
            field.set(instance, value);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Keep
    public static void setStaticField(Object value, String klass, String name) {
        setField(null, value, klass, name);
    }
}
