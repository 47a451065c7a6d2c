/*
 * Holds two unsigned 64-bit values, flag and timestamp, as a protobuf nano message and converts
 * them to and from wire format. The constructor calls clear so both start at zero. writeTo and
 * computeSerializedSize leave out zero fields. Because of that, a zero value and an absent field
 * look the same after a round trip. mergeFrom reads tags until the input ends, and the parseFrom
 * helpers run it on a fresh instance.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ckvShieldInfo extends MessageNano {
    private static volatile ckvShieldInfo[] _emptyArray;
    public long flag;
    public long timestamp;

    /**
     * Returns one shared zero-length array, created on first call under the common nano lock with
     * a double null check.
     */
    public static ckvShieldInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ckvShieldInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public ckvShieldInfo() {
        clear();
    }

    public ckvShieldInfo clear() {
        this.flag = 0;
        this.timestamp = 0;
        // A value of -1 marks the cached serialized size as unknown, so the next size query
        // recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.flag != 0) {
            output.writeUInt64(1, this.flag);
        }
        if (this.timestamp != 0) {
            output.writeUInt64(2, this.timestamp);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.flag != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.flag);
        }
        if (this.timestamp != 0) {
            // The early return keeps the same field set as writeTo; for example, with both values
            // zero the size is only what super reports.
            return size + CodedOutputByteBufferNano.computeUInt64Size(2, this.timestamp);
        }
        return size;
    }

    @Override
    public ckvShieldInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 as a varint (1*8+0) and 16 is field 2 (2*8+0); tag 0 means the
            // input has ended.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.flag = input.readUInt64();
            } else if (tag == 16) {
                this.timestamp = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ckvShieldInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ckvShieldInfo(), data);
    }

    public static ckvShieldInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ckvShieldInfo().mergeFrom(input);
    }
}
