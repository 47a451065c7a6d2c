/*
 * Holds a single unsigned 32-bit value and converts it to and from the protobuf wire format. clear
 * resets it to 0. computeSerializedSize and writeTo both leave the field out when it is 0.
 * mergeFrom reads tags until input ends, storing the value from tag 8 and skipping every other
 * field.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

@SuppressWarnings("ALL")

public final class GetDisplayMinMedalLevelReq extends MessageNano {
    /**
     * Zero-length array created lazily under the runtime's lock, with volatile giving safe
     * publication.
     */
    private static volatile GetDisplayMinMedalLevelReq[] _emptyArray;
    /**
     * Field 1. Because 0 is omitted, a reader cannot tell 0 from absent.
     */
    public int fromType;

    public static GetDisplayMinMedalLevelReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetDisplayMinMedalLevelReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetDisplayMinMedalLevelReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetDisplayMinMedalLevelReq(), data);
    }

    public GetDisplayMinMedalLevelReq() {
        clear();
    }

    /**
     * Resets the field and marks the cached size as unknown with -1.
     */
    public GetDisplayMinMedalLevelReq clear() {
        fromType = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        // Only a nonzero value counts toward the size, matching the condition in writeTo.
        if (fromType != 0) {
            cachedSize += CodedOutputByteBufferNano.computeUInt32Size(1, fromType);
        }
        return cachedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (fromType != 0) {
            output.writeUInt32(1, fromType);
        }
        super.writeTo(output);
    }

    public static GetDisplayMinMedalLevelReq parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new GetDisplayMinMedalLevelReq().mergeFrom(input);
    }

    @Override
    public GetDisplayMinMedalLevelReq mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                default: {
                    // Skips fields this message does not handle. A false return stops the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint. A later occurrence replaces an earlier one.
                case 8: {
                    fromType = input.readUInt32();
                    break;
                }
            }
        }
    }
}
