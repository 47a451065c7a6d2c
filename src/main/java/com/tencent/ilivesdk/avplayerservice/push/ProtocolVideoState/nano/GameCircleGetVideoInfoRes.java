/*
 * Encodes and decodes a protobuf nano response holding a byte-string session id and two repeated
 * sub-message lists: GameCircleVideoLiveInfo as field 2 and GameCircleVideoBufingInfo as field 3.
 * clear() points both lists at their element type's shared empty array, so they start non-null.
 * computeSerializedSize and writeTo visit the same fields in the same order, and both skip null
 * list entries, which keeps the computed size equal to the bytes emitted. mergeFrom appends each
 * run of repeated entries to the array already held instead of replacing it.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameCircleGetVideoInfoRes extends MessageNano {

    /**
     * Lazily created zero-length array shared by all callers. The volatile field and the second
     * check under the library lock ensure only one instance is ever published.
     */
    private static volatile GameCircleGetVideoInfoRes[] _emptyArray;
    public byte[] sessionid;
    public GameCircleVideoLiveInfo[] videoPlayingInfos;
    public GameCircleVideoBufingInfo[] videoBufingInfos;

    public GameCircleGetVideoInfoRes() {
        clear();
    }


    public static GameCircleGetVideoInfoRes[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleGetVideoInfoRes[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GameCircleGetVideoInfoRes parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleGetVideoInfoRes(), data);
    }

    public static GameCircleGetVideoInfoRes parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleGetVideoInfoRes().mergeFrom(input);
    }

    public GameCircleGetVideoInfoRes clear() {
        sessionid = WireFormatNano.EMPTY_BYTES;
        // Defaults to the shared zero-length arrays rather than null. An array swapped in by a
        // caller may contain null slots, and serialization skips those.
        videoPlayingInfos = GameCircleVideoLiveInfo.emptyArray();
        videoBufingInfos = GameCircleVideoBufingInfo.emptyArray();
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.sessionid);
        // Each non-null element adds its tag, its length prefix and its own encoded size. Null
        // entries add nothing here and are not written by writeTo either.
        if (this.videoPlayingInfos != null && this.videoPlayingInfos.length > 0) {
            for (int i = 0; i < this.videoPlayingInfos.length; i++) {
                GameCircleVideoLiveInfo element = this.videoPlayingInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (this.videoBufingInfos != null && this.videoBufingInfos.length > 0) {
            for (int i = 0; i < this.videoBufingInfos.length; i++) {
                GameCircleVideoBufingInfo element = this.videoBufingInfos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // sessionid is always written, even when empty. The order 1, 2, 3 matches the size
        // calculation.
        output.writeBytes(1, this.sessionid);
        if (this.videoPlayingInfos != null && this.videoPlayingInfos.length > 0) {
            for (int i = 0; i < this.videoPlayingInfos.length; i++) {
                GameCircleVideoLiveInfo element = this.videoPlayingInfos[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (this.videoBufingInfos != null && this.videoBufingInfos.length > 0) {
            for (int i = 0; i < this.videoBufingInfos.length; i++) {
                GameCircleVideoBufingInfo element = this.videoBufingInfos[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public GameCircleGetVideoInfoRes mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.sessionid = input.readBytes();
                    break;
                }
                case 18: {
                    // Counts how many consecutive field-2 entries follow the current position and
                    // then rewinds, so the whole run can be read into one array sized up front.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // New entries are appended after any already held, so merging twice
                    // concatenates. For example, with 2 existing entries and a run of 3, newArray
                    // has 5 slots; slots 0-1 are copied and slots 2-4 are read.
                    int i = this.videoPlayingInfos == null ? 0 : this.videoPlayingInfos.length;
                    GameCircleVideoLiveInfo[] newArray = new GameCircleVideoLiveInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.videoPlayingInfos, 0, newArray, 0, i);
                    }
                    // Every entry except the last is followed by a readTag that consumes the next
                    // entry's tag. The last entry is read outside the loop, so the tag after the
                    // run is left for the outer switch.
                    while (i < newArray.length - 1) {
                        newArray[i] = new GameCircleVideoLiveInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new GameCircleVideoLiveInfo();
                    input.readMessage(newArray[i]);
                    this.videoPlayingInfos = newArray;
                    break;
                }
                case 26: {
                    // Same append-and-read pattern as field 2, applied to the buffering-info list
                    // under tag 26 (field 3, length-delimited).
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = this.videoBufingInfos == null ? 0 : this.videoBufingInfos.length;
                    GameCircleVideoBufingInfo[] newArray
                            = new GameCircleVideoBufingInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.videoBufingInfos, 0, newArray, 0, i);
                    }
                    while (i < newArray.length - 1) {
                        newArray[i] = new GameCircleVideoBufingInfo();
                        input.readMessage(newArray[i]);
                        input.readTag();
                        ++i;
                    }
                    newArray[i] = new GameCircleVideoBufingInfo();
                    input.readMessage(newArray[i]);
                    this.videoBufingInfos = newArray;
                    break;
                }
                default: {
                    // Any other tag is skipped. Parsing ends early only when the library reports
                    // an end-group tag.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                }
            }
        }
    }
}
