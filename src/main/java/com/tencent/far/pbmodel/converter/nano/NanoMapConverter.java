/*
 * Converts a proto map field, held as an array of entry objects with public key and value fields,
 * into the model's Map field. Keys must be Strings. Each value goes to the owning converter's
 * scalar table, is converted recursively as a nested message, or is copied when the map's value
 * type is unknown and the value is scalar. Errors raised while filling are caught and returned
 * through ErrorResults with the field name.
 */
package com.tencent.far.pbmodel.converter.nano;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.converter.AbstractModelConverter;
import com.tencent.far.pbmodel.converter.type.FieldConverter;
import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;
import com.tencent.far.pbmodel.converter.type.ScalarTypes;
import com.tencent.far.pbmodel.util.ErrorResults;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class NanoMapConverter extends FieldConverter<Object> {
    /**
     * The owning model converter; it supplies the scalar converters, message detection and
     * recursive conversion of message values.
     */
    public AbstractModelConverter<MessageNano> converter;

    public NanoMapConverter(AbstractModelConverter<MessageNano> converter) {
        this.converter = converter;
    }

    @Override
    public Object convert(Object value, Class<?> modelClass, Field field) {
        // Every exception from reflection, key casts or value conversion becomes an error result
        // tagged with the field name.
        try {
            return convertByFieldType(value, field);
        } catch (Exception e) {
            return ErrorResults.errorWithCause("Convert Map Error. Field: " + field.getName(), e);
        }
    }

    public final void putNanoEntry(Map map, String key, Class<?> valueClass, MessageNano value) throws InstantiationException {
        // Converts a message value into a new valueClass instance through the owner's convert.
        Object ret = converter.convert(value, valueClass);
        if (ret == null) {
            throw new UnsupportedOperationException("Cannot Convert Map Element");
        }
        map.put(key, ret);
    }

    public final void putValueEntry(Map map, String key, Class<?> modelClass, Object value, Class<?> valueClass) {
        // valueClass is the entry value's runtime class and picks the converter; modelClass is the
        // map's declared value type and is passed as the target.
        ScalarFieldConverter typeConverter = converter.classConverters.get(valueClass);
        if (typeConverter == null) {
            throw new IllegalStateException("No Value Converter for: " + valueClass.toString());
        }
        Object ret = typeConverter.convertValue(value, modelClass);
        if (ret == null) {
            throw new UnsupportedOperationException("Cannot Convert Map Element");
        }
        map.put(key, ret);
    }

    public final void putUnknownEntry(Map map, String key, Object value, boolean isScalar) throws InstantiationException {
        // Without a declared value type, message values cannot be converted, so one such entry
        // fails the whole map.
        if (!isScalar) {
            throw new InstantiationException("Cant Determine Map Element Type");
        }

        // Like every put in this class, a repeated key replaces the earlier entry, so the last
        // entry wins.
        map.put(key, value);
    }

    public final Object convertByFieldType(Object value, Field field) throws InstantiationException, IllegalAccessException {
        Class<?> fieldType = field.getType();
        if (Map.class.isAssignableFrom(fieldType)) {
            return convertToMap(value, field, fieldType);
        } else {
            return ErrorResults.error("Cannot Convert Map to Non-Map Type. Field: " + field.getName());
        }
    }

    public final Object convertToMap(Object value, Field field, Class<?> mapType) throws InstantiationException, IllegalAccessException {
        // Declared type Map gets a HashMap, a concrete Map class is built through its no-arg
        // constructor, and other abstract types throw.
        Map map = newMap(mapType);
        Type genericType = field.getGenericType();
        Class<?> itemType = null;//value 的泛型类型
        if (genericType instanceof ParameterizedType) {
            ParameterizedType paramType = (ParameterizedType) genericType;
            Class<?> keyType = (Class<?>) paramType.getActualTypeArguments()[0];//获取key泛型
            // A key type such as Integer in Map<Integer, Foo> is rejected before any entry is
            // read; a raw Map skips this check and leaves itemType null.
            if (keyType != String.class) {
                return ErrorResults.unsupported("Cannot Convert Map with Non-String Keys. Field: " + field.getName());
            }
            // A wildcard or nested generic value type is not a Class, and the cast throws a
            // ClassCastException that convert catches.
            itemType = (Class<?>) paramType.getActualTypeArguments()[1];//获取value泛型
        }

        try {
            fillMap(map, value, itemType);
        } catch (Exception e) {
            return ErrorResults.errorFrom("Cannot Convert Map Element", e);
        }

        return map;
    }

    public final Map newMap(Class<?> mapType) throws InstantiationException, IllegalAccessException {
        boolean canInstantiate = true;
        // Map itself is tested first, so the interface is not rejected by the abstract check.
        boolean isMap = mapType == Map.class;
        if (mapType.isInterface() || Modifier.isAbstract(mapType.getModifiers()))
            canInstantiate = false;

        Map map;
        if (isMap) {
            map = new HashMap();
        } else if (canInstantiate) {
            // Class.newInstance needs an accessible no-arg constructor; otherwise the exception
            // goes to convert's catch.
            map = (Map) mapType.newInstance();
        } else {
            throw new InstantiationException("Cannot Instantiate Map");
        }
        return map;
    }

    public final void fillMap(Map dst, Object value, Class<?> modelClass) throws InstantiationException, NoSuchFieldException, IllegalAccessException {
        int len = Array.getLength(value);//获取array长度
        Class<?> arrayType = value.getClass();//获取array类型
        Class<?> itemType = arrayType.getComponentType();//获取每一项的类型
        // A scalar component type, such as a plain int[] value, has no key/value fields to read,
        // so the map stays empty.
        if (itemType == null || ScalarTypes.isScalar(itemType)) {//没有每项或标量
            return;
        }
        // getField finds only public fields, inherited ones included; a missing field throws
        // NoSuchFieldException, which convertToMap catches.
        Field fKey = itemType.getField("key");//获取每一项的key字段
        Field fValue = itemType.getField("value");//获取每一项的value字段
        for (int i = 0; i < len; i++) {
            Object itemObj = Array.get(value, i);//value[i]
            // A key of any class other than String throws ClassCastException here, which fails the
            // whole map.
            String key = (String) fKey.get(itemObj);//字段转String
            Object val = fValue.get(itemObj);//value字段对象
            // A null entry value throws NullPointerException here.
            Class<?> valueItemType = val.getClass();//value字段类型
            boolean isScalar = ScalarTypes.isScalar(valueItemType);//value字段是否标量
            // Example: entries {"a",1} and {"a",2} with a raw Map copy the Integers as they are,
            // so the map ends with a -> 2.
            if (modelClass == null) {//value泛型类型未知
                putUnknownEntry(dst, key, val, isScalar);
            } else if (isScalar) {//值是标量
                putValueEntry(dst, key, modelClass, val, valueItemType);
            } else if (converter.isProtoMessage(val)) {//值是ProtoMessage
                putNanoEntry(dst, key, modelClass, (MessageNano) val);
            } else {
                // The entry is not put, so it is missing from the map unless this call throws.
                ErrorResults.unsupported("Unsupported PB Map Element: " + val.getClass().toString());
            }
        }
    }
}
