/*
 * Holds a pushed list of room admin records and a flag, and converts it to and from protobuf wire
 * format with the nano runtime. Parsing enters through either parseFrom, which builds a fresh
 * instance and runs mergeFrom. mergeFrom reads tags until input ends, appending each field 1
 * record as a RoomAdminDetail and setting the flag from field 2. computeSerializedSize and writeTo
 * skip the same default values, so the computed length matches the bytes written.
 */
package com.tencent.livechatcheck.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class PushMsg_RoomAdminList extends MessageNano {
    /**
     * Zero-length array shared by all callers and created on the first call to emptyArray;
     * volatile so a thread that sees it non-null also sees the finished array.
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
        // Starts empty rather than null, so mergeFrom appends to an array of length zero.
        this.admins = RoomAdminDetail.emptyArray();
        this.isMasterInRoom = false;
        // -1 marks the cached size as stale, so the next size query runs computeSerializedSize
        // again.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.admins != null && this.admins.length > 0) {
            for (int i = 0; i < this.admins.length; i++) {
                RoomAdminDetail element = this.admins[i];
                // Null slots are skipped here and in writeTo, so they are dropped from the output
                // rather than written as empty messages.
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }
        // false is the default and is left off the wire; true costs two bytes, one tag byte and
        // one value byte.
        if (this.isMasterInRoom) {
            return size + CodedOutputByteBufferNano.computeBoolSize(2, this.isMasterInRoom);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.admins != null && this.admins.length > 0) {
            for (int i = 0; i < this.admins.length; i++) {
                RoomAdminDetail element = this.admins[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.isMasterInRoom) {
            output.writeBool(2, this.isMasterInRoom);
        }
        super.writeTo(output);
    }

    @Override
    public PushMsg_RoomAdminList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Counts the field 1 records that sit back to back from here, then rewinds, so the
                // array grows once per run. Example: with 2 admins held and 3 records in a row,
                // the array has 5 slots. The loop reads slots 2 and 3, each followed by readTag to
                // consume the next record's tag. Slot 4 is read after the loop, because the outer
                // readTag takes the tag that follows it.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                // Records already held are kept and the new ones appended, so merging twice
                // accumulates admins.
                int i = this.admins == null ? 0 : this.admins.length;
                RoomAdminDetail[] newArray = new RoomAdminDetail[(i + arrayLength)];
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
            } else if (tag == 16) {
                this.isMasterInRoom = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PushMsg_RoomAdminList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushMsg_RoomAdminList().mergeFrom(input);
    }
}
