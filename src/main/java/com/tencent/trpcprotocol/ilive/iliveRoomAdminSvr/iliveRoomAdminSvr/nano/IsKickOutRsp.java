/*
 * Holds a response with a signed status code, an error message and an unsigned isKickout value,
 * and converts it to and from the protobuf nano wire format. clear, run by the constructor, sets
 * the numbers to zero and errMsg to the empty string. writeTo and computeSerializedSize visit
 * fields 1 to 3 in order and omit those defaults. mergeFrom reads tags until the input ends.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class IsKickOutRsp extends MessageNano {
    private static volatile IsKickOutRsp[] _emptyArray;
    public String errMsg;
    public int isKickout;
    /**
     * Field 1, a signed 32-bit value written as int32, so a negative value uses the full ten-byte
     * varint.
     */
    public int ret;

    public IsKickOutRsp() {
        clear();
    }

    public static IsKickOutRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new IsKickOutRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static IsKickOutRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new IsKickOutRsp(), data);
    }

    public static IsKickOutRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new IsKickOutRsp().mergeFrom(input);
    }

    public IsKickOutRsp clear() {
        this.ret = 0;
        this.errMsg = "";
        this.isKickout = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            output.writeInt32(1, ret);
        }
        // errMsg must not be null when writing or sizing; clear guarantees the empty string, which
        // is omitted.
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        int isKickout = this.isKickout;
        if (isKickout != 0) {
            output.writeUInt32(3, isKickout);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        if (!this.errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        int isKickout = this.isKickout;
        // Example: ret -1, errMsg "ok" and isKickout 1 give 11 + 4 + 2 = 17 bytes: tag plus ten
        // varint bytes, tag plus length plus two characters, and tag plus one varint byte.
        return isKickout != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(3, isKickout) : size;
    }

    @Override
    public IsKickOutRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.ret = input.readInt32();
            } else if (tag == 18) {
                this.errMsg = input.readString();
            } else if (tag == 24) {
                this.isKickout = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
