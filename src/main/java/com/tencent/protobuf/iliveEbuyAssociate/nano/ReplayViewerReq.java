/*
 * Encodes a request made of two strings, associatedId and vid, plus a signed 64-bit clientType, to
 * and from protobuf wire bytes with the nano runtime. writeTo and computeSerializedSize share the
 * same skip-if-default checks, so they must change together. mergeFrom fills fields from tags
 * until the input ends, and absent fields keep the empty strings and zero set by clear.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReplayViewerReq extends MessageNano {
    private static volatile ReplayViewerReq[] _emptyArray;
    public String associatedId;
    public long clientType;
    public String vid;

    public static ReplayViewerReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReplayViewerReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public ReplayViewerReq() {
        clear();
    }

    public ReplayViewerReq clear() {
        this.associatedId = "";
        this.clientType = 0;
        this.vid = "";
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Both strings must be non-null because equals is called on them here and in
        // computeSerializedSize.
        if (!this.associatedId.equals("")) {
            output.writeString(1, this.associatedId);
        }
        if (this.clientType != 0) {
            // int64 keeps the sign, so a negative clientType is written as a ten-byte varint after
            // its one-byte tag.
            output.writeInt64(2, this.clientType);
        }
        if (!this.vid.equals("")) {
            output.writeString(3, this.vid);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.associatedId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, this.associatedId);
        }
        if (this.clientType != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, this.clientType);
        }
        if (!this.vid.equals("")) {
            return size + CodedOutputByteBufferNano.computeStringSize(3, this.vid);
        }
        return size;
    }

    public ReplayViewerReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 10, 16 and 26 are fields 1, 2 and 3 with wire types length-delimited, varint
            // and length-delimited; a repeated field overwrites the earlier value.
            if (tag == 10) {
                this.associatedId = input.readString();
            } else if (tag == 16) {
                this.clientType = input.readInt64();
            } else if (tag == 26) {
                this.vid = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ReplayViewerReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReplayViewerReq(), data);
    }

    public static ReplayViewerReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReplayViewerReq().mergeFrom(input);
    }
}
