/*
 * Converts Long values to int, long, float, double, String and boolean.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class LongValueConverter extends ScalarFieldConverter<Long> {

    @Override
    public Class<Long> valueType() {
        return Long.class;
    }

    @Override
    public Boolean toBoolean(Long value) {
        // Only positive values give true, so 0L and -1L give false.
        return value > 0L;
    }

    @Override
    public Integer toInteger(Long value) {
        // Keeps the low 32 bits, so 4294967297L gives 1.
        return value.intValue();
    }

    @Override
    public Long toLong(Long value) {
        return value;
    }

    @Override
    public Float toFloat(Long value) {
        return value.floatValue();
    }

    @Override
    public Double toDouble(Long value) {
        return value.doubleValue();
    }

    @Override
    public String toStringValue(Long value) {
        return String.valueOf(value);
    }
}
