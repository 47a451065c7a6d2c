/*
 * Converts Integer values to int, long, float, double, String and boolean.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class IntegerValueConverter extends ScalarFieldConverter<Integer> {

    @Override
    public Class<Integer> valueType() {
        return Integer.class;
    }

    @Override
    public Boolean toBoolean(Integer value) {
        // Only positive values give true: 3 gives true, while 0 and -3 give false.
        return value.intValue() > 0;
    }

    @Override
    public Integer toInteger(Integer value) {
        return value;
    }

    @Override
    public Long toLong(Integer value) {
        return value.longValue();
    }

    @Override
    public Float toFloat(Integer value) {
        // Large values can round, because float keeps 24 significant bits: 16777217 becomes
        // 16777216.0f.
        return value.floatValue();
    }

    @Override
    public Double toDouble(Integer value) {
        return value.doubleValue();
    }

    @Override
    public String toStringValue(Integer value) {
        return String.valueOf(value);
    }
}
