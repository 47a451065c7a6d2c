/*
 * Holds a reply with two int32 result codes (ret, newRet) and three strings, and converts it to
 * and from protocol buffer bytes with the nano runtime. clear() sets every field to its default.
 * computeSerializedSize and writeTo emit only the fields that differ from those defaults.
 * mergeFrom reads tagged fields back until the input ends. Because defaults are never written, a
 * parsed field left at 0 or "" cannot be told apart from one that was absent on the wire.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class NewPublicChatRsp extends MessageNano {
    /**
     * Shared zero-length array built once on first use; volatile so the double-checked lock in
     * emptyArray publishes the finished array to other threads.
     */
    private static volatile NewPublicChatRsp[] _emptyArray;
    public String chatId;
    public int newRet;
    public String msg;
    public int ret;
    public String msgId;

    public static NewPublicChatRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NewPublicChatRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public NewPublicChatRsp() {
        clear();
    }

    /**
     * Sets cachedSize to -1 so the runtime recomputes the size instead of reusing one measured
     * before the fields changed; returns this for chaining.
     */
    public NewPublicChatRsp clear() {
        ret = 0;
        msg = "";
        chatId = "";
        newRet = 0;
        msgId = "";
        cachedSize = -1;
        return this;
    }

    /**
     * Must test the same fields under the same conditions as writeTo, because the writer trusts
     * this size for length prefixes. The string fields must be non-null here, since equals is
     * called on them.
     */
    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // A negative int32 such as -1 is sign-extended to a ten-byte varint, while 0 costs
        // nothing.
        if (ret != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        if (!msg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, msg);
        }
        if (!chatId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, chatId);
        }
        if (newRet != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, newRet);
        }
        if (!msgId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, msgId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (ret != 0) {
            output.writeInt32(1, ret);
        }
        if (!msg.equals("")) {
            output.writeString(2, msg);
        }
        if (!chatId.equals("")) {
            output.writeString(3, chatId);
        }
        if (newRet != 0) {
            output.writeInt32(4, newRet);
        }
        if (!msgId.equals("")) {
            output.writeString(5, msgId);
        }
        super.writeTo(output);
    }

    @Override
    public NewPublicChatRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Each tag is the field number shifted left three bits, ORed with the wire type: 8 is
            // field 1 as a varint, 42 is field 5 (5 << 3 | 2) as length-delimited. A field seen
            // twice keeps its last value.
            switch (tag) {
                // readTag returns 0 at end of input, which ends the merge.
                case 0:
                    return this;
                default: {
                    // Unlisted tags are skipped; parseUnknownField returns false on an end-group
                    // tag, which also stops reading.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    ret = input.readInt32();
                    break;
                }
                case 18: {
                    msg = input.readString();
                    break;
                }
                case 26: {
                    chatId = input.readString();
                    break;
                }
                case 32: {
                    newRet = input.readInt32();
                    break;
                }
                case 42: {
                    msgId = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static NewPublicChatRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NewPublicChatRsp(), data);
    }

    public static NewPublicChatRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new NewPublicChatRsp().mergeFrom(input);
    }
}
