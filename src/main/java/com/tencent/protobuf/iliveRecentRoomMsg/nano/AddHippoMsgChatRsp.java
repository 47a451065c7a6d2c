/*
 * Response message with a numeric retcode in field 1 and an errmsg text in field 2, converted to
 * and from wire bytes by the nano runtime. Both fields follow the default-omission rule: 0 and ""
 * are never written, so a parse that finds neither field leaves the values clear() set. Sizing and
 * writeTo() test the same conditions, so the computed size matches the bytes written.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class AddHippoMsgChatRsp extends MessageNano {
    private static volatile AddHippoMsgChatRsp[] _emptyArray;
    public String errmsg;
    /**
     * An unsigned 32-bit wire value kept in a signed int, so values above 2147483647 read back
     * negative in Java.
     */
    public int retcode;

    public static AddHippoMsgChatRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new AddHippoMsgChatRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public AddHippoMsgChatRsp() {
        clear();
    }

    public AddHippoMsgChatRsp clear() {
        this.retcode = 0;
        this.errmsg = "";
        // Invalidates any cached serialized size after the reset.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.retcode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.retcode);
        }
        // errmsg is dereferenced here, so it must be non-null; clear() guarantees that for new
        // instances.
        if (this.errmsg.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(2, this.errmsg);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.retcode != 0) {
            output.writeUInt32(1, this.retcode);
        }
        if (!this.errmsg.equals("")) {
            output.writeString(2, this.errmsg);
        }
        // The base class write comes after the declared fields, which go out in ascending field
        // order.
        super.writeTo(output);
    }

    public AddHippoMsgChatRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 is field 1 as a varint (1 << 3 | 0); 18 is field 2 length-delimited (2 << 3 | 2).
            // A later occurrence of either field overwrites the earlier value.
            if (tag == 8) {
                this.retcode = input.readUInt32();
            } else if (tag == 18) {
                this.errmsg = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static AddHippoMsgChatRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AddHippoMsgChatRsp(), data);
    }

    public static AddHippoMsgChatRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new AddHippoMsgChatRsp().mergeFrom(input);
    }
}
