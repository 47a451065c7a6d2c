/*
 * Parses String values into numbers, and gives a truth value by whether the text is empty.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class StringValueConverter extends ScalarFieldConverter<String> {

    @Override
    public Class<String> valueType() {
        return String.class;
    }

    @Override
    public Integer toInteger(String value) {
        // Non-numeric text such as "abc" throws NumberFormatException, which the calling code
        // catches and turns into an ErrorResults value.
        return Integer.parseInt(value);
    }

    @Override
    public Long toLong(String value) {
        return Long.parseLong(value);
    }

    @Override
    public Float toFloat(String value) {
        return Float.parseFloat(value);
    }

    @Override
    public Double toDouble(String value) {
        return Double.parseDouble(value);
    }

    @Override
    public Boolean toBoolean(String value) {
        // Any non-empty text gives true, whatever it says; null or empty text gives false.
        return value != null && value.length() > 0;
    }

    @Override
    public String toStringValue(String value) {
        return value;
    }
}
