/*
 * Protobuf nano message carrying two uint64 fields (uin, roomID) and two uint32 fields (roomType,
 * playState), numbered 1 to 4. clear resets all four to 0 and invalidates the cached size.
 * computeSerializedSize and writeTo must cover the same fields in the same way, because the base
 * class sizes the output buffer from the first and fills it with the second. mergeFrom overwrites
 * each field it meets, so merging into a non-empty message keeps the values of fields absent from
 * the input.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SyncVideoPlayStat2RoomReq extends MessageNano {
    private static volatile SyncVideoPlayStat2RoomReq[] _emptyArray;
    public int playState;
    /**
     * uint64 values are held in a long, so wire values above Long.MAX_VALUE read back as negative.
     */
    public long roomID;
    public int roomType;
    public long uin;

    public static SyncVideoPlayStat2RoomReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SyncVideoPlayStat2RoomReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SyncVideoPlayStat2RoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SyncVideoPlayStat2RoomReq(), data);
    }

    public static SyncVideoPlayStat2RoomReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SyncVideoPlayStat2RoomReq().mergeFrom(input);
    }

    public SyncVideoPlayStat2RoomReq() {
        clear();
    }

    public SyncVideoPlayStat2RoomReq clear() {
        this.uin = 0;
        this.roomID = 0;
        this.roomType = 0;
        this.playState = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // All four fields are counted unconditionally, so even an all-zero message encodes as 8
        // bytes: one tag byte and one varint byte per field.
        return ((super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt64Size(1, this.uin)) + CodedOutputByteBufferNano.computeUInt64Size(2, this.roomID)) + CodedOutputByteBufferNano.computeUInt32Size(3, this.roomType) + CodedOutputByteBufferNano.computeUInt32Size(4, this.playState);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt64(1, this.uin);
        output.writeUInt64(2, this.roomID);
        output.writeUInt32(3, this.roomType);
        output.writeUInt32(4, this.playState);
        super.writeTo(output);
    }

    public SyncVideoPlayStat2RoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags 8, 16, 24 and 32 are fields 1 to 4 with varint wire type, each being field
            // number << 3.
            if (tag == 8) {
                this.uin = input.readUInt64();
            } else if (tag == 16) {
                this.roomID = input.readUInt64();
            } else if (tag == 24) {
                this.roomType = input.readUInt32();
            } else if (tag == 32) {
                this.playState = input.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
