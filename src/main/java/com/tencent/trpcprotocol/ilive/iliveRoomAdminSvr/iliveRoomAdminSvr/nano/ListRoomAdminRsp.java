/*
 * Holds a five-field protocol buffer message and converts it to and from the nano wire format: a
 * signed 32-bit code, a string, an unsigned 32-bit count, a repeated list of AdminDetail messages
 * and a boolean. parseFrom creates an instance, whose constructor runs clear, then calls
 * mergeFrom. computeSerializedSize and writeTo test the fields in the same order and under the
 * same conditions, so the reported size matches the written bytes. The list defaults to the shared
 * AdminDetail empty array, and mergeFrom appends decoded entries to any list already present
 * instead of replacing it.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ListRoomAdminRsp extends MessageNano {
    /**
     * Shared zero-length array, lazily created under the library's init lock.
     */
    private static volatile ListRoomAdminRsp[] _emptyArray;
    public int ret;

    public String errMsg;

    public int adminLimit;

    /**
     * Set to a shared empty array by clear; null entries placed here are skipped by both the size
     * count and the write.
     */
    public AdminDetail[] admins;

    public boolean isMasterInRoom;

    public ListRoomAdminRsp() {
        clear();
    }

    public static ListRoomAdminRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                    InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ListRoomAdminRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ListRoomAdminRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ListRoomAdminRsp(), data);
    }

    public static ListRoomAdminRsp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new ListRoomAdminRsp().mergeFrom(input);
    }

    public ListRoomAdminRsp clear() {
        ret = 0;
        errMsg = "";
        adminLimit = 0;
        admins = AdminDetail.emptyArray();
        isMasterInRoom = false;
        // Marks the cached size stale so it is recomputed after a reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (ret != 0) {
            // ret is encoded as int32, so a negative value takes ten bytes on the wire.
            size += CodedOutputByteBufferNano.computeInt32Size(1, ret);
        }
        // An empty string is the default and is not written.
        if (!errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, errMsg);
        }
        if (adminLimit != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, adminLimit);
        }
        if (admins != null && admins.length > 0) {
            // Each element becomes its own field-4 record, so three admins add three separate
            // tag-plus-length-prefixed entries.
            for (int i = 0; i < admins.length; i++) {
                AdminDetail element = admins[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(4, element);
                }
            }
        }
        // false is the default and is not written, so only true adds bytes.
        if (isMasterInRoom) {
            size += CodedOutputByteBufferNano.computeBoolSize(5, isMasterInRoom);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (ret != 0) {
            output.writeInt32(1, ret);
        }
        if (!errMsg.equals("")) {
            output.writeString(2, errMsg);
        }
        if (adminLimit != 0) {
            output.writeUInt32(3, adminLimit);
        }
        if (admins != null && admins.length > 0) {
            for (int i = 0; i < admins.length; i++) {
                AdminDetail element = admins[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        if (isMasterInRoom) {
            output.writeBool(5, isMasterInRoom);
        }
        super.writeTo(output);
    }

    @Override
    public ListRoomAdminRsp mergeFrom(
            CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8, 24 and 40 are varint fields 1, 3 and 5; 18 and 34 are length-delimited
            // fields 2 and 4.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    ret = input.readInt32();
                    break;
                }
                case 18: {
                    errMsg = input.readString();
                    break;
                }
                case 24: {
                    adminLimit = input.readUInt32();
                    break;
                }
                case 34: {
                    // Counts how many field-4 records follow back to back, including the one whose
                    // tag was just read, then rewinds so none are consumed.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 34);
                    // Starts after entries from an earlier merge: with 2 existing and 3 counted,
                    // the new array has 5 slots, and the old two are copied into slots 0 and 1.
                    int i = admins == null ? 0 : admins.length;
                    AdminDetail[] newArray = new AdminDetail[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(admins, 0, newArray, 0, i);
                    }
                    // All but the last record are read here; the readTag after each consumes the
                    // next field-4 tag, which the count already showed is present.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new AdminDetail();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }

                    // The last record is read without a following readTag, so the next loop pass
                    // reads whatever tag comes after the run.
                    newArray[i] = new AdminDetail();
                    input.readMessage(newArray[i]);

                    admins = newArray;
                    break;
                }
                case 40: {
                    isMasterInRoom = input.readBool();
                    break;
                }
                default: {
                    // Other tags are skipped; a false result ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }
}
