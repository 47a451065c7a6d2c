/*
 * Carries a request to remove one user from a room: a room id, three uid fields and a menu id,
 * encoded as protobuf. Every field is an unsigned varint. A zero value is treated as unset and
 * omitted. computeSerializedSize and writeTo test the same conditions, so callers can size a
 * buffer before writing. mergeFrom accepts fields in any order and skips unknown tags, and
 * parseFrom wraps it for a byte array or an open stream.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KickOutSomebodyReq extends MessageNano {

    private static volatile KickOutSomebodyReq[] _emptyArray;

    public long roomId; // 房间id

    public long masterUid;

    public long adminUid; // 房管的uid

    public long targetUid; // 被踢的uid

    public int menuId;

    /**
     * Returns one shared zero-length array, created once under the library-wide lazy-init lock;
     * the null check is repeated inside the lock because another thread may have created the array
     * in the meantime.
     */
    public static KickOutSomebodyReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KickOutSomebodyReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public KickOutSomebodyReq() {
        clear();
    }

    /**
     * Resets every field to its wire default and invalidates the cached size; it returns this so
     * calls can be chained, and the constructor relies on it for initial values.
     */
    public KickOutSomebodyReq clear() {
        roomId = 0L;
        masterUid = 0L;
        adminUid = 0L;
        targetUid = 0L;
        menuId = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            // uint64 encoding treats the long as unsigned, so an id above Long.MAX_VALUE is held
            // here as a negative long and takes ten bytes.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (masterUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, masterUid);
        }
        if (adminUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, adminUid);
        }
        if (targetUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, targetUid);
        }
        if (menuId != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(5, menuId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Fields go out in ascending field number, the same order the size pass counts them in;
        // any condition changed here must also change in computeSerializedSize, or an enclosing
        // message's length prefix will be wrong.
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (masterUid != 0L) {
            output.writeUInt64(2, masterUid);
        }
        if (adminUid != 0L) {
            output.writeUInt64(3, adminUid);
        }
        if (targetUid != 0L) {
            output.writeUInt64(4, targetUid);
        }
        if (menuId != 0) {
            output.writeUInt32(5, menuId);
        }
        super.writeTo(output);
    }

    @Override
    public KickOutSomebodyReq mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is (1 << 3) | 0, field 1 as a varint; likewise 40 is field 5. An id sent
                // twice keeps the last value read.
                case 8: {
                    roomId = input.readUInt64();
                    break;
                }
                case 16: {
                    masterUid = input.readUInt64();
                    break;
                }
                case 24: {
                    adminUid = input.readUInt64();
                    break;
                }
                case 32: {
                    targetUid = input.readUInt64();
                    break;
                }
                case 40: {
                    menuId = input.readUInt32();
                    break;
                }
            }
        }
    }

    /**
     * Parses one complete byte array; malformed or truncated data surfaces as
     * InvalidProtocolBufferNanoException.
     */
    public static KickOutSomebodyReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickOutSomebodyReq(), data);
    }

    /**
     * Reads until the stream ends or an end-group tag appears, so the caller decides where the
     * message stops, for example with a pushed limit.
     */
    public static KickOutSomebodyReq parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new KickOutSomebodyReq().mergeFrom(input);
    }
}
