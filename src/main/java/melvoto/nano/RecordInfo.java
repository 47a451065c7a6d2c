/*
 * Holds a protobuf message with two unsigned 32-bit numbers (fields 1 and 2) and a repeated bytes
 * field (3), and converts it to and from the wire format with the nano runtime. The constructor
 * calls clear(), so a new instance starts at defaults. computeSerializedSize() and writeTo() skip
 * the same default values, so the reported size matches the bytes written. mergeFrom() reads until
 * the input ends, overwriting the scalars and appending to recordAddr.
 */
package melvoto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class RecordInfo extends MessageNano {
    /**
     * Zero-length array built once under the library lock; volatile so the double-checked null
     * test in emptyArray() sees a fully built array.
     */
    private static volatile RecordInfo[] _emptyArray;
    public int status;
    public int type;
    public byte[][] recordAddr;

    public RecordInfo() {
        clear();
    }

    public static RecordInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new RecordInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static RecordInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new RecordInfo(), data);
    }

    public RecordInfo clear() {
        status = 0;
        type = 0;
        recordAddr = WireFormatNano.EMPTY_BYTES_ARRAY;
        // -1 marks the cached serialized size as stale so it is recomputed after fields change.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (status != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, status);
        }
        if (type != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(2, type);
        }
        // Null elements are skipped, as in writeTo(). Each element costs its length varint and
        // bytes plus one tag byte, since tag 26 fits in one byte: two 3-byte elements give 2*(1+3)
        // + 2 = 10.
        if (recordAddr != null && recordAddr.length > 0) {
            int dataCount = 0;
            int dataSize = 0;
            for (int i = 0; i < recordAddr.length; i++) {
                byte[] element = recordAddr[i];
                if (element != null) {
                    dataCount++;
                    dataSize += CodedOutputByteBufferNano
                            .computeBytesSizeNoTag(element);
                }
            }
            size += dataSize;
            size += 1 * dataCount;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (status != 0) {
            output.writeUInt32(1, status);
        }
        if (type != 0) {
            output.writeUInt32(2, type);
        }
        if (recordAddr != null && recordAddr.length > 0) {
            for (int i = 0; i < recordAddr.length; i++) {
                byte[] element = recordAddr[i];
                if (element != null) {
                    output.writeBytes(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    public static RecordInfo parseFrom(CodedInputByteBufferNano input)
            throws IOException {
        return new RecordInfo().mergeFrom(input);
    }

    @Override
    public RecordInfo mergeFrom(CodedInputByteBufferNano input)
            throws IOException {
        // Tag 0 means end of input. A tag with no case is skipped, and parsing stops if
        // parseUnknownField reports an end-group tag.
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
                case 8: {
                    status = input.readUInt32();
                    break;
                }
                case 16: {
                    type = input.readUInt32();
                    break;
                }
                // Tag 26 is field 3 with length-delimited wire type. The library counts the run of
                // consecutive tag-26 records and rewinds, so arrayLength is at least 1; new values
                // go after the existing ones.
                case 26:
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(
                            input, 26);
                    int i = recordAddr == null ? 0 : recordAddr.length;
                    byte[][] newArray = new byte[i + arrayLength][];
                    if (i != 0) {
                        System.arraycopy(recordAddr, 0, newArray, 0, i);
                    }
                    // Each readTag consumes the tag 26 that starts the next element; the tag after
                    // the last element is left for the outer loop. With 2 existing and a run of 3,
                    // indices 2 and 3 are read here and index 4 below.
                    for (; i < newArray.length - 1; i++) {
                        newArray[i] = input.readBytes();
                        input.readTag();
                    }
                    newArray[i] = input.readBytes();
                    recordAddr = newArray;
                    break;
            }
        }
    }
}
