/*
 * Holds a response with an int code and a message string, and converts it to and from protobuf
 * wire format using the nano runtime. Serialization writes the code as field 1 and the message as
 * field 2, each only when it differs from 0 or the empty string. mergeFrom reads tags until the
 * input ends, overwriting each field it finds.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChangeRecomRsp extends MessageNano {
    private static volatile ChangeRecomRsp[] _emptyArray;
    public int code;
    public String msg;

    public ChangeRecomRsp() {
        clear();
    }

    /**
     * Builds the zero-length array once under the runtime lock. The second null check stops two
     * threads that both saw null from each creating one.
     */
    public static ChangeRecomRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChangeRecomRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ChangeRecomRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChangeRecomRsp(), data);
    }

    public static ChangeRecomRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChangeRecomRsp().mergeFrom(input);
    }

    public ChangeRecomRsp clear() {
        code = 0;
        msg = "";
        // Marks the cached size as stale after the reset, so a later size request recomputes it
        // from the new values.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // For example, code 5 costs 2 bytes: one tag byte and one varint byte.
        if (code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (!msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, msg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (code != 0) {
            output.writeInt32(1, code);
        }
        if (!msg.equals("")) {
            output.writeString(2, msg);
        }
        super.writeTo(output);
    }

    @Override
    public ChangeRecomRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                case 8: {
                    code = input.readInt32();
                    break;
                }
                case 18: {
                    msg = input.readString();
                    break;
                }
                default: {
                    // Unknown tags are skipped. On a false return, the message is returned with
                    // what has been read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
