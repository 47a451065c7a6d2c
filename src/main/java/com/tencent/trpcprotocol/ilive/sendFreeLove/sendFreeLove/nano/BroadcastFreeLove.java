/*
 * Carries room and sub-room ids, a list of FreeLove entries, a total count, a program id string
 * and a user nick, and converts them to and from protobuf wire bytes. The constructor runs clear,
 * which sets the list to FreeLove.emptyArray and both text fields to empty strings.
 * computeSerializedSize and writeTo apply the same rules for leaving fields out, so the reported
 * size matches the written bytes. mergeFrom overwrites the numbers and strings but appends parsed
 * FreeLove messages to the existing list.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BroadcastFreeLove extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the runtime's common lock; volatile lets the
     * double-checked test see a fully built array.
     */
    private static volatile BroadcastFreeLove[] _emptyArray;
    public long roomId;
    public long subRoomId;
    public FreeLove[] freeLoves;
    public long totalFreeLoveNum;
    /**
     * Both strings are compared with equals during sizing and writing, so they must be non-null
     * there; clear sets them to empty strings, which are then left out.
     */
    public String programID;
    public String userNick;

    public BroadcastFreeLove() {
        clear();
    }

    public static BroadcastFreeLove[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BroadcastFreeLove[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BroadcastFreeLove parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BroadcastFreeLove(), data);
    }

    public static BroadcastFreeLove parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BroadcastFreeLove().mergeFrom(input);
    }

    public BroadcastFreeLove clear() {
        roomId = 0L;
        subRoomId = 0L;
        // Reuses the single shared zero-length FreeLove array, so a reset does not allocate one.
        freeLoves = FreeLove.emptyArray();
        totalFreeLoveNum = 0L;
        programID = "";
        userNick = "";
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, roomId);
        }
        if (subRoomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, subRoomId);
        }
        // Each non-null element is written as its own length-delimited field 3 entry; null
        // elements are skipped both in sizing and in writing.
        if (freeLoves != null && freeLoves.length > 0) {
            for (int i = 0; i < freeLoves.length; i++) {
                FreeLove element = freeLoves[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(3, element);
                }
            }
        }
        if (totalFreeLoveNum != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(4, totalFreeLoveNum);
        }
        // Empty strings are left out just like zero numbers, so they read back as the cleared
        // default.
        if (!programID.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(5, programID);
        }
        if (!userNick.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(6, userNick);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (roomId != 0L) {
            output.writeUInt64(1, roomId);
        }
        if (subRoomId != 0L) {
            output.writeUInt64(2, subRoomId);
        }
        if (freeLoves != null && freeLoves.length > 0) {
            for (int i = 0; i < freeLoves.length; i++) {
                FreeLove element = freeLoves[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (totalFreeLoveNum != 0L) {
            output.writeUInt64(4, totalFreeLoveNum);
        }
        if (!programID.equals("")) {
            output.writeString(5, programID);
        }
        if (!userNick.equals("")) {
            output.writeString(6, userNick);
        }
        super.writeTo(output);
    }

    @Override
    public BroadcastFreeLove mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 8:
                    roomId = input.readUInt64();
                    break;
                case 16:
                    subRoomId = input.readUInt64();
                    break;
                case 26:
                    // Counts the run of consecutive tag-26 entries so the array is resized once
                    // per run; with 2 existing entries and a run of 3, the new array holds 5.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                    FreeLove[] newArray = new FreeLove[(freeLoves == null ? 0 : freeLoves.length) + arrayLength];
                    if (freeLoves != null) {
                        System.arraycopy(freeLoves, 0, newArray, 0, freeLoves.length);
                    }
                    // Each message except the last is followed by consuming the next tag in the
                    // run; the last is read alone so the outer loop reads whatever tag follows.
                    for (int i = freeLoves == null ? 0 : freeLoves.length; i < newArray.length - 1; i++) {
                        newArray[i] = new FreeLove();
                        // readMessage reads the length prefix and parses the nested FreeLove
                        // inside those bytes.
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = new FreeLove();
                    input.readMessage(newArray[newArray.length - 1]);
                    freeLoves = newArray;
                    break;
                case 32:
                    totalFreeLoveNum = input.readUInt64();
                    break;
                case 42:
                    programID = input.readString();
                    break;
                case 50:
                    userNick = input.readString();
                    break;
                // Unknown fields are skipped; a false result ends parsing of this message.
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
