/*
 * Holds two unsigned 32-bit values, medalId and result, and converts them to and from the protobuf
 * wire format. clear sets both to 0. computeSerializedSize and writeTo handle the fields in the
 * same order and leave out zero values, so the size they report matches the output. mergeFrom
 * loops over tags until input ends, overwrites a field each time its tag appears, and skips
 * unknown fields.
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

public final class GetDisplayMinMedalLevelRsp extends MessageNano {
    /**
     * Shared zero-length array, created once under the runtime's lazy-init lock.
     */
    private static volatile GetDisplayMinMedalLevelRsp[] _emptyArray;
    /**
     * Field 1, unsigned 32-bit. It is written only when nonzero.
     */
    public int medalId;
    /**
     * Field 2, unsigned 32-bit. It is written only when nonzero.
     */
    public int result;

    public static GetDisplayMinMedalLevelRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetDisplayMinMedalLevelRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static GetDisplayMinMedalLevelRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetDisplayMinMedalLevelRsp(), data);
    }

    public GetDisplayMinMedalLevelRsp() {
        clear();
    }

    /**
     * Resets both fields and marks the cached size as unknown with -1.
     */
    public GetDisplayMinMedalLevelRsp clear() {
        medalId = 0;
        result = 0;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int cachedSize = super.computeSerializedSize();
        // Each nonzero field adds its tag and varint length. For example, medalId 300 adds 1 tag
        // byte plus 2 data bytes.
        if (medalId != 0) {
            cachedSize += CodedOutputByteBufferNano.computeUInt32Size(1, medalId);
        }
        if (result != 0) {
            cachedSize += CodedOutputByteBufferNano.computeUInt32Size(2, result);
        }
        return cachedSize;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws java.io.IOException {
        if (medalId != 0) {
            output.writeUInt32(1, medalId);
        }
        if (result != 0) {
            output.writeUInt32(2, result);
        }
        super.writeTo(output);
    }

    public static GetDisplayMinMedalLevelRsp parseFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        return new GetDisplayMinMedalLevelRsp().mergeFrom(input);
    }

    @Override
    public GetDisplayMinMedalLevelRsp mergeFrom(CodedInputByteBufferNano input) throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            // A tag of 0 means the input is exhausted.
            if (tag == 0) {
                return this;
            }
            switch (tag) {
                default: {
                    // Unhandled fields are skipped. A false return ends the merge.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                // Tag 8 is field 1 as a varint.
                case 8: {
                    medalId = input.readUInt32();
                    break;
                }
                // Tag 16 is field 2 as a varint. A repeated occurrence overwrites the earlier
                // value.
                case 16: {
                    result = input.readUInt32();
                    break;
                }
            }
        }
    }
}
