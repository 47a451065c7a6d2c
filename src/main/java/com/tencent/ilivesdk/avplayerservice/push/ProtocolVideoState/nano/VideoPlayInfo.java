/*
 * Defines a protobuf-nano message describing a room's video session: room identifiers, a session
 * id and a repeated list of the nested VideoInfo message. Each VideoInfo can in turn embed a
 * VideoLiveInfo and a GameCircleVideoLiveInfo. Decoding enters through parseFrom, which runs
 * mergeFrom over the wire tags and recurses into sub-messages through readMessage. Encoding runs
 * computeSerializedSize and writeTo, whose field order and skip conditions mirror each other. The
 * two constants are the only values VideoInfo keeps for buffingFlag when parsing, and 1 is that
 * field's default.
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

/**
 * Only videoKind (field 1) is written unconditionally. Fields 2 to 8 are omitted while at their
 * default of zero, empty bytes or an empty list.
 */
public final class VideoPlayInfo extends MessageNano
{
    /**
     * Lazily created shared zero-length array. The volatile modifier lets the unlocked null test
     * in emptyArray see the array only after it is fully built under the library lock.
     */
    private static volatile VideoPlayInfo[] _emptyArray;
    /**
     * The two values VideoInfo.mergeFrom accepts for buffingFlag. Because 1 is also that field's
     * default, a flag of 1 is never put on the wire.
     */
    public static final int VIDEO_IS_BUFFING = 1;
    public static final int VIDEO_IS_PLAYING = 2;
    public int videoKind;
    public byte[] sessionid;
    public long roomID;
    public int roomType;
    public VideoInfo[] videoInfoList;
    public int sessionGroupid;
    public long mainRoomID;
    public long fatherRoomID;
    
    public static VideoPlayInfo[] emptyArray() {
        if (VideoPlayInfo._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (VideoPlayInfo._emptyArray == null) {
                    VideoPlayInfo._emptyArray = new VideoPlayInfo[0];
                }
            }
        }
        return VideoPlayInfo._emptyArray;
    }
    
    public VideoPlayInfo() {
        this.clear();
    }
    
    /**
     * videoInfoList is reset to the shared empty array rather than null. Setting cachedSize to -1
     * discards any size cached from earlier contents.
     */
    public VideoPlayInfo clear() {
        this.videoKind = 0;
        this.sessionid = WireFormatNano.EMPTY_BYTES;
        this.roomID = 0L;
        this.roomType = 0;
        this.videoInfoList = VideoInfo.emptyArray();
        this.sessionGroupid = 0;
        this.mainRoomID = 0L;
        this.fatherRoomID = 0L;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // videoKind is counted even when 0, costing one tag byte plus one payload byte, which
        // matches its unconditional write.
        int n = computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(1, this.videoKind);
        // sessionid is compared by content, so a zero-length array counts as absent and adds
        // nothing.
        if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
            n += CodedOutputByteBufferNano.computeBytesSize(2, this.sessionid);
        }
        if (this.roomID != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(3, this.roomID);
        }
        if (this.roomType != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(4, this.roomType);
        }
        // Each non-null entry adds its tag, a length prefix and its own nested size. Null slots
        // are skipped here and in writeTo alike.
        if (this.videoInfoList != null && this.videoInfoList.length > 0) {
            for (int i = 0; i < this.videoInfoList.length; ++i) {
                final VideoInfo videoInfo = this.videoInfoList[i];
                if (videoInfo != null) {
                    n += CodedOutputByteBufferNano.computeMessageSize(5, videoInfo);
                }
            }
        }
        if (this.sessionGroupid != 0) {
            n += CodedOutputByteBufferNano.computeUInt32Size(6, this.sessionGroupid);
        }
        if (this.mainRoomID != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(7, this.mainRoomID);
        }
        if (this.fatherRoomID != 0L) {
            n += CodedOutputByteBufferNano.computeUInt64Size(8, this.fatherRoomID);
        }
        return n;
    }
    
    /**
     * Writes fields in ascending number order under the same conditions as computeSerializedSize.
     * Changing a condition in one method without the other makes the encoded length disagree with
     * the bytes written.
     */
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeUInt32(1, this.videoKind);
        if (!Arrays.equals(this.sessionid, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(2, this.sessionid);
        }
        if (this.roomID != 0L) {
            codedOutputByteBufferNano.writeUInt64(3, this.roomID);
        }
        if (this.roomType != 0) {
            codedOutputByteBufferNano.writeUInt32(4, this.roomType);
        }
        if (this.videoInfoList != null && this.videoInfoList.length > 0) {
            for (int i = 0; i < this.videoInfoList.length; ++i) {
                final VideoInfo videoInfo = this.videoInfoList[i];
                if (videoInfo != null) {
                    codedOutputByteBufferNano.writeMessage(5, videoInfo);
                }
            }
        }
        if (this.sessionGroupid != 0) {
            codedOutputByteBufferNano.writeUInt32(6, this.sessionGroupid);
        }
        if (this.mainRoomID != 0L) {
            codedOutputByteBufferNano.writeUInt64(7, this.mainRoomID);
        }
        if (this.fatherRoomID != 0L) {
            codedOutputByteBufferNano.writeUInt64(8, this.fatherRoomID);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    /**
     * Decodes a whole byte array into a new instance; malformed data raises
     * InvalidProtocolBufferNanoException.
     */
    public static VideoPlayInfo parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VideoPlayInfo(), array);
    }
    
    /**
     * Reads until readTag returns 0 at the end of the buffer or its current limit, so any data
     * after this message must be fenced off by that limit.
     */
    public static VideoPlayInfo parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new VideoPlayInfo().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public VideoPlayInfo mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                default: {
                    if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                        return this;
                    }
                    continue;
                }
                case 0: {
                    return this;
                }
                case 8: {
                    this.videoKind = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 18: {
                    this.sessionid = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 24: {
                    this.roomID = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 32: {
                    this.roomType = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 42: {
                    // Looks ahead to count consecutive tag-42 entries, including the current one,
                    // so the array is allocated once. For example, an empty list followed by 3
                    // back-to-back entries yields a 3-slot array filled at indices 0 to 2.
                    final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 42);
                    int n;
                    if (this.videoInfoList == null) {
                        n = 0;
                    }
                    else {
                        n = this.videoInfoList.length;
                    }
                    // A null list is treated as length 0, so this branch works on a cleared
                    // instance or on one whose field was set to null directly.
                    final VideoInfo[] videoInfoList = new VideoInfo[n + repeatedFieldArrayLength];
                    if (n != 0) {
                        System.arraycopy(this.videoInfoList, 0, videoInfoList, 0, n);
                    }
                    int i = n;
                    // All entries but the last consume the next tag after their message, since it
                    // is known to be 42. The last entry leaves the following tag for the loop's
                    // own readTag.
                    while (i < videoInfoList.length - 1) {
                        videoInfoList[i] = new VideoInfo();
                        codedInputByteBufferNano.readMessage(videoInfoList[i]);
                        codedInputByteBufferNano.readTag();
                        ++i;
                    }
                    videoInfoList[i] = new VideoInfo();
                    codedInputByteBufferNano.readMessage(videoInfoList[i]);
                    this.videoInfoList = videoInfoList;
                    continue;
                }
                case 48: {
                    this.sessionGroupid = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 56: {
                    this.mainRoomID = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 64: {
                    this.fatherRoomID = codedInputByteBufferNano.readUInt64();
                    continue;
                }
            }
        }
    }
    
    /**
     * Nested message for one video entry in the list. Only videoChanel (field 1) is always
     * written. buffingFlag is omitted at its default of 1 rather than 0, and the two sub-message
     * fields are omitted while null.
     */
    public static final class VideoInfo extends MessageNano
    {
        private static volatile VideoInfo[] _emptyArray;
        public int videoChanel;
        /**
         * Null means field 5 is absent; once set or parsed, it is encoded as a length-delimited
         * sub-message.
         */
        public VideoLiveInfo livingInfo;
        public int liveType;
        public int buffingFlag;
        public long stageUin;
        public long pushUin;
        public int updateTime;
        public byte[] uuid;
        public GameCircleVideoLiveInfo gameCircleLivingInfo;
        public int videoSvrInnerIP;
        public int videoSvrOuterIP;
        public int pushOnStageTime;
        public int stageUserType;
        public int setSourceFlag;
        public int alreadyTransFlag;
        public int videoStartTime;
        
        public static VideoInfo[] emptyArray() {
            if (VideoInfo._emptyArray == null) {
                synchronized (InternalNano.LAZY_INIT_LOCK) {
                    if (VideoInfo._emptyArray == null) {
                        VideoInfo._emptyArray = new VideoInfo[0];
                    }
                }
            }
            return VideoInfo._emptyArray;
        }
        
        public VideoInfo() {
            this.clear();
        }
        
        /**
         * Sets buffingFlag to 1 (VIDEO_IS_BUFFING), not 0, and leaves both sub-messages null, so
         * they are encoded only after being assigned or parsed.
         */
        public VideoInfo clear() {
            this.videoChanel = 0;
            this.stageUin = 0L;
            this.pushUin = 0L;
            this.liveType = 0;
            this.livingInfo = null;
            this.buffingFlag = 1;
            this.updateTime = 0;
            this.uuid = WireFormatNano.EMPTY_BYTES;
            this.gameCircleLivingInfo = null;
            this.videoSvrInnerIP = 0;
            this.videoSvrOuterIP = 0;
            this.pushOnStageTime = 0;
            this.stageUserType = 0;
            this.setSourceFlag = 0;
            this.alreadyTransFlag = 0;
            this.videoStartTime = 0;
            this.cachedSize = -1;
            return this;
        }
        
        @Override
        public int computeSerializedSize() {
            // videoChanel is counted unconditionally to match writeTo; a value of 0 still costs 2
            // bytes.
            int n = super.computeSerializedSize() + CodedOutputByteBufferNano.computeUInt32Size(1, this.videoChanel);
            if (this.stageUin != 0L) {
                n += CodedOutputByteBufferNano.computeUInt64Size(2, this.stageUin);
            }
            if (this.pushUin != 0L) {
                n += CodedOutputByteBufferNano.computeUInt64Size(3, this.pushUin);
            }
            if (this.liveType != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(4, this.liveType);
            }
            if (this.livingInfo != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(5, this.livingInfo);
            }
            // Compared against 1, its default, so an instance left at VIDEO_IS_BUFFING encodes no
            // field 6, while a value of 2 costs 2 bytes. It is sized and written as a signed
            // int32, so a negative value assigned directly would take a 10-byte payload.
            if (this.buffingFlag != 1) {
                n += CodedOutputByteBufferNano.computeInt32Size(6, this.buffingFlag);
            }
            if (this.updateTime != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(7, this.updateTime);
            }
            // uuid is compared by content; a zero-length array is left out.
            if (!Arrays.equals(this.uuid, WireFormatNano.EMPTY_BYTES)) {
                n += CodedOutputByteBufferNano.computeBytesSize(8, this.uuid);
            }
            if (this.gameCircleLivingInfo != null) {
                n += CodedOutputByteBufferNano.computeMessageSize(9, this.gameCircleLivingInfo);
            }
            if (this.videoSvrInnerIP != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(10, this.videoSvrInnerIP);
            }
            if (this.videoSvrOuterIP != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(11, this.videoSvrOuterIP);
            }
            if (this.pushOnStageTime != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(12, this.pushOnStageTime);
            }
            if (this.stageUserType != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(13, this.stageUserType);
            }
            if (this.setSourceFlag != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(14, this.setSourceFlag);
            }
            if (this.alreadyTransFlag != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(15, this.alreadyTransFlag);
            }
            if (this.videoStartTime != 0) {
                n += CodedOutputByteBufferNano.computeUInt32Size(16, this.videoStartTime);
            }
            return n;
        }
        
        @Override
        public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
            codedOutputByteBufferNano.writeUInt32(1, this.videoChanel);
            if (this.stageUin != 0L) {
                codedOutputByteBufferNano.writeUInt64(2, this.stageUin);
            }
            if (this.pushUin != 0L) {
                codedOutputByteBufferNano.writeUInt64(3, this.pushUin);
            }
            if (this.liveType != 0) {
                codedOutputByteBufferNano.writeUInt32(4, this.liveType);
            }
            if (this.livingInfo != null) {
                codedOutputByteBufferNano.writeMessage(5, this.livingInfo);
            }
            if (this.buffingFlag != 1) {
                codedOutputByteBufferNano.writeInt32(6, this.buffingFlag);
            }
            if (this.updateTime != 0) {
                codedOutputByteBufferNano.writeUInt32(7, this.updateTime);
            }
            if (!Arrays.equals(this.uuid, WireFormatNano.EMPTY_BYTES)) {
                codedOutputByteBufferNano.writeBytes(8, this.uuid);
            }
            if (this.gameCircleLivingInfo != null) {
                codedOutputByteBufferNano.writeMessage(9, this.gameCircleLivingInfo);
            }
            if (this.videoSvrInnerIP != 0) {
                codedOutputByteBufferNano.writeUInt32(10, this.videoSvrInnerIP);
            }
            if (this.videoSvrOuterIP != 0) {
                codedOutputByteBufferNano.writeUInt32(11, this.videoSvrOuterIP);
            }
            if (this.pushOnStageTime != 0) {
                codedOutputByteBufferNano.writeUInt32(12, this.pushOnStageTime);
            }
            if (this.stageUserType != 0) {
                codedOutputByteBufferNano.writeUInt32(13, this.stageUserType);
            }
            if (this.setSourceFlag != 0) {
                codedOutputByteBufferNano.writeUInt32(14, this.setSourceFlag);
            }
            if (this.alreadyTransFlag != 0) {
                codedOutputByteBufferNano.writeUInt32(15, this.alreadyTransFlag);
            }
            if (this.videoStartTime != 0) {
                codedOutputByteBufferNano.writeUInt32(16, this.videoStartTime);
            }
            super.writeTo(codedOutputByteBufferNano);
        }
        
        public static VideoInfo parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new VideoInfo(), array);
        }
        
        public static VideoInfo parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            return new VideoInfo().mergeFrom(codedInputByteBufferNano);
        }
        
        @Override
        public VideoInfo mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
            while (true) {
                final int tag = codedInputByteBufferNano.readTag();
                switch (tag) {
                    default: {
                        if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, tag)) {
                            return this;
                        }
                        continue;
                    }
                    case 0: {
                        return this;
                    }
                    case 8: {
                        this.videoChanel = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 16: {
                        this.stageUin = codedInputByteBufferNano.readUInt64();
                        continue;
                    }
                    case 24: {
                        this.pushUin = codedInputByteBufferNano.readUInt64();
                        continue;
                    }
                    case 32: {
                        this.liveType = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 42: {
                        // A repeated field 5 merges into the existing VideoLiveInfo instead of
                        // replacing it. Later scalars inside it overwrite, and its resource list
                        // grows by appending.
                        if (this.livingInfo == null) {
                            this.livingInfo = new VideoLiveInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.livingInfo);
                        continue;
                    }
                    case 48: {
                        final int int32;
                        // Only 1 and 2 are stored; any other value is read and dropped, leaving
                        // buffingFlag as it was. For example, a 3 on the wire leaves the default 1
                        // in place. The continue inside the inner switch resumes the outer tag
                        // loop.
                        switch (int32 = codedInputByteBufferNano.readInt32()) {
                            case 1:
                            case 2: {
                                this.buffingFlag = int32;
                                continue;
                            }
                        }
                        continue;
                    }
                    case 56: {
                        this.updateTime = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 66: {
                        this.uuid = codedInputByteBufferNano.readBytes();
                        continue;
                    }
                    case 74: {
                        // Field 9 follows the same merge-into-existing rule as livingInfo,
                        // creating the sub-message only on first sight.
                        if (this.gameCircleLivingInfo == null) {
                            this.gameCircleLivingInfo = new GameCircleVideoLiveInfo();
                        }
                        codedInputByteBufferNano.readMessage(this.gameCircleLivingInfo);
                        continue;
                    }
                    case 80: {
                        this.videoSvrInnerIP = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 88: {
                        this.videoSvrOuterIP = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 96: {
                        this.pushOnStageTime = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 104: {
                        this.stageUserType = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 112: {
                        this.setSourceFlag = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 120: {
                        this.alreadyTransFlag = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                    case 128: {
                        this.videoStartTime = codedInputByteBufferNano.readUInt32();
                        continue;
                    }
                }
            }
        }
    }
}
