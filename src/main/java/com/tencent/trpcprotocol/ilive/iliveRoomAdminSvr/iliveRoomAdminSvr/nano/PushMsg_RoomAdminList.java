/*
 * Holds a pushed list of room admin entries plus one flag, and converts them to and from the
 * Protocol Buffers wire format. Field 1 repeats RoomAdminDetail messages and field 2 is the
 * boolean flag. Both are left off the wire when they hold their default, so computeSerializedSize
 * and writeTo must skip exactly the same cases. Parsing runs through mergeFrom, which appends
 * decoded admins to any already held rather than replacing them, so both parseFrom helpers start
 * from a freshly cleared instance.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PushMsg_RoomAdminList extends MessageNano {
    /**
     * Shared zero-length array, built once on first use under the library's lazy-init lock; the
     * volatile read lets the outer null check skip locking after that.
     */
    private static volatile PushMsg_RoomAdminList[] _emptyArray;
    public RoomAdminDetail[] admins;
    public boolean isMasterInRoom;

    public static PushMsg_RoomAdminList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMsg_RoomAdminList[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PushMsg_RoomAdminList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_RoomAdminList(), data);
    }

    public PushMsg_RoomAdminList() {
        clear();
    }

    public PushMsg_RoomAdminList clear() {
        this.admins = RoomAdminDetail.emptyArray();
        this.isMasterInRoom = false;
        // -1 marks the cached serialized size as not yet computed, so a reused instance is
        // measured again.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        RoomAdminDetail[] admins = this.admins;
        // An empty list adds no bytes. Each present element costs its tag, a length prefix and its
        // body, while null slots are skipped here and in writeTo alike.
        if (admins != null && admins.length > 0) {
            int i = 0;
            while (true) {
                RoomAdminDetail[] currentAdmins = this.admins;
                if (i >= currentAdmins.length) {
                    break;
                }
                RoomAdminDetail detail = currentAdmins[i];
                if (detail != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, detail);
                }
                i++;
            }
        }
        boolean isMasterInRoom = this.isMasterInRoom;
        // A false flag is omitted; true adds 2 bytes, one for tag 16 and one for the value.
        return isMasterInRoom ? size + CodedOutputByteBufferNano.computeBoolSize(2, isMasterInRoom) : size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        RoomAdminDetail[] admins = this.admins;
        if (admins != null && admins.length > 0) {
            int i = 0;
            while (true) {
                RoomAdminDetail[] currentAdmins = this.admins;
                if (i >= currentAdmins.length) {
                    break;
                }
                RoomAdminDetail detail = currentAdmins[i];
                if (detail != null) {
                    output.writeMessage(1, detail);
                }
                i++;
            }
        }
        boolean isMasterInRoom = this.isMasterInRoom;
        if (isMasterInRoom) {
            output.writeBool(2, isMasterInRoom);
        }
        super.writeTo(output);
    }

    public static PushMsg_RoomAdminList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushMsg_RoomAdminList().mergeFrom(input);
    }

    public PushMsg_RoomAdminList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 10 is field 1 with the length-delimited wire type ((1 << 3) | 2) and tag 16 is
            // field 2 as a varint ((2 << 3) | 0). Any other tag is skipped and its data dropped,
            // and parsing stops early when the skip helper reports an end-group tag.
            if (tag != 10) {
                if (tag != 16) {
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                } else {
                    this.isMasterInRoom = input.readBool();
                }
            } else {
                // Counts this entry and the directly following tag-10 entries, then rewinds, so
                // length is at least 1. With 2 admins held and 3 entries in a row, the array grows
                // to 5. Indices 2 and 3 are read in the loop, each followed by consuming the next
                // tag 10. Index 4 is read after the loop without consuming a tag, which leaves the
                // next different tag for the outer readTag.
                int length = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.admins == null ? 0 : this.admins.length;
                RoomAdminDetail[] newArray = new RoomAdminDetail[i + length];
                if (i != 0) {
                    System.arraycopy(this.admins, 0, newArray, 0, i);
                }
                while (i < newArray.length - 1) {
                    newArray[i] = new RoomAdminDetail();
                    input.readMessage(newArray[i]);
                    input.readTag();
                    i++;
                }
                newArray[i] = new RoomAdminDetail();
                input.readMessage(newArray[i]);
                this.admins = newArray;
            }
        }
    }
}
