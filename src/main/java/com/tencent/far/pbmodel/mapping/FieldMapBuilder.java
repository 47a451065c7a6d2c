package com.tencent.far.pbmodel.mapping;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The message fields of a proto class by name: its public instance fields, the class's own
 * before its superclasses'.
 */
public class FieldMapBuilder {

    public static Map<String, Field> build(Class<?> protoClass) {
        Map<String, Field> fields = new HashMap<>();
        for (Field field : protoClass.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            if (!fields.containsKey(field.getName()) || field.getDeclaringClass() == protoClass) {
                fields.put(field.getName(), field);
            }
        }
        return fields;
    }
}
