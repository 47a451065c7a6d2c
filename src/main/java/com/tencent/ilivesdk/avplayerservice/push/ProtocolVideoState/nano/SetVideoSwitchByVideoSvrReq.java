/*
 * Holds one request for a video switch operation and converts it to and from protocol buffer bytes
 * using the nano runtime. clear() sets every field to its default and drops the cached size.
 * computeSerializedSize() must count exactly the bytes that writeTo() emits, because the runtime
 * sizes its buffer from it. mergeFrom() reads tags until input ends and writes each value over
 * whatever the object already holds, filtering operType and liveType to accepted values. The
 * parseFrom() helpers start from a freshly cleared instance, so fields absent from the input stay
 * zero or empty.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SetVideoSwitchByVideoSvrReq extends MessageNano {

    /**
     * Zero-length array shared by every caller of emptyArray(); volatile so the double-checked
     * assignment below is seen fully built by other threads.
     */
    private static volatile SetVideoSwitchByVideoSvrReq[] _emptyArray;

    /**
     * <pre>
     *用户
     * </pre>
     */
    public long uin;

    /**
     * <pre>
     *房间号
     * </pre>
     */
    public long rootRoomID;

    /**
     * Field 3, sent as unsigned 64-bit and always written; a value with the top bit set reads back
     * as a negative long.
     */
    public long fatherRoomID;

    /**
     * Field 4, always written even when zero.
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
     *操作类型，1, 更换摄像头，2,开始推流， 3，停止推流, 4, 请求关键帧, 5, 上麦，6, 下麦
     * </pre>
     */
    public int operType;

    /**
     * <pre>
     *如果是开始推流，则是推流的类型 (-4)单进程双通道，(-3)单进程，(-2)视频辅流，(-1)视频主流 (0)PPT，(4)音频, (5)转码, (6)游戏视频
     * </pre>
     */
    public int liveType;

    /**
     * <pre>
     *性别
     * </pre>
     */
    public int gender;

    /**
     * <pre>
     *换肤时间戳
     * </pre>
     */
    public int logoTimeStamp;

    /**
     * <pre>
     *昵称 
     * </pre>
     */
    public byte[] nick;

    /**
     * <pre>
     *分区号
     * </pre>
     */
    public int gameID;

    /**
     * <pre>
     *视频通道
     * </pre>
     */
    public int videoChanel;

    /**
     * The unlocked check skips synchronization once the array exists; the locked check stops two
     * racing threads from each creating one.
     */
    public static SetVideoSwitchByVideoSvrReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetVideoSwitchByVideoSvrReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public SetVideoSwitchByVideoSvrReq() {
        // Going through clear() means nick starts as the shared empty array rather than null.
        clear();
    }

    public SetVideoSwitchByVideoSvrReq clear() {
        uin = 0L;
        rootRoomID = 0L;
        fatherRoomID = 0L;
        roomID = 0L;
        clientType = 0;
        operType = 0;
        liveType = 0;
        gender = 0;
        logoTimeStamp = 0;
        nick = WireFormatNano.EMPTY_BYTES;
        gameID = 0;
        videoChanel = 0;
        // -1 tells MessageNano its cached size is stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Fields 1 to 10 are counted whatever their value, matching writeTo(); a zero uin still
        // costs 2 bytes, one tag byte and one varint byte.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.rootRoomID);
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.fatherRoomID);
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.roomID);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.clientType);
        // operType and liveType use signed int32 sizing, so a negative value is sign-extended:
        // liveType -1 becomes a 10-byte varint, 11 bytes with its tag.
        size += CodedOutputByteBufferNano.computeInt32Size(6, this.operType);
        size += CodedOutputByteBufferNano.computeInt32Size(7, this.liveType);
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.gender);
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.logoTimeStamp);
        // nick is counted even when empty, costing a tag byte plus a zero length byte.
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.nick);
        // gameID and videoChanel are left out when zero; parsing into a cleared instance yields 0
        // for them anyway.
        if (this.gameID != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.gameID);
        }
        if (this.videoChanel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.videoChanel);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        // Field order and presence here must stay in step with computeSerializedSize(), since the
        // runtime writes into a buffer sized by it.
        output.writeUInt64(1, this.uin);
        output.writeUInt64(2, this.rootRoomID);
        output.writeUInt64(3, this.fatherRoomID);
        output.writeUInt64(4, this.roomID);
        output.writeUInt32(5, this.clientType);
        output.writeInt32(6, this.operType);
        output.writeInt32(7, this.liveType);
        output.writeUInt32(8, this.gender);
        output.writeUInt32(9, this.logoTimeStamp);
        output.writeBytes(10, this.nick);
        if (this.gameID != 0) {
            output.writeUInt32(11, this.gameID);
        }
        if (this.videoChanel != 0) {
            output.writeUInt32(12, this.videoChanel);
        }
        super.writeTo(output);
    }

    @Override
    public SetVideoSwitchByVideoSvrReq mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // A tag is the field number shifted left by three plus the wire type: 8 is field 1 as
            // varint, 82 is field 10 length-delimited (10<<3|2); a tag of 0 means the input is
            // exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped and discarded; when the runtime reports a
                    // tag cannot be skipped, parsing returns with what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    this.uin = input.readUInt64();
                    break;
                }
                case 16: {
                    this.rootRoomID = input.readUInt64();
                    break;
                }
                case 24: {
                    this.fatherRoomID = input.readUInt64();
                    break;
                }
                case 32: {
                    this.roomID = input.readUInt64();
                    break;
                }
                case 40: {
                    this.clientType = input.readUInt32();
                    break;
                }
                case 48: {
                    // Only operType values 0 through 6 are kept; any other value, such as 9, is
                    // read and dropped, leaving the previous value (0 after a fresh parse).
                    int value = input.readInt32();
                    switch (value) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            this.operType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 56: {
                    // liveType keeps -4 through 0 and 4 through 6; values 1, 2, 3 and anything
                    // outside these ranges are ignored the same way.
                    int value = input.readInt32();
                    switch (value) {
                        case -4:
                        case -3:
                        case -2:
                        case -1:
                        case 0:
                        case 4:
                        case 5:
                        case 6:
                            this.liveType = value;
                            break;
                        default:
                            break;
                    }
                    break;
                }
                case 64: {
                    this.gender = input.readUInt32();
                    break;
                }
                case 72: {
                    this.logoTimeStamp = input.readUInt32();
                    break;
                }
                case 82: {
                    // A later occurrence of field 10 replaces an earlier nick, so the last one
                    // wins.
                    this.nick = input.readBytes();
                    break;
                }
                case 88: {
                    this.gameID = input.readUInt32();
                    break;
                }
                case 96: {
                    this.videoChanel = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static SetVideoSwitchByVideoSvrReq parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Malformed or truncated bytes raise InvalidProtocolBufferNanoException instead of
        // returning a partly filled object.
        return MessageNano.mergeFrom(new SetVideoSwitchByVideoSvrReq(), data);
    }

    public static SetVideoSwitchByVideoSvrReq parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Reads until a zero tag or the stream's end, so the input must be limited to this one
        // message.
        return new SetVideoSwitchByVideoSvrReq().mergeFrom(input);
    }
}
