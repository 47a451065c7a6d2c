/*
 * Holds four optional fields and converts them to and from the protobuf nano wire format: two
 * unsigned 32-bit numbers, one unsigned 64-bit number and a byte string. clear() sets every field
 * to its zero default. computeSerializedSize() and writeTo() emit only the fields that differ from
 * that default, in field-number order 1 to 4. mergeFrom() reads tagged fields until the input ends
 * and overwrites any field it finds. A field left at its default is therefore absent on the wire
 * and comes back as the same default after parsing.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class ExtParam extends MessageNano {
    /**
     * Shared zero-length array, created lazily by emptyArray(); it is volatile so that the
     * double-checked lock publishes a fully built array to other threads.
     */
    private static volatile ExtParam[] _emptyArray;
    public byte[] bytesBussinessData;
    public int uint32ClientType;
    public int uint32Version;
    public long uint64ExpireTime;

    public ExtParam() {
        clear();
    }

    public static ExtParam[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtParam[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ExtParam parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtParam(), data);
    }

    public ExtParam clear() {
        this.uint32Version = 0;
        this.uint32ClientType = 0;
        this.uint64ExpireTime = 0;
        this.bytesBussinessData = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size as stale, so the next size query recomputes it after a reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.uint32Version != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.uint32Version);
        }
        if (this.uint32ClientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.uint32ClientType);
        }
        if (this.uint64ExpireTime != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uint64ExpireTime);
        }
        // An empty byte array counts as the default and is left out. For example, a zero-length
        // array adds nothing, while three bytes add 5 bytes: tag 1, length 1 and data 3.
        if (Arrays.equals(this.bytesBussinessData, WireFormatNano.EMPTY_BYTES)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeBytesSize(4, this.bytesBussinessData);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.uint32Version != 0) {
            output.writeUInt32(1, this.uint32Version);
        }
        if (this.uint32ClientType != 0) {
            output.writeUInt32(2, this.uint32ClientType);
        }
        if (this.uint64ExpireTime != 0) {
            output.writeUInt64(3, this.uint64ExpireTime);
        }
        if (!Arrays.equals(this.bytesBussinessData, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.bytesBussinessData);
        }
        super.writeTo(output);
    }

    public static ExtParam parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ExtParam().mergeFrom(input);
    }

    public ExtParam mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // readTag() returns 0 once the input is exhausted, which ends the message.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // A tag is the field number shifted left by three plus the wire type: 8, 16 and 24 are
            // fields 1 to 3 as varints, and 34 is field 4 as length-delimited bytes.
            if (tag == 8) {
                this.uint32Version = input.readUInt32();
            } else if (tag == 16) {
                this.uint32ClientType = input.readUInt32();
            } else if (tag == 24) {
                this.uint64ExpireTime = input.readUInt64();
            } else if (tag == 34) {
                this.bytesBussinessData = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
