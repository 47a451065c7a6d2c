/*
 * Encodes a request of five numeric fields to and from the protocol buffer nano wire format:
 * anchorUin and startTime as uint64, and roomId, subroomId and liveSrc as uint32. clear() zeroes
 * them. computeSerializedSize() and writeTo() emit fields 1 to 5 in order and skip any that are 0.
 * mergeFrom() overwrites a field for each matching tag until the input ends. Since every field is
 * numeric, a fully zeroed request serializes to no field bytes.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PersonalLiveOnlineReq extends MessageNano {
    private static volatile PersonalLiveOnlineReq[] _emptyArray;
    public long anchorUin;
    public int liveSrc;
    /**
     * roomId and subroomId are int here and read with readUInt32, so values read into them keep
     * only 32 bits, unlike the long room fields of PersonalLiveAnchorInfo.
     */
    public int roomId;
    public long startTime;
    public int subroomId;

    public PersonalLiveOnlineReq() {
        clear();
    }

    public static PersonalLiveOnlineReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PersonalLiveOnlineReq[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a whole byte array and throws InvalidProtocolBufferNanoException on malformed data or
     * a parse that stops before the input ends.
     */
    public static PersonalLiveOnlineReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PersonalLiveOnlineReq(), data);
    }

    public PersonalLiveOnlineReq clear() {
        this.anchorUin = 0;
        this.roomId = 0;
        this.subroomId = 0;
        this.startTime = 0;
        this.liveSrc = 0;
        // Cleared so that a size cached before reuse is not returned.
        this.cachedSize = -1;
        return this;
    }

    /**
     * uint32 fields cost one tag byte plus 1 to 5 varint bytes, so liveSrc = 2 adds 2 bytes while
     * a negative int adds 1 + 5 = 6; uint64 fields take up to 10 varint bytes.
     */
    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long anchorUin = this.anchorUin;
        if (anchorUin != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUin);
        }
        int roomId = this.roomId;
        if (roomId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, roomId);
        }
        int subroomId = this.subroomId;
        if (subroomId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, subroomId);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(4, startTime);
        }
        int liveSrc = this.liveSrc;
        // Returns without the liveSrc bytes when it is 0, matching the skip in writeTo.
        return liveSrc != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(5, liveSrc) : computeSerializedSize;
    }

    /**
     * Writes the fields in ascending number under the same zero checks used for the size, keeping
     * the two in step.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long anchorUin = this.anchorUin;
        if (anchorUin != 0) {
            codedOutputByteBufferNano.writeUInt64(1, anchorUin);
        }
        int roomId = this.roomId;
        if (roomId != 0) {
            codedOutputByteBufferNano.writeUInt32(2, roomId);
        }
        int subroomId = this.subroomId;
        if (subroomId != 0) {
            codedOutputByteBufferNano.writeUInt32(3, subroomId);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            codedOutputByteBufferNano.writeUInt64(4, startTime);
        }
        int liveSrc = this.liveSrc;
        if (liveSrc != 0) {
            codedOutputByteBufferNano.writeUInt32(5, liveSrc);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static PersonalLiveOnlineReq parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new PersonalLiveOnlineReq().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public PersonalLiveOnlineReq mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // 8, 16, 24, 32 and 40 are fields 1 to 5 with wire type 0 (varint); a field number
            // with a different wire type reaches parseUnknownField and is skipped.
            if (readTag != 8) {
                if (readTag != 16) {
                    if (readTag != 24) {
                        if (readTag != 32) {
                            if (readTag != 40) {
                                // Returns with the fields read so far when parseUnknownField meets
                                // an end-group tag.
                                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                    return this;
                                }
                            } else {
                                this.liveSrc = codedInputByteBufferNano.readUInt32();
                            }
                        } else {
                            this.startTime = codedInputByteBufferNano.readUInt64();
                        }
                    } else {
                        this.subroomId = codedInputByteBufferNano.readUInt32();
                    }
                } else {
                    this.roomId = codedInputByteBufferNano.readUInt32();
                }
            } else {
                this.anchorUin = codedInputByteBufferNano.readUInt64();
            }
        }
    }
}
