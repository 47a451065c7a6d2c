/*
 * Holds a response message in the protobuf nano wire format with nine fields, and converts it to
 * and from bytes. The constructor runs clear(), so a new instance already holds zero or empty
 * defaults. writeTo and computeSerializedSize walk the fields in the same order under the same
 * conditions, so the size the base class derives matches the bytes written. mergeFrom reads tags
 * back into the same fields.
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

public final class GameCircleSetVideoSwitchResp extends MessageNano {

    /**
     * Shared zero-length array made once by emptyArray() under the library's lazy-init lock;
     * volatile so a thread that reads it non-null also sees the completed array.
     */
    private static volatile GameCircleSetVideoSwitchResp[] _emptyArray;
    public int result;
    public byte[] uuid;

    public byte[] sessionid;

    public int operType;

    public int liveType;

    public int videoChanel;

    public int videoID;

    public int sessionGroupid;

    public byte[] errMsg;

    public static GameCircleSetVideoSwitchResp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleSetVideoSwitchResp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameCircleSetVideoSwitchResp() {
        clear();
    }

    /**
     * Parses a whole byte array; MessageNano.mergeFrom throws InvalidProtocolBufferNanoException
     * when the bytes are not a valid encoding.
     */
    public static GameCircleSetVideoSwitchResp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleSetVideoSwitchResp(), data);
    }

    public GameCircleSetVideoSwitchResp clear() {
        result = 0;
        uuid = WireFormatNano.EMPTY_BYTES;
        sessionid = WireFormatNano.EMPTY_BYTES;
        operType = 0;
        liveType = 0;
        videoChanel = 0;
        videoID = 0;
        sessionGroupid = 0;
        errMsg = WireFormatNano.EMPTY_BYTES;
        // -1 marks the cached size unknown, so the next size query recomputes it rather than
        // reusing one from before the reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields 1 to 5 are written even at their defaults, so a cleared instance encodes to 10
        // bytes: five fields of one tag byte plus one zero byte.
        output.writeUInt32(1, this.result);
        output.writeBytes(2, this.uuid);
        output.writeBytes(3, this.sessionid);
        // As int32, a negative operType such as -1 takes 10 value bytes plus the tag.
        output.writeInt32(4, this.operType);
        output.writeInt32(5, this.liveType);
        if (this.videoChanel != 0) {
            output.writeUInt32(6, this.videoChanel);
        }
        if (this.videoID != 0) {
            output.writeUInt32(7, this.videoID);
        }
        if (this.sessionGroupid != 0) {
            output.writeUInt32(8, this.sessionGroupid);
        }
        // Arrays.equals compares contents, so any zero-length errMsg is omitted, not only the
        // shared EMPTY_BYTES.
        if (!Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(9, this.errMsg);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        // Must add exactly what writeTo writes under the same conditions, or a length prefix built
        // from it would disagree with the bytes that follow.
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.uuid);
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.sessionid);
        size += CodedOutputByteBufferNano.computeInt32Size(4, this.operType);
        size += CodedOutputByteBufferNano.computeInt32Size(5, this.liveType);
        if (this.videoChanel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.videoChanel);
        }
        if (this.videoID != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.videoID);
        }
        if (this.sessionGroupid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(8, this.sessionGroupid);
        }
        if (!Arrays.equals(this.errMsg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(9, this.errMsg);
        }
        return size;
    }

    @Override
    public GameCircleSetVideoSwitchResp mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // A tag is field number times 8 plus wire type: 8 is varint field 1, 18 is
        // length-delimited field 2, and so on up to 74 for field 9. A field seen twice keeps its
        // last value.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown tags are skipped; parseUnknownField returns false on an end-group
                    // tag, which ends this message. Tag 0 means the input is used up.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 8:
                    this.result = input.readUInt32();
                    break;
                case 18:
                    this.uuid = input.readBytes();
                    break;
                case 26:
                    this.sessionid = input.readBytes();
                    break;
                case 32:
                    this.operType = input.readInt32();
                    break;
                case 40:
                    this.liveType = input.readInt32();
                    break;
                case 48:
                    this.videoChanel = input.readUInt32();
                    break;
                case 56:
                    this.videoID = input.readUInt32();
                    break;
                case 64:
                    this.sessionGroupid = input.readUInt32();
                    break;
                case 74:
                    this.errMsg = input.readBytes();
                    break;
            }
        }
    }

    public static GameCircleSetVideoSwitchResp parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleSetVideoSwitchResp().mergeFrom(input);
    }
}
