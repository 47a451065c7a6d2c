/*
 * Holds a reply made of a numeric result, an error message, a map from long keys to UserData
 * values and a source number, and converts it to and from the protobuf wire format. clear, which
 * the constructor runs, gives every field its default. writeTo and computeSerializedSize then skip
 * exactly those defaults in the same field order, which keeps the size and the output in
 * agreement. mergeFrom loops over tags until the input ends, setting the scalar fields and adding
 * map entries one record at a time.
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

public final class GetUserInfoReply extends MessageNano {
    private static volatile GetUserInfoReply[] _emptyArray;
    public String errMsg;
    public long result;
    public int source;
    public Map<Long, UserData> userDatas;

    /**
     * Returns a single shared empty array. It is created lazily under the library's lock, and the
     * volatile field makes the double-checked read see the finished array.
     */
    public static GetUserInfoReply[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserInfoReply[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetUserInfoReply parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserInfoReply(), data);
    }

    public static GetUserInfoReply parseFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        return new GetUserInfoReply().mergeFrom(codedInputByteBufferNano);
    }

    public GetUserInfoReply() {
        clear();
    }

    public GetUserInfoReply clear() {
        this.result = 0;
        this.errMsg = "";
        this.userDatas = null;
        this.source = 0;
        // -1 tells the base class that the cached size is out of date and must be recomputed.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano codedOutputByteBufferNano) throws IOException {
        long result = this.result;
        // Default values are not written, and a reader gets them back from clear. errMsg has to
        // stay non-null, since equals is called on it here and in computeSerializedSize.
        if (result != 0) {
            codedOutputByteBufferNano.writeInt64(1, result);
        }
        if (!this.errMsg.equals("")) {
            codedOutputByteBufferNano.writeString(2, this.errMsg);
        }
        Map<Long, UserData> userDatas = this.userDatas;
        if (userDatas != null) {
            // Writes each entry as a separate field-3 message, with key type code 4 and value type
            // code 11 (message). A null map writes nothing.
            InternalNano.serializeMapField(codedOutputByteBufferNano, userDatas, 3, 4, 11);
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
        Map<Long, UserData> userDatas = this.userDatas;
        if (userDatas != null) {
            computeSerializedSize += InternalNano.computeMapFieldSize(userDatas, 3, 4, 11);
        }
        int source = this.source;
        return source != 0 ? computeSerializedSize + CodedOutputByteBufferNano.computeUInt32Size(4, source) : computeSerializedSize;
    }

    @Override
    public GetUserInfoReply mergeFrom(CodedInputByteBufferNano codedInputByteBufferNano) throws IOException {
        // The factory gives mergeMapEntry a map to create when userDatas is still null.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
        while (true) {
            int readTag = codedInputByteBufferNano.readTag();
            if (readTag == 0) {
                return this;
            }
            // Tags combine the field number and the wire type as number × 8 + type. 8 and 32 are
            // varint fields 1 and 4, while 18 and 26 are length-delimited fields 2 and 3.
            if (readTag == 8) {
                this.result = codedInputByteBufferNano.readInt64();
            } else if (readTag == 18) {
                this.errMsg = codedInputByteBufferNano.readString();
            } else if (readTag == 26) {
                // One tag-26 record carries one entry, with the key at tag 8 and the UserData
                // value at tag 18. The result is assigned back, so entries from successive records
                // accumulate.
                this.userDatas = InternalNano.mergeMapEntry(codedInputByteBufferNano, this.userDatas, mapFactory, 4, 11, new UserData(), 8, 18);
            } else if (readTag == 32) {
                // The unsigned value lands in a Java int, so anything above 2147483647 appears
                // negative.
                this.source = codedInputByteBufferNano.readUInt32();
            } else if (!WireFormatNano.parseUnknownField(codedInputByteBufferNano, readTag)) {
                return this;
            }
        }
    }
}
