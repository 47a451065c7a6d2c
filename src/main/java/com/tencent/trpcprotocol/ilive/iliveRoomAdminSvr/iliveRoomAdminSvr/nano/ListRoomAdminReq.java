/*
 * Holds a three-field protocol buffer message, two unsigned 64-bit values and one unsigned 32-bit
 * value, and converts it to and from the nano wire format. The constructor runs clear to set
 * defaults, and parseFrom builds a fresh instance and fills it through mergeFrom.
 * computeSerializedSize and writeTo check the fields in the same order under the same non-zero
 * tests, so the size they report matches the bytes written. A field left at zero is omitted on the
 * wire and reads back as zero.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ListRoomAdminReq extends MessageNano {
    /**
     * Shared zero-length array, created on first use; volatile so that a thread which sees it
     * non-null also sees the finished array.
     */
    private static volatile ListRoomAdminReq[] _emptyArray;
    /**
     * Sent as unsigned 64-bit, so a value above Long.MAX_VALUE shows up here as a negative long.
     */
    public long roomId;

    public long masterUid;

    /**
     * Sent as unsigned 32-bit; a negative int is written as its unsigned value and takes five
     * bytes.
     */
    public int state;

    public ListRoomAdminReq() {
        clear();
    }

    public static ListRoomAdminReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                // Second null test under the lock, so two threads that both saw null do not each
                // create an array.
                if (_emptyArray == null) {
                    _emptyArray = new ListRoomAdminReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ListRoomAdminReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListRoomAdminReq(), data);
    }

    public static ListRoomAdminReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new ListRoomAdminReq().mergeFrom(input);
    }

    public ListRoomAdminReq clear() {
        roomId = 0L;
        masterUid = 0L;
        state = 0;
        // Marks the cached serialized size as stale so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (masterUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
        }
        if (state != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, state);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (masterUid != 0L) {
            output.writeUInt64(2, masterUid);
        }
        if (state != 0) {
            output.writeUInt32(3, state);
        }
        super.writeTo(output);
    }

    @Override
    public ListRoomAdminReq mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            // A tag is (field << 3) | wire type, so 8, 16 and 24 are fields 1, 2 and 3 as varints;
            // 0 means the input is exhausted.
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    roomId = input.readUInt64();
                    break;
                }
                case 16: {
                    masterUid = input.readUInt64();
                    break;
                }
                case 24: {
                    state = input.readUInt32();
                    break;
                }
                default: {
                    // Other tags are skipped; a false result, as for an end-group tag, ends this
                    // message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
