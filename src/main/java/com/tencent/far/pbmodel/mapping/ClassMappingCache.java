package com.tencent.far.pbmodel.mapping;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The field mappings of one model class, by proto class.
 */
public class ClassMappingCache {
    public final Map<Class<?>, List<FieldMapping>> mappings = new HashMap<>();

    public List<FieldMapping> get(Class<?> protoClass) {
        return mappings.get(protoClass);
    }
}
