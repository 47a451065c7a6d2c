/*
 * Protocol-buffer nano message pairing a uid (field 1) with a state (field 2), both uint64 held in
 * Java longs. writeTo and computeSerializedSize skip zero fields, so a cleared message adds no
 * bytes of its own; mergeFrom overwrites each field with the last value read for it.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BlockInfo extends MessageNano {
    private static volatile BlockInfo[] _emptyArray;
    public long state;
    public long uid;

    public static BlockInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BlockInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public BlockInfo() {
        clear();
    }

    public BlockInfo clear() {
        this.uid = 0;
        this.state = 0;
        // -1 means the serialized size is not yet computed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uidValue = this.uid;
        // uint64 values at or above 2^63 are negative here; writeUInt64 still writes them as
        // 10-byte varints.
        if (uidValue != 0) {
            output.writeUInt64(1, uidValue);
        }
        long stateValue = this.state;
        if (stateValue != 0) {
            output.writeUInt64(2, stateValue);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long uidValue = this.uid;
        if (uidValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uidValue);
        }
        long stateValue = this.state;
        if (stateValue != 0) {
            // E.g. uid 300 and state 1: 1 tag + 2 value bytes, then 1 + 1, 5 in total.
            return size + CodedOutputByteBufferNano.computeUInt64Size(2, stateValue);
        }
        return size;
    }

    @Override
    public BlockInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag != 16) {
                // Unknown fields are skipped; a false return (an end-group tag) ends parsing
                // early.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.state = input.readUInt64();
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed.
     */
    public static BlockInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BlockInfo(), data);
    }

    public static BlockInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BlockInfo().mergeFrom(input);
    }
}
