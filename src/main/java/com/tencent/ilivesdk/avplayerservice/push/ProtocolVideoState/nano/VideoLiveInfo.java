/*
 * Defines a protobuf-nano message for one live video entry: byte-string fields, numeric
 * identifiers, and a repeated list of VideoResInfo sub-messages. An instance is filled either
 * through its public fields or by parseFrom, which hands the input to mergeFrom to decode wire
 * tags. Encoding goes through computeSerializedSize and writeTo. Those two must agree field by
 * field, because the library sizes the output from the first and fills it with the second. The
 * constructor calls clear, so a new instance starts with every field at its default.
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
 * Fields 1 through 6 and field 8 are written even when zero, while fields 9 to 12 are skipped at
 * their defaults. A default instance therefore still encodes seven fields, including a zero-length
 * nick.
 */
public final class VideoLiveInfo extends MessageNano
{
    /**
     * Shared zero-length array, built lazily under the library lock. The volatile modifier lets
     * the unlocked null test in emptyArray see the array only once it is fully published.
     */
    private static volatile VideoLiveInfo[] _emptyArray;
    public byte[] flashUrl;
    public int gameID;
    public int gender;
    public byte[] nick;
    public int nowTime;
    public int defaultVideoID;
    public int userType;
    public long uin;
    public int videoChanel;
    public VideoResInfo[] videoResList;
    public int videoUseP2PFlag;
    public int logoTimeStamp;
    
    public static VideoLiveInfo[] emptyArray() {
        if (VideoLiveInfo._emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (VideoLiveInfo._emptyArray == null) {
                    VideoLiveInfo._emptyArray = new VideoLiveInfo[0];
                }
            }
        }
        return VideoLiveInfo._emptyArray;
    }
    
    public VideoLiveInfo() {
        this.clear();
    }
    
    /**
     * Restores protobuf defaults and sets cachedSize to -1, so a size cached for earlier contents
     * is not reused. It returns this so calls can be chained.
     */
    public VideoLiveInfo clear() {
        this.videoChanel = 0;
        this.gender = 0;
        this.logoTimeStamp = 0;
        this.nick = WireFormatNano.EMPTY_BYTES;
        this.nowTime = 0;
        this.gameID = 0;
        this.videoResList = VideoResInfo.emptyArray();
        this.uin = 0L;
        this.userType = 0;
        this.flashUrl = WireFormatNano.EMPTY_BYTES;
        this.defaultVideoID = 0;
        this.videoUseP2PFlag = 0;
        this.cachedSize = -1;
        return this;
    }
    
    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        // Each term is the tag plus a varint or a length-prefixed payload. The first six fields
        // are counted unconditionally, matching the unconditional writes in writeTo.
        int n = computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(1, this.videoChanel) + CodedOutputByteBufferNano.computeUInt32Size(2, this.gender) + CodedOutputByteBufferNano.computeUInt32Size(3, this.logoTimeStamp) + CodedOutputByteBufferNano.computeBytesSize(4, this.nick) + CodedOutputByteBufferNano.computeUInt32Size(5, this.nowTime) + CodedOutputByteBufferNano.computeUInt32Size(6, this.gameID);
        // Null slots in the list are skipped here and in writeTo alike, so the counted size stays
        // equal to the bytes actually written.
        if (this.videoResList != null && this.videoResList.length > 0) {
            for (int i = 0; i < this.videoResList.length; ++i) {
                final VideoResInfo videoResInfo = this.videoResList[i];
                if (videoResInfo != null) {
                    n += CodedOutputByteBufferNano.computeMessageSize(7, videoResInfo);
                }
            }
        }
        // uin is always counted as an unsigned 64-bit varint. Even a value of 0 costs 2 bytes: one
        // tag byte and one payload byte.
        int computeUInt64Size = n + CodedOutputByteBufferNano.computeUInt64Size(8, this.uin);
        if (this.userType != 0) {
            computeUInt64Size += CodedOutputByteBufferNano.computeUInt32Size(9, this.userType);
        }
        // Arrays are compared by content, so any zero-length flashUrl is treated as absent
        // whatever its identity.
        if (!Arrays.equals(this.flashUrl, WireFormatNano.EMPTY_BYTES)) {
            computeUInt64Size += CodedOutputByteBufferNano.computeBytesSize(10, this.flashUrl);
        }
        if (this.defaultVideoID != 0) {
            computeUInt64Size += CodedOutputByteBufferNano.computeUInt32Size(11, this.defaultVideoID);
        }
        if (this.videoUseP2PFlag != 0) {
            computeUInt64Size += CodedOutputByteBufferNano.computeUInt32Size(12, this.videoUseP2PFlag);
        }
        return computeUInt64Size;
    }
    
    @Override
    public void writeTo(final CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        codedOutputByteBufferNano.writeUInt32(1, this.videoChanel);
        codedOutputByteBufferNano.writeUInt32(2, this.gender);
        codedOutputByteBufferNano.writeUInt32(3, this.logoTimeStamp);
        codedOutputByteBufferNano.writeBytes(4, this.nick);
        codedOutputByteBufferNano.writeUInt32(5, this.nowTime);
        codedOutputByteBufferNano.writeUInt32(6, this.gameID);
        if (this.videoResList != null && this.videoResList.length > 0) {
            for (int i = 0; i < this.videoResList.length; ++i) {
                final VideoResInfo videoResInfo = this.videoResList[i];
                if (videoResInfo != null) {
                    codedOutputByteBufferNano.writeMessage(7, videoResInfo);
                }
            }
        }
        codedOutputByteBufferNano.writeUInt64(8, this.uin);
        if (this.userType != 0) {
            codedOutputByteBufferNano.writeUInt32(9, this.userType);
        }
        if (!Arrays.equals(this.flashUrl, WireFormatNano.EMPTY_BYTES)) {
            codedOutputByteBufferNano.writeBytes(10, this.flashUrl);
        }
        if (this.defaultVideoID != 0) {
            codedOutputByteBufferNano.writeUInt32(11, this.defaultVideoID);
        }
        if (this.videoUseP2PFlag != 0) {
            codedOutputByteBufferNano.writeUInt32(12, this.videoUseP2PFlag);
        }
        super.writeTo(codedOutputByteBufferNano);
    }
    
    /**
     * Decodes a whole byte array into a fresh instance; malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static VideoLiveInfo parseFrom(final byte[] array) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new VideoLiveInfo(), array);
    }
    
    public static VideoLiveInfo parseFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new VideoLiveInfo().mergeFrom(codedInputByteBufferNano);
    }
    
    @Override
    public VideoLiveInfo mergeFrom(final CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // Each tag is the field number times 8 plus the wire type: 8 is field 1 as a varint, and
        // 34 is field 4 length-delimited (4*8+2). A tag of 0 means the input is exhausted. Scalar
        // fields overwrite earlier values, so the last occurrence wins.
        while (true) {
            final int tag = codedInputByteBufferNano.readTag();
            switch (tag) {
                default: {
                    // An unrecognised field is skipped so the rest of the message still decodes.
                    // Parsing stops early if the library reports that the field cannot be skipped.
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
                    this.gender = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 24: {
                    this.logoTimeStamp = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 34: {
                    this.nick = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 40: {
                    this.nowTime = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 48: {
                    this.gameID = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 58: {
                    // Counts how many tag-58 entries follow back to back, including the current
                    // one, without consuming them, so the array is grown only once.
                    final int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 58);
                    int n;
                    if (this.videoResList == null) {
                        n = 0;
                    }
                    else {
                        n = this.videoResList.length;
                    }
                    // New entries are appended after the existing ones rather than replacing them.
                    // For example, with 2 entries already held and 3 consecutive tags ahead, the
                    // array grows to 5 and indices 2 to 4 are filled.
                    final VideoResInfo[] videoResList = new VideoResInfo[n + repeatedFieldArrayLength];
                    if (n != 0) {
                        System.arraycopy(this.videoResList, 0, videoResList, 0, n);
                    }
                    int i = n;
                    // Every entry but the last reads its message and then consumes the next tag,
                    // already known to be 58. The last entry leaves the following tag for the
                    // outer readTag call.
                    while (i < videoResList.length - 1) {
                        videoResList[i] = new VideoResInfo();
                        codedInputByteBufferNano.readMessage(videoResList[i]);
                        codedInputByteBufferNano.readTag();
                        ++i;
                    }
                    videoResList[i] = new VideoResInfo();
                    codedInputByteBufferNano.readMessage(videoResList[i]);
                    this.videoResList = videoResList;
                    continue;
                }
                case 64: {
                    // The unsigned 64-bit value is stored in a signed long, so wire values of 2^63
                    // or more read back as negative.
                    this.uin = codedInputByteBufferNano.readUInt64();
                    continue;
                }
                case 72: {
                    this.userType = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 82: {
                    this.flashUrl = codedInputByteBufferNano.readBytes();
                    continue;
                }
                case 88: {
                    this.defaultVideoID = codedInputByteBufferNano.readUInt32();
                    continue;
                }
                case 96: {
                    this.videoUseP2PFlag = codedInputByteBufferNano.readUInt32();
                    continue;
                }
            }
        }
    }
}
