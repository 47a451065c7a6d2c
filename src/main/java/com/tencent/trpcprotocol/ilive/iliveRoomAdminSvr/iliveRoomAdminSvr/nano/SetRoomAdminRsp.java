/*
 * A protocol-buffer nano message that answers an admin change. It carries an int32 result code
 * (field 1), a string error message (field 2) and an unsigned 64-bit maxAllowAdmin (field 3).
 * clear gives every field its default, and size and write skip fields at those defaults in the
 * same order. mergeFrom assigns each field by tag, with the last occurrence winning.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SetRoomAdminRsp extends MessageNano {
    private static volatile SetRoomAdminRsp[] _emptyArray;
    public String errMsg;
    public long maxAllowAdmin;
    /**
     * A negative code is still written. Int32 negatives are sign-extended, so ret = -1 costs 11
     * bytes: one tag byte plus ten varint bytes.
     */
    public int ret;

    public SetRoomAdminRsp() {
        clear();
    }

    public static SetRoomAdminRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetRoomAdminRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SetRoomAdminRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetRoomAdminRsp(), data);
    }

    public SetRoomAdminRsp clear() {
        this.ret = 0;
        // The empty string, not null, is the default, because the size and write code call equals
        // on errMsg.
        this.errMsg = "";
        this.maxAllowAdmin = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        int ret = this.ret;
        if (ret != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        // A null errMsg set by a caller would throw here. An empty one is left off the wire.
        if (!this.errMsg.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        long maxAllowAdmin = this.maxAllowAdmin;
        // maxAllowAdmin is sized as unsigned, so any value with the top bit set takes ten varint
        // bytes.
        return maxAllowAdmin != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(3, maxAllowAdmin) : computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        int ret = this.ret;
        if (ret != 0) {
            codedOutputByteBufferNano.writeInt32(1, ret);
        }
        if (!this.errMsg.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.errMsg);
        }
        // Field 3 is written last, matching the order used by computeSerializedSize.
        long maxAllowAdmin = this.maxAllowAdmin;
        if (maxAllowAdmin != 0) {
            codedOutputByteBufferNano.writeUInt64(3, maxAllowAdmin);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static SetRoomAdminRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SetRoomAdminRsp().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public SetRoomAdminRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 8 is field 1 varint, tag 18 is field 2 length-delimited and tag 24 is field 3
            // varint.
            if (readTag == 8) {
                this.ret = codedInputByteBufferNano.readInt32();
            } else if (readTag == 18) {
                this.errMsg = codedInputByteBufferNano.readString();
            } else if (readTag == 24) {
                this.maxAllowAdmin = codedInputByteBufferNano.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
