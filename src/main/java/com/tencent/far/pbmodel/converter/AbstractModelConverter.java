/*
 * Converts a proto message of type P into a model object. The model class is instantiated by
 * reflection, and a subclass fills it through convertInto. Each field value is then sent to a
 * converter picked by the value's runtime class: scalars use a table built in the constructor,
 * messages use the shared objectConverter, and anything else goes to the subclass's findConverter.
 * Subclasses supply isProtoMessage, convertInto and findConverter.
 */
package com.tencent.far.pbmodel.converter;

import com.tencent.far.pbmodel.converter.type.FieldConverter;
import com.tencent.far.pbmodel.converter.type.MessageFieldConverter;
import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;
import com.tencent.far.pbmodel.converter.type.ScalarTypes;
import com.tencent.far.pbmodel.converter.type.value.BooleanValueConverter;
import com.tencent.far.pbmodel.converter.type.value.ByteValueConverter;
import com.tencent.far.pbmodel.converter.type.value.DoubleValueConverter;
import com.tencent.far.pbmodel.converter.type.value.FloatValueConverter;
import com.tencent.far.pbmodel.converter.type.value.IntegerValueConverter;
import com.tencent.far.pbmodel.converter.type.value.LongValueConverter;
import com.tencent.far.pbmodel.converter.type.value.StringValueConverter;
import com.tencent.far.pbmodel.util.ErrorResults;
import com.tencent.far.pbmodel.util.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractModelConverter<P> {
    /**
     * Keyed by each scalar converter's valueType(), so a later converter with the same valueType
     * replaces an earlier one.
     */
    public Map<Class<?>, ScalarFieldConverter<?>> classConverters = new HashMap();
    //消息转换
    public MessageFieldConverter<P> objectConverter = new MessageFieldConverter<>(this);


    public AbstractModelConverter() {
        // Runs after the field initializers, so classConverters already exists when it is filled.
        registerConverters();
    }

    public abstract boolean isProtoMessage(Object value);

    public <T> T convert(P proto, Class<T> modelClass) throws InstantiationException {

        if (modelClass == null) {
            throw new InstantiationException("Invalid Model Class.");
        }

        if (modelClass == Object.class || ScalarTypes.isScalar(modelClass)) {
            throw new InstantiationException("Cannot Convert to Scalar Value or Object.");
        }

        T model = ReflectionUtils.newInstance(modelClass);

        // A null from newInstance becomes an exception, so callers never receive a model that was
        // not created.
        if (model == null) {
            throw new InstantiationException("Cannot Instantiate Model Object.");
        }

        return convertInto(proto, modelClass, model);
    }

    public abstract <T> T convertInto(P proto, Class<T> modelClass, T model);

    /**
     * 子类实现
     */
    public abstract FieldConverter findConverter(Object proto, Class<?> modelClass, Class<?> valueType);

    public final ScalarFieldConverter<?>[] createConverters() {
        return new ScalarFieldConverter[]{
                new StringValueConverter(),//String
                new IntegerValueConverter(),//int,Integer
                new LongValueConverter(),//long,Long
                new FloatValueConverter(),//float,Float
                new DoubleValueConverter(),//double,Double
                new BooleanValueConverter(),//boolean,Boolean
                new ByteValueConverter(),
        };
    }

    public final <E> void registerConverters() {
        ScalarFieldConverter<?>[] list = createConverters();
        ScalarFieldConverter<?> converter;
        for (int i = 0; i < list.length; i++) {
            converter = list[i];
            classConverters.put(converter.valueType(), converter);
        }
    }

    /**
     * The converter follows the proto value's runtime class, not the field type, and value must be
     * non-null. Example: an int proto field arrives boxed as Integer; a model field of type
     * Integer gets it unchanged, while an int field (int.class != Integer.class) goes through the
     * Integer converter.
     */
    public Object convertField(Field field, Object value) {//value 为 Proto 字段值
        FieldConverter converter;
        Class<?> modelClass = field.getType();//字段类型
        Class<?> valueType = value.getClass();//字段值类型
        if (ScalarTypes.isScalar(valueType)) {//标量类型
            if (modelClass == valueType)
                return value;//基本类型，字段类型==字段值类型
            converter = classConverters.get(valueType);
        } else if (isProtoMessage(value)) {
            converter = objectConverter;//消息类型
        } else {
            // Arguments are passed as (value, the value's class, the field type), so
            // findConverter's parameter named modelClass receives the proto value's class and
            // valueType receives the field type.
            converter = findConverter(value, valueType, modelClass);
        }
        // This happens when no scalar converter is registered for the value's class or
        // findConverter returned null; the outcome is left to ErrorResults.unsupported.
        if (converter == null) {
            return ErrorResults.unsupported(
                    "Converter Not Found. Protobuf Type Not Supported: " + valueType.getCanonicalName()
                            + " Field: " + field.getName());
        }
        return converter.convert(value, modelClass, field);//标量类型使用对应字段值转换器，消息类型使用消息字段转换器
    }

}
