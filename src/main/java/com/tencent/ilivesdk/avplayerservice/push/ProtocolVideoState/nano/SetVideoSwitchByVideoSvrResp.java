/*
 * Holds the reply to the video-server switch request and converts it to and from protocol buffer
 * bytes with the nano runtime. result, uin, roomID, clientType, operType and liveType are always
 * written. videoChanel, errMsg and videoID appear only when set, and computeSerializedSize() makes
 * the same choice so the runtime's buffer sizing matches writeTo(). mergeFrom() overlays parsed
 * values onto the current object, and the parseFrom() helpers begin from a cleared instance.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SetVideoSwitchByVideoSvrResp extends MessageNano {

    /**
     * Lazily created zero-length array shared by all callers of emptyArray().
     */
    private static volatile SetVideoSwitchByVideoSvrResp[] _emptyArray;

    /**
     * Field 1, unsigned 32-bit and always present, so a zero result still takes 2 bytes.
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
     *操作类型，1, 更换摄像头，2,开始推流， 3，停止推流, 4, 请求关键帧, 5,上麦，6,下麦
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
     *错误信息
     * </pre>
     */
    public byte[] errMsg;

    /**
     * <pre>
     *视频标识
     * </pre>
     */
    public int videoID;

    /**
     * Double-checked lazy initialization: the outer check avoids the lock after first use, the
     * inner one stops a second thread creating another array.
     */
    public static SetVideoSwitchByVideoSvrResp[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetVideoSwitchByVideoSvrResp[0];
                }
            }
        }
        return _emptyArray;
    }

    public SetVideoSwitchByVideoSvrResp() {
        clear();
    }

    public SetVideoSwitchByVideoSvrResp clear() {
        result = 0;
        uin = 0L;
        roomID = 0L;
        clientType = 0;
        operType = 0;
        liveType = 0;
        videoChanel = 0;
        // errMsg starts as the shared empty array, which the writer treats as absent.
        errMsg = WireFormatNano.EMPTY_BYTES;
        videoID = 0;
        // Marks the size cached by MessageNano as stale so it is recomputed.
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
        // operType and liveType are sized as signed int32, so a negative liveType takes a 10-byte
        // varint.
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.operType);
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.liveType);
        if (this.videoChanel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.videoChanel);
        }
        // Arrays.equals compares contents, so any zero-length errMsg is left out; an 11-byte
        // message costs 13 bytes (tag, length 11, payload).
        if (!java.util.Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(8, this.errMsg);
        }
        if (this.videoID != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(9, this.videoID);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Presence rules here must match computeSerializedSize() exactly.
        output.writeUInt32(1, this.result);
        output.writeUInt64(2, this.uin);
        output.writeUInt64(3, this.roomID);
        output.writeUInt32(4, this.clientType);
        output.writeInt32(5, this.operType);
        output.writeInt32(6, this.liveType);
        if (this.videoChanel != 0) {
            output.writeUInt32(7, this.videoChanel);
        }
        // errMsg is field 8 and videoID field 9, the reverse of the other response; their tags
        // differ, so bytes from one fall to the unknown-field skip when parsed as the other.
        if (!java.util.Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(8, this.errMsg);
        }
        if (this.videoID != 0) {
            output.writeUInt32(9, this.videoID);
        }
        super.writeTo(output);
    }

    @Override
    public SetVideoSwitchByVideoSvrResp mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // 8 is field 1 as varint, 66 is field 8 length-delimited (8<<3|2); tag 0 signals end
            // of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped without being stored; a tag the runtime cannot
                    // skip ends parsing early.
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
                    // operType and liveType are stored as read, with no range check, so any int32
                    // value lands in them.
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
                case 66: {
                    // The last errMsg in the input replaces any earlier one.
                    this.errMsg = input.readBytes();
                    break;
                }
                case 72: {
                    this.videoID = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static SetVideoSwitchByVideoSvrResp parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed bytes raise InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new SetVideoSwitchByVideoSvrResp(), data);
    }

    public static SetVideoSwitchByVideoSvrResp parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new SetVideoSwitchByVideoSvrResp().mergeFrom(input);
    }
}
