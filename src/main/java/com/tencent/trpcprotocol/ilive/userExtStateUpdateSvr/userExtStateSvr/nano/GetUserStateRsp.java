/*
 * Returns a user's state as a map from unsigned 32-bit keys to unsigned 64-bit values. Each entry
 * travels as a nested record under field 1, with the key in subfield 1 and the value in subfield
 * 2. A null map is treated as absent on output. Parsing fills the map entry by entry, so repeated
 * keys and successive calls to mergeFrom merge into the same map.
 */
package com.tencent.trpcprotocol.ilive.userExtStateUpdateSvr.userExtStateSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MapFactories;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.util.Map;

public final class GetUserStateRsp extends MessageNano {
    private static volatile GetUserStateRsp[] _emptyArray;
    /**
     * Stays null until the first entry is parsed or a caller assigns a map. Code that reads it
     * must handle null as well as an empty map.
     */
    public Map<Integer, Long> userState;

    public static GetUserStateRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new GetUserStateRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public GetUserStateRsp() {
        clear();
    }

    public GetUserStateRsp clear() {
        userState = null;
        cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (this.userState != null) {
            // The arguments give the field number 1, then the key type 13 (uint32) and the value
            // type 4 (uint64), both from the protobuf descriptor type numbers. Each map entry is
            // written as its own field-1 record.
            InternalNano.serializeMapField(
                    output, this.userState,
                    1, 13, 4);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.userState != null) {
            size += InternalNano.computeMapFieldSize(
                    this.userState, 1, 13, 4);
        }
        return size;
    }

    public GetUserStateRsp mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        // The factory is fetched once per call and decides which Map implementation is created
        // when userState is still null.
        MapFactories.MapFactory mapFactory = MapFactories.getMapFactory();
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
                case 10: {
                    // Decodes one entry record with key tag 8 (subfield 1, varint) and value tag
                    // 16 (subfield 2, varint). The null argument is the default value for a
                    // missing value subfield. If a key repeats, the later entry overwrites the
                    // earlier one.
                    userState = InternalNano.mergeMapEntry(input, userState,
                            mapFactory, 13, 4,
                            null, 8, 16);
                    break;
                }
            }
        }
    }

    public static GetUserStateRsp parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new GetUserStateRsp(), data);
    }

    public static GetUserStateRsp parseFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new GetUserStateRsp().mergeFrom(input);
    }
}
