/*
 * Encodes a request holding an unsigned 64-bit roomid in field 1 and a string programId in field 2
 * in protobuf wire format through the nano runtime. Size, write and parse follow field order. A
 * zero roomid and the default programId are left off the wire. clear sets programId to a non-null
 * string, so the equals checks in sizing and writing start from a usable value.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomNumExtraInfoReq extends MessageNano {
    private static volatile GetRoomNumExtraInfoReq[] _emptyArray;
    /**
     * programId must not be null when sizing or writing, because equals is called on it directly
     * and would throw a NullPointerException.
     */
    public String programId;
    public long roomid;

    public GetRoomNumExtraInfoReq() {
        clear();
    }

    public static GetRoomNumExtraInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomNumExtraInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetRoomNumExtraInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomNumExtraInfoReq(), data);
    }

    public GetRoomNumExtraInfoReq clear() {
        this.roomid = 0L;
        this.programId = "";
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomid = this.roomid;
        if (roomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomid);
        }
        // For example, programId "ab" adds 1 tag byte + 1 length byte + 2 UTF-8 bytes = 4 bytes.
        return !this.programId.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.programId) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomid = this.roomid;
        if (roomid != 0) {
            output.writeUInt64(1, roomid);
        }
        // This is the same test as in computeSerializedSize, so the bytes written match the count
        // the buffer was sized for.
        if (!this.programId.equals("")) {
            output.writeString(2, this.programId);
        }
        super.writeTo(output);
    }

    public static GetRoomNumExtraInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetRoomNumExtraInfoReq().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetRoomNumExtraInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 as a varint.
                if (tag == 8) {
                    this.roomid = input.readUInt64();
                } else if (tag == 18) {
                    this.programId = input.readString();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // readTag returns 0 once the input is used up.
                return this;
            }
        }
    }
}
