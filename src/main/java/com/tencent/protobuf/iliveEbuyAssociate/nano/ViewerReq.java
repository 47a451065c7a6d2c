/*
 * Carries an associated ID, a client type and an identity value as a request message and converts
 * it to and from the protobuf wire format. The constructor runs clear(), computeSerializedSize and
 * writeTo both skip fields at their defaults in the same order, and mergeFrom reads fields back by
 * tag.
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
 * Request请求
 */
public final class ViewerReq extends MessageNano {
    /**
     * Shared empty array for emptyArray(), published through the volatile write.
     */
    private static volatile ViewerReq[] _emptyArray;
    /**
     * 关联ID
     */
    public String associatedId;
    /**
     * 客户端类型
     */
    public long clientType;
    /**
     * 用户身份标识
     */
    public int identity;

    public ViewerReq() {
        clear();
    }

    /**
     * Double-checked creation of one shared zero-length array; the re-check under the lock stops
     * two threads from each making one.
     */
    public static ViewerReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ViewerReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ViewerReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ViewerReq(), data);
    }

    /**
     * Sets the values the serializers leave out and marks the cached size unknown so it is
     * recomputed.
     */
    public ViewerReq clear() {
        associatedId = "";
        clientType = 0L;
        identity = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A null associatedId throws NullPointerException here and in writeTo; use "" to omit it.
        if (!this.associatedId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.associatedId);
        }
        if (this.clientType != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.clientType);
        }
        // An identity of 0 is not written, so it reads back the same as an absent field; a
        // negative value is sign-extended to ten bytes.
        if (this.identity != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(3, this.identity);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (!this.associatedId.equals("")) {
            output.writeString(1, this.associatedId);
        }
        if (this.clientType != 0L) {
            output.writeInt64(2, this.clientType);
        }
        if (this.identity != 0) {
            output.writeInt32(3, this.identity);
        }
        super.writeTo(output);
    }

    public static ViewerReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new ViewerReq().mergeFrom(input);
    }

    /**
     * Merges into current values rather than clearing, so reuse after clear() to avoid keeping old
     * fields; stops at tag 0 or an end-group tag.
     */
    @Override
    public ViewerReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    this.associatedId = input.readString();
                    break;
                // Tag 16 = field 2 << 3 | wire type 0, a varint.
                case 16:
                    this.clientType = input.readInt64();
                    break;
                // Tag 24 = field 3 << 3 | wire type 0, a varint.
                case 24:
                    this.identity = input.readInt32();
                    break;
                // Unknown tags, including known fields with an unexpected wire type, are skipped
                // and not kept.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
