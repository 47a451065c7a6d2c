/*
 * Carries two signed 64-bit protobuf fields, checkStatus as field 1 and checkCode as field 2, and
 * serializes or parses them with the nano protobuf runtime. Construction goes through clear, which
 * zeroes both. parseFrom wraps mergeFrom on a new instance. computeSerializedSize and writeTo
 * apply the same nonzero test, so the predicted size matches the bytes written.
 */
package com.tencent.protobuf.iliveWordSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class SkyBeatInfo extends MessageNano {
    private static volatile SkyBeatInfo[] _emptyArray;
    public long checkCode;
    public long checkStatus;

    public SkyBeatInfo() {
        clear();
    }

    public static SkyBeatInfo[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SkyBeatInfo[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SkyBeatInfo parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SkyBeatInfo(), data);
    }

    public static SkyBeatInfo parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new SkyBeatInfo().mergeFrom(input);
    }

    public SkyBeatInfo clear() {
        checkStatus = 0L;
        checkCode = 0L;
        cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (checkStatus != 0L) {
            // Int64 encodes negatives as ten-byte varints, so a checkStatus of -1 costs eleven
            // bytes with its tag, while 1 costs two.
            size += CodedOutputByteBufferNano.computeInt64Size(1, checkStatus);
        }
        if (checkCode != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(2, checkCode);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (checkStatus != 0L) {
            output.writeInt64(1, checkStatus);
        }
        if (checkCode != 0L) {
            output.writeInt64(2, checkCode);
        }
        super.writeTo(output);
    }

    @Override
    public SkyBeatInfo mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            switch (tag) {
                case 0:
                    return this;
                default: {
                    // Unrecognized fields are skipped rather than kept, so writing a parsed
                    // message back drops them; a false return ends parsing at an end-group tag.
                    if (!WireFormatNano.parseUnknownField(input, tag)) {
                        return this;
                    }
                    break;
                }
                case 8: {
                    // A repeated field 1 in the input overwrites the earlier value, so the last
                    // occurrence wins.
                    checkStatus = input.readInt64();
                    break;
                }
                case 16: {
                    checkCode = input.readInt64();
                    break;
                }
            }
        }
    }
}
