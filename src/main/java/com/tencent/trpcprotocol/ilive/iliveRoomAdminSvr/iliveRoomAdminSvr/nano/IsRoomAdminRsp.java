/*
 * Holds the reply to a room-admin check: a result code, an error text and an admin flag, and
 * converts it to and from the protobuf wire format. Fields at their default (0 or the empty
 * string) are left off the wire. computeSerializedSize and writeTo apply the same tests, so the
 * measured size matches the bytes written. mergeFrom reverses this by tag number, and the
 * parseFrom helpers build a fresh instance and fill it.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IsRoomAdminRsp extends MessageNano {

    /**
     * Zero-length array shared by every caller of emptyArray; volatile so the double-checked lazy
     * initialisation below publishes it fully to other threads.
     */
    private static volatile IsRoomAdminRsp[] _emptyArray;

    public int ret; // 错误码

    public String errMsg; // 错误信息

    public int isAdmin; // 是否为房管

    public static IsRoomAdminRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IsRoomAdminRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public IsRoomAdminRsp() {
        clear();
    }

    public IsRoomAdminRsp clear() {
        ret = 0;
        // errMsg defaults to the empty string rather than null because the size and write methods
        // call equals on it directly.
        errMsg = "";
        isAdmin = 0;
        // -1 marks the cached serialized size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ret != 0) {
            // ret is encoded as signed int32, so a negative code takes a ten-byte sign-extended
            // varint, while isAdmin below uses uint32 and a negative Java int there costs five
            // bytes.
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        if (!errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, errMsg);
        }
        if (isAdmin != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, isAdmin);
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
        if (isAdmin != 0) {
            output.writeUInt32(3, isAdmin);
        }
        super.writeTo(output);
    }

    @Override
    public IsRoomAdminRsp mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // Tag 0 means the input is exhausted.
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped rather than stored, so re-serializing a parsed
                    // message drops them; a false result means an end-group tag, which ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tags combine field number and wire type (field << 3 | type): 8 is field 1 as a
                // varint, 18 is field 2 length-delimited and 24 is field 3 as a varint; a later
                // occurrence of a field overwrites the earlier value.
                case 8: {
                    ret = input.readInt32();
                    break;
                }
                case 18: {
                    errMsg = input.readString();
                    break;
                }
                case 24: {
                    isAdmin = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static IsRoomAdminRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IsRoomAdminRsp(), data);
    }

    public static IsRoomAdminRsp parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new IsRoomAdminRsp().mergeFrom(input);
    }
}
