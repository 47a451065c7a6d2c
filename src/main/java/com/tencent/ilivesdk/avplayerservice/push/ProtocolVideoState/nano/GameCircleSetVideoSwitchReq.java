/*
 * Encodes and decodes a protobuf nano request with eight fields. The two byte strings are uuid
 * (field 1) and sessionid (field 2). operType and liveType are unsigned 32-bit fields 3 and 4.
 * Four further numbers occupy fields 5 to 8 and are emitted only when nonzero. clear() zeroes
 * everything, computeSerializedSize and writeTo share the same field order and zero checks, and
 * mergeFrom fills fields from whatever tags arrive, leaving absent ones at their cleared values.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameCircleSetVideoSwitchReq extends MessageNano {

    /**
     * Lazily created zero-length array shared by every caller, initialised with double-checked
     * locking on the library lock.
     */
    private static volatile GameCircleSetVideoSwitchReq[] _emptyArray;
    public byte[] sessionid;
    public byte[] uuid;
    public int operType;
    public int liveType;
    public long openAppid;
    public int videoChanel;
    public int sessionGroupid;
    public long uin;

    /**
     * Construction runs clear(), so every field starts at its default and the cached size is
     * unset.
     */
    public GameCircleSetVideoSwitchReq() {
        clear();
    }

    public static GameCircleSetVideoSwitchReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleSetVideoSwitchReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GameCircleSetVideoSwitchReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleSetVideoSwitchReq(), data);
    }

    public static GameCircleSetVideoSwitchReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleSetVideoSwitchReq().mergeFrom(input);
    }

    public GameCircleSetVideoSwitchReq clear() {
        sessionid = WireFormatNano.EMPTY_BYTES;
        uuid = WireFormatNano.EMPTY_BYTES;
        operType = 0;
        liveType = 0;
        openAppid = 0L;
        videoChanel = 0;
        sessionGroupid = 0;
        uin = 0L;
        // -1 forces the cached size to be recomputed, since the reset may have changed the encoded
        // length.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.uuid);
        size += CodedOutputByteBufferNano.computeBytesSize(2, this.sessionid);
        // operType and liveType are sent even when 0, so the receiver always sees them. Fields 5
        // to 8 are omitted at 0 and read back as 0 because clear() set them.
        size += CodedOutputByteBufferNano.computeUInt32Size(3, this.operType);
        size += CodedOutputByteBufferNano.computeUInt32Size(4, this.liveType);
        if (this.openAppid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.openAppid);
        }
        if (this.videoChanel != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(6, this.videoChanel);
        }
        if (this.sessionGroupid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(7, this.sessionGroupid);
        }
        if (this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(8, this.uin);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        // Order and conditions must stay in step with computeSerializedSize. Otherwise the size
        // used for length prefixes will not match the bytes emitted.
        output.writeBytes(1, this.uuid);
        output.writeBytes(2, this.sessionid);
        output.writeUInt32(3, this.operType);
        output.writeUInt32(4, this.liveType);
        if (this.openAppid != 0L) {
            output.writeUInt64(5, this.openAppid);
        }
        if (this.videoChanel != 0) {
            output.writeUInt32(6, this.videoChanel);
        }
        if (this.sessionGroupid != 0) {
            output.writeUInt32(7, this.sessionGroupid);
        }
        if (this.uin != 0L) {
            output.writeUInt64(8, this.uin);
        }
        super.writeTo(output);
    }

    @Override
    public GameCircleSetVideoSwitchReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tags step by 8 because each is the field number times 8 plus wire type 0 or 2. For
            // example, 40 is field 5 varint and 64 is field 8 varint.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10: {
                    this.uuid = input.readBytes();
                    break;
                }
                case 18: {
                    this.sessionid = input.readBytes();
                    break;
                }
                case 24: {
                    // readUInt32 stores the raw 32 bits in an int, so values above 2^31-1 appear
                    // negative in Java.
                    this.operType = input.readUInt32();
                    break;
                }
                case 32: {
                    this.liveType = input.readUInt32();
                    break;
                }
                case 40: {
                    // readUInt64 likewise keeps the full 64 bits in a signed long, so the largest
                    // values appear negative.
                    this.openAppid = input.readUInt64();
                    break;
                }
                case 48: {
                    this.videoChanel = input.readUInt32();
                    break;
                }
                case 56: {
                    this.sessionGroupid = input.readUInt32();
                    break;
                }
                case 64: {
                    this.uin = input.readUInt64();
                    break;
                }
                default: {
                    // Unrecognised fields are skipped. A false result, given for an end-group tag,
                    // ends the merge early.
                    if (WireFormatNano.parseUnknownField(input, tag)) {
                        break;
                    }
                    return this;
                }
            }
        }
    }
}
