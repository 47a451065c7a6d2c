/*
 * Represents a nano protobuf message with a uint64 at field 1, held in a long, and a string at
 * field 2. The size and write passes skip zero and empty values under identical tests. mergeFrom
 * runs both on direct parses and for each nested item that BusinessDataContent reads. It
 * overwrites a field on each occurrence and skips unknown tags.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class BusinessDataItem extends MessageNano {
    private static volatile BusinessDataItem[] _emptyArray;
    public String bytesDataContent;
    /**
     * Read and written as a uint64 varint, so the full long range round-trips, with negative
     * values taking 10 bytes.
     */
    public long uint32DataType;

    public BusinessDataItem() {
        clear();
    }

    public static BusinessDataItem[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new BusinessDataItem[0];
                }
            }
        }
        return _emptyArray;
    }

    public static BusinessDataItem parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new BusinessDataItem(), data);
    }

    public BusinessDataItem clear() {
        this.uint32DataType = 0;
        // Set to empty, not null, since equals is called on it when sizing and writing.
        this.bytesDataContent = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long dataType = this.uint32DataType;
        if (dataType != 0) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, dataType);
        }
        // A nonempty string adds 1 tag byte, a length varint and its UTF-8 bytes; for example,
        // "hi" adds 4.
        return !this.bytesDataContent.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(2, this.bytesDataContent) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long dataType = this.uint32DataType;
        if (dataType != 0) {
            output.writeUInt64(1, dataType);
        }
        if (!this.bytesDataContent.equals("")) {
            output.writeString(2, this.bytesDataContent);
        }
        super.writeTo(output);
    }

    public static BusinessDataItem parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new BusinessDataItem().mergeFrom(input);
    }

    @Override
    public BusinessDataItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                this.uint32DataType = input.readUInt64();
            } else if (tag != 18) {
                if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.bytesDataContent = input.readString();
            }
        }
    }
}
