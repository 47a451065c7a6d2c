/*
 * Holds a response map from string keys to 64-bit counts and converts it to and from protobuf wire
 * bytes, where the map is encoded as repeated entries of field 1. After clear the map is null, and
 * both sizing and writing skip it while it stays null. mergeFrom merges each entry it reads into
 * the map and stores back the map that the runtime returns, so the field can start out null.
 * Parsing into a used instance adds to the entries it already holds.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Map;

public final class BatchGetFreeLoveInfoRsp extends MessageNano {
    private static volatile BatchGetFreeLoveInfoRsp[] _emptyArray;
    /**
     * Null means no entries; in the size and write calls, 1 is the field number, 9 the string key
     * type and 4 the uint64 value type in protobuf's descriptor type numbering.
     */
    public Map<String, Long> loveNums;

    public BatchGetFreeLoveInfoRsp() {
        clear();
    }

    public static BatchGetFreeLoveInfoRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetFreeLoveInfoRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BatchGetFreeLoveInfoRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchGetFreeLoveInfoRsp(), data);
    }

    public static BatchGetFreeLoveInfoRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BatchGetFreeLoveInfoRsp().mergeFrom(input);
    }

    public BatchGetFreeLoveInfoRsp clear() {
        loveNums = null;
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (loveNums != null) {
            size += InternalNano.computeMapFieldSize(loveNums, 1, 9, 4);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (loveNums != null) {
            InternalNano.serializeMapField(output, loveNums, 1, 9, 4);
        }
        super.writeTo(output);
    }

    @Override
    public BatchGetFreeLoveInfoRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        // Fetched once per parse and passed to every entry merge, which uses it whenever a map has
        // to be made.
        MapFactories.MapFactory factory = MapFactories.getMapFactory();
        
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                case 10:
                    // Tag 10 is field 1 length-delimited; the later arguments give the key and
                    // value types, no message prototype for the value, and the tags inside each
                    // entry, 10 for the key and 16 for the value.
                    loveNums = InternalNano.mergeMapEntry(input, loveNums, factory, 9, 4, null, 10, 16);
                    break;
            }
        }
    }
}
