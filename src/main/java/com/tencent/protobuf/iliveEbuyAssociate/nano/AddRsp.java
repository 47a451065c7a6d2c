/*
 * Holds a response carrying an int code and a message string, and moves it to and from protobuf
 * wire format through the nano runtime. Fields left at 0 or empty are not written, so a decoded
 * message shows defaults for them. mergeFrom loops over tags until the input ends, overwriting
 * each field it meets and skipping unknown ones.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddRsp extends MessageNano {
    private static volatile AddRsp[] _emptyArray;
    public int code;
    public String msg;

    public AddRsp() {
        clear();
    }

    /**
     * Returns one shared zero-length array, created lazily under the runtime's lock. The second
     * null check makes concurrent callers build it only once.
     */
    public static AddRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AddRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static AddRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddRsp(), data);
    }

    public static AddRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddRsp().mergeFrom(input);
    }

    public AddRsp clear() {
        code = 0;
        msg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (code != 0) {
            // A negative code is sign-extended to ten varint bytes, so -1 costs 11 bytes while 1
            // costs 2.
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
    public AddRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                // Tag 8 is field 1 as a varint, and tag 18 below is field 2, length-delimited.
                case 8: {
                    code = input.readInt32();
                    break;
                }
                case 18: {
                    msg = input.readString();
                    break;
                }
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
