/*
 * Holds a three-field protobuf nano message (bytes, an unsigned 32-bit value and an unsigned
 * 64-bit value) and converts it to and from bytes. The constructor runs clear() so every field
 * starts at its default. writeTo and computeSerializedSize share order and conditions, so the
 * computed size matches the output.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GameCircleVideoBufingInfo extends MessageNano {

    private static volatile GameCircleVideoBufingInfo[] _emptyArray;
    public byte[] uuid;

    public int videoChanel;

    public long uin;

    public static GameCircleVideoBufingInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GameCircleVideoBufingInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public GameCircleVideoBufingInfo() {
        clear();
    }

    public static GameCircleVideoBufingInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GameCircleVideoBufingInfo(), data);
    }

    public GameCircleVideoBufingInfo clear() {
        uuid = WireFormatNano.EMPTY_BYTES;
        videoChanel = 0;
        uin = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // uuid and videoChanel are always written, so a cleared instance encodes to 4 bytes: two
        // fields of one tag byte plus a zero byte each.
        output.writeBytes(1, this.uuid);
        output.writeUInt32(2, this.videoChanel);
        // uin is omitted while 0; a negative long, written as unsigned 64 bits, takes a 10-byte
        // varint.
        if (this.uin != 0L) {
            output.writeUInt64(3, this.uin);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeBytesSize(1, this.uuid);
        size += CodedOutputByteBufferNano.computeUInt32Size(2, this.videoChanel);
        if (this.uin != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, this.uin);
        }
        return size;
    }

    @Override
    public GameCircleVideoBufingInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                // Tags 10, 16 and 24 are fields 1, 2 and 3 with wire types 2 (length-delimited), 0
                // and 0; a repeated tag overwrites the earlier value.
                case 10:
                    this.uuid = input.readBytes();
                    break;
                case 16:
                    this.videoChanel = input.readUInt32();
                    break;
                case 24:
                    this.uin = input.readUInt64();
                    break;
                // Any other tag is skipped and parsing goes on, unless it closes a group, which
                // ends this message; tag 0 means the input is used up.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GameCircleVideoBufingInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GameCircleVideoBufingInfo().mergeFrom(input);
    }
}
