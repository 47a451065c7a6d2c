/*
 * Carries a response code, a message text and a total count, and converts them to and from the
 * protobuf wire format. Defaults come from clear(), the serializers write only non-default fields
 * in field-number order, and mergeFrom stores fields by tag until the input ends.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 回包
 */
public final class TotalRsp extends MessageNano {
    /**
     * Shared empty array for emptyArray(), published through the volatile write.
     */
    private static volatile TotalRsp[] _emptyArray;
    /**
     * 返回码
     */
    public int code;
    /**
     * 描述
     */
    public String msg;
    /**
     * 返回的总数
     */
    public long total;

    public TotalRsp() {
        clear();
    }

    /**
     * Double-checked creation of one shared zero-length array; the re-check under the lock stops
     * two threads from each making one.
     */
    public static TotalRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TotalRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TotalRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TotalRsp(), data);
    }

    /**
     * Sets the values the serializers leave out and marks the cached size unknown so it is
     * recomputed.
     */
    public TotalRsp clear() {
        code = 0;
        msg = "";
        total = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A code of 0 is not written, so a reader of the bytes cannot tell 0 from an absent code;
        // a negative int32 code is sign-extended to ten bytes.
        if (this.code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, this.code);
        }
        // A null msg throws NullPointerException here and in writeTo; use "" to omit it.
        if (!this.msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.msg);
        }
        if (this.total != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(3, this.total);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (this.code != 0) {
            output.writeInt32(1, this.code);
        }
        if (!this.msg.equals("")) {
            output.writeString(2, this.msg);
        }
        if (this.total != 0L) {
            output.writeInt64(3, this.total);
        }
        super.writeTo(output);
    }

    public static TotalRsp parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new TotalRsp().mergeFrom(input);
    }

    /**
     * Merges into current values rather than clearing; stops at tag 0 or an end-group tag and
     * skips fields it does not know.
     */
    @Override
    public TotalRsp mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 8 = field 1 << 3 | wire type 0, a varint.
                case 8:
                    this.code = input.readInt32();
                    break;
                // Tag 18 = field 2 << 3 | wire type 2, a length-delimited string.
                case 18:
                    this.msg = input.readString();
                    break;
                // Tag 24 = field 3 << 3 | wire type 0; readInt64 returns the full 64-bit total.
                case 24:
                    this.total = input.readInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
