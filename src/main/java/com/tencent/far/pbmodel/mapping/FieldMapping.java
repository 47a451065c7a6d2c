package com.tencent.far.pbmodel.mapping;

import java.lang.reflect.Field;

/**
 * One model field and the proto field its value is read from.
 */
public class FieldMapping {
    public Field modelField;
    public Field protoField;
}
