/*
 * Converts Float values to int, long, float, double and String; boolean targets are reported as
 * unsupported.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class FloatValueConverter extends ScalarFieldConverter<Float> {

    @Override
    public Class<Float> valueType() {
        return Float.class;
    }

    @Override
    public Boolean toBoolean(Float value) {
        return super.toBoolean(value);
    }

    @Override
    public Integer toInteger(Float value) {
        // Truncates toward zero, so 7.8f gives 7.
        return value.intValue();
    }

    @Override
    public Long toLong(Float value) {
        return value.longValue();
    }

    @Override
    public Float toFloat(Float value) {
        return value;
    }

    @Override
    public Double toDouble(Float value) {
        // Widening is exact but exposes the float's binary value, so 0.1f becomes
        // 0.10000000149011612.
        return value.doubleValue();
    }

    @Override
    public String toStringValue(Float value) {
        return String.valueOf(value);
    }
}
