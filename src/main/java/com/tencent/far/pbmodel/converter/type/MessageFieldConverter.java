/*
 * Converts a nested message into an instance of the destination field's declared class by
 * delegating to the shared AbstractModelConverter. Any exception becomes an ErrorResults value
 * naming the field.
 */
package com.tencent.far.pbmodel.converter.type;

import com.tencent.far.pbmodel.converter.AbstractModelConverter;
import com.tencent.far.pbmodel.util.ErrorResults;

import java.lang.reflect.Field;

public class MessageFieldConverter<P> extends FieldConverter<P> {
    public AbstractModelConverter<P> converter;

    public MessageFieldConverter(AbstractModelConverter<P> converter) {
        this.converter = converter;
    }

    public final Object convertField(P value, Field field) throws InstantiationException {
        Class<?> fieldType = field.getType();
        Object obj = converter.convert(value, fieldType);

        return obj;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    @Override
    public Object convert(P portraitMsg, Class<?> fieldType, Field field) {
        try {
            return convertField(portraitMsg, field);
        } catch (Exception e) {
            return ErrorResults.errorWithCause("Convert Message Error. Field: " + field.getName(), e);
        }
    }
}
