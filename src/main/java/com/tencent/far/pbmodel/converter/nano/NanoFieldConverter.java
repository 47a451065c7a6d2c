/*
 * Matches model fields to fields of the nano proto class by name, then reads values straight from
 * those proto fields. Each model field, inherited ones included, is matched by its PBFieldName
 * value, or else by the name NameUtils derives from it. Model fields with no matching proto field
 * get no mapping, so conversion leaves them untouched.
 */
package com.tencent.far.pbmodel.converter.nano;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.annotation.PBFieldName;
import com.tencent.far.pbmodel.mapping.FieldMapBuilder;
import com.tencent.far.pbmodel.mapping.FieldMapping;
import com.tencent.far.pbmodel.util.NameUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NanoFieldConverter extends NanoMappingConverter {
    /**
     * 通过反射读取proto字段值
     *
     * @param proto   proto消息
     * @param mapping 提供字段
     * @return 字段值，无对应字段时为null
     */
    @Override
    public Object readFieldValue(MessageNano proto, FieldMapping mapping) {
        Field protoField = mapping.protoField;
        Object value = null;
        // A mapping without a proto field yields null, which fillObject treats as absent.
        if (protoField == null) {
            return null;
        }
        try {
            value = protoField.get(proto);
        } catch (IllegalAccessException e) {
            // An access failure is printed and yields null, so this field is skipped instead of
            // failing the whole conversion.
            e.printStackTrace();
        }
        return value;
    }

    @Override
    public <T> List<FieldMapping> buildMappings(Class<T> modelClazz, Class<?> protoClazz) {
        //获取model字段
        List<Field> modelFields = getDeclaredFieldHierarchy(modelClazz);
        //获取proto字段
        Map<String, Field> protoFields = FieldMapBuilder.build(protoClazz);
        List<FieldMapping> mappings = new ArrayList<>();

        //遍历model字段，构建对应proto字段的映射
        for (Field modelField : modelFields) {
            String modelFieldName = modelField.getName();
            String protoFieldName;
            PBFieldName annotationForField = modelField.getAnnotation(PBFieldName.class);
            if (annotationForField != null) {
                protoFieldName = annotationForField.value();
            } else {
                protoFieldName = NameUtils.fieldToProtoName(modelFieldName);
            }
            // Exact lookup on the keys FieldMapBuilder produced; a name it lacks drops the model
            // field from the mappings.
            Field protoField = protoFields.get(protoFieldName);
            if (protoField == null)
                continue;//没有字段
            FieldMapping mapping = createMapping(modelField);
            mapping.protoField = protoField;
            mappings.add(mapping);
        }
        return mappings;
    }


}
