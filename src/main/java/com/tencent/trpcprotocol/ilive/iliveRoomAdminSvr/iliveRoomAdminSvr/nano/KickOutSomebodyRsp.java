/*
 * Represents the outcome of a kick request as a result code and an error message, and moves it
 * between objects and protobuf bytes. A zero code and an empty message are both omitted when
 * written, so a default instance serializes to zero bytes, and parsing leaves absent fields at
 * those defaults.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KickOutSomebodyRsp extends MessageNano {

    private static volatile KickOutSomebodyRsp[] _emptyArray;

    public int ret; // 返回码

    public String errMsg; // 错误信息

    public static KickOutSomebodyRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KickOutSomebodyRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public KickOutSomebodyRsp() {
        clear();
    }

    public KickOutSomebodyRsp clear() {
        ret = 0;
        // Kept non-null because computeSerializedSize and writeTo call equals on it without a null
        // check.
        errMsg = "";
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ret != 0) {
            // Signed int32: a negative return code is written sign-extended as ten bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        if (!errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, errMsg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (ret != 0) {
            output.writeInt32(1, ret);
        }
        if (!errMsg.equals("")) {
            output.writeString(2, errMsg);
        }
        // This class keeps no unknown fields, so the MessageNano base call adds nothing after the
        // two fields.
        super.writeTo(output);
    }

    @Override
    public KickOutSomebodyRsp mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // parseUnknownField consumes data for tags not handled below; a false result
                    // signals an end-group tag and stops parsing this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint and tag 18 is field 2 length-delimited; the same
                // field numbers sent with another wire type fall to the default branch and are
                // skipped.
                case 8: {
                    ret = input.readInt32();
                    break;
                }
                case 18: {
                    errMsg = input.readString();
                    break;
                }
            }
        }
    }

    /**
     * Builds a new instance and fills it from the whole array.
     */
    public static KickOutSomebodyRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickOutSomebodyRsp(), data);
    }

    public static KickOutSomebodyRsp parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new KickOutSomebodyRsp().mergeFrom(input);
    }
}
