/*
 * Base for converters that turn a source value of type T into the value for a reflected
 * destination field.
 */
package com.tencent.far.pbmodel.converter.type;

import java.lang.reflect.Field;

@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class FieldConverter<T> {

    public abstract Object convert(T portraitItem, Class<?> fieldCls, Field field);
}
