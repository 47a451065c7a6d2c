/*
 * Response message with an int32 errCode (field 1), an errMsg string (field 2) and a couldGet flag
 * (field 3). Only non-default values go on the wire, so errCode 0, an empty errMsg and couldGet
 * false cannot be told apart from absent fields after a round trip. mergeFrom reads tags 8, 18 and
 * 24 (varint, length-delimited and varint) and skips anything else.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CouponCheckReceivePermissionRsp extends MessageNano {
    private static volatile CouponCheckReceivePermissionRsp[] _emptyArray;
    public boolean couldGet;
    public int errCode;
    public String errMsg;

    public CouponCheckReceivePermissionRsp() {
        clear();
    }

    public static CouponCheckReceivePermissionRsp[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CouponCheckReceivePermissionRsp[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CouponCheckReceivePermissionRsp parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CouponCheckReceivePermissionRsp(), data);
    }

    public CouponCheckReceivePermissionRsp clear() {
        this.errCode = 0;
        this.errMsg = "";
        this.couldGet = false;
        this.cachedSize = -1;
        // Resetting cachedSize forces the size to be recomputed after clear changes the fields.
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        int errCode = this.errCode;
        if (errCode != 0) {
            // int32 is sign-extended to 64 bits on the wire, so a negative errCode takes ten
            // varint bytes; for example, -1 costs 11 bytes with its tag.
            size += CodedOutputByteBufferNano.computeInt32Size(1, errCode);
        }
        if (!this.errMsg.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.errMsg);
        }
        // The bool is counted only when true, taking one tag byte plus one value byte.
        return this.couldGet ? size + CodedOutputByteBufferNano.computeBoolSize(3, this.couldGet) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        int errCode = this.errCode;
        if (errCode != 0) {
            output.writeInt32(1, errCode);
        }
        if (!this.errMsg.equals("")) {
            output.writeString(2, this.errMsg);
        }
        boolean couldGet = this.couldGet;
        // Mirrors the size check: false is never written, so a reader sees couldGet as false by
        // default.
        if (couldGet) {
            output.writeBool(3, couldGet);
        }
        super.writeTo(output);
    }

    public static CouponCheckReceivePermissionRsp parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CouponCheckReceivePermissionRsp().mergeFrom(input);
    }

    @Override
    public CouponCheckReceivePermissionRsp mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 8) {
                // readInt32 truncates the 64-bit varint back to an int, restoring the negative
                // codes written above.
                this.errCode = input.readInt32();
            } else if (tag == 18) {
                this.errMsg = input.readString();
            } else if (tag == 24) {
                this.couldGet = input.readBool();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
