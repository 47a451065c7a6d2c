/*
 * Holds two unsigned 64-bit protobuf fields, clientType as field 1 and sourcePlatform as field 2,
 * and converts them to and from the protobuf wire format through the nano runtime. The constructor
 * calls clear, so both fields start at zero. parseFrom builds a fresh instance and feeds it to
 * mergeFrom. computeSerializedSize and writeTo skip any field that is zero, so the two must keep
 * the same conditions to agree on the byte count.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SecurityExt extends MessageNano {
    private static volatile SecurityExt[] _emptyArray;
    public long clientType;
    public long sourcePlatform;

    public SecurityExt() {
        clear();
    }

    public static SecurityExt[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SecurityExt[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SecurityExt parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SecurityExt(), data);
    }

    public static SecurityExt parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SecurityExt().mergeFrom(input);
    }

    public SecurityExt clear() {
        clientType = 0L;
        sourcePlatform = 0L;
        // Minus one marks the cached size as unknown, so the next size query recomputes it after
        // the fields were reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (clientType != 0L) {
            // Counts one tag byte plus the varint length; for example, 300 needs two varint bytes,
            // giving 3 in all, while a negative long is treated as unsigned and takes ten.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, clientType);
        }
        if (sourcePlatform != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, sourcePlatform);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (clientType != 0L) {
            output.writeUInt64(1, clientType);
        }
        if (sourcePlatform != 0L) {
            output.writeUInt64(2, sourcePlatform);
        }
        super.writeTo(output);
    }

    @Override
    public SecurityExt mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits, joined with the wire type, so
            // 8 is field 1 and 16 is field 2, both varints; 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    clientType = input.readUInt64();
                    break;
                }
                case 16: {
                    sourcePlatform = input.readUInt64();
                    break;
                }
            }
        }
    }
}
