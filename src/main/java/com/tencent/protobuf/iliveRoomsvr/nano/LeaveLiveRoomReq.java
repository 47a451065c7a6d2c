/*
 * Encodes and decodes a leave-room request carrying a sub-room id, a signature byte array, a
 * master flag and a room type as protobuf fields 1, 3, 4 and 5. Each field set to its default (0,
 * empty bytes or false) is omitted by both computeSerializedSize and writeTo, which test the
 * fields in the same order. mergeFrom sets each field from its tag and skips all others.
 */
package com.tencent.protobuf.iliveRoomsvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class LeaveLiveRoomReq extends MessageNano {
    /**
     * Shared zero-length array, lazily created under the library's lock.
     */
    private static volatile LeaveLiveRoomReq[] _emptyArray;
    public byte[] enterroomSig;
    public boolean isMaster;
    public int roomType;
    public long subRoomid;

    public static LeaveLiveRoomReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new LeaveLiveRoomReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public LeaveLiveRoomReq() {
        clear();
    }

    /**
     * Defaults here are exactly the values the size and write methods treat as absent.
     */
    public LeaveLiveRoomReq clear() {
        this.subRoomid = 0;
        this.enterroomSig = WireFormatNano.EMPTY_BYTES;
        this.isMaster = false;
        this.roomType = 0;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.subRoomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.subRoomid);
        }
        if (!Arrays.equals(this.enterroomSig, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(3, this.enterroomSig);
        }
        if (this.isMaster) {
            size += CodedOutputByteBufferNano.computeBoolSize(4, this.isMaster);
        }
        if (this.roomType != 0) {
            // The last field adds its size and returns directly, giving the same total as adding
            // to size and then returning it.
            return size + CodedOutputByteBufferNano.computeUInt32Size(5, this.roomType);
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subRoomid != 0) {
            output.writeUInt64(1, this.subRoomid);
        }
        if (!Arrays.equals(this.enterroomSig, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(3, this.enterroomSig);
        }
        if (this.isMaster) {
            output.writeBool(4, this.isMaster);
        }
        if (this.roomType != 0) {
            output.writeUInt32(5, this.roomType);
        }
        super.writeTo(output);
    }

    public LeaveLiveRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags follow field number times 8 plus wire type: 8 is field 1 varint, 26 is field 3
            // length-delimited (3*8+2), 32 is field 4 varint and 40 is field 5 varint.
            if (tag != 8) {
                if (tag != 26) {
                    if (tag != 32) {
                        if (tag != 40) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.roomType = input.readUInt32();
                        }
                    } else {
                        this.isMaster = input.readBool();
                    }
                } else {
                    this.enterroomSig = input.readBytes();
                }
            } else {
                this.subRoomid = input.readUInt64();
            }
        }
    }

    public static LeaveLiveRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new LeaveLiveRoomReq(), data);
    }

    public static LeaveLiveRoomReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new LeaveLiveRoomReq().mergeFrom(input);
    }
}
