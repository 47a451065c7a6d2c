/*
 * Holds one unsigned 32-bit result code and converts it to and from the protobuf wire format. The
 * constructor calls clear() to zero it. computeSerializedSize() and writeTo() emit it as field 1
 * only when it is nonzero, and mergeFrom() reads field 1 back while skipping any other field.
 */
package com.tencent.protobuf.iliveUserBasicInfo.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * 主播私信开通牌子
 */
public final class SendAnchorOpenFansMedalMessageRsp extends MessageNano {
    /**
     * Shared zero-length array, created once under the library-wide lock; it is volatile so the
     * unlocked null test in emptyArray() sees a fully built array.
     */
    private static volatile SendAnchorOpenFansMedalMessageRsp[] _emptyArray;
    public int result;

    public SendAnchorOpenFansMedalMessageRsp() {
        clear();
    }

    public static SendAnchorOpenFansMedalMessageRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new SendAnchorOpenFansMedalMessageRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static SendAnchorOpenFansMedalMessageRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SendAnchorOpenFansMedalMessageRsp(), data);
    }

    public SendAnchorOpenFansMedalMessageRsp clear() {
        this.result = 0;
        // A cachedSize of -1 marks the remembered size as stale, so the next size query recomputes
        // it instead of reusing a value from before the reset.
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        
        // A zero result is left out of the output and costs no bytes; a result of 5 adds one tag
        // byte and one varint byte, two in all.
        if(this.result != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.result);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        
        if(this.result != 0) {
            output.writeUInt32(1, this.result);
        }
        super.writeTo(output);
    }

    public static SendAnchorOpenFansMedalMessageRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return (new SendAnchorOpenFansMedalMessageRsp()).mergeFrom(input);
    }

    @Override
    public SendAnchorOpenFansMedalMessageRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while(true) {
            int tag = input.readTag();
            if(tag == 0) {
                return this;
            }

            // Tag 8 is field 1 with varint wire type (1 << 3 | 0); other tags are skipped, and a
            // false from the skip ends parsing with the fields read so far.
            if(tag != 8) {
                if(!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            } else {
                this.result = input.readUInt32();
            }
        }
    }
}
