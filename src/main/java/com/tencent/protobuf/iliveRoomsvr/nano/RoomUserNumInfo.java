/*
 * Holds a room's user-count figures and converts them to and from protocol buffer wire format with
 * the nano runtime. The constructor resets every field through clear; callers then set the public
 * fields and serialize. The runtime calls computeSerializedSize and writeTo, which test the same
 * fields in the same order, so the predicted size matches the bytes written. Decoding goes through
 * parseFrom, which creates a fresh instance and passes the input to mergeFrom. Fields left at zero
 * are never put on the wire, so a decoded zero and an absent field look the same.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RoomUserNumInfo extends MessageNano {
    /**
     * Shared zero-length array, created on first use by emptyArray; volatile so the double-checked
     * lock there publishes it safely to other threads.
     */
    private static volatile RoomUserNumInfo[] _emptyArray;
    /**
     * The int fields carry unsigned 32-bit values, so any value above Integer.MAX_VALUE shows up
     * negative in Java.
     */
    public int errCode;
    public int fakeNum;
    public int finalUserNum;
    public int h5FakeNum;
    public int realNum;
    public int robotNum;
    /**
     * The only 64-bit field; it is read and written as unsigned, so values above Long.MAX_VALUE
     * appear negative here.
     */
    public long subRoomid;
    public int userNum;

    public static RoomUserNumInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RoomUserNumInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RoomUserNumInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomUserNumInfo(), data);
    }

    public static RoomUserNumInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RoomUserNumInfo().mergeFrom(input);
    }

    public RoomUserNumInfo() {
        clear();
    }

    public RoomUserNumInfo clear() {
        this.subRoomid = 0;
        this.finalUserNum = 0;
        this.userNum = 0;
        this.h5FakeNum = 0;
        this.fakeNum = 0;
        this.errCode = 0;
        this.realNum = 0;
        this.robotNum = 0;
        // -1 marks the cached serialized size as unknown, so it is recomputed after the fields
        // change.
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Zero is the default and is skipped; field numbers 1 to 8 used here must match those in
        // computeSerializedSize and the tags in mergeFrom.
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        if (this.finalUserNum != 0) {
            output.writeUInt32(2, this.finalUserNum);
        }
        if (this.userNum != 0) {
            output.writeUInt32(3, this.userNum);
        }
        if (this.h5FakeNum != 0) {
            output.writeUInt32(4, this.h5FakeNum);
        }
        if (this.fakeNum != 0) {
            output.writeUInt32(5, this.fakeNum);
        }
        if (this.errCode != 0) {
            output.writeUInt32(6, this.errCode);
        }
        if (this.realNum != 0) {
            output.writeUInt32(7, this.realNum);
        }
        if (this.robotNum != 0) {
            output.writeUInt32(8, this.robotNum);
        }
        // Lets the base class append its own output, if any, after the known fields.
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        // Starts from the base class size so the total also covers what super.writeTo emits.
        int size = super.computeSerializedSize();
        if (this.subRoomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        if (this.finalUserNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, this.finalUserNum);
        }
        if (this.userNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, this.userNum);
        }
        if (this.h5FakeNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.h5FakeNum);
        }
        if (this.fakeNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.fakeNum);
        }
        if (this.errCode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.errCode);
        }
        if (this.realNum != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.realNum);
        }
        if (this.robotNum != 0) {
            // The last field returns directly; the result is the sum over every non-zero field.
            return size + CodedOutputByteBufferNano.computeUInt32Size(8, this.robotNum);
        }
        return size;
    }

    public RoomUserNumInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Each tag is the field number shifted left three bits plus the wire type: 8 is field
            // 1 varint (1<<3|0) and 64 is field 8 varint (8<<3|0); readTag returns 0 at end of
            // input.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    // Each case reassigns its field, so a repeated field keeps its last value, and
                    // fields absent from the input keep whatever this object already held.
                    this.subRoomid = input.readUInt64();
                    continue;
                case 16:
                    this.finalUserNum = input.readUInt32();
                    continue;
                case 24:
                    this.userNum = input.readUInt32();
                    continue;
                case 32:
                    this.h5FakeNum = input.readUInt32();
                    continue;
                case 40:
                    this.fakeNum = input.readUInt32();
                    continue;
                case 48:
                    this.errCode = input.readUInt32();
                    continue;
                case 56:
                    this.realNum = input.readUInt32();
                    continue;
                case 64:
                    this.robotNum = input.readUInt32();
                    continue;
                default:
                    // Skips an unrecognized field; a false result (an end-group tag) stops
                    // parsing. The break leaves only the switch, so the loop goes on to read the
                    // next tag.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    } else {
                        return this;
                    }
            }
        }
    }
}
