/*
 * Carries the iP string, a 64-bit timestamp and a message id as one protocol buffer message
 * encoded with the nano runtime. Fields equal to their clear() defaults are left out of both the
 * computed size and the written bytes. mergeFrom overwrites each field it finds and leaves the
 * others as they were, so parsing into a reused instance without clear() can mix old and new
 * values.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReviewExtInfo extends MessageNano {
    private static volatile ReviewExtInfo[] _emptyArray;
    public String iP;
    public long timestamp;
    public String msgId;

    public static ReviewExtInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReviewExtInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public ReviewExtInfo() {
        clear();
    }

    /**
     * Restores the defaults and sets cachedSize to -1 so the size is measured again before the
     * next write.
     */
    public ReviewExtInfo clear() {
        iP = "";
        timestamp = 0L;
        msgId = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Strings must be non-null when sizing or writing, since equals is called on them.
        if (!iP.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, iP);
        }
        // Written as an unsigned varint: 0 is omitted, and a negative value costs ten bytes.
        if (timestamp != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, timestamp);
        }
        if (!msgId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, msgId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!iP.equals("")) {
            output.writeString(1, iP);
        }
        if (timestamp != 0L) {
            output.writeUInt64(2, timestamp);
        }
        if (!msgId.equals("")) {
            output.writeString(3, msgId);
        }
        super.writeTo(output);
    }

    @Override
    public ReviewExtInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // 10 is field 1 length-delimited (1 << 3 | 2), 16 is field 2 as a varint, and 26
                // is field 3 length-delimited.
                case 10: {
                    iP = input.readString();
                    break;
                }
                case 16: {
                    timestamp = input.readUInt64();
                    break;
                }
                case 26: {
                    msgId = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static ReviewExtInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReviewExtInfo(), data);
    }

    public static ReviewExtInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReviewExtInfo().mergeFrom(input);
    }
}
