/*
 * Carries two signed 64-bit values, an interval and a max, as a protobuf nano message that can be
 * written to and read from wire bytes. The constructor calls clear(), so both start at 0. writeTo
 * and computeSerializedSize cover the same two fields and must be changed together.
 */
package com.tencent.trpcprotocol.ilive.sendFreeLove.sendFreeLove.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class Frequency extends MessageNano {
    private static volatile Frequency[] _emptyArray;
    public long interval;
    public long max;

    public static Frequency[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new Frequency[0];
                }
            }
        }
        return _emptyArray;
    }

    public Frequency() {
        clear();
    }

    public Frequency clear() {
        this.interval = 0;
        this.max = 0;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        long interval = this.interval;
        if (interval != 0) {
            // Written with signed int64 encoding. A zero is omitted, and a negative value takes
            // the full ten varint bytes.
            output.writeInt64(1, interval);
        }
        long max = this.max;
        if (max != 0) {
            output.writeInt64(2, max);
        }
        super.writeTo(output);
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        long interval = this.interval;
        if (interval != 0) {
            size += CodedOutputByteBufferNano.computeInt64Size(1, interval);
        }
        long max = this.max;
        if (max != 0) {
            // Returning early here gives the same total as adding to size and then returning it.
            return size + CodedOutputByteBufferNano.computeInt64Size(2, max);
        }
        return size;
    }

    @Override
    public Frequency mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            } else if (tag == 8) {
                // Tag 8 is field 1 and tag 16 is field 2, both varints (field << 3 | 0). A
                // repeated tag overwrites the earlier value.
                this.interval = input.readInt64();
            } else if (tag == 16) {
                this.max = input.readInt64();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                break;
            }
        }
        return this;
    }

    public static Frequency parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new Frequency(), data);
    }

    public static Frequency parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new Frequency().mergeFrom(input);
    }
}
