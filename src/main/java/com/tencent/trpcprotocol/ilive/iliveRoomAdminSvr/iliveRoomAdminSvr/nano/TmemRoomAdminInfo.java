/*
 * A protocol-buffer nano message with two unsigned 64-bit fields (masterUid as field 1 and
 * masterTinyid as field 2) and a repeated field 3 of embedded TmemRoomAdminDetail messages held in
 * admins. Serialization emits the two scalars when they are nonzero, then each non-null admin as a
 * length-prefixed message. Parsing reads a run of consecutive field-3 entries in one batch and
 * appends them to any admins already present. Calling mergeFrom on a populated instance therefore
 * extends the list rather than replacing it.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class TmemRoomAdminInfo extends MessageNano {
    private static volatile TmemRoomAdminInfo[] _emptyArray;
    /**
     * After clear this is the shared empty array, not null. It is replaced, never written into,
     * whenever elements are added.
     */
    public TmemRoomAdminDetail[] admins;
    public long masterTinyid;
    public long masterUid;

    public TmemRoomAdminInfo() {
        clear();
    }

    public static TmemRoomAdminInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new TmemRoomAdminInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static TmemRoomAdminInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new TmemRoomAdminInfo(), data);
    }

    public TmemRoomAdminInfo clear() {
        this.masterUid = 0;
        this.masterTinyid = 0;
        // The zero-length array from TmemRoomAdminDetail is shared across instances, which is
        // harmless because it has no slots to modify.
        this.admins = TmemRoomAdminDetail.emptyArray();
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(1, masterUid);
        }
        long masterTinyid = this.masterTinyid;
        if (masterTinyid != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeUInt64Size(2, masterTinyid);
        }
        TmemRoomAdminDetail[] adminArray = this.admins;
        // A null array or null element adds nothing. Each non-null element adds one tag byte, a
        // length varint and its own size. For example, a detail with adminUid = 5 adds 1 + 1 + 2 =
        // 4 bytes.
        if (adminArray != null && adminArray.length > 0) {
            int i = 0;
            while (true) {
                // The loop reads this.admins again on every pass, not the local copy checked
                // above.
                TmemRoomAdminDetail[] currentAdmins = this.admins;
                if (i >= currentAdmins.length) {
                    break;
                }
                TmemRoomAdminDetail detail = currentAdmins[i];
                if (detail != null) {
                    computeSerializedSize += CodedOutputByteBufferNano.computeMessageSize(3, detail);
                }
                i++;
            }
        }
        return computeSerializedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long masterUid = this.masterUid;
        if (masterUid != 0) {
            codedOutputByteBufferNano.writeUInt64(1, masterUid);
        }
        long masterTinyid = this.masterTinyid;
        if (masterTinyid != 0) {
            codedOutputByteBufferNano.writeUInt64(2, masterTinyid);
        }
        TmemRoomAdminDetail[] adminArray = this.admins;
        if (adminArray != null && adminArray.length > 0) {
            int i = 0;
            while (true) {
                TmemRoomAdminDetail[] currentAdmins = this.admins;
                if (i >= currentAdmins.length) {
                    break;
                }
                TmemRoomAdminDetail detail = currentAdmins[i];
                // Null elements are skipped here just as in computeSerializedSize, so the written
                // bytes match the computed size.
                if (detail != null) {
                    codedOutputByteBufferNano.writeMessage(3, detail);
                }
                i++;
            }
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    public static TmemRoomAdminInfo parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new TmemRoomAdminInfo().mergeFrom(codedInputByteBufferNano);
    }

    @Override
    public TmemRoomAdminInfo mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            if (readTag == 8) {
                this.masterUid = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 16) {
                this.masterTinyid = codedInputByteBufferNano.readUInt64();
            } else if (readTag == 26) {
                // Counts the current field-3 element plus every field-3 tag that follows it
                // directly, then rewinds the input to just after the first tag so the reads below
                // start at that element.
                int repeatedFieldArrayLength = WireFormatNano.getRepeatedFieldArrayLength(codedInputByteBufferNano, 26);
                TmemRoomAdminDetail[] oldAdmins = this.admins;
                int length = oldAdmins == null ? 0 : oldAdmins.length;
                // As a worked number, with 2 admins already held and a run of 3 on the wire,
                // newLength is 5. Slots 0 and 1 are copied, slots 2 and 3 are read in the loop,
                // and slot 4 is read last.
                int newLength = repeatedFieldArrayLength + length;
                TmemRoomAdminDetail[] newAdmins = new TmemRoomAdminDetail[newLength];
                if (length != 0) {
                    System.arraycopy(oldAdmins, 0, newAdmins, 0, length);
                }
                // Read all but the last element, consuming the tag that precedes each following one
                while (length < newLength - 1) {
                    newAdmins[length] = new TmemRoomAdminDetail();
                    codedInputByteBufferNano.readMessage(newAdmins[length]);
                    // This consumes the next tag, already known from the count to be 26, so
                    // readMessage is positioned at the following element.
                    codedInputByteBufferNano.readTag();
                    length++;
                }
                // The last element is read without consuming the tag after it, leaving that tag
                // for the outer loop to dispatch.
                newAdmins[length] = new TmemRoomAdminDetail();
                codedInputByteBufferNano.readMessage(newAdmins[length]);
                this.admins = newAdmins;
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
