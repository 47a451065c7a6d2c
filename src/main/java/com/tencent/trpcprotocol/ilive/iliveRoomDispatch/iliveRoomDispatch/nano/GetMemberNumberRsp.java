/*
 * Carries an optional RoomUserNumInfo as field 1 of a protobuf message and moves it to and from
 * wire bytes with the nano runtime. When numInfo is null, nothing is written and the serialized
 * size is only what the superclass reports. Parsing into an instance that already holds a numInfo
 * merges into that object instead of replacing it.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetMemberNumberRsp extends MessageNano {
    private static volatile GetMemberNumberRsp[] _emptyArray;
    /**
     * Null means absent. After parsing it stays null unless tag 10 appears in the input.
     */
    public RoomUserNumInfo numInfo;

    public GetMemberNumberRsp() {
        clear();
    }

    public static GetMemberNumberRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetMemberNumberRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetMemberNumberRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetMemberNumberRsp(), data);
    }

    public GetMemberNumberRsp clear() {
        this.numInfo = null;
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        RoomUserNumInfo roomUserNumInfo = this.numInfo;
        // The tag byte, length varint and nested size are added only when numInfo is set, which
        // matches the null test in writeTo.
        return roomUserNumInfo != null ? size + CodedOutputByteBufferNano.computeMessageSize(1, roomUserNumInfo) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        RoomUserNumInfo roomUserNumInfo = this.numInfo;
        if (roomUserNumInfo != null) {
            output.writeMessage(1, roomUserNumInfo);
        }
        super.writeTo(output);
    }

    public static GetMemberNumberRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetMemberNumberRsp().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public GetMemberNumberRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag != 0) {
                // Tag 10 is field 1 with the length-delimited wire type.
                if (tag == 10) {
                    // The nested object is allocated only on first sight, so several field-1
                    // records in one input merge into a single instance.
                    if (this.numInfo == null) {
                        this.numInfo = new RoomUserNumInfo();
                    }
                    input.readMessage(this.numInfo);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Zero from readTag marks the end of the input.
                return this;
            }
        }
    }
}
