/*
 * Holds a nested Frequency message and a list of 64-bit ids under field 2, and converts them to
 * and from protobuf wire bytes. clear leaves frequency null and sets the list to the runtime's
 * shared empty long array. writeTo always writes the list unpacked, one tag per value. mergeFrom
 * accepts both the unpacked form and the packed form and appends the values in either case. A
 * repeated field 1 merges into the same Frequency instance instead of replacing it.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Config extends MessageNano {
    /**
     * Shared zero-length array, created lazily under the runtime's common lock; volatile lets the
     * double-checked test see a fully built array.
     */
    private static volatile Config[] _emptyArray;
    public Frequency frequency;
    /**
     * Never null after clear; values are written as unsigned varints, so a negative long takes the
     * full ten bytes.
     */
    public long[] anchorBlocklist;

    public Config() {
        clear();
    }

    public static Config[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Config[0];
                }
            }
        }
        return _emptyArray;
    }

    public static Config parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Config(), data);
    }

    public static Config parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Config().mergeFrom(input);
    }

    public Config clear() {
        frequency = null;
        anchorBlocklist = WireFormatNano.EMPTY_LONG_ARRAY;
        // Minus one marks the cached size as stale, so the next size query recomputes it.
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (frequency != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, frequency);
        }
        if (anchorBlocklist != null && anchorBlocklist.length > 0) {
            int dataSize = 0;
            for (int i = 0; i < anchorBlocklist.length; i++) {
                dataSize += CodedOutputByteBufferNano.computeUInt64SizeNoTag(anchorBlocklist[i]);
            }
            size += dataSize;
            // Each value carries its own one-byte tag 16, which matches the unpacked form that
            // writeTo writes.
            size += 1 * anchorBlocklist.length;
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (frequency != null) {
            output.writeMessage(1, frequency);
        }
        if (anchorBlocklist != null && anchorBlocklist.length > 0) {
            for (int i = 0; i < anchorBlocklist.length; i++) {
                output.writeUInt64(2, anchorBlocklist[i]);
            }
        }
        super.writeTo(output);
    }

    @Override
    public Config mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                case 10:
                    // Created only the first time field 1 is seen, so later occurrences merge into
                    // the same message.
                    if (frequency == null) {
                        frequency = new Frequency();
                    }
                    input.readMessage(frequency);
                    break;
                case 16:
                    // Tag 16 is the unpacked form, field 2 as separate varints; the run of
                    // consecutive entries is counted first so the array is resized once.
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 16);
                    long[] newArray = new long[(anchorBlocklist == null ? 0 : anchorBlocklist.length) + arrayLength];
                    if (anchorBlocklist != null) {
                        System.arraycopy(anchorBlocklist, 0, newArray, 0, anchorBlocklist.length);
                    }
                    for (int i = anchorBlocklist == null ? 0 : anchorBlocklist.length; i < newArray.length - 1; i++) {
                        newArray[i] = input.readUInt64();
                        input.readTag();
                    }
                    newArray[newArray.length - 1] = input.readUInt64();
                    anchorBlocklist = newArray;
                    break;
                // Tag 18 is the packed form, a single length-prefixed block of varints.
                case 18:
                    int length = input.readRawVarint32();
                    // The pushed limit keeps reads inside the block; the previous limit it returns
                    // is restored after the values have been read.
                    int limit = input.pushLimit(length);
                    int position = input.getPosition();
                    int count = 0;
                    // Varints have no fixed width, so the values are read once only to count them,
                    // then the reader rewinds and reads them again into the sized array; a 3-value
                    // block appended to 2 existing ids gives 5.
                    while (input.getBytesUntilLimit() > 0) {
                        input.readUInt64();
                        count++;
                    }
                    input.rewindToPosition(position);
                    long[] array = new long[count + (anchorBlocklist == null ? 0 : anchorBlocklist.length)];
                    if (anchorBlocklist != null) {
                        System.arraycopy(anchorBlocklist, 0, array, 0, anchorBlocklist.length);
                    }
                    for (int j = anchorBlocklist == null ? 0 : anchorBlocklist.length; j < array.length; j++) {
                        array[j] = input.readUInt64();
                    }
                    anchorBlocklist = array;
                    input.popLimit(limit);
                    break;
                default:
                    // Unknown fields are skipped; a false result ends parsing of this message.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
            }
        }
    }
}
