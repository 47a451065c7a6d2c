/*
 * Holds a reply made of a numeric result, an error message, a map from long keys to RoomData
 * values and a source number, and converts it to and from the protobuf wire format. The
 * constructor runs clear, so every parse starts from default values. writeTo and
 * computeSerializedSize skip the same default values in the same field order, so the counted size
 * matches the bytes written. mergeFrom reads tags until the input ends, overwriting the scalar
 * fields and adding map entries into the existing map.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class GetRoomInfoReply extends MessageNano {
    private static volatile GetRoomInfoReply[] _emptyArray;
    public String errMsg;
    public long result;
    public Map<Long, RoomData> roomDatas;
    public int source;

    /**
     * Returns one shared zero-length array, built on first use. The volatile field and the second
     * null check under the library lock make sure only one array is ever published.
     */
    public static GetRoomInfoReply[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetRoomInfoReply[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetRoomInfoReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetRoomInfoReply(), data);
    }

    public static GetRoomInfoReply parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new GetRoomInfoReply().mergeFrom(codedInputByteBufferNano);
    }

    public GetRoomInfoReply() {
        clear();
    }

    public GetRoomInfoReply clear() {
        this.result = 0;
        this.errMsg = "";
        this.roomDatas = null;
        this.source = 0;
        // A cachedSize of -1 marks the cached serialized size as stale, so the base class
        // recomputes it on the next request.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long result = this.result;
        // Zero, empty and null values are left off the wire and come back from clear on parsing.
        // errMsg must not be null, or the equals call throws.
        if (result != 0) {
            codedOutputByteBufferNano.writeInt64(1, result);
        }
        if (!this.errMsg.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.errMsg);
        }
        Map<Long, RoomData> roomDatas = this.roomDatas;
        if (roomDatas != null) {
            // Each entry goes out as its own nested field-3 message, using key type code 4 and
            // value type code 11 (message).
            InternalNano.serializeMapField(codedOutputByteBufferNano, roomDatas, 3, 4, 11);
        }
        int source = this.source;
        if (source != 0) {
            codedOutputByteBufferNano.writeUInt32(4, source);
        }
        super.writeTo(codedOutputByteBufferNano);
    }

    @Override
    public int computeSerializedSize() {
        int computeSerializedSize = super.computeSerializedSize();
        long result = this.result;
        if (result != 0) {
            computeSerializedSize += CodedOutputByteBufferNano.computeInt64Size(1, result);
        }
        if (!this.errMsg.equals("")) {
            computeSerializedSize += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        Map<Long, RoomData> roomDatas = this.roomDatas;
        if (roomDatas != null) {
            computeSerializedSize += InternalNano.computeMapFieldSize(roomDatas, 3, 4, 11);
        }
        int source = this.source;
        return source != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, source) : computeSerializedSize;
    }

    @Override
    public GetRoomInfoReply mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // The factory supplies the map that mergeMapEntry needs while roomDatas is still null, as
        // clear leaves it.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // A tag is the field number times 8 plus the wire type. So 8 is field 1 as a varint,
            // 18 and 26 are fields 2 and 3 length-delimited, and 32 is field 4 as a varint.
            if (readTag == 8) {
                this.result = codedInputByteBufferNano.readInt64();
            } else if (readTag == 18) {
                this.errMsg = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                // Each tag-26 record holds one entry, with the key under tag 8 and the value under
                // tag 18, read into a fresh RoomData. The returned map is stored back, so entries
                // from many records accumulate in one map.
                this.roomDatas = InternalNano.mergeMapEntry(codedInputByteBufferNano, this.roomDatas, mapFactory, 4, 11, new RoomData(), 8, 18);
            } else if (readTag == 32) {
                // An unsigned 32-bit value is kept in a Java int, so values above 2147483647 read
                // back as negative.
                this.source = codedInputByteBufferNano.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
