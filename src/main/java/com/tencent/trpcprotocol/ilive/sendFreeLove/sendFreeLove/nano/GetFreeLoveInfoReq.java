/*
 * Request for free-love info, holding an info type, a program id and a room id as protobuf nano
 * fields 1, 2 and 3. The constructor calls clear(), which resets the numbers to 0 and the program
 * id to an empty string. writeTo, computeSerializedSize and mergeFrom share these field numbers,
 * so a change in one must be mirrored in the others.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetFreeLoveInfoReq extends MessageNano {
    private static volatile GetFreeLoveInfoReq[] _emptyArray;
    public long infoType;
    public String programId;
    public long roomId;

    public static GetFreeLoveInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetFreeLoveInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetFreeLoveInfoReq() {
        clear();
    }

    public GetFreeLoveInfoReq clear() {
        this.infoType = 0;
        // Starts as an empty string rather than null because writeTo and computeSerializedSize
        // call equals on it.
        this.programId = "";
        this.roomId = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long infoType = this.infoType;
        // A uint64 field holding 0 is not written, so a reader keeps the 0 that clear() set.
        if (infoType != 0) {
            output.writeUInt64(1, infoType);
        }
        if (!this.programId.equals("")) {
            output.writeString(2, this.programId);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            output.writeUInt64(3, roomId);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long infoType = this.infoType;
        if (infoType != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, infoType);
        }
        if (!this.programId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.programId);
        }
        long roomId = this.roomId;
        if (roomId != 0) {
            // Returning early for the last field gives the same result as adding it to size.
            return size + CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
        }
        return size;
    }

    @Override
    public GetFreeLoveInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 18 is field 2 (2 << 3) with wire type 2, a length-delimited string. Tags 8 and
            // 24 are fields 1 and 3 as varints.
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                this.infoType = input.readUInt64();
            } else if (tag == 18) {
                this.programId = input.readString();
            } else if (tag == 24) {
                this.roomId = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    /**
     * Runs mergeFrom on a fresh instance over the whole byte array. Malformed input raises
     * InvalidProtocolBufferNanoException.
     */
    public static GetFreeLoveInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetFreeLoveInfoReq(), data);
    }

    public static GetFreeLoveInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new GetFreeLoveInfoReq().mergeFrom(input);
    }
}
