/*
 * Holds a request with an info type, a list of string ids and a room id, and converts it to and
 * from protobuf wire bytes through the nano runtime. The constructor runs clear, which sets every
 * field to its default, so a new instance writes no bytes. computeSerializedSize and writeTo skip
 * the same fields under the same conditions, so the computed size matches the bytes written.
 * mergeFrom reads tags until the input ends. It overwrites the scalar fields and appends to ids,
 * so parsing into a used instance keeps its earlier ids.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BatchGetFreeLoveInfoReq extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the runtime's common lock; volatile lets the
     * double-checked null test in emptyArray see a fully built array.
     */
    private static volatile BatchGetFreeLoveInfoReq[] _emptyArray;
    public long infoType;
    /**
     * Never null after clear; null elements are skipped both when sizing and when writing, so they
     * are lost on a round trip.
     */
    public String[] ids;
    public long roomId;

    public BatchGetFreeLoveInfoReq() {
        clear();
    }

    public static BatchGetFreeLoveInfoReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BatchGetFreeLoveInfoReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BatchGetFreeLoveInfoReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BatchGetFreeLoveInfoReq(), data);
    }

    public static BatchGetFreeLoveInfoReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BatchGetFreeLoveInfoReq().mergeFrom(input);
    }

    public BatchGetFreeLoveInfoReq clear() {
        infoType = 0L;
        ids = WireFormatNano.EMPTY_STRING_ARRAY;
        roomId = 0L;
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero fields are left off the wire, so after parsing, a zero value cannot be told apart
        // from an unset one.
        if (infoType != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, infoType);
        }
        if (ids != null && ids.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < ids.length; i++) {
                String element = ids[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano.computeStringSizeNoTag(element);
                }
            }
            size += dataSize;
            // Tag 18 fits in one byte, so each non-null element adds one tag byte to its
            // length-prefixed data; for ab, null, c that is 3 plus 2 data bytes and 2 tag bytes, 7
            // in all.
            size += 1 * dataCount;
        }
        if (roomId != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(3, roomId);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (infoType != 0L) {
            output.writeUInt64(1, infoType);
        }
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                String element = ids[i];
                if (element != null) {
                    output.writeString(2, element);
                }
            }
        }
        if (roomId != 0L) {
            output.writeUInt64(3, roomId);
        }
        super.writeTo(output);
    }

    @Override
    public BatchGetFreeLoveInfoReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default:
                    // Unknown fields are skipped; a false result, which comes from an end-group
                    // tag, ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                // Tag 8 is field 1 as a varint, 18 is field 2 length-delimited and 24 is field 3
                // as a varint.
                case 8:
                    infoType = input.readUInt64();
                    break;
                case 18:
                    // Counts how many consecutive entries from here carry tag 18, so the array
                    // grows once per run instead of once per string.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = ids == null ? 0 : ids.length;
                    String[] newArray = new String[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(ids, 0, newArray, 0, i);
                    }
                    // Each string except the last is followed by consuming the next tag, which is
                    // known to be 18; the last is read without it so the outer loop reads the tag
                    // that follows.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readString();
                        input.readTag();
                    }
                    newArray[i] = input.readString();
                    ids = newArray;
                    break;
                case 24:
                    roomId = input.readUInt64();
                    break;
            }
        }
    }
}
