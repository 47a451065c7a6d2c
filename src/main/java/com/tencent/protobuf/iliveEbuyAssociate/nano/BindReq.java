/*
 * Holds a bind request with an id string and a 64-bit client type, encoded to and decoded from
 * protobuf wire format by the nano runtime. Size computation and writing test the same default
 * conditions, so the count from computeSerializedSize matches what writeTo emits. Decoding reads
 * tags until the input ends and keeps the last value seen for each field.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BindReq extends MessageNano {
    private static volatile BindReq[] _emptyArray;
    public String associatedId;
    public long clientType;

    public BindReq() {
        clear();
    }

    public static BindReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BindReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BindReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BindReq(), data);
    }

    public static BindReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BindReq().mergeFrom(input);
    }

    public BindReq clear() {
        associatedId = "";
        clientType = 0L;
        // Resets the cached size because the field values have just changed. Without this, a
        // previously computed size could be reused.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!associatedId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(1, associatedId);
        }
        // Zero is the default and is omitted. For example, clientType 300 costs 1 tag byte + 2
        // varint bytes = 3.
        if (clientType != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, clientType);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!associatedId.equals("")) {
            output.writeString(1, associatedId);
        }
        if (clientType != 0L) {
            output.writeInt64(2, clientType);
        }
        super.writeTo(output);
    }

    @Override
    public BindReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 10: {
                    associatedId = input.readString();
                    break;
                }
                // Tag 16 is field 2 encoded as a varint, read back into the long.
                case 16: {
                    clientType = input.readInt64();
                    break;
                }
                default: {
                    // Unknown fields are skipped. A false return ends the parse with the fields
                    // read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
