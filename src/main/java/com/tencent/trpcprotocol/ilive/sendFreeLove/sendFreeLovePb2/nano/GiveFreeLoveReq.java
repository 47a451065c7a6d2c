/*
 * Builds the request that sends free loves: three unsigned 64-bit ids followed by a repeated list
 * of FreeLovePb2 entries in field 4. Serialization skips zero ids and null array slots, and
 * computeSerializedSize applies the same rules so that the sizes agree. mergeFrom overwrites
 * scalar fields but appends decoded entries after any already in freeLoves, so calling it on a
 * non-empty instance extends the list rather than replacing it.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLovePb2.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class GiveFreeLoveReq extends MessageNano {
    private static volatile GiveFreeLoveReq[] _emptyArray;
    public long anchorUin;
    public long roomId;
    public long subRoomId;
    /**
     * After clear this holds the shared empty array rather than null, but callers may assign null
     * or arrays that contain null slots, and writeTo and computeSerializedSize tolerate both.
     */
    public FreeLovePb2[] freeLoves;

    public static GiveFreeLoveReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GiveFreeLoveReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GiveFreeLoveReq() {
        clear();
    }

    public GiveFreeLoveReq clear() {
        anchorUin = 0L;
        roomId = 0L;
        subRoomId = 0L;
        freeLoves = FreeLovePb2.emptyArray();
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (anchorUin != 0L) {
            output.writeUInt64(1, anchorUin);
        }
        if (roomId != 0L) {
            output.writeUInt64(2, roomId);
        }
        if (subRoomId != 0L) {
            output.writeUInt64(3, subRoomId);
        }
        // Each non-null element is written as its own length-delimited field 4 record. Null slots
        // are dropped, so a round trip of {a, null, b} yields {a, b}.
        if (freeLoves != null && freeLoves.length > 0) {
            for (int i = 0; i < freeLoves.length; i++) {
                FreeLovePb2 element = freeLoves[i];
                if (element != null) {
                    output.writeMessage(4, element);
                }
            }
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (anchorUin != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(1, anchorUin);
        }
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(2, roomId);
        }
        if (subRoomId != 0L) {
            size += CodedOutputByteBufferNano
                    .computeUInt64Size(3, subRoomId);
        }
        if (freeLoves != null && freeLoves.length > 0) {
            for (int i = 0; i < freeLoves.length; i++) {
                FreeLovePb2 element = freeLoves[i];
                if (element != null) {
                    // Each entry costs one tag byte, a length varint and the body. An element with
                    // loveType 1 and loveNum 5 has a 4-byte body, so it adds 1 + 1 + 4 = 6 bytes.
                    size += CodedOutputByteBufferNano
                            .computeMessageSize(4, element);
                }
            }
        }
        return size;
    }

    public GiveFreeLoveReq mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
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
                    anchorUin = input.readUInt64();
                    break;
                }
                case 16: {
                    roomId = input.readUInt64();
                    break;
                }
                case 24: {
                    subRoomId = input.readUInt64();
                    break;
                }
                // Tag 34 is field 4 with wire type 2 (length-delimited), because (4 << 3) | 2 =
                // 34.
                case 34: {
                    // Counts how many consecutive field-4 records start at the current position,
                    // including this one, so the array can grow once per run instead of once per
                    // record.
                    int arrayLength = WireFormatNano
                            .getRepeatedFieldArrayLength(input, 34);
                    // Any existing entries are copied to the front, so records that are split into
                    // separate runs by other fields still accumulate in order.
                    int i = freeLoves == null ? 0 : freeLoves.length;
                    FreeLovePb2[] newArray =
                            new FreeLovePb2[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(freeLoves, 0, newArray, 0, i);
                    }
                    // Between records the loop consumes the next tag, which is known to be 34. For
                    // a run of three records, the loop reads two records and two tags, and the
                    // final record is read after the loop so that the tag following the run is
                    // left for the outer switch.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = new FreeLovePb2();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    // Last one without readTag.
                    newArray[i] = new FreeLovePb2();
                    input.readMessage(newArray[i]);
                    freeLoves = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Uses the library helper, which throws InvalidProtocolBufferNanoException when the bytes are
     * malformed instead of returning a partial message.
     */
    public static GiveFreeLoveReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GiveFreeLoveReq(), data);
    }

    public static GiveFreeLoveReq parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GiveFreeLoveReq().mergeFrom(input);
    }
}
