/*
 * Holds a request of nine numeric fields, three encoded as uint64 and six as uint32, and converts
 * it to and from protobuf wire format with the nano runtime. computeSerializedSize and writeTo
 * visit fields 1 to 9 in ascending order and both omit any zero value, so their results agree.
 * mergeFrom reads tagged varints back into the same instance, and the parseFrom helpers merge into
 * a newly cleared one. clear restores all zeros and marks the cached size stale.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ModifyUserMedalReq extends MessageNano {
    /**
     * Shared zero-length array handed out by emptyArray; volatile for the unlocked first null
     * check.
     */
    private static volatile ModifyUserMedalReq[] _emptyArray;
    /**
     * The long fields are written as uint64 varints: a negative value becomes its 10-byte unsigned
     * bit pattern rather than an error.
     */
    public long endTime;
    public int level;
    public int medalId;
    public int medalLevel;
    public int medalPoint;
    public int opType;
    public int point;
    public long startTime;
    public long uid;

    public ModifyUserMedalReq() {
        clear();
    }

    /**
     * Creates the shared empty array at most once; the inner null check under the nano lazy-init
     * lock stops racing threads from each allocating one.
     */
    public static ModifyUserMedalReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ModifyUserMedalReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ModifyUserMedalReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed or truncated input surfaces as InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new ModifyUserMedalReq(), data);
    }

    public ModifyUserMedalReq clear() {
        this.uid = 0;
        this.opType = 0;
        this.level = 0;
        this.point = 0;
        this.medalId = 0;
        this.medalLevel = 0;
        this.medalPoint = 0;
        this.startTime = 0;
        this.endTime = 0;
        // -1 forces the next size request to recompute rather than reuse a stale figure.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // For example, uid = 1 and opType = 2 give 4 bytes, two each (one tag byte, one value
        // byte); every tag here fits in one byte, the largest being 9 * 8 = 72.
        int computeSerializedSize = super.computeSerializedSize();
        long uid = this.uid;
        if (uid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        int opType = this.opType;
        if (opType != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(2, opType);
        }
        int level = this.level;
        if (level != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, level);
        }
        int point = this.point;
        if (point != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, point);
        }
        int medalId = this.medalId;
        if (medalId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(5, medalId);
        }
        int medalLevel = this.medalLevel;
        if (medalLevel != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(6, medalLevel);
        }
        int medalPoint = this.medalPoint;
        if (medalPoint != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(7, medalPoint);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(8, startTime);
        }
        long endTime = this.endTime;
        // Field 9 is folded into the return; a zero endTime adds nothing.
        return endTime != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(9, endTime) : computeSerializedSize;
    }

    /**
     * Must emit exactly the fields counted by computeSerializedSize, in the same order, since the
     * output buffer can be sized from that count.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long uid = this.uid;
        if (uid != 0) {
            output.writeUInt64(1, uid);
        }
        int opType = this.opType;
        if (opType != 0) {
            output.writeUInt32(2, opType);
        }
        int level = this.level;
        if (level != 0) {
            output.writeUInt32(3, level);
        }
        int point = this.point;
        if (point != 0) {
            output.writeUInt32(4, point);
        }
        int medalId = this.medalId;
        if (medalId != 0) {
            output.writeUInt32(5, medalId);
        }
        int medalLevel = this.medalLevel;
        if (medalLevel != 0) {
            output.writeUInt32(6, medalLevel);
        }
        int medalPoint = this.medalPoint;
        if (medalPoint != 0) {
            output.writeUInt32(7, medalPoint);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            output.writeUInt64(8, startTime);
        }
        long endTime = this.endTime;
        if (endTime != 0) {
            output.writeUInt64(9, endTime);
        }
        // The base writeTo adds nothing from this class; tags skipped while parsing are not kept,
        // so they are not re-emitted.
        super.writeTo(output);
    }

    public static ModifyUserMedalReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ModifyUserMedalReq().mergeFrom(input);
    }

    /**
     * Only fields whose tags arrive are overwritten; others keep their values, and a repeated tag
     * keeps the last one. Tags are field number * 8 for varints, so fields 1 to 9 read as 8 to 72.
     */
    public ModifyUserMedalReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uid = input.readUInt64();
            } else if (tag == 16) {
                this.opType = input.readUInt32();
            } else if (tag == 24) {
                this.level = input.readUInt32();
            } else if (tag == 32) {
                this.point = input.readUInt32();
            } else if (tag == 40) {
                this.medalId = input.readUInt32();
            } else if (tag == 48) {
                this.medalLevel = input.readUInt32();
            } else if (tag == 56) {
                this.medalPoint = input.readUInt32();
            } else if (tag == 64) {
                this.startTime = input.readUInt64();
            } else if (tag != 72) {
                // parseUnknownField returns false on an end-group tag, which ends the merge and
                // keeps what was read so far.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.endTime = input.readUInt64();
            }
        }
    }
}
