/*
 * Adds a third string, extData, to the room id and machine code request in a protobuf nano
 * message. writeTo emits roomId, machineCode and extData as fields 1, 2 and 3 in that order,
 * skipping each one at its default. computeSerializedSize must apply the same three tests, or a
 * length prefix computed from it would not match the bytes written. mergeFrom dispatches on the
 * tag and leaves fields it does not see unchanged, so merging into an existing instance keeps
 * earlier values.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class HeartBeatV2Req extends MessageNano {
    private static volatile HeartBeatV2Req[] _emptyArray;
    public String extData;
    public String machineCode;
    /**
     * Unsigned 64-bit on the wire; zero means unset and is not sent.
     */
    public long roomId;

    public static HeartBeatV2Req[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new HeartBeatV2Req[0];
                }
            }
        }
        return _emptyArray;
    }

    public HeartBeatV2Req() {
        clear();
    }

    public HeartBeatV2Req clear() {
        this.roomId = 0;
        this.machineCode = "";
        // Strings must stay non-null: the size and write methods call equals on them, so the reset
        // uses empty strings.
        this.extData = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long roomId = this.roomId;
        if (roomId != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (!this.machineCode.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.machineCode);
        }
        // Example: roomId 1, machineCode "ab" and an empty extData give 2 + 4 + 0 = 6 bytes.
        return !this.extData.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(3, this.extData) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(1, roomId);
        }
        if (!this.machineCode.equals("")) {
            output.writeString(2, this.machineCode);
        }
        if (!this.extData.equals("")) {
            output.writeString(3, this.extData);
        }
        super.writeTo(output);
    }

    public HeartBeatV2Req mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 18 and 26 are fields 1, 2 and 3: a varint, then two length-delimited
            // strings. The nesting only picks the branch and puts no order on the fields in the
            // input.
            if (tag != 8) {
                if (tag != 18) {
                    if (tag != 26) {
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                    } else {
                        this.extData = input.readString();
                    }
                } else {
                    this.machineCode = input.readString();
                }
            } else {
                this.roomId = input.readUInt64();
            }
        }
    }

    public static HeartBeatV2Req parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new HeartBeatV2Req(), data);
    }

    public static HeartBeatV2Req parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new HeartBeatV2Req().mergeFrom(input);
    }
}
