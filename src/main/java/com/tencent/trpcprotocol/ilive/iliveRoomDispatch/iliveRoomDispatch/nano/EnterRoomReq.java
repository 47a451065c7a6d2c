/*
 * Carries a 64-bit room id and three text fields as a protocol buffer message with fields 1 to 4.
 * Zero and empty-string values are the defaults and are left off the wire. computeSerializedSize
 * and writeTo test the same conditions, so the precomputed size equals the bytes written.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class EnterRoomReq extends  MessageNano {
    private static volatile EnterRoomReq[] _emptyArray;
    /**
     * The three string fields must stay non-null, because computeSerializedSize and writeTo call
     * equals on them and would throw NullPointerException.
     */
    public String businessData;
    public String extData;
    public String machineCode;
    public long roomId;

    public EnterRoomReq() {
        this.clear();
    }

    public static EnterRoomReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new EnterRoomReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static EnterRoomReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new EnterRoomReq(), data);
    }

    public EnterRoomReq clear() {
        this.roomId = 0L;
        this.machineCode = "";
        this.businessData = "";
        this.extData = "";
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, this.roomId);
        }

        if (!this.machineCode.equals("")) {
            // Strings are written UTF-8 encoded behind a varint length, so the size depends on the
            // encoded byte count rather than the char count; for example, a single two-byte
            // character plus tag and length gives 4 bytes.
            size += CodedOutputByteBufferNano.computeStringSize(2, this.machineCode);
        }

        if (!this.businessData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.businessData);
        }

        if (!this.extData.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(4, this.extData);
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.roomId != 0L) {
            // Fields are written in ascending field-number order, the same order in which
            // computeSerializedSize sums them.
            output.writeUInt64(1, this.roomId);
        }

        if (!this.machineCode.equals("")) {
            output.writeString(2, this.machineCode);
        }

        if (!this.businessData.equals("")) {
            output.writeString(3, this.businessData);
        }

        if (!this.extData.equals("")) {
            output.writeString(4, this.extData);
        }

        super.writeTo(output);
    }

    public static EnterRoomReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new EnterRoomReq()).mergeFrom(input);
    }

    public EnterRoomReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // Tags 8, 18, 26 and 34 are fields 1 to 4. Field 1 is a varint (1 << 3 | 0) and
                // the rest are length-delimited (for example 3 << 3 | 2 = 26). A field seen twice
                // keeps its last value.
                case 8:
                    this.roomId = input.readUInt64();
                    break;
                case 18:
                    this.machineCode = input.readString();
                    break;
                case 26:
                    this.businessData = input.readString();
                    break;
                case 34:
                    this.extData = input.readString();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
