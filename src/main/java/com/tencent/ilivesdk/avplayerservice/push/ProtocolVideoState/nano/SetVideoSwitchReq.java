/*
 * Holds one video switch request and encodes and decodes it as protocol buffers with the nano
 * runtime. Its fields match the video-server request plus a videoID as field 13, but operType and
 * liveType are written and read as unsigned 32-bit values with no range check. Fields 1 to 10 are
 * always emitted, and gameID, videoChanel and videoID only when non-zero; computeSerializedSize()
 * applies the same rules as writeTo(). mergeFrom() fills fields on top of current values, while
 * parseFrom() starts from a cleared instance.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class SetVideoSwitchReq extends MessageNano {

    /**
     * Zero-length array shared through emptyArray(); volatile so the lazily assigned value is seen
     * fully built by other threads.
     */
    private static volatile SetVideoSwitchReq[] _emptyArray;

    /**
     * <pre>
     *上麦的Uin
     * </pre>
     */
    public long uin;

    /**
     * <pre>
     *直播ID
     * </pre>
     */
    public long rootRoomID;

    /**
     * Field 3, sent as unsigned 64-bit and always written, even when zero.
     */
    public long fatherRoomID;

    /**
     * <pre>
     *要上麦到的频道号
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
     *操作类型，1, 更换摄像头，2,开始推流， 3，停止推流, 4, 请求关键帧, 0,无操作
     * </pre>
     */
    public int operType;

    /**
     * <pre>
     *如果是开始推流，则是推流的类型 (-4)单进程双通道，(-3)单进程，(-2)视频辅流，(-1)视频主流, (0)PPT，(4)音频, (5)转码, (6)游戏视频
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
     * <pre>
     *视频标识
     * </pre>
     */
    public int videoID;

    /**
     * The outer check avoids the lock once the array exists; the inner check stops a second thread
     * from creating another.
     */
    public static SetVideoSwitchReq[] emptyArray() {
        // Lazily initializes the empty array
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SetVideoSwitchReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public SetVideoSwitchReq() {
        // clear() sets the defaults, so nick is never null on a new instance.
        clear();
    }

    public SetVideoSwitchReq clear() {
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
        videoID = 0;
        // -1 tells MessageNano its cached size is stale after the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // uin and the three room ids go out as unsigned 64-bit; a value with the top bit set reads
        // back as a negative long.
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.rootRoomID);
        size += CodedOutputByteBufferNano.computeUInt64Size(3, this.fatherRoomID);
        size += CodedOutputByteBufferNano.computeUInt64Size(4, this.roomID);
        size += CodedOutputByteBufferNano.computeUInt32Size(5, this.clientType);
        // operType and liveType are sized as uint32, so a negative liveType such as -1 becomes a
        // 5-byte varint rather than the 10 bytes that signed int32 would use.
        size += CodedOutputByteBufferNano.computeUInt32Size(6, this.operType);
        size += CodedOutputByteBufferNano.computeUInt32Size(7, this.liveType);
        size += CodedOutputByteBufferNano.computeUInt32Size(8, this.gender);
        size += CodedOutputByteBufferNano.computeUInt32Size(9, this.logoTimeStamp);
        // nick is always written, so an empty nickname still costs 2 bytes.
        size += CodedOutputByteBufferNano.computeBytesSize(10, this.nick);
        // A zero gameID, videoChanel or videoID is skipped; decoding into a cleared instance gives
        // 0 for them either way.
        if (this.gameID != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(11, this.gameID);
        }
        if (this.videoChanel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(12, this.videoChanel);
        }
        if (this.videoID != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(13, this.videoID);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        output.writeUInt64(1, this.uin);
        output.writeUInt64(2, this.rootRoomID);
        output.writeUInt64(3, this.fatherRoomID);
        output.writeUInt64(4, this.roomID);
        output.writeUInt32(5, this.clientType);
        // This must use the same uint32 encoding as the size computation, or the buffer sized from
        // it would not fit.
        output.writeUInt32(6, this.operType);
        output.writeUInt32(7, this.liveType);
        output.writeUInt32(8, this.gender);
        output.writeUInt32(9, this.logoTimeStamp);
        output.writeBytes(10, this.nick);
        if (this.gameID != 0) {
            output.writeUInt32(11, this.gameID);
        }
        if (this.videoChanel != 0) {
            output.writeUInt32(12, this.videoChanel);
        }
        if (this.videoID != 0) {
            output.writeUInt32(13, this.videoID);
        }
        super.writeTo(output);
    }

    @Override
    public SetVideoSwitchReq mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag = field number << 3 | wire type: 48 is field 6 as varint, 104 is field 13 as
            // varint; 0 marks the end of input.
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unknown fields are skipped and not kept; if the runtime cannot skip one,
                    // parsing returns with the fields read so far.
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
                    // Any value read goes straight into operType and liveType; nothing here drops
                    // out-of-range values.
                    this.operType = input.readUInt32();
                    break;
                }
                case 56: {
                    this.liveType = input.readUInt32();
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
                    // A repeated field 10 replaces the earlier nick, so the last one wins.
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
                case 104: {
                    // videoID is field 13 here, while the two responses carry it under other field
                    // numbers.
                    this.videoID = input.readUInt32();
                    break;
                }
            }
        }
    }

    public static SetVideoSwitchReq parseFrom(
            byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Invalid or truncated data throws InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new SetVideoSwitchReq(), data);
    }

    public static SetVideoSwitchReq parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // Consumes the stream up to a zero tag or its end, so the input must hold only this
        // message.
        return new SetVideoSwitchReq().mergeFrom(input);
    }
}
