/*
 * Holds a client type number and a list of ExtDataItem entries and moves them to and from the
 * protobuf wire format: field 1 is an unsigned 64-bit varint, and field 2 repeats one
 * length-delimited ExtDataItem per entry. computeSerializedSize and writeTo walk the same fields
 * under the same conditions, so the size reported matches the bytes written. mergeFrom reads tags
 * until the input ends and appends entries to whatever list is already held. The constructor runs
 * clear, so a new instance never has a null items array.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

public final class ExtDataInfo extends MessageNano {
    public long clientType;
    public ExtDataItem[] items;

    /**
     * One zero-length array is built on first request and shared; the volatile read plus the
     * second null check under the library lock mean only one array is ever stored, and with no
     * elements, sharing it changes nothing.
     */
    private static volatile ExtDataInfo[] _emptyArray;
    public static ExtDataInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (
                InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtDataInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public ExtDataInfo() {
        clear();
    }

    public ExtDataInfo clear() {
        clientType = 0L;
        items = ExtDataItem.emptyArray();
        // -1 marks the cached size as unknown, so the next size query recomputes it after the
        // reset.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        // Zero is the wire default and is left out; it reads back as zero, so nothing is lost. A
        // negative long is written as a ten-byte varint.
        if (clientType != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(1, clientType);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ExtDataItem element = items[i];
                // Null slots are skipped here and in writeTo alike, which keeps the computed size
                // equal to the written length.
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(2, element);
                }
            }
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output)
            throws java.io.IOException {
        if (clientType != 0L) {
            output.writeUInt64(1, clientType);
        }
        if (items != null && items.length > 0) {
            for (int i = 0; i < items.length; i++) {
                ExtDataItem element = items[i];
                if (element != null) {
                    output.writeMessage(2, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    public ExtDataInfo mergeFrom(
            CodedInputByteBufferNano input)
            throws java.io.IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                // readTag returns 0 once the input is used up.
                case 0:
                    return this;
                default: {
                    // Unrecognised fields are skipped; if the skip reports false, the parse stops
                    // and returns what was read so far.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    clientType = input.readUInt64();
                    break;
                }
                case 18: {
                    // getRepeatedFieldArrayLength counts how many field-2 entries follow back to
                    // back and then rewinds, so the array grows once per run. Example: two held
                    // items and three consecutive entries give a new array of five, with the old
                    // two copied into slots 0 and 1.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                    int i = items == null ? 0 : items.length;
                    ExtDataItem[] newArray = new ExtDataItem[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(items, 0, newArray, 0, i);
                    }
                    // Each entry but the last is followed by a tag 18, which this loop consumes.
                    // The last is read without consuming the next tag, leaving it for the outer
                    // readTag.
                    for (; i < newArray.length - 1; ++i) {
                        newArray[i] = new ExtDataItem();
                        input.readMessage(newArray[i]);
                        input.readTag();
                    }
                    newArray[i] = new ExtDataItem();
                    input.readMessage(newArray[i]);
                    items = newArray;
                    break;
                }
            }
        }
    }

    /**
     * Parses a whole byte array; malformed data surfaces as InvalidProtocolBufferNanoException.
     */
    public static ExtDataInfo parseFrom(byte[] data)
            throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtDataInfo(), data);
    }

    public static ExtDataInfo parseFrom(CodedInputByteBufferNano input)
            throws java.io.IOException {
        return new ExtDataInfo().mergeFrom(input);
    }
}
