/*
 * Holds the reply to a video switch request and converts it to and from protocol buffer bytes with
 * the nano runtime. result, uin, roomID, clientType, operType and liveType are always written.
 * videoChanel, videoID and errMsg are written only when non-zero or non-empty, and
 * computeSerializedSize() follows the same rules as writeTo(). Here videoID is field 8 and errMsg
 * field 9, so bytes from the video-server response do not decode into these fields. mergeFrom()
 * overlays parsed values on the current object, and parseFrom() starts from a cleared one.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SetVideoSwitchResp extends MessageNano {

    /**
     * Shared empty array, created on the first call to emptyArray().
     */
    private static volatile SetVideoSwitchResp[] _emptyArray;

    /**
     * Field 1, unsigned 32-bit, always written even when 0.
     */
    public int result;

    /**
     * <pre>
     *操作的用户
     * </pre>
     */
    public long uin;

    /**
     * <pre>
     *房间号
     * </pre>
     */
    public long roomID;

    /**
     * <pre>
     *客户端平台类型
     * </pre>
     */
    public int clientType;

    /**
     * <pre>
     *操作类型，1, 更换摄像头，2,开始推流， 3，停止推流, 4, 请求关键帧, 5, 上麦, 6, 下麦
     * </pre>
     */
    public int operType;

    /**
     * <pre>
     *如果是开始推流的话，推流类型
     * </pre>
     */
    public int liveType;

    /**
     * <pre>
     *主播所在的视频频道
     * </pre>
     */
    public int videoChanel;

    /**
     * <pre>
     *视频标识
     * </pre>
     */
    public int videoID;

    /**
     * <pre>
     *错误信息
     * </pre>
     */
    public byte[] errMsg;

    /**
     * Double-checked locking keeps later calls lock-free while creating the array only once.
     */
    public static SetVideoSwitchResp[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetVideoSwitchResp[0];
                }
            }
        }
        return _emptyArray;
    }

    public SetVideoSwitchResp() {
        clear();
    }

    public SetVideoSwitchResp clear() {
        result = 0;
        uin = 0L;
        roomID = 0L;
        clientType = 0;
        operType = 0;
        liveType = 0;
        videoChanel = 0;
        videoID = 0;
        // The shared empty array doubles as the absent marker checked before errMsg is written.
        errMsg = WireFormatNano.EMPTY_BYTES;
        // Marks the size cached by MessageNano as stale.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.uin);
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomID);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.clientType);
        // Signed int32 sizing means a negative operType or liveType takes 10 varint bytes, so
        // liveType -2 costs 11 bytes with its tag.
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.operType);
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.liveType);
        if (this.videoChanel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.videoChanel);
        }
        if (this.videoID != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.videoID);
        }
        // Contents are compared, so any empty errMsg is omitted; a 20-byte message adds 22 bytes
        // (tag, length, payload).
        if (!java.util.Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.errMsg);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Keep this in step with computeSerializedSize(), since a mismatch breaks the runtime's
        // pre-sized buffer.
        output.writeUInt32(1, this.result);
        output.writeUInt64(2, this.uin);
        output.writeUInt64(3, this.roomID);
        output.writeUInt32(4, this.clientType);
        output.writeInt32(5, this.operType);
        output.writeInt32(6, this.liveType);
        if (this.videoChanel != 0) {
            output.writeUInt32(7, this.videoChanel);
        }
        if (this.videoID != 0) {
            output.writeUInt32(8, this.videoID);
        }
        if (!java.util.Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.errMsg);
        }
        super.writeTo(output);
    }

    @Override
    public SetVideoSwitchResp mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // 64 is field 8 as varint and 74 is field 9 length-delimited (9<<3|2); tag 0 ends
            // parsing.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and dropped; a tag the runtime cannot skip stops
                    // parsing with what was read.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.result = input.readUInt32();
                    break;
                }
                case 16: {
                    this.uin = input.readUInt64();
                    break;
                }
                case 24: {
                    this.roomID = input.readUInt64();
                    break;
                }
                case 32: {
                    this.clientType = input.readUInt32();
                    break;
                }
                case 40: {
                    // operType and liveType accept any int32 value, with no range check.
                    this.operType = input.readInt32();
                    break;
                }
                case 48: {
                    this.liveType = input.readInt32();
                    break;
                }
                case 56: {
                    this.videoChanel = input.readUInt32();
                    break;
                }
                case 64: {
                    this.videoID = input.readUInt32();
                    break;
                }
                case 74: {
                    // The last errMsg seen in the input replaces earlier ones.
                    this.errMsg = input.readBytes();
                    break;
                }
            }
        }
    }

    public static SetVideoSwitchResp parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Bad input raises InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new SetVideoSwitchResp(), data);
    }

    public static SetVideoSwitchResp parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until a zero tag or the end of the stream, so the input must contain only this
        // message.
        return new SetVideoSwitchResp().mergeFrom(input);
    }
}
