/*
 * Parses and writes a protobuf response message, using the nano runtime, that holds an int32
 * return code in field 1 and an optional nested room record in field 2. clear() sets the defaults,
 * 0 and null, that writeTo and computeSerializedSize leave off the wire. mergeFrom reads fields in
 * any order until input ends, merging repeated room records into one instance.
 */
package com.tencent.trpcprotocol.ilive.dataSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RoomData extends MessageNano {
    private static volatile RoomData[] _emptyArray;
    /**
     * Field 1. The value 0 is the default and is not serialized, so it cannot be told apart from
     * an absent field after parsing.
     */
    public int retCode;
    public RoomInfo roomInfo;

    public static RoomData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RoomData[0];
                }
            }
        }
        return _emptyArray;
    }

    public RoomData() {
        clear();
    }

    public RoomData clear() {
        this.retCode = 0;
        this.roomInfo = null;
        this.cachedSize = -1;
        return this;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i = this.retCode;
        // Zero is skipped, which matches the default set by clear().
        if (i != 0) {
            output.writeInt32(1, i);
        }
        RoomInfo roomInfo2 = this.roomInfo;
        if (roomInfo2 != null) {
            output.writeMessage(2, roomInfo2);
        }
        super.writeTo(output);
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int i = this.retCode;
        if (i != 0) {
            // computeInt32Size covers the tag plus the varint. A negative value encodes as a
            // ten-byte varint.
            size += CodedOutputByteBufferNano.computeInt32Size(1, i);
        }
        RoomInfo roomInfo2 = this.roomInfo;
        if (roomInfo2 != null) {
            return size + CodedOutputByteBufferNano.computeMessageSize(2, roomInfo2);
        }
        return size;
    }

    public RoomData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // Tag 8 is field 1 with the varint wire type, since (1 << 3) | 0 = 8. A later
            // occurrence overwrites the earlier value.
            if (tag == 8) {
                this.retCode = input.readInt32();
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                // Tag 18 is field 2. The nested record is created only when first seen, and later
                // occurrences merge into it.
                if (this.roomInfo == null) {
                    this.roomInfo = new RoomInfo();
                }
                input.readMessage(this.roomInfo);
            }
        }
    }

    public static RoomData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RoomData(), data);
    }

    public static RoomData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new RoomData().mergeFrom(input);
    }
}
