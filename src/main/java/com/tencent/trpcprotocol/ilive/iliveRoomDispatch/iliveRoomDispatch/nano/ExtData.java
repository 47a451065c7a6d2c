/*
 * Holds a repeated list of info entries (field 1) and an unsigned 64-bit value (field 2) in
 * protocol buffer form. clear sets the list to a shared empty array. Size and write skip null
 * entries and a zero value alike. mergeFrom appends newly parsed entries after any entries already
 * held.
 */
package com.tencent.trpcprotocol.ilive.iliveRoomDispatch.iliveRoomDispatch.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ExtData extends  MessageNano {
    private static volatile ExtData[] _emptyArray;
    public long gap;
    /**
     * Starts as the shared zero-length array from emptyArray; mergeFrom replaces it with a larger
     * copy rather than growing it in place.
     */
    public ExtDataInfo[] infos;

    public ExtData() {
        this.clear();
    }

    public static ExtData[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ExtData[0];
                }
            }
        }
        return _emptyArray;
    }

    public static ExtData parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ExtData(), data);
    }

    public ExtData clear() {
        this.infos = ExtDataInfo.emptyArray();
        this.gap = 0L;
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int i;
        if (this.infos != null && this.infos.length > 0) {
            // Each non-null entry is written as its own field-1 record; null slots are skipped in
            // both size and write, so the two stay equal.
            for(i = 0; i < this.infos.length; ++i) {
                ExtDataInfo element = this.infos[i];
                if (element != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, element);
                }
            }
        }

        if (this.gap != 0L) {
            size += CodedOutputByteBufferNano.computeUInt64Size(2, this.gap);
        }

        return size;
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int i;
        if (this.infos != null && this.infos.length > 0) {
            for(i = 0; i < this.infos.length; ++i) {
                ExtDataInfo element = this.infos[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }

        if (this.gap != 0L) {
            output.writeUInt64(2, this.gap);
        }

        super.writeTo(output);
    }

    public static ExtData parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new ExtData()).mergeFrom(input);
    }

    public ExtData mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            switch(tag) {
                case 0:
                    return this;
                // Tag 10 is field 1, length-delimited. The runtime counts the run of consecutive
                // tag-10 records and rewinds, then one array of old length plus run length is
                // built. With no entries held and a single record, the loop body never runs and
                // the one entry is read after it.
                case 10:
                    int arrayLength = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                    int i = this.infos == null ? 0 : this.infos.length;
                    ExtDataInfo[] newArray = new ExtDataInfo[i + arrayLength];
                    if (i != 0) {
                        System.arraycopy(this.infos, 0, newArray, 0, i);
                    }

                    for(; i < newArray.length - 1; ++i) {
                        newArray[i] = new ExtDataInfo();
                        input.readMessage(newArray[i]);
                        // Consumes the repeated tag in front of the next entry, which
                        // getRepeatedFieldArrayLength already confirmed is present.
                        input.readTag();
                    }

                    newArray[i] = new ExtDataInfo();
                    input.readMessage(newArray[i]);
                    this.infos = newArray;
                    break;
                // Tag 16 is field 2 as a varint (2 << 3 | 0); a later occurrence overwrites the
                // earlier one.
                case 16:
                    this.gap = input.readUInt64();
                    break;
                default:
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
            }
        }
    }
}
