/*
 * Holds a response of two 32-bit numbers, retcode in field 1 and fakeTotalPeople in field 2,
 * encoded as protobuf uint32 varints through the nano runtime. Each field is omitted when zero, so
 * a default response writes no bytes. Reading a field again overwrites the earlier value.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomNumExtraInfoRsp extends MessageNano {
    private static volatile GetRoomNumExtraInfoRsp[] _emptyArray;
    /**
     * This is a Java int holding a uint32 wire value, so values above Integer.MAX_VALUE appear
     * negative here.
     */
    public int fakeTotalPeople;
    public int retcode;

    public GetRoomNumExtraInfoRsp() {
        clear();
    }

    public static GetRoomNumExtraInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomNumExtraInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetRoomNumExtraInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomNumExtraInfoRsp(), data);
    }

    public GetRoomNumExtraInfoRsp clear() {
        this.retcode = 0;
        this.fakeTotalPeople = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int retcode = this.retcode;
        if (retcode != 0) {
            // Negative ints are treated as unsigned and cost a 5-byte varint. For example, retcode
            // 1 costs 2 bytes including its tag, while retcode -1 costs 6.
            size += CodedOutputByteBufferNano.computeUInt32Size(1, retcode);
        }
        int fakeTotalPeople = this.fakeTotalPeople;
        return fakeTotalPeople != 0 ? size + CodedOutputByteBufferNano.computeUInt32Size(2, fakeTotalPeople) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int retcode = this.retcode;
        if (retcode != 0) {
            output.writeUInt32(1, retcode);
        }
        int fakeTotalPeople = this.fakeTotalPeople;
        // This uses the same zero test as sizing, so writeTo stays within the counted bytes.
        if (fakeTotalPeople != 0) {
            output.writeUInt32(2, fakeTotalPeople);
        }
        super.writeTo(output);
    }

    public static GetRoomNumExtraInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetRoomNumExtraInfoRsp().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetRoomNumExtraInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 8 is field 1 and tag 16 is field 2, both varints. readUInt32 returns the raw
                // 32 bits as an int.
                if (tag == 8) {
                    this.retcode = input.readUInt32();
                } else if (tag == 16) {
                    this.fakeTotalPeople = input.readUInt32();
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // End of input is signalled by tag 0.
                return this;
            }
        }
    }
}
