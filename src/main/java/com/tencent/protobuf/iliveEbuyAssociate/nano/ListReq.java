/*
 * Represents a list request with an id string, the paging values start and num, a client type and
 * an identity number, serialized through the nano protobuf runtime. Each instance starts cleared
 * to its defaults. computeSerializedSize and writeTo walk fields 1 to 5 in the same order and omit
 * the same zero or empty values, and mergeFrom maps each incoming tag back to its field until the
 * input ends.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ListReq extends MessageNano {
    private static volatile ListReq[] _emptyArray;
    public String associatedId;
    public long clientType;
    public int identity;
    public long num;
    public long start;

    public static ListReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public ListReq() {
        clear();
    }

    public ListReq clear() {
        this.associatedId = "";
        this.start = 0;
        this.num = 0;
        this.clientType = 0;
        this.identity = 0;
        // Resetting cachedSize to -1 forces the next serialized-size request to recount rather
        // than reuse a stale value.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        if (!this.associatedId.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(1, this.associatedId);
        }
        if (this.start != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(2, this.start);
        }
        if (this.num != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(3, this.num);
        }
        // Fields that stay zero add nothing, so a fully default request contributes no field bytes
        // here.
        if (this.clientType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(4, this.clientType);
        }
        // identity is a signed 32-bit varint: values 0 to 127 take one byte besides the tag, while
        // a negative identity is sign-extended and takes ten.
        return this.identity != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeInt32Size(5, this.identity) : computeSerializedSize;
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
        if (this.clientType != 0) {
            codedOutputByteBufferNano.writeInt64(4, this.clientType);
        }
        if (this.identity != 0) {
            codedOutputByteBufferNano.writeInt32(5, this.identity);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public ListReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // Tag 10 is field 1 as a length-delimited string; 16, 24, 32 and 40 are fields 2 to 5
            // as varints, each tag being the field number times 8 plus the wire type.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 10) {
                // A repeated tag overwrites the earlier value, so the last occurrence in the input
                // wins.
                this.associatedId = codedInputByteBufferNano.readString();
            } else if (readTag == 16) {
                this.start = codedInputByteBufferNano.readInt64();
            } else if (readTag == 24) {
                this.num = codedInputByteBufferNano.readInt64();
            } else if (readTag == 32) {
                this.clientType = codedInputByteBufferNano.readInt64();
            } else if (readTag == 40) {
                this.identity = codedInputByteBufferNano.readInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }

    public static ListReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListReq(), data);
    }

    /**
     * Reads from an existing stream until the end of input, starting from a fresh cleared
     * instance.
     */
    public static ListReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new ListReq().mergeFrom(codedInputByteBufferNano);
    }
}
