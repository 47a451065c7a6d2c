/*
 * Encodes a request carrying a room number and a list of tids, both as unsigned varints, in
 * protobuf nano format. writeTo emits tids unpacked, with one tag per value. mergeFrom accepts
 * both the unpacked form (tag 16) and the packed form (tag 18) of field 2, appending to any tids
 * already present. computeSerializedSize must mirror writeTo byte for byte.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class GetRoomInfoClientReq extends MessageNano {

    // 直播间号
    public int roomid;
    /**
     * Field 2. clear sets it to the runtime's shared empty int array rather than null.
     */
    public int[] tids;

    private static volatile GetRoomInfoClientReq[] _emptyArray;
    public static GetRoomInfoClientReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomInfoClientReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetRoomInfoClientReq() {
        clear();
    }

    public GetRoomInfoClientReq clear() {
        roomid = 0;
        tids = WireFormatNano.EMPTY_INT_ARRAY;
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        // Zero is the default and is left out of the output. A reader leaves roomid at 0 when the
        // field is absent.
        if (roomid != 0) {
            output.writeUInt32(1, roomid);
        }
        if (tids != null && tids.length > 0) {
            for (int i = 0; i < tids.length; i++) {
                // Every element, zeros included, is written with its own tag.
                output.writeUInt32(2, tids[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (roomid != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, roomid);
        }
        if (tids != null && tids.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < tids.length; i++) {
                dataSize += CodedOutputByteBufferNano
                        .computeUInt32SizeNoTag(tids[i]);
            }
            size += dataSize;
            // Tag 16 fits in one varint byte, so each element adds one tag byte. Example: tids {5,
            // 300} gives 1 + 2 data bytes plus 2 tag bytes, 5 in total.
            size += 1 * tids.length;
        }
        return size;
    }

    @Override
    public GetRoomInfoClientReq mergeFrom(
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
                    roomid = input.readUInt32();
                    break;
                }
                case 16: {
                    // Tag 16 is field 2 as individual varints. The run of consecutive tag-16
                    // entries is counted and read into one array, placed after the existing
                    // values.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    int i = tids == null ? 0 : tids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tids, 0, newArray, 0, i);
                    }
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt32();
                        input.readTag();
                    }
                    newArray[i] = input.readUInt32();
                    tids = newArray;
                    break;
                }
                // Tag 18 is the same field 2 in packed form: a byte length followed by
                // back-to-back varints.
                case 18: {
                    int length = input.readRawVarint32();
                    // pushLimit bounds reads to the packed bytes and returns the outer limit,
                    // which popLimit restores after the values are read.
                    int limit = input.pushLimit(length);
                    int arrayLength = 0;
                    int startPos = input.getPosition();
                    // The first pass only counts varints to size the array, then the input rewinds
                    // so the values can be read again. Example: a 3-byte payload holding 7 and 300
                    // counts 2 elements.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt32();
                        arrayLength++;
                    }
                    input.rewindToPosition(startPos);
                    int i = tids == null ? 0 : tids.length;
                    int[] newArray = new int[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(tids, 0, newArray, 0, i);
                    }
                    // Unlike the unpacked case, no tags sit between packed values, so every slot,
                    // the last included, is read the same way.
                    for (; i < newArray.length; i++) {
                        newArray[i] = input.readUInt32();
                    }
                    tids = newArray;
                    input.popLimit(limit);
                    break;
                }
            }
        }
    }

    public static GetRoomInfoClientReq parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new GetRoomInfoClientReq().mergeFrom(input);
    }

    public static GetRoomInfoClientReq parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomInfoClientReq(), data);
    }
}
