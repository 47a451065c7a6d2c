/*
 * Bundles two unsigned 64-bit numbers with a repeated list of ChatStat records and encodes them in
 * protobuf wire format. Fields 1 and 3 are varints that are left out when zero. Field 2 carries
 * each non-null ChatStat as a nested length-delimited message, and null slots are skipped both
 * when sizing and when writing. mergeFrom appends every run of field-2 entries to the existing
 * array instead of replacing it, so merging twice accumulates users. ChatStat supplies the empty
 * array that clear() installs and the instances that mergeFrom fills.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ChatStatList extends MessageNano {
    /**
     * Lazily built zero-length array, shared by callers that need an empty array of this type.
     */
    private static volatile ChatStatList[] _emptyArray;
    public long anchorUid;
    public long room;
    public ChatStat[] user;

    public static ChatStatList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ChatStatList[0];
                }
            }
        }
        return _emptyArray;
    }

    public ChatStatList() {
        clear();
    }

    public ChatStatList clear() {
        this.anchorUid = 0;
        // The shared empty array keeps the default non-null without allocating one per message.
        this.user = ChatStat.emptyArray();
        this.room = 0;
        // Resetting the cached size forces the next size query to recompute it rather than reuse a
        // stale length.
        this.cachedSize = -1;
        return this;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUid);
        }
        ChatStat[] users = this.user;
        if (users != null && users.length > 0) {
            int i = 0;
            while (true) {
                ChatStat[] currentUsers = this.user;
                if (i >= currentUsers.length) {
                    break;
                }
                ChatStat chatStat = currentUsers[i];
                if (chatStat != null) {
                    // Each entry costs its tag, a length prefix and the nested message's own size;
                    // computing that size also caches it in the entry, and writeMessage reuses the
                    // cached value.
                    size += CodedOutputByteBufferNano.computeMessageSize(2, chatStat);
                }
                i++;
            }
        }
        long room = this.room;
        return room != 0 ? size + CodedOutputByteBufferNano.computeUInt64Size(3, room) : size;
    }

    @Override // com.google.protobuf.nano.MessageNano
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long anchorUid = this.anchorUid;
        if (anchorUid != 0) {
            output.writeUInt64(1, anchorUid);
        }
        ChatStat[] users = this.user;
        if (users != null && users.length > 0) {
            int i = 0;
            while (true) {
                ChatStat[] currentUsers = this.user;
                if (i >= currentUsers.length) {
                    break;
                }
                ChatStat chatStat = currentUsers[i];
                if (chatStat != null) {
                    output.writeMessage(2, chatStat);
                }
                i++;
            }
        }
        long room = this.room;
        if (room != 0) {
            output.writeUInt64(3, room);
        }
        super.writeTo(output);
    }

    public static ChatStatList parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ChatStatList().mergeFrom(input);
    }

    @Override // com.google.protobuf.nano.MessageNano
    public ChatStatList mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.anchorUid = input.readUInt64();
            } else if (tag == 18) {
                // Counts how many consecutive field-2 entries start here, including this one, and
                // then rewinds so they can be read in turn: three in a row with two already held
                // gives a new array of five.
                int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                ChatStat[] users = this.user;
                int length = users == null ? 0 : users.length;
                ChatStat[] newArray = new ChatStat[(arrayLength + length)];
                if (length != 0) {
                    System.arraycopy(users, 0, newArray, 0, length);
                }
                // Every entry but the last is followed by another tag 18, which readTag consumes;
                // the tag after the last entry is left for the outer loop to read.
                while (length < newArray.length - 1) {
                    newArray[length] = new ChatStat();
                    input.readMessage(newArray[length]);
                    input.readTag();
                    length++;
                }
                newArray[length] = new ChatStat();
                input.readMessage(newArray[length]);
                // The enlarged array replaces the old one only after every entry is read, so an
                // exception partway through leaves the previous list in place.
                this.user = newArray;
            } else if (tag == 24) {
                // Tag 24 is field 3 as a varint; a repeated occurrence overwrites the earlier
                // value.
                this.room = input.readUInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ChatStatList parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ChatStatList(), data);
    }
}
