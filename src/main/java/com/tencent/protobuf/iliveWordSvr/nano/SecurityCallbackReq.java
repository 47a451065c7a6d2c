/*
 * Request for a review callback: room, sender, message id, extData, two enumerated codes and a
 * nested ReviewMsg, encoded as protocol buffer bytes with the nano runtime. Serialization writes
 * only non-default fields, in field-number order 1 to 7. Parsing treats callbackType and checkType
 * differently from the other fields: each integer is read and then kept only if it belongs to a
 * fixed set. Otherwise the value is consumed and dropped.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SecurityCallbackReq extends MessageNano {
    private static volatile SecurityCallbackReq[] _emptyArray;
    /**
     * Parsing accepts only 0, 10001, 10002 and 10003 here.
     */
    public int checkType;
    /**
     * Null means absent; it is created on first parse of field 7.
     */
    public ReviewMsg callbackReviewMsg;
    public long roomId;
    public long senderUid;
    /**
     * Parsing accepts only 0 and 1 here.
     */
    public int callbackType;
    public String msgId;
    public String extData;

    public static SecurityCallbackReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SecurityCallbackReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public SecurityCallbackReq() {
        clear();
    }

    /**
     * Resets all seven fields and sets cachedSize to -1 so a stale size is never reused.
     */
    public SecurityCallbackReq clear() {
        roomId = 0L;
        msgId = "";
        senderUid = 0L;
        callbackType = 0;
        extData = "";
        checkType = 0;
        callbackReviewMsg = null;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (!msgId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, msgId);
        }
        if (senderUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, senderUid);
        }
        // A negative int32 set directly is sign-extended to a ten-byte varint.
        if (callbackType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(4, callbackType);
        }
        if (!extData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, extData);
        }
        if (checkType != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, checkType);
        }
        // Includes the nested ReviewMsg's full size, which in turn measures its own children.
        if (callbackReviewMsg != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(7, callbackReviewMsg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (!msgId.equals("")) {
            output.writeString(2, msgId);
        }
        if (senderUid != 0L) {
            output.writeUInt64(3, senderUid);
        }
        if (callbackType != 0) {
            output.writeInt32(4, callbackType);
        }
        if (!extData.equals("")) {
            output.writeString(5, extData);
        }
        if (checkType != 0) {
            output.writeInt32(6, checkType);
        }
        if (callbackReviewMsg != null) {
            output.writeMessage(7, callbackReviewMsg);
        }
        super.writeTo(output);
    }

    @Override
    public SecurityCallbackReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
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
                case 8: {
                    roomId = input.readUInt64();
                    break;
                }
                case 18: {
                    msgId = input.readString();
                    break;
                }
                case 24: {
                    senderUid = input.readUInt64();
                    break;
                }
                // Example: a wire value of 2 is read, matches no case, and callbackType keeps what
                // it held before, which is 0 after fresh construction. writeTo does not check the
                // range, so any int assigned directly is still sent.
                case 32: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                            callbackType = value;
                            break;
                    }
                    break;
                }
                case 42: {
                    extData = input.readString();
                    break;
                }
                // 48 is field 6 as a varint. A value such as 10004 is consumed and dropped the
                // same way, leaving checkType unchanged.
                case 48: {
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 10001:
                        case 10002:
                        case 10003:
                            checkType = value;
                            break;
                    }
                    break;
                }
                // The nested ReviewMsg is created once, and later occurrences of field 7 merge
                // into it rather than replacing it.
                case 58: {
                    if (callbackReviewMsg == null) {
                        callbackReviewMsg = new ReviewMsg();
                    }
                    input.readMessage(callbackReviewMsg);
                    break;
                }
            }
        }
    }

    /**
     * Throws InvalidProtocolBufferNanoException when the bytes are malformed or truncated.
     */
    public static SecurityCallbackReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SecurityCallbackReq(), data);
    }

    /**
     * Reads until end of input or an end-group tag, without checking which one ended it.
     */
    public static SecurityCallbackReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SecurityCallbackReq().mergeFrom(input);
    }
}
