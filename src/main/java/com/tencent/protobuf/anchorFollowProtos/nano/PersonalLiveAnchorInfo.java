/*
 * Encodes an anchor record to and from the protocol buffer nano wire format: four uint64 numbers
 * as fields 1 to 4 and the name string as field 5. clear() sets the defaults.
 * computeSerializedSize() and writeTo() emit only fields that differ from 0 or the empty string,
 * in the same field order. mergeFrom() reads tags until the input ends and overwrites the matching
 * field each time. A zero id or empty name never appears on the wire and reads back as the
 * default.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PersonalLiveAnchorInfo extends MessageNano {
    private static volatile PersonalLiveAnchorInfo[] _emptyArray;
    public String anchorName;
    public long anchorUin;
    public long roomId;
    public long startTime;
    public long subroomId;

    public PersonalLiveAnchorInfo() {
        clear();
    }

    /**
     * Same lazily created zero-length array as the other message types, guarded by the library's
     * shared LAZY_INIT_LOCK.
     */
    public static PersonalLiveAnchorInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PersonalLiveAnchorInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    /**
     * Parses a whole byte array and throws InvalidProtocolBufferNanoException on malformed data;
     * the stream overload below does no end-of-input check.
     */
    public static PersonalLiveAnchorInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PersonalLiveAnchorInfo(), data);
    }

    public PersonalLiveAnchorInfo clear() {
        this.anchorUin = 0;
        this.startTime = 0;
        this.roomId = 0;
        this.subroomId = 0;
        this.anchorName = "";
        // Invalidates the cached size so it is recomputed after the reset.
        this.cachedSize = -1;
        return this;
    }

    /**
     * Each uint64 field adds a one-byte tag plus its varint, so roomId = 1000 gives 1 + 2 = 3
     * bytes; field 5's string adds tag, length and UTF-8 bytes only when the name is non-empty.
     */
    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long anchorUin = this.anchorUin;
        if (anchorUin != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUin);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, startTime);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
        }
        long subroomId = this.subroomId;
        if (subroomId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(4, subroomId);
        }
        return !this.anchorName.equals("") ? computeSerializedSize + CodedOutputByteBufferNano.computeStringSize(5, this.anchorName) : computeSerializedSize;
    }

    /**
     * Must use the same skip conditions as computeSerializedSize so the written length equals the
     * computed size.
     */
    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long anchorUin = this.anchorUin;
        if (anchorUin != 0) {
            codedOutputByteBufferNano.writeUInt64(1, anchorUin);
        }
        long startTime = this.startTime;
        if (startTime != 0) {
            codedOutputByteBufferNano.writeUInt64(2, startTime);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            codedOutputByteBufferNano.writeUInt64(3, roomId);
        }
        long subroomId = this.subroomId;
        if (subroomId != 0) {
            codedOutputByteBufferNano.writeUInt64(4, subroomId);
        }
        if (!this.anchorName.equals("")) {
            codedOutputByteBufferNano.writeString(5, this.anchorName);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static PersonalLiveAnchorInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new PersonalLiveAnchorInfo().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public PersonalLiveAnchorInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            // A tag of 0 means the input is exhausted.
            if (readTag == 0) {
                return this;
            }
            // The nested tests match tag = fieldNumber << 3 | wireType: 8, 16, 24 and 32 are
            // fields 1 to 4 as varints, and 42 = 5 << 3 | 2 is the length-delimited name; any
            // other tag falls through to parseUnknownField.
            if (readTag != 8) {
                if (readTag != 16) {
                    if (readTag != 24) {
                        if (readTag != 32) {
                            if (readTag != 42) {
                                // Unknown tags are skipped, not kept; false comes back only for an
                                // end-group tag, which ends parsing early with the fields read so
                                // far.
                                if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                                    return this;
                                }
                            } else {
                                this.anchorName = codedInputByteBufferNano.readString();
                            }
                        } else {
                            this.subroomId = codedInputByteBufferNano.readUInt64();
                        }
                    } else {
                        this.roomId = codedInputByteBufferNano.readUInt64();
                    }
                } else {
                    this.startTime = codedInputByteBufferNano.readUInt64();
                }
            } else {
                this.anchorUin = codedInputByteBufferNano.readUInt64();
            }
        }
    }
}
