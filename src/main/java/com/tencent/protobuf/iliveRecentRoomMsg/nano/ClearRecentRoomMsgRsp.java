/*
 * Response to the clear request: retcode in field 1 and errmsg in field 2, encoded and decoded
 * with the nano runtime. Values equal to the defaults set by clear() (0 and "") are left off the
 * wire, and reading bytes without them restores those defaults. computeSerializedSize() and
 * writeTo() check identical conditions, so the size they report matches the bytes written.
 */
package com.tencent.protobuf.iliveRecentRoomMsg.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class ClearRecentRoomMsgRsp extends MessageNano {
    private static volatile ClearRecentRoomMsgRsp[] _emptyArray;
    public String errmsg;
    /**
     * A 32-bit unsigned wire value in a signed int; large values show as negative in Java.
     */
    public int retcode;

    public static ClearRecentRoomMsgRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new ClearRecentRoomMsgRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public ClearRecentRoomMsgRsp() {
        clear();
    }

    public ClearRecentRoomMsgRsp clear() {
        this.retcode = 0;
        this.errmsg = "";
        // -1 forces the next size request to recompute.
        this.cachedSize = -1;
        return this;
    }

    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.retcode != 0) {
            size += CodedOutputByteBufferNano.computeUInt32Size(1, this.retcode);
        }
        // Sizing example: retcode 0 with errmsg "" gives only the base size, while retcode 1 with
        // errmsg "ok" adds 2 (tag and varint) plus 4 (tag, length and two bytes).
        if (this.errmsg.equals("")) {
            return size;
        }
        return size + CodedOutputByteBufferNano.computeStringSize(2, this.errmsg);
    }

    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.retcode != 0) {
            output.writeUInt32(1, this.retcode);
        }
        // errmsg must be non-null here, the same precondition the size computation relies on.
        if (!this.errmsg.equals("")) {
            output.writeString(2, this.errmsg);
        }
        super.writeTo(output);
    }

    public ClearRecentRoomMsgRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            // 8 carries field 1 as a varint and 18 carries field 2 as length-delimited text; each
            // assignment overwrites any earlier value.
            if (tag == 8) {
                this.retcode = input.readUInt32();
            } else if (tag == 18) {
                this.errmsg = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ClearRecentRoomMsgRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ClearRecentRoomMsgRsp(), data);
    }

    public static ClearRecentRoomMsgRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new ClearRecentRoomMsgRsp().mergeFrom(input);
    }
}
