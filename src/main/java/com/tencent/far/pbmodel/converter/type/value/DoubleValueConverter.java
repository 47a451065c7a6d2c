/*
 * Converts Double values to int, long, float, double and String; boolean targets are reported as
 * unsupported.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class DoubleValueConverter extends ScalarFieldConverter<Double> {

    @Override
    public Class<Double> valueType() {
        return Double.class;
    }

    @Override
    public Boolean toBoolean(Double value) {
        // Keeps the base behaviour: it reports the conversion as unsupported and returns null.
        return super.toBoolean(value);
    }

    @Override
    public Integer toInteger(Double value) {
        // Truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return value.intValue();
    }

    @Override
    public Long toLong(Double value) {
        return value.longValue();
    }

    @Override
    public Float toFloat(Double value) {
        return value.floatValue();
    }

    @Override
    public Double toDouble(Double value) {
        return value;
    }

    @Override
    public String toStringValue(Double value) {
        return String.valueOf(value);
    }
}
