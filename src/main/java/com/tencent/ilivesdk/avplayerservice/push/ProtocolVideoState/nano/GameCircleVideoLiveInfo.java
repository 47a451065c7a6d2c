/*
 * Holds a protobuf nano message with two unsigned 32-bit values, a repeated list of VideoResInfo
 * messages, bytes and an unsigned 64-bit value, and converts it to and from bytes. clear() runs in
 * the constructor, resetting the list to VideoResInfo.emptyArray() and the rest to zero or empty.
 * writeTo and computeSerializedSize visit the same fields with the same skips. mergeFrom appends
 * parsed list entries to whatever the list already holds.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameCircleVideoLiveInfo extends MessageNano {
    private static volatile GameCircleVideoLiveInfo[] _emptyArray;
    public int videoChanel;
    public int nowTime;

    public VideoResInfo[] videoResList;
    public byte[] uuid;

    public long uin;

    public static GameCircleVideoLiveInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleVideoLiveInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameCircleVideoLiveInfo() {
        clear();
    }

    public static GameCircleVideoLiveInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleVideoLiveInfo(), data);
    }

    public GameCircleVideoLiveInfo clear() {
        videoChanel = 0;
        nowTime = 0;
        videoResList = VideoResInfo.emptyArray();
        uuid = WireFormatNano.EMPTY_BYTES;
        uin = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        output.writeUInt32(1, this.videoChanel);
        output.writeUInt32(2, this.nowTime);
        // Each non-null entry is written as its own field-3 record; null slots are skipped here
        // and in computeSerializedSize alike, so they vanish on a round trip. A null list writes
        // nothing.
        if (this.videoResList != null && this.videoResList.length > 0) {
            for (int i = 0; i < this.videoResList.length; i++) {
                VideoResInfo element = this.videoResList[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        // uuid is written even when empty, so a cleared instance encodes to 6 bytes: fields 1, 2
        // and 4 at two bytes each.
        output.writeBytes(4, this.uuid);
        if (this.uin != 0L) {
            output.writeUInt64(5, this.uin);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.videoChanel);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.nowTime);
        if (this.videoResList != null && this.videoResList.length > 0) {
            for (int i = 0; i < this.videoResList.length; i++) {
                VideoResInfo element = this.videoResList[i];
                if (element != null) {
                    // computeMessageSize covers the tag, the length prefix and the nested
                    // message's own size.
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        size += CodedOutputByteBufferNano.computeBytesSize(4, this.uuid);
        if (this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.uin);
        }
        return size;
    }

    @Override
    public GameCircleVideoLiveInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8 and 16 are varint fields 1 and 2, 26 and 34 are length-delimited fields 3 and
            // 4, and 40 is varint field 5.
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.videoChanel = input.readUInt32();
                    break;
                case 16:
                    this.nowTime = input.readUInt32();
                    break;
                case 26:
                    // getRepeatedFieldArrayLength counts how many field-3 records follow in a row,
                    // starting with the one just read, then rewinds to where it began. Example:
                    // with 2 entries already held and 3 consecutive records, newArray has 5 slots,
                    // the old 2 are copied in and slots 2 to 4 are filled.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int idx = this.videoResList == null ? 0 : this.videoResList.length;
                    VideoResInfo[] newArray = new VideoResInfo[arrayLength + idx];
                    if (idx != 0) {
                        System.arraycopy(this.videoResList, 0, newArray, 0, idx);
                    }
                    // Every record but the last is followed by readTag, which consumes the next
                    // field-3 tag already counted; the last record leaves the following tag for
                    // the outer loop to read and dispatch.
                    for (; idx < newArray.length - 1; idx++) {
                        newArray[idx] = new VideoResInfo();
                        input.readMessage(newArray[idx]);
                        input.readTag();
                    }
                    newArray[idx] = new VideoResInfo();
                    input.readMessage(newArray[idx]);
                    this.videoResList = newArray;
                    break;
                case 34:
                    this.uuid = input.readBytes();
                    break;
                case 40:
                    this.uin = input.readUInt64();
                    break;
            }
        }
    }

    public static GameCircleVideoLiveInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleVideoLiveInfo().mergeFrom(input);
    }
}
