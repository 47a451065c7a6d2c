/*
 * Carries a request made of an id string plus two signed 64-bit numbers named start and num, and
 * encodes or decodes it in protobuf wire format through the nano runtime. Fields equal to their
 * defaults are omitted on write. The size computation mirrors writeTo field by field, so a buffer
 * sized from it fits the output exactly. mergeFrom overwrites any field it meets and leaves absent
 * fields as they were, so parseFrom starts from a freshly cleared instance.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IdListReq extends MessageNano {
    private static volatile IdListReq[] _emptyArray;
    public String associatedId;
    public long num;
    public long start;

    public static IdListReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IdListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public IdListReq() {
        clear();
    }

    public IdListReq clear() {
        this.associatedId = "";
        this.start = 0;
        this.num = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int i;
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.associatedId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.associatedId);
        }
        if (this.start != 0) {
            // computeInt64Size counts the varint bytes of the 64-bit value: 0 to 127 take one byte
            // besides the one-byte tag, and a negative start takes ten.
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, this.start);
        }
        if (this.num != 0) {
            i = computeSerializedSize + CodedOutputByteBufferNano.computeInt64Size(3, this.num);
        } else {
            i = computeSerializedSize;
        }
        return i;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        if (!this.associatedId.equals("")) {
            codedOutputByteBufferNano.writeString(1, this.associatedId);
        }
        if (this.start != 0) {
            codedOutputByteBufferNano.writeInt64(2, this.start);
        }
        if (this.num != 0) {
            codedOutputByteBufferNano.writeInt64(3, this.num);
        }
        // The base class contribution is written after fields 1, 2 and 3, in the same position the
        // size computation gave it.
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public IdListReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                this.associatedId = codedInputByteBufferNano.readString();
            } else if (readTag == 16) {
                this.start = codedInputByteBufferNano.readInt64();
            } else if (readTag == 24) {
                this.num = codedInputByteBufferNano.readInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static IdListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IdListReq(), data);
    }

    public static IdListReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new IdListReq().mergeFrom(codedInputByteBufferNano);
    }
}
