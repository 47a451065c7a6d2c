/*
 * A protocol-buffer nano message holding an int32 result code in field 1 and a string error
 * message in field 2. An instance comes from the constructor, which resets every field through
 * clear, or from either parseFrom, which merges wire bytes into a fresh instance.
 * computeSerializedSize and writeTo leave a field off the wire while it holds its default (0 or
 * the empty string). Both apply the same conditions, so the computed size matches the bytes
 * actually written.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SetChatStatusRsp extends MessageNano {
    /**
     * A zero-length array built on first use and shared afterwards. The volatile field plus
     * double-checked locking on the library lock make every caller get the same instance.
     */
    private static volatile SetChatStatusRsp[] _emptyArray;
    public String errMsg;
    public int ret;

    public SetChatStatusRsp() {
        clear();
    }

    public static SetChatStatusRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetChatStatusRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SetChatStatusRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SetChatStatusRsp(), data);
    }

    public SetChatStatusRsp clear() {
        this.ret = 0;
        this.errMsg = "";
        // -1 marks the cached size as unknown, so the next size query recomputes it after the
        // reset.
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
        // errMsg must be non-null here and in writeTo, because equals is called on it; clear sets
        // it to "". As a worked number, "ok" adds 4 bytes: one tag byte, one length byte and two
        // data bytes.
        return !this.errMsg.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(2, this.errMsg) : computeSerializedSize;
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
        super.writeTo(codedOutputByteBufferNano);
    }

    public static SetChatStatusRsp parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new SetChatStatusRsp().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public SetChatStatusRsp mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            // readTag returns 0 at the end of input, which ends the merge and keeps the fields
            // read so far.
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tag 8 is field 1 with varint wire type (1 << 3 | 0), and tag 18 is field 2
            // length-delimited (2 << 3 | 2). A field seen twice keeps its last value.
            if (readTag == 8) {
                this.ret = codedInputByteBufferNano.readInt32();
            } else if (readTag == 18) {
                this.errMsg = codedInputByteBufferNano.readString();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
