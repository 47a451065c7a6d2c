/*
 * Carries an associated ID and a client type as a two-field request message and converts it to and
 * from the protobuf wire format. The constructor runs clear(), computeSerializedSize and writeTo
 * skip fields still at their defaults, and mergeFrom reads them back by tag.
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
public final class TotalReq extends MessageNano {
    /**
     * Shared empty array for emptyArray(), published through the volatile write.
     */
    private static volatile TotalReq[] _emptyArray;
    /**
     * 关联ID
     */
    public String associatedId;
    /**
     * 客户端类型
     */
    public long clientType;

    public TotalReq() {
        clear();
    }

    /**
     * Double-checked creation of one shared zero-length array; the re-check under the lock stops
     * two threads from each making one.
     */
    public static TotalReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TotalReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TotalReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TotalReq(), data);
    }

    /**
     * Sets the values the serializers leave out and marks the cached size unknown so it is
     * recomputed.
     */
    public TotalReq clear() {
        associatedId = "";
        clientType = 0L;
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
        // int64 is a plain varint, so a negative clientType costs ten bytes.
        if (this.clientType != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.clientType);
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
        super.writeTo(output);
    }

    public static TotalReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new TotalReq().mergeFrom(input);
    }

    /**
     * Merges into current values rather than clearing; reads until tag 0 or an end-group tag,
     * skipping unknown fields.
     */
    @Override
    public TotalReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tag 10 = field 1 << 3 | wire type 2, a length-delimited string.
                case 10:
                    this.associatedId = input.readString();
                    break;
                // Tag 16 = field 2 << 3 | wire type 0, a varint.
                case 16:
                    this.clientType = input.readInt64();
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
