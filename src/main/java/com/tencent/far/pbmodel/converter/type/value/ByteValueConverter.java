/*
 * Converts Byte values. Only a byte, Byte or Object destination is supported, and the value passes
 * through unchanged.
 */
package com.tencent.far.pbmodel.converter.type.value;

import com.tencent.far.pbmodel.converter.type.ScalarFieldConverter;

public class ByteValueConverter extends ScalarFieldConverter<Byte> {

    @Override
    public Class<Byte> valueType() {
        return Byte.class;
    }

    @Override
    public Byte toByte(Byte value) {
        return value;
    }
}
