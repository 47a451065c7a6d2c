/*
 * Protobuf nano message with a uint32 videoKind, a byte sessionid, three room identifiers,
 * roomType, sessionGroupid and a repeated list of VideoPlayInfo.VideoInfo messages as field 8.
 * Only field 1 is always written; the other scalar and bytes fields are skipped when they hold 0
 * or an empty array, and null list entries are skipped. computeSerializedSize and writeTo apply
 * identical conditions in the same field order, which the base class relies on when it sizes the
 * buffer before writing. mergeFrom overwrites scalar fields but appends to the list.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class VideoInfoClearUp extends MessageNano {
    private static volatile VideoInfoClearUp[] _emptyArray;
    public long fatherRoomID;
    public long mainRoomID;
    /**
     * Set to a non-null array by clear; each non-null entry is written as its own field 8 nested
     * message.
     */
    public VideoPlayInfo.VideoInfo[] removeVideoInfoList;
    public long roomID;
    public int roomType;
    public int sessionGroupid;
    public byte[] sessionid;
    public int videoKind;

    public static VideoInfoClearUp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new VideoInfoClearUp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static VideoInfoClearUp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VideoInfoClearUp(), data);
    }

    public static VideoInfoClearUp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new VideoInfoClearUp().mergeFrom(input);
    }

    public VideoInfoClearUp() {
        clear();
    }

    public VideoInfoClearUp clear() {
        this.videoKind = 0;
        this.sessionid = WireFormatNano.EMPTY_BYTES;
        this.roomID = 0;
        this.roomType = 0;
        this.sessionGroupid = 0;
        this.mainRoomID = 0;
        this.fatherRoomID = 0;
        // Uses VideoInfo's shared zero-length array so an empty list allocates nothing new.
        this.removeVideoInfoList = VideoPlayInfo.VideoInfo.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        // videoKind is counted unconditionally, as writeTo always writes it, while later fields
        // are counted only when non-default.
        int size = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.videoKind);
        // Arrays.equals compares contents, so any zero-length sessionid is treated as absent and
        // adds no bytes.
        if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(2, this.sessionid);
        }
        if (this.roomID != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomID);
        }
        if (this.roomType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(4, this.roomType);
        }
        if (this.sessionGroupid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.sessionGroupid);
        }
        if (this.mainRoomID != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.mainRoomID);
        }
        if (this.fatherRoomID != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(7, this.fatherRoomID);
        }
        // A null or empty list adds nothing, so the running total is returned as is.
        if (this.removeVideoInfoList == null || this.removeVideoInfoList.length <= 0) {
            return size;
        }
        for (int i = 0; i < this.removeVideoInfoList.length; i++) {
            VideoPlayInfo.VideoInfo element = this.removeVideoInfoList[i];
            // Null entries are neither counted here nor written in writeTo, so the two passes stay
            // in step.
            if (element != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(8, element);
            }
        }
        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        output.writeUInt32(1, this.videoKind);
        if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.sessionid);
        }
        if (this.roomID != 0) {
            output.writeUInt64(3, this.roomID);
        }
        if (this.roomType != 0) {
            output.writeUInt32(4, this.roomType);
        }
        if (this.sessionGroupid != 0) {
            output.writeUInt32(5, this.sessionGroupid);
        }
        if (this.mainRoomID != 0) {
            output.writeUInt64(6, this.mainRoomID);
        }
        if (this.fatherRoomID != 0) {
            output.writeUInt64(7, this.fatherRoomID);
        }
        // Same null-and-empty guard and null-entry skipping as computeSerializedSize, so the
        // written bytes match the computed size.
        if (!(this.removeVideoInfoList == null || this.removeVideoInfoList.length <= 0)) {
            for (int i = 0; i < this.removeVideoInfoList.length; i++) {
                VideoPlayInfo.VideoInfo element = this.removeVideoInfoList[i];
                if (element != null) {
                    output.writeMessage(8, element);
                }
            }
        }
        super.writeTo(output);
    }

    public VideoInfoClearUp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.videoKind = input.readUInt32();
            } else if (tag == 18) {
                this.sessionid = input.readBytes();
            } else if (tag == 24) {
                this.roomID = input.readUInt64();
            } else if (tag == 32) {
                this.roomType = input.readUInt32();
            } else if (tag == 40) {
                this.sessionGroupid = input.readUInt32();
            } else if (tag == 48) {
                this.mainRoomID = input.readUInt64();
            } else if (tag == 56) {
                this.fatherRoomID = input.readUInt64();
            } else if (tag == 66) {
                // Counts how many field 8 entries sit back to back on the wire, starting with the
                // one whose tag was just read, without consuming them.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 66);
                // i starts at the current list length so new entries go after existing ones;
                // merging the same input twice doubles the list rather than replacing it.
                int i = this.removeVideoInfoList == null ? 0 : this.removeVideoInfoList.length;
                int newArraySize = arrayLength + i;
                VideoPlayInfo.VideoInfo[] newArray = new VideoPlayInfo.VideoInfo[newArraySize];
                if (i != 0) {
                    System.arraycopy(this.removeVideoInfoList, 0, newArray, 0, i);
                }
                // Example: with 2 existing entries and 3 consecutive on the wire, newArraySize is
                // 5; this loop reads indices 2 and 3, each followed by readTag to consume the next
                // entry's tag, and index 4 is read below.
                while (i < newArraySize - 1) {
                    newArray[i] = new VideoPlayInfo.VideoInfo();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                // The last entry is read without a following readTag, because the outer loop's
                // readTag picks up whatever tag comes next.
                newArray[i] = new VideoPlayInfo.VideoInfo();
                input.readMessage(newArray[i]);
                this.removeVideoInfoList = newArray;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
