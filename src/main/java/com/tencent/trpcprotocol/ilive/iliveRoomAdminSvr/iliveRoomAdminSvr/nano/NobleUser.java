/*
 * Holds a two-field protocol buffer message of unsigned 64-bit values and converts it to and from
 * the nano wire format. parseFrom builds a cleared instance and passes it to mergeFrom, which
 * reads tags until the input ends. computeSerializedSize and writeTo test both fields in the same
 * order, so the reported size matches the written bytes. A field equal to zero is left off the
 * wire and reads back as zero.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class NobleUser extends MessageNano {
    /**
     * Shared zero-length array, created once under the library's lazy-init lock and published
     * through the volatile field.
     */
    private static volatile NobleUser[] _emptyArray;
    public long uid;

    /**
     * Unsigned on the wire but stored in a signed long, so values above Long.MAX_VALUE appear
     * negative here.
     */
    public long lastModifyTime;

    public NobleUser() {
        clear();
    }

    public static NobleUser[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new NobleUser[0];
                }
            }
        }
        return _emptyArray;
    }

    public static NobleUser parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new NobleUser(), data);
    }

    public static NobleUser parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new NobleUser().mergeFrom(input);
    }

    public NobleUser clear() {
        uid = 0L;
        lastModifyTime = 0L;
        // Resets the cached size so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        if (lastModifyTime != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, lastModifyTime);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (uid != 0L) {
            output.writeUInt64(1, uid);
        }
        if (lastModifyTime != 0L) {
            output.writeUInt64(2, lastModifyTime);
        }
        super.writeTo(output);
    }

    @Override
    public NobleUser mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tag 8 is field 1 and tag 16 is field 2, both varints; a repeated tag overwrites the
            // earlier value.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    uid = input.readUInt64();
                    break;
                }
                case 16: {
                    lastModifyTime = input.readUInt64();
                    break;
                }
                default: {
                    // Other tags are skipped; a false result, as for an end-group tag, stops
                    // parsing.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
