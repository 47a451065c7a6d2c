/*
 * Represents a system notice push as an unsigned 32-bit type code and a raw byte payload, protobuf
 * fields 1 and 2, using the nano runtime. mergeFrom assigns fields by tag until input ends.
 * computeSerializedSize and writeTo both skip zero and empty values, so the precomputed length
 * matches the written bytes.
 */
package com.tencent.livechatcheck.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;
import java.util.Arrays;

public final class PushMsg_SystemNotice extends MessageNano {
    private static volatile PushMsg_SystemNotice[] _emptyArray;
    public byte[] msg;
    /**
     * Holds a uint32 in a signed int. A value with the top bit set reads back negative in Java, is
     * still written because it is non-zero, and takes 5 varint bytes.
     */
    public int msgType;

    public static PushMsg_SystemNotice[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new PushMsg_SystemNotice[0];
                }
            }
        }
        return _emptyArray;
    }

    public static PushMsg_SystemNotice parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new PushMsg_SystemNotice(), data);
    }

    public PushMsg_SystemNotice() {
        clear();
    }

    public PushMsg_SystemNotice clear() {
        this.msgType = 0;
        this.msg = WireFormatNano.EMPTY_BYTES;
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.msgType != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.msgType);
        }
        // Content comparison means any zero-length payload is omitted; a null payload would not
        // match and must be avoided.
        if (Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeBytesSize(2, this.msg);
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.msgType != 0) {
            output.writeUInt32(1, this.msgType);
        }
        if (!Arrays.equals(this.msg, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(2, this.msg);
        }
        super.writeTo(output);
    }

    @Override
    public PushMsg_SystemNotice mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 is field 1 as a varint and 18 is field 2 length-delimited (field*8+wire type). A
            // later copy of a field replaces the earlier one.
            if (tag == 8) {
                this.msgType = input.readUInt32();
            } else if (tag == 18) {
                this.msg = input.readBytes();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static PushMsg_SystemNotice parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new PushMsg_SystemNotice().mergeFrom(input);
    }
}
