/*
 * Nano-protobuf base converter that treats any MessageNano as a nested message. It routes
 * array-valued proto fields to an array or map converter, and Map values to a map-field converter.
 */
package com.tencent.far.pbmodel.converter.nano;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.converter.AbstractModelConverter;
import com.tencent.far.pbmodel.converter.type.FieldConverter;
import com.tencent.far.pbmodel.converter.type.MapFieldConverter;

import java.util.Map;

public abstract class NanoConverter extends AbstractModelConverter<MessageNano> {

    public NanoArrayConverter arrayConverter = new NanoArrayConverter(this);;
    public NanoMapConverter mapConverter = new NanoMapConverter(this);;
    public MapFieldConverter<MessageNano> objectConverter2 = new MapFieldConverter<>(this);

    @Override
    public FieldConverter findConverter(Object proto, Class<?> modelClass, Class<?> valueType) {
        // modelClass holds the proto value's class here; an array bound for a Map-typed field is
        // read as key/value entries, and any other array as list or array elements.
        if (modelClass.isArray()) {//数组类型
            if (Map.class.isAssignableFrom(valueType)) //字段类型为Map
                return mapConverter;//使用Map转换器
            return arrayConverter;
        }
        if (proto instanceof Map) {
            return objectConverter2;
        }
        // Null makes convertField report the type as unsupported.
        return null;
    }

    @Override
    public boolean isProtoMessage(Object value) {
        return value instanceof MessageNano;
    }
}
