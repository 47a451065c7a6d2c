/*
 * Holds a protobuf nano message with two byte fields, an unsigned 32-bit type, a repeated list of
 * VideoResInfo messages, a second unsigned 32-bit value and an unsigned 64-bit value, and converts
 * it to and from bytes. The constructor calls clear() to set defaults. writeTo and
 * computeSerializedSize share field order and skip conditions, so the computed size matches the
 * output. mergeFrom adds each parsed list entry after those already held, so merging twice grows
 * the list rather than replacing it.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameCircleVideoNotifyInfo extends MessageNano {

    private static volatile GameCircleVideoNotifyInfo[] _emptyArray;
    public byte[] uuid;

    public byte[] sessionid;

    public int operType;

    public VideoResInfo[] videoResList;

    public int liveType;

    public long uin;

    public static GameCircleVideoNotifyInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleVideoNotifyInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameCircleVideoNotifyInfo() {
        clear();
    }

    public static GameCircleVideoNotifyInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleVideoNotifyInfo(), data);
    }

    public GameCircleVideoNotifyInfo clear() {
        uuid = WireFormatNano.EMPTY_BYTES;
        sessionid = WireFormatNano.EMPTY_BYTES;
        operType = 0;
        videoResList = VideoResInfo.emptyArray();
        liveType = 0;
        uin = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields 1 to 3 are written even at their defaults, so a cleared instance encodes to 6
        // bytes, two per field.
        output.writeBytes(1, this.uuid);
        output.writeBytes(2, this.sessionid);
        output.writeUInt32(3, this.operType);
        // Entries go out as separate field-4 records in array order; null entries are skipped by
        // both this loop and the size loop.
        if (this.videoResList != null && this.videoResList.length > 0) {
            for (int i = 0; i < this.videoResList.length; i++) {
                VideoResInfo element = this.videoResList[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        // liveType and uin are omitted while 0, so a reader sees them as absent and keeps its
        // default.
        if (this.liveType != 0) {
            output.writeUInt32(5, this.liveType);
        }
        if (this.uin != 0L) {
            output.writeUInt64(6, this.uin);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.uuid);
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.sessionid);
        // operType is sized as uint32, so a negative int takes 5 value bytes rather than the 10 an
        // int32 would need.
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.operType);
        if (this.videoResList != null && this.videoResList.length > 0) {
            for (int i = 0; i < this.videoResList.length; i++) {
                VideoResInfo element = this.videoResList[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        if (this.liveType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, this.liveType);
        }
        if (this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(6, this.uin);
        }
        return size;
    }

    @Override
    public GameCircleVideoNotifyInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    this.uuid = input.readBytes();
                    break;
                case 18:
                    this.sessionid = input.readBytes();
                    break;
                case 24:
                    this.operType = input.readUInt32();
                    break;
                case 34:
                    // The count of consecutive tag-34 records, this one included, is found by
                    // looking ahead and rewinding; the array is then sized for old plus new
                    // entries. Example: an empty list and 1 record gives a 1-slot array, the loop
                    // body never runs and only the final read fills slot 0.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    int idx = this.videoResList == null ? 0 : this.videoResList.length;
                    VideoResInfo[] newArray = new VideoResInfo[arrayLength + idx];
                    if (idx != 0) {
                        System.arraycopy(this.videoResList, 0, newArray, 0, idx);
                    }
                    // readTag after each non-last record consumes the already-counted tag 34 of
                    // the next one; without it readMessage would start on a tag byte.
                    for (; idx < newArray.length - 1; idx++) {
                        newArray[idx] = new VideoResInfo();
                        input.readMessage(newArray[idx]);
                        input.readTag();
                    }
                    // The last record is read without taking the next tag, so the outer loop's
                    // readTag sees it.
                    newArray[idx] = new VideoResInfo();
                    input.readMessage(newArray[idx]);
                    this.videoResList = newArray;
                    break;
                case 40:
                    this.liveType = input.readUInt32();
                    break;
                case 48:
                    this.uin = input.readUInt64();
                    break;
            }
        }
    }

    public static GameCircleVideoNotifyInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleVideoNotifyInfo().mergeFrom(input);
    }
}
