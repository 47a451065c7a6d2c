/*
 * Turns a nano protobuf message into a new instance of a model class. It delegates to a public
 * converter field that defaults to NanoFieldConverter and can be replaced.
 */
package com.tencent.far.pbmodel;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.converter.AbstractModelConverter;
import com.tencent.far.pbmodel.converter.nano.NanoFieldConverter;

public class ProtoModelMapper {
    public AbstractModelConverter<MessageNano> converter = new NanoFieldConverter();

    public <T> T convert(MessageNano proto, Class<T> modelClass) throws InstantiationException {
        return converter.convert(proto, modelClass);
    }
}
