/*
 * Carries an admin-change push made of two byte payloads, a 64-bit mask and a boolean, encoded to
 * and from the Protocol Buffers wire format as fields 1 to 4. Each field is written only when it
 * differs from its default (empty bytes, 0 or false). The size pass and the write pass test the
 * same conditions in the same field order. mergeFrom overwrites each field with the last value
 * read for its tag, so a field absent from the input keeps whatever the instance already held.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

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

    /**
     * Decodes a complete byte array into a new instance, throwing
     * InvalidProtocolBufferNanoException when the bytes are not a valid encoding.
     */
    public static PushMsg_SetAdmin parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_SetAdmin(), data);
    }

    public PushMsg_SetAdmin() {
        clear();
    }

    public PushMsg_SetAdmin clear() {
        // Both byte fields share the library's empty array rather than null, so the size and write
        // passes can compare them with Arrays.equals.
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        this.msg = empty;
        this.rightsMask = 0;
        this.setAdmin = false;
        this.sig = empty;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        byte[] msg = this.msg;
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        // This compares contents, not identity: any zero-length array counts as unset and is left
        // off the wire.
        if (!Arrays.equals(msg, empty)) {
            size += CodedOutputByteBufferNano.computeBytesSize(1, this.msg);
        }
        long rightsMask = this.rightsMask;
        // The mask is written as an unsigned varint. A value with the top bit set is negative as a
        // long, still counts as set, and takes 10 bytes plus its tag.
        if (rightsMask != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, rightsMask);
        }
        boolean setAdmin = this.setAdmin;
        if (setAdmin) {
            size += CodedOutputByteBufferNano.computeBoolSize(3, setAdmin);
        }
        return !Arrays.equals(this.sig, empty) ? size + CodedOutputByteBufferNano.computeBytesSize(4, this.sig) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        byte[] msg = this.msg;
        byte[] empty = WireFormatNano.EMPTY_BYTES;
        if (!Arrays.equals(msg, empty)) {
            output.writeBytes(1, this.msg);
        }
        long rightsMask = this.rightsMask;
        if (rightsMask != 0) {
            output.writeUInt64(2, rightsMask);
        }
        boolean setAdmin = this.setAdmin;
        if (setAdmin) {
            output.writeBool(3, setAdmin);
        }
        if (!Arrays.equals(this.sig, empty)) {
            output.writeBytes(4, this.sig);
        }
        super.writeTo(output);
    }

    public static PushMsg_SetAdmin parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushMsg_SetAdmin().mergeFrom(input);
    }

    public PushMsg_SetAdmin mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tags are (field << 3) | wire type: 10 and 34 are fields 1 and 4 as length-delimited
            // bytes, and 16 and 24 are fields 2 and 3 as varints. Unrecognized fields are skipped
            // without being stored.
            if (tag != 10) {
                if (tag != 16) {
                    if (tag != 24) {
                        if (tag != 34) {
                            if (!WireFormatNano.parseUnknownField(input, tag)) {
                                return this;
                            }
                        } else {
                            this.sig = input.readBytes();
                        }
                    } else {
                        this.setAdmin = input.readBool();
                    }
                } else {
                    // readUInt64 returns the raw 64 bits, so values above Long.MAX_VALUE arrive
                    // negative and are written back with the same bits.
                    this.rightsMask = input.readUInt64();
                }
            } else {
                this.msg = input.readBytes();
            }
        }
    }
}
