/*
 * Protocol-buffer nano request with a uint32 blockType (field 1), a uint64 uid (field 2) and a
 * uint32 opType (field 3). writeTo emits the nonzero fields in field order, computeSerializedSize
 * counts the same bytes, and mergeFrom accepts them in any order, with the last occurrence of each
 * winning.
 */
package com.tencent.iliveblock.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BlockUserReq extends MessageNano {
    private static volatile BlockUserReq[] _emptyArray;
    public int blockType;
    public int opType;
    public long uid;

    public static BlockUserReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BlockUserReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public BlockUserReq() {
        clear();
    }

    public BlockUserReq clear() {
        this.blockType = 0;
        this.uid = 0;
        this.opType = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int blockTypeValue = this.blockType;
        // Zero fields are omitted and read back as the cleared default 0.
        if (blockTypeValue != 0) {
            output.writeUInt32(1, blockTypeValue);
        }
        long uidValue = this.uid;
        if (uidValue != 0) {
            output.writeUInt64(2, uidValue);
        }
        int opTypeValue = this.opType;
        if (opTypeValue != 0) {
            // E.g. blockType 1, uid 300 and opType 2 write 08 01 10 AC 02 18 02.
            output.writeUInt32(3, opTypeValue);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int blockTypeValue = this.blockType;
        if (blockTypeValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, blockTypeValue);
        }
        long uidValue = this.uid;
        if (uidValue != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, uidValue);
        }
        int opTypeValue = this.opType;
        if (opTypeValue != 0) {
            // Each term includes one tag byte; the example above totals 2 + 3 + 2 = 7 bytes.
            return size + CodedOutputByteBufferNano.computeUInt32Size(3, opTypeValue);
        }
        return size;
    }

    @Override
    public BlockUserReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // readUInt32 returns an int, so values above 2^31 - 1 come back negative; a
                // negative int written by writeUInt32 takes 5 bytes.
                this.blockType = input.readUInt32();
            } else if (tag == 16) {
                this.uid = input.readUInt64();
            } else if (tag != 24) {
                // Unknown tags are skipped; a false return (an end-group tag) ends parsing.
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.opType = input.readUInt32();
            }
        }
    }

    /**
     * Parses a complete byte array into a new message; malformed input throws
     * InvalidProtocolBufferNanoException.
     */
    public static BlockUserReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BlockUserReq(), data);
    }

    /**
     * Reads until end of input or an end-group tag from a stream the caller has positioned.
     */
    public static BlockUserReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BlockUserReq().mergeFrom(input);
    }
}
