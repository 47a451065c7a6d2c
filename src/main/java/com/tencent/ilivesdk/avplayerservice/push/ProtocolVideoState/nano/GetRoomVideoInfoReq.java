/*
 * Holds a request message in the protobuf nano wire format with four unsigned 64-bit values and a
 * byte field, and converts it to and from bytes. The constructor calls clear(), which zeroes the
 * numbers, empties sig and marks the cached size unknown. writeTo and computeSerializedSize apply
 * the same order and skip rules, so the computed size matches the bytes written. mergeFrom fills
 * the fields back from their tags.
 */
package com.tencent.ilivesdk.avplayerservice.push.ProtocolVideoState.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomVideoInfoReq extends MessageNano {

    private static volatile GetRoomVideoInfoReq[] _emptyArray;
    public long uin;

    public long roomID;
    public byte[] sig;

    public long rootRoomID;

    public long dstRoomID;

    public static GetRoomVideoInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomVideoInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetRoomVideoInfoReq() {
        clear();
    }

    public static GetRoomVideoInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomVideoInfoReq(), data);
    }

    public GetRoomVideoInfoReq clear() {
        uin = 0L;
        roomID = 0L;
        // sig starts as the shared empty array, so writeTo always has an array to write; a
        // length-0 sig encodes as its tag plus one zero length byte.
        sig = WireFormatNano.EMPTY_BYTES;
        rootRoomID = 0L;
        dstRoomID = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // uin, roomID and sig are always written, so a cleared instance encodes to 6 bytes; a
        // negative long such as -1, written as unsigned, takes 10 bytes plus its tag.
        output.writeUInt64(1, this.uin);
        output.writeUInt64(2, this.roomID);
        output.writeBytes(3, this.sig);
        // rootRoomID and dstRoomID are left out while 0, saving their tag and value bytes.
        if (this.rootRoomID != 0L) {
            output.writeUInt64(4, this.rootRoomID);
        }
        if (this.dstRoomID != 0L) {
            output.writeUInt64(5, this.dstRoomID);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        size += CodedOutputByteBufferNano.computeUInt64Size(1, this.uin);
        size += CodedOutputByteBufferNano.computeUInt64Size(2, this.roomID);
        size += CodedOutputByteBufferNano.computeBytesSize(3, this.sig);
        if (this.rootRoomID != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, this.rootRoomID);
        }
        if (this.dstRoomID != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(5, this.dstRoomID);
        }
        return size;
    }

    @Override
    public GetRoomVideoInfoReq mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Tags 8, 16, 32 and 40 are varint fields 1, 2, 4 and 5; 26 is length-delimited field 3.
        // Tag 0 ends the input, and a later copy of a field overwrites an earlier one.
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    this.uin = input.readUInt64();
                    break;
                case 16:
                    this.roomID = input.readUInt64();
                    break;
                case 26:
                    this.sig = input.readBytes();
                    break;
                case 32:
                    this.rootRoomID = input.readUInt64();
                    break;
                case 40:
                    this.dstRoomID = input.readUInt64();
                    break;
                // Unknown tags are skipped and parsing continues; an end-group tag makes
                // parseUnknownField return false and ends this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }

    public static GetRoomVideoInfoReq parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new GetRoomVideoInfoReq().mergeFrom(input);
    }
}
