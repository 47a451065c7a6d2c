/*
 * Base for converters of one scalar source type T. convertValue picks a toX method from the
 * destination class, treating each primitive and its boxed class alike, and returns the value
 * itself for an Object destination. Each toX here reports the pair as unsupported and returns
 * null, so a subclass enables a target type by overriding that method. convert wraps convertValue
 * for a single field: it warns on a null result and turns exceptions into an ErrorResults value.
 */
package com.tencent.far.pbmodel.converter.type;

import com.tencent.far.pbmodel.util.Diagnostics;
import com.tencent.far.pbmodel.util.ErrorResults;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class ScalarFieldConverter<T> extends FieldConverter<T> {

    // Returns the source class T that this converter handles.
    public abstract Class<T> valueType();

    @SuppressWarnings("unchecked")
    @Override
    public Object convert(T value, Class<?> fieldCls, Field field) {
        try {
            // Exceptions from a subclass, such as a parse failure, are caught below and reported
            // with the field name.
            Object result = convertValue(value, fieldCls);
            if (result == null) {
                Diagnostics.warn("Scalar Value Converted to Null Result. Field: " + field.getName());
            }
            return result;
        } catch (Exception e) {
            return ErrorResults.errorWithCause("Convert Scalar Value Error. Field: " + field.getName(), e);
        }
    }

    // For example, with an Integer source and a long field, the long branch calls toLong, which
    // turns 5 into 5L. A destination such as List falls to the last branch and gives null.
    @SuppressWarnings({"rawtypes", "unchecked"})
    public Object convertValue(T value, Class<?> fieldCls) {
        if (fieldCls == int.class || fieldCls == Integer.class) {
            return toInteger(value);
        } else if (fieldCls == long.class || fieldCls == Long.class) {
            return toLong(value);
        } else if (fieldCls == float.class || fieldCls == Float.class) {
            return toFloat(value);
        } else if (fieldCls == double.class || fieldCls == Double.class) {
            return toDouble(value);
        } else if (fieldCls == boolean.class || fieldCls == Boolean.class) {
            return toBoolean(value);
        } else if (fieldCls == byte.class || fieldCls == Byte.class) {
            return toByte(value);
        } else if (fieldCls == String.class) {
            return toStringValue(value);
        } else if (fieldCls == ByteBuffer.class) {
            return toByteBuffer(value);
        } else if (fieldCls == Object.class) {
            // The field type is defined as Object, so we simply return the value itself.
            return value;
        } else {
            reportUnsupported(value, fieldCls);
            return null;
        }
    }

    // Names the source and destination simple class names; a null fieldCls is printed as "null".
    public void reportUnsupported(T value, Class<?> fieldCls) {
        ErrorResults.report("Conversion Not Supported: " +
                value.getClass().getSimpleName() + " -> " +
                (fieldCls == null ? "null" : fieldCls.getSimpleName()));
    }

    public Integer toInteger(T value) {
        reportUnsupported(value, int.class);
        return null;
    }

    public Long toLong(T value) {
        reportUnsupported(value, long.class);
        return null;
    }

    public Float toFloat(T value) {
        reportUnsupported(value, float.class);
        return null;
    }

    public Double toDouble(T value) {
        reportUnsupported(value, double.class);
        return null;
    }

    public Boolean toBoolean(T value) {
        reportUnsupported(value, boolean.class);
        return null;
    }

    public Byte toByte(T value) {
        reportUnsupported(value, Byte.class);
        return null;
    }

    public String toStringValue(T value) {
        reportUnsupported(value, String.class);
        return null;
    }

    public ByteBuffer toByteBuffer(T value) {
        reportUnsupported(value, ByteBuffer.class);
        return null;
    }
}
