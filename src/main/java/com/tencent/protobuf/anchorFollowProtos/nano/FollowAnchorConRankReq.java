/*
 * Defines a two-field protobuf nano request holding an unsigned 32-bit game id as field 1 and a
 * 64-bit uin as field 2. Size computation and writing both omit zero values and emit fields in
 * number order. mergeFrom reads the tags back until input ends, and clear supplies the defaults
 * the constructor starts from.
 */
package com.tencent.protobuf.anchorFollowProtos.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class FollowAnchorConRankReq extends MessageNano {
    /**
     * Lazily created shared zero-length array, returned by emptyArray under the library lock.
     */
    private static volatile FollowAnchorConRankReq[] _emptyArray;
    public int gameId;
    public long uin;

    public static FollowAnchorConRankReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new FollowAnchorConRankReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public FollowAnchorConRankReq() {
        clear();
    }

    public FollowAnchorConRankReq clear() {
        this.gameId = 0;
        this.uin = 0;
        // -1 marks the cached size as unknown, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        int gameId = this.gameId;
        if (gameId != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt32Size(1, gameId);
        }
        long uin = this.uin;
        // Example: uin = 300 adds one tag byte plus a two-byte varint, 3 bytes; with both fields
        // zero the request serializes to zero bytes.
        return uin != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt64Size(2, uin) : computeSerializedSize;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int gameId = this.gameId;
        if (gameId != 0) {
            output.writeUInt32(1, gameId);
        }
        long uin = this.uin;
        // A zero uin is never written, so a reader cannot tell zero from absent; both parse back
        // as 0.
        if (uin != 0) {
            output.writeUInt64(2, uin);
        }
        super.writeTo(output);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public FollowAnchorConRankReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 8 is field 1 and tag 16 is field 2, both varints; 0 means end of input, and any
            // other tag goes to parseUnknownField.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.gameId = input.readUInt32();
            } else if (tag == 16) {
                // A repeated field-2 record overwrites the earlier value.
                this.uin = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    /**
     * Parses a complete byte array into a new, cleared request.
     */
    public static FollowAnchorConRankReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new FollowAnchorConRankReq(), data);
    }

    public static FollowAnchorConRankReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new FollowAnchorConRankReq().mergeFrom(input);
    }
}
