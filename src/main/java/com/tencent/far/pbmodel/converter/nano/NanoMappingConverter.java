/*
 * Fills a model object field by field from a nano message, using cached field mappings. The
 * subclass's buildMappings builds mappings once per pair of model class and proto class, and
 * mappingCache keeps them. For each mapping, readFieldValue reads the value and convertField
 * converts it; the field is written only when both return non-null. The cache is a plain HashMap
 * kept on this instance and shared by every conversion it runs.
 */
package com.tencent.far.pbmodel.converter.nano;

import com.google.protobuf.nano.MessageNano;
import com.tencent.far.pbmodel.mapping.ClassMappingCache;
import com.tencent.far.pbmodel.mapping.FieldMapping;
import com.tencent.far.pbmodel.util.ReflectionUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class NanoMappingConverter extends NanoConverter {
    public Map<Class<?>, ClassMappingCache> mappingCache = new HashMap<>();

    @Override
    public <T> T convertInto(MessageNano proto, Class<T> modelClazz, T model) {
        return fillObject(proto, modelClazz, model);
    }

    public final <T> T fillObject(MessageNano proto, Class<T> modelClazz, T model) {
        List<FieldMapping> list = getMappings(proto, modelClazz);
        FieldMapping mapping;

        //遍历model字段
        for (int i = 0; i < list.size(); ++i) {
            mapping = list.get(i);
            Object value = readFieldValue(proto, mapping);//获取proto字段值
            // An absent proto value leaves the model field at the value it got when the model was
            // constructed.
            if (value == null) {
                continue;
            }
            Field modelField = mapping.modelField;
            value = convertField(modelField, value);
            // A null conversion result likewise leaves the field unset instead of writing null.
            if (value == null) {
                continue;
            }
            ReflectionUtils.setField(model, modelField, value);
        }
        return model;
    }

    public abstract Object readFieldValue(MessageNano proto, FieldMapping mapping);

    public abstract <T> List<FieldMapping> buildMappings(Class<T> modelClazz, Class<?> protoClazz);


    public FieldMapping createMapping(Field source) {
        FieldMapping mapping = new FieldMapping();
        mapping.modelField = source;
        return mapping;
    }

    /**
     * Walks from the class up through its superclasses and stops before Object, so for B extends A
     * the list is B's fields then A's. getDeclaredFields includes private and static fields.
     */
    public <T> List<Field> getDeclaredFieldHierarchy(Class<T> modelClazz) {
        List<Field> list = new ArrayList<>();
        while (modelClazz != null) {
            list.addAll(Arrays.asList(modelClazz.getDeclaredFields()));
            modelClazz = (Class<T>) modelClazz.getSuperclass();
            if (modelClazz == null || modelClazz == Object.class) {
                break;
            }
        }
        return list;
    }

    public final <T> List<FieldMapping> getMappings(MessageNano proto, Class<T> modelClazz) {
        Class<?> protoClazz = proto.getClass();
        // Two-level cache: the model class first, then the proto class, so converting one model
        // from two message classes keeps two mapping lists.
        ClassMappingCache cache = mappingCache.get(modelClazz);
        if (cache == null) {
            cache = new ClassMappingCache();
            mappingCache.put(modelClazz, cache);
        }
        List<FieldMapping> mappings = cache.get(protoClazz);
        if (mappings == null) {
            mappings = buildMappings(modelClazz, protoClazz);
            // The built list, even an empty one, is stored under the proto class.
            cache.mappings.put(protoClazz, mappings);
        }
        return mappings;
    }
}
