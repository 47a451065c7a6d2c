/*
 * Holds a bind response with a code, a message string, a jump link string and a 64-bit count, and
 * converts it to and from protobuf wire format with the nano runtime. computeSerializedSize and
 * writeTo both skip default-valued fields and follow field numbers 1 through 4. mergeFrom maps
 * each incoming tag back to its field, so a value absent from the input stays at its default.
 */
package com.tencent.protobuf.iliveEbuyAssociate.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BindRsp extends MessageNano {
    private static volatile BindRsp[] _emptyArray;
    public int code;
    public String msg;
    public String jumpUrl;
    public long num;

    public BindRsp() {
        clear();
    }

    public static BindRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BindRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BindRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BindRsp(), data);
    }

    public static BindRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BindRsp().mergeFrom(input);
    }

    /**
     * Called from the constructor and usable to reuse an instance. It returns this so that calls
     * can be chained.
     */
    public BindRsp clear() {
        code = 0;
        msg = "";
        jumpUrl = "";
        num = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (code != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, code);
        }
        if (!msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, msg);
        }
        // A 10-character ASCII link costs 1 tag + 1 length + 10 = 12 bytes. An empty link adds
        // nothing.
        if (!jumpUrl.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, jumpUrl);
        }
        if (num != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, num);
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
        if (!jumpUrl.equals("")) {
            output.writeString(3, jumpUrl);
        }
        if (num != 0L) {
            output.writeInt64(4, num);
        }
        // Fields are written in ascending field number before delegating to the base class.
        super.writeTo(output);
    }

    @Override
    public BindRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                // Tag 26 is field 3, length-delimited, and tag 32 below is field 4 as a varint. A
                // field seen twice keeps the later value.
                case 26: {
                    jumpUrl = input.readString();
                    break;
                }
                case 32: {
                    num = input.readInt64();
                    break;
                }
                default: {
                    // A false return, such as on an end-group tag, stops parsing here.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
