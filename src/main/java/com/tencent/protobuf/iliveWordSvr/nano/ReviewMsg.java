/*
 * Wraps a ReviewChatMsg and a ReviewExtInfo as two optional nested fields of one protocol buffer
 * message. Each child is written length-prefixed only when its reference is non-null, so sizing
 * walks into both children. Parsing creates a child the first time its tag appears and merges
 * every later occurrence of that tag into the same instance.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ReviewMsg extends MessageNano {
    private static volatile ReviewMsg[] _emptyArray;
    public ReviewChatMsg chatMsg;
    public ReviewExtInfo extInfo;

    public static ReviewMsg[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ReviewMsg[0];
                }
            }
        }
        return _emptyArray;
    }

    public ReviewMsg() {
        clear();
    }

    /**
     * Drops both references; a child object that is still referenced elsewhere is not cleared
     * itself.
     */
    public ReviewMsg clear() {
        chatMsg = null;
        extInfo = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // computeMessageSize adds the child's full serialized size plus its length prefix and tag,
        // so the cost of nested fields is counted here.
        if (chatMsg != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, chatMsg);
        }
        if (extInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, extInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (chatMsg != null) {
            output.writeMessage(1, chatMsg);
        }
        if (extInfo != null) {
            output.writeMessage(2, extInfo);
        }
        // Adds whatever the base class writes after the known fields.
        super.writeTo(output);
    }

    @Override
    public ReviewMsg mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 10 is field 1 length-delimited. readMessage reads the length, limits input
                // to that many bytes, and merges the child's fields into chatMsg.
                case 10: {
                    if (chatMsg == null) {
                        chatMsg = new ReviewChatMsg();
                    }
                    input.readMessage(chatMsg);
                    break;
                }
                case 18: {
                    if (extInfo == null) {
                        extInfo = new ReviewExtInfo();
                    }
                    input.readMessage(extInfo);
                    break;
                }
            }
        }
    }

    public static ReviewMsg parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ReviewMsg(), data);
    }

    /**
     * Stops at end of input or at an end-group tag, without checking which of the two ended it.
     */
    public static ReviewMsg parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ReviewMsg().mergeFrom(input);
    }
}
