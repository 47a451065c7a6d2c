/*
 * Builds and decodes a request message holding a sub-command, a room id, two flag-like ints, a
 * longitude/latitude pair and a program id string, using the protobuf nano runtime. clear, which
 * the constructor calls, sets every field to zero or the empty string. computeSerializedSize and
 * writeTo each skip fields at those defaults and process the rest in field-number order 1 to 7, so
 * the two must change together. mergeFrom overwrites only the fields found on the wire and leaves
 * the others as they were.
 */
package com.tencent.protobuf.iliveHarvestSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetHarvestReq extends MessageNano {
    private static volatile GetHarvestReq[] _emptyArray;
    public long roomid;
    public int needAnchorInfo;
    public int isAnchor;
    /**
     * The two floats go on the wire as fixed four-byte values, not varints.
     */
    public float longitude;
    public float latitude;
    public String programId;
    public int subcmd;

    public static GetHarvestReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetHarvestReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetHarvestReq() {
        this.clear();
    }

    @Override
    public int computeSerializedSize() {
        int serializedSize = super.computeSerializedSize();
        // subcmd is field 1 even though it is declared last; wire numbers, not declaration order,
        // decide the output order.
        if (this.subcmd != 0) {
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, this.subcmd);
        }
        if (this.roomid != 0L) {
            serializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomid);
        }
        if (this.needAnchorInfo != 0) {
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(3, this.needAnchorInfo);
        }
        if (this.isAnchor != 0) {
            serializedSize += CodedOutputByteBufferNano.computeUInt32Size(4, this.isAnchor);
        }
        // Comparing bit patterns instead of values means only positive zero is omitted. -0.0f has
        // its sign bit set and so gets written, and so does NaN; a plain != 0.0f test would drop
        // -0.0f and count NaN as non-zero only by chance.
        if (Float.floatToIntBits(this.longitude) != Float.floatToIntBits(0.0f)) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(5, this.longitude);
        }
        if (Float.floatToIntBits(this.latitude) != Float.floatToIntBits(0.0f)) {
            serializedSize += CodedOutputByteBufferNano.computeFloatSize(6, this.latitude);
        }
        // programId must be non-null here and in writeTo, since equals is called on it; clear sets
        // it to the empty string.
        if (!this.programId.equals("")) {
            serializedSize += CodedOutputByteBufferNano.computeStringSize(7, this.programId);
        }
        return serializedSize;
    }

    @Override
    public GetHarvestReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags 8 to 32 are fields 1 to 4 with varint type 0, for example 32 = 4<<3. Tag 0
            // means the input has ended.
            int tag = input.readTag();
            switch (tag) {
                default: {
                    if (WireFormatNano.parseUnknownField(input, tag)) continue;
                    return this;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.subcmd = input.readUInt32();
                    continue;
                }
                case 16: {
                    this.roomid = input.readUInt64();
                    continue;
                }
                case 24: {
                    this.needAnchorInfo = input.readUInt32();
                    continue;
                }
                case 32: {
                    this.isAnchor = input.readUInt32();
                    continue;
                }
                // 45 is field 5 (40) with wire type 5, fixed 32-bit, so readFloat consumes exactly
                // four bytes. 53 is field 6 in the same way (48 + 5).
                case 45: {
                    this.longitude = input.readFloat();
                    continue;
                }
                case 53: {
                    this.latitude = input.readFloat();
                    continue;
                }
                // Tag 58 (7<<3 | 2) has no body and drops out of the switch, so only it reaches
                // the programId read. Every other case continues or returns first.
                case 58: 
            }
            this.programId = input.readString();
        }
    }

    public GetHarvestReq clear() {
        this.subcmd = 0;
        this.roomid = 0L;
        this.needAnchorInfo = 0;
        this.isAnchor = 0;
        this.longitude = 0.0f;
        this.latitude = 0.0f;
        this.programId = "";
        // Setting cachedSize to -1 ensures a size cached before the reset is not reused.
        this.cachedSize = -1;
        return this;
    }

    public static GetHarvestReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Parses into a freshly cleared object, so any field the bytes omit reads back as zero or
        // the empty string.
        return MessageNano.mergeFrom(new GetHarvestReq(), data);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.subcmd != 0) {
            output.writeUInt32(1, this.subcmd);
        }
        if (this.roomid != 0L) {
            output.writeUInt64(2, this.roomid);
        }
        if (this.needAnchorInfo != 0) {
            output.writeUInt32(3, this.needAnchorInfo);
        }
        if (this.isAnchor != 0) {
            output.writeUInt32(4, this.isAnchor);
        }
        // This uses the same bit-pattern test as the size method, so the bytes written match the
        // size already reported for the floats.
        if (Float.floatToIntBits(this.longitude) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(5, this.longitude);
        }
        if (Float.floatToIntBits(this.latitude) != Float.floatToIntBits(0.0f)) {
            output.writeFloat(6, this.latitude);
        }
        if (!this.programId.equals("")) {
            output.writeString(7, this.programId);
        }
        super.writeTo(output);
    }

    public static GetHarvestReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        // Consumes tags until readTag returns 0, so the stream should hold just this message or be
        // limited by the caller.
        return new GetHarvestReq().mergeFrom(input);
    }
}
