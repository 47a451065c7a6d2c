/*
 * Converts Boolean values: true maps to 1 and false to 0 for the numeric targets, and String uses
 * String.valueOf. Byte and ByteBuffer targets stay unsupported.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class BooleanValueConverter extends ScalarFieldConverter<Boolean> {

    @Override
    public Class<Boolean> valueType() {
        return Boolean.class;
    }

    @Override
    public Double toDouble(Boolean value) {
        return value ? 1.0 : 0.0;
    }

    @Override
    public Float toFloat(Boolean value) {
        return value ? 1.0f : 0.0f;
    }

    @Override
    public Integer toInteger(Boolean value) {
        // For example, true gives 1 and false gives 0.
        return value ? 1 : 0;
    }

    @Override
    public Long toLong(Boolean value) {
        return value ? 1L : 0L;
    }

    @Override
    public Boolean toBoolean(Boolean value) {
        return value;
    }

    @Override
    public String toStringValue(Boolean value) {
        return String.valueOf(value);
    }
}
