/*
 * Encodes and decodes a protobuf nano message carrying a 64-bit unsigned uid (field 1) and two
 * 32-bit varints, clientType (field 2) and isAnchor (field 3). Zero is both the value clear() sets
 * and the value omitted on the wire, so an all-zero instance contributes only what the base class
 * adds. computeSerializedSize and writeTo walk the fields in field-number order. mergeFrom
 * overwrites a field every time its tag is read.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class OneUidReqInfo extends MessageNano {
    private static volatile OneUidReqInfo[] _emptyArray;
    public long uid;
    /**
     * Declared before clientType but sent as field 3; wire order follows field numbers, not
     * declaration order.
     */
    public int isAnchor;
    public int clientType;

    public OneUidReqInfo() {
        clear();
    }

    public static OneUidReqInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null)
                    _emptyArray = new OneUidReqInfo[0];
            }
        }
        return _emptyArray;
    }

    public OneUidReqInfo clear() {
        uid = 0l;
        clientType = 0;
        isAnchor = 0;
        // Invalidates the size cached from an earlier serialization, since the cleared fields
        // encode shorter.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (uid != 0l) {
            // Counts the tag plus a varint of up to 10 bytes. A uid above Long.MAX_VALUE is held
            // as a negative long and takes the full 10.
            size += CodedOutputByteBufferNano.computeUInt64Size(1, uid);
        }
        if (clientType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, clientType);
        }
        if (isAnchor != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(3, isAnchor);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws IOException {
        if (uid != 0l) {
            output.writeUInt64(1, uid);
        }
        if (clientType != 0) {
            output.writeUInt32(2, clientType);
        }
        if (isAnchor != 0) {
            output.writeUInt32(3, isAnchor);
        }
        super.writeTo(output);
    }

    @Override
    public OneUidReqInfo mergeFrom(
            CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            // Tags 8, 16 and 24 are fields 1 to 3 with wire type 0. Tag 0 means the input is
            // exhausted.
            switch (tag) {
                case 0:
                    return this;
                case 8: {
                    // readUInt64 returns the raw 64 bits, so values over 2^63-1 read back as
                    // negative longs.
                    uid = input.readUInt64();
                    break;
                }
                case 16: {
                    clientType = input.readUInt32();
                    break;
                }
                case 24: {
                    isAnchor = input.readUInt32();
                    break;
                }
                default: {
                    // Skips fields this message does not know. A false result, from an end-group
                    // tag, stops parsing early.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
            }
        }
    }

    public static OneUidReqInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        // Parses into a cleared instance, so fields missing from the bytes stay zero.
        return MessageNano.mergeFrom(new OneUidReqInfo(), data);
    }

    public static OneUidReqInfo parseFrom(
            CodedInputByteBufferNano input) throws IOException {
        return new OneUidReqInfo().mergeFrom(input);
    }
}
