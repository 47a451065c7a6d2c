package com.tencent.far.pbmodel.transformer;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.util.NameUtils;
import com.tencent.far.pbmodel.util.PbLog;
import com.tencent.far.pbmodel.util.ReflectionUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Builds a nano proto message from text params (a request's params): each param fills the public
 * field of the message named like it (a snake case name maps to the camel case proto field, as
 * in {@link NameUtils}), its text parsed to the field's scalar type. Params that name no scalar
 * field, or whose text does not parse, are left out.
 */
public class PbTransformer {

    public <T extends MessageNano> T transform(Map<String, String> params, Class<T> messageClass) {
        T message = ReflectionUtils.newInstance(messageClass);
        if (message == null || params == null) {
            return message;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            Field field = findField(messageClass, entry.getKey());
            if (field == null) {
                continue;
            }
            Object value = parse(entry.getValue(), field.getType());
            if (value == null) {
                PbLog.w("param " + entry.getKey() + " does not fit field of type " + field.getType().getName());
                continue;
            }
            ReflectionUtils.setField(message, field, value);
        }
        return message;
    }

    private static Field findField(Class<?> messageClass, String name) {
        if (name == null) {
            return null;
        }
        Field field = publicField(messageClass, name);
        return field != null ? field : publicField(messageClass, NameUtils.fieldToProtoName(name));
    }

    private static Field publicField(Class<?> messageClass, String name) {
        try {
            Field field = messageClass.getField(name);
            return Modifier.isStatic(field.getModifiers()) ? null : field;
        } catch (NoSuchFieldException e) {
            return null;
        }
    }

    private static Object parse(String text, Class<?> type) {
        if (text == null) {
            return null;
        }
        try {
            if (type == String.class) {
                return text;
            } else if (type == int.class || type == Integer.class) {
                return Integer.parseInt(text.trim());
            } else if (type == long.class || type == Long.class) {
                return Long.parseLong(text.trim());
            } else if (type == boolean.class || type == Boolean.class) {
                String t = text.trim();
                return "1".equals(t) || Boolean.parseBoolean(t);
            } else if (type == float.class || type == Float.class) {
                return Float.parseFloat(text.trim());
            } else if (type == double.class || type == Double.class) {
                return Double.parseDouble(text.trim());
            } else if (type == byte[].class) {
                return text.getBytes("UTF-8");
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }
}
