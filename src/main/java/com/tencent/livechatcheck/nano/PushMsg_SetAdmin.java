/*
 * Carries a set-admin push: raw msg and sig bytes, a 64-bit rights mask and a boolean, encoded as
 * protobuf fields 1 to 4 with the nano runtime. The constructor calls clear to set defaults, and
 * mergeFrom fills fields by tag. computeSerializedSize and writeTo emit only non-default fields in
 * ascending field order, using the same tests so size and output agree.
 */
package com.tencent.livechatcheck.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class PushMsg_SetAdmin extends MessageNano {
    private static volatile PushMsg_SetAdmin[] _emptyArray;
    public byte[] msg;
    public long rightsMask;
    public boolean setAdmin;
    public byte[] sig;

    public static PushMsg_SetAdmin[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMsg_SetAdmin[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PushMsg_SetAdmin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_SetAdmin(), data);
    }

    public PushMsg_SetAdmin() {
        clear();
    }

    public PushMsg_SetAdmin clear() {
        // The writing code compares byte fields by content, so any zero-length array counts as
        // absent. A null would not match the empty array and would reach the writer, so these
        // fields must stay non-null.
        this.msg = WireFormatNano.EMPTY_BYTES;
        this.rightsMask = 0;
        this.setAdmin = false;
        this.sig = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Example: a 3-byte msg costs 5 bytes: one tag byte, one length byte and the data.
        if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.msg);
        }
        // The test is against zero, not the sign. A mask with the top bit set is negative as a
        // Java long, yet it is still written as unsigned and takes the full 10 varint bytes.
        if (this.rightsMask != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.rightsMask);
        }
        if (this.setAdmin) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, this.setAdmin);
        }
        if (Arrays.equals(this.sig, WireFormatNano.EMPTY_BYTES)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeBytesSize(4, this.sig);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(1, this.msg);
        }
        if (this.rightsMask != 0) {
            output.writeUInt64(2, this.rightsMask);
        }
        if (this.setAdmin) {
            output.writeBool(3, this.setAdmin);
        }
        if (!Arrays.equals(this.sig, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(4, this.sig);
        }
        super.writeTo(output);
    }

    @Override
    public PushMsg_SetAdmin mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Each tag packs field number and wire type as field*8+type: 10 is field 1
            // length-delimited, 16 field 2 varint, 24 field 3 varint and 34 field 4
            // length-delimited. A repeated field overwrites the earlier value.
            if (tag == 10) {
                this.msg = input.readBytes();
            } else if (tag == 16) {
                this.rightsMask = input.readUInt64();
            } else if (tag == 24) {
                this.setAdmin = input.readBool();
            } else if (tag == 34) {
                this.sig = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PushMsg_SetAdmin parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushMsg_SetAdmin().mergeFrom(input);
    }
}
