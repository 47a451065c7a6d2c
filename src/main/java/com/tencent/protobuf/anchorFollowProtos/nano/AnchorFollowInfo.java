/*
 * Holds seven scalar and string fields and converts them to and from the protobuf nano wire
 * format. clear() sets every number to zero and the string to empty. computeSerializedSize and
 * writeTo then visit fields 1 to 7 in the same order, skipping any field still at its zero or
 * empty value. mergeFrom reads the fields back by tag until the input ends. Because zero values
 * are never written, a field sent as 0 and a field left out read back the same.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AnchorFollowInfo extends MessageNano {
    /**
     * Shared zero-length array, built on the first call to emptyArray(); volatile so the
     * double-checked lock below publishes it safely to other threads.
     */
    private static volatile AnchorFollowInfo[] _emptyArray;
    public long anchorUin;
    public long roomId;
    public String roomLogoUrl;
    public long subroomId;
    public int followNum;
    public int isOnLive;
    public int liveRoomUserNum;

    public static AnchorFollowInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                // Checked again under the lock so two threads racing past the first check still
                // create only one array.
                if (_emptyArray == null) {
                    _emptyArray = new AnchorFollowInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public AnchorFollowInfo() {
        clear();
    }

    public AnchorFollowInfo clear() {
        this.anchorUin = 0;
        this.followNum = 0;
        this.liveRoomUserNum = 0;
        this.roomId = 0;
        this.subroomId = 0;
        this.isOnLive = 0;
        this.roomLogoUrl = "";
        // -1 marks the cached serialized size as stale, so the next size request recomputes it
        // from the fields.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int i = 0 + super.computeSerializedSize();
        if (this.anchorUin != 0) {
            // Example: anchorUin 300 costs 3 bytes, one tag byte for field 1 plus a two-byte
            // varint, since 300 needs 9 bits and each varint byte carries 7.
            i += CodedOutputByteBufferNano.computeUInt64Size(1, this.anchorUin);
        }

        if (this.followNum != 0) {
            i += CodedOutputByteBufferNano.computeUInt32Size(2, this.followNum);
        }

        if (this.liveRoomUserNum != 0) {
            i += CodedOutputByteBufferNano.computeUInt32Size(3, this.liveRoomUserNum);
        }

        if (this.roomId != 0) {
            i += CodedOutputByteBufferNano.computeUInt64Size(4, this.roomId);
        }

        if (this.subroomId != 0) {
            i += CodedOutputByteBufferNano.computeUInt64Size(5, this.subroomId);
        }

        if (this.isOnLive != 0) {
            i += CodedOutputByteBufferNano.computeUInt32Size(6, this.isOnLive);
        }

        // roomLogoUrl must not be null here or in writeTo; clear() starts it as an empty string.
        if (!this.roomLogoUrl.equals("")) {
            i += CodedOutputByteBufferNano.computeStringSize(7, this.roomLogoUrl);
        }
        return i;
    }

    /**
     * Must test exactly the same conditions as computeSerializedSize, because a precomputed size
     * serves as the length prefix when this message is nested in another.
     */
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.anchorUin != 0) {
            output.writeUInt64(1, this.anchorUin);
        }

        if (this.followNum != 0) {
            output.writeUInt32(2, this.followNum);
        }

        if (this.liveRoomUserNum != 0) {
            output.writeUInt32(3, this.liveRoomUserNum);
        }

        if (this.roomId != 0) {
            output.writeUInt64(4, this.roomId);
        }

        if (this.subroomId != 0) {
            output.writeUInt64(5, this.subroomId);
        }

        if (this.isOnLive != 0) {
            output.writeUInt32(6, this.isOnLive);
        }

        if (!this.roomLogoUrl.equals("")) {
            output.writeString(7, this.roomLogoUrl);
        }

        super.writeTo(output);
    }

    public AnchorFollowInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // A tag is the field number shifted left 3 bits, ORed with the wire type: 8 is field 1
            // as a varint, and 58 is field 7 (56) as length-delimited. 0 means the input is
            // exhausted. If a field repeats, the later value overwrites the earlier one.
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.anchorUin = input.readUInt64();
                    break;
                case 16:
                    this.followNum = input.readUInt32();
                    break;
                case 24:
                    this.liveRoomUserNum = input.readUInt32();
                    break;
                case 32:
                    this.roomId = input.readUInt64();
                    break;
                case 40:
                    this.subroomId = input.readUInt64();
                    break;
                case 48:
                    this.isOnLive = input.readUInt32();
                    break;
                case 58:
                    this.roomLogoUrl = input.readString();
                    break;
                default:
                    // Unrecognised tags are skipped, so input carrying extra field numbers still
                    // parses; a false result stops parsing and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }

        }
    }

    /**
     * Parses a whole byte array into a fresh instance; malformed input surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static AnchorFollowInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AnchorFollowInfo(), data);
    }

    /**
     * Reads from an already positioned stream into a fresh instance until the input ends or the
     * skip in mergeFrom reports false.
     */
    public static AnchorFollowInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AnchorFollowInfo().mergeFrom(input);
    }
}
