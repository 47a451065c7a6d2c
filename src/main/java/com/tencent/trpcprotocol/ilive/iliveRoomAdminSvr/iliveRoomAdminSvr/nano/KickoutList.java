/*
 * Groups the users and devices removed from one room, together with an anchor uid and a sub-room
 * id, and encodes them as protobuf. The two repeated fields hold KickOutUser and KickoutDevice
 * arrays that default to those classes' shared empty arrays. Each element is written as its own
 * field-2 or field-3 entry, and null slots are skipped. Parsing counts each run of consecutive
 * same-tag entries, allocates once for the run and appends after any existing elements, so
 * repeated mergeFrom calls accumulate instead of replacing.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomAdminSvr.iliveRoomAdminSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class KickoutList extends MessageNano {

    private static volatile KickoutList[] _emptyArray;

    public long anchorUid; // 主播uid

    /**
     * May hold null slots; the size and write loops skip them, so they vanish on a round trip.
     */
    public KickOutUser[] user; // 踢掉的用户列表

    public KickoutDevice[] device; // 踢掉的设备列表

    public long subRoomId; // 子房间id

    public static KickoutList[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new KickoutList[0];
                }
            }
        }
        return _emptyArray;
    }

    public KickoutList() {
        clear();
    }

    public KickoutList clear() {
        anchorUid = 0L;
        // Shared zero-length arrays stand for empty lists; mergeFrom always allocates a new array
        // when it adds entries, so the shared ones are never written into.
        user = KickOutUser.emptyArray();
        device = KickoutDevice.emptyArray();
        subRoomId = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (anchorUid != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, anchorUid);
        }
        // Each element costs its tag, a length prefix and its body; computeMessageSize also caches
        // each element's size for the matching writeMessage call in writeTo.
        if (user != null && user.length > 0) {
            for (int i = 0; i < user.length; i++) {
                KickOutUser element = user[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        if (device != null && device.length > 0) {
            for (int i = 0; i < device.length; i++) {
                KickoutDevice element = device[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (subRoomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, subRoomId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (anchorUid != 0L) {
            output.writeUInt64(1, anchorUid);
        }
        // Same null tests and order as the size pass, which must run first because writeMessage
        // uses each element's cached size.
        if (user != null && user.length > 0) {
            for (int i = 0; i < user.length; i++) {
                KickOutUser element = user[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        if (device != null && device.length > 0) {
            for (int i = 0; i < device.length; i++) {
                KickoutDevice element = device[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (subRoomId != 0L) {
            output.writeUInt64(4, subRoomId);
        }
        super.writeTo(output);
    }

    @Override
    public KickoutList mergeFrom(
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
                case 8: {
                    anchorUid = input.readUInt64();
                    break;
                }
                case 18: {
                    // Counts how many field-2 entries follow back to back, starting with the one
                    // whose tag was just read, then rewinds so the loop below reads them; the
                    // count is at least 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    // Existing elements stay at the front, so entries merge by appending.
                    int i = user == null ? 0 : user.length;
                    KickOutUser[] newArray = new KickOutUser[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(user, 0, newArray, 0, i);
                    }
                    // Example: user already has 2 elements and 3 entries follow; newArray gets
                    // length 5, the copy fills slots 0 and 1, this loop parses slots 2 and 3 and
                    // reads the tag after each, and slot 4 is parsed below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KickOutUser();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new KickOutUser();
                    // Not reading a tag after the last element leaves the following tag for the
                    // outer loop's readTag, which would otherwise skip it.
                    input.readMessage(newArray[i]);
                    user = newArray;
                    break;
                }
                case 26: {
                    // Same batching as for users, applied to field 3 with KickoutDevice elements;
                    // a field-3 run that comes after other fields is appended to the devices
                    // already read.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    int i = device == null ? 0 : device.length;
                    KickoutDevice[] newArray = new KickoutDevice[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(device, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new KickoutDevice();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new KickoutDevice();
                    input.readMessage(newArray[i]);
                    device = newArray;
                    break;
                }
                case 32: {
                    // Tag 32 is field 4 as a varint; a later value overwrites an earlier one.
                    subRoomId = input.readUInt64();
                    break;
                }
            }
        }
    }

    public static KickoutList parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new KickoutList(), data);
    }

    /**
     * Reads until the stream ends or an end-group tag, returning a new list holding every entry
     * read.
     */
    public static KickoutList parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new KickoutList().mergeFrom(input);
    }
}
