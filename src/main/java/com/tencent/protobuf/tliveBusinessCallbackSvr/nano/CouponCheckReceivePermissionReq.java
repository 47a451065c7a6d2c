/*
 * Request message pairing an embedded Common (field 1) with the identifer, stockId and ext strings
 * (fields 2 to 4), serialised under the nano message pattern. clear leaves common null rather than
 * allocating one, so an absent Common is not written at all, while the strings are written only
 * when non-empty. On parse, a Common field is read into the existing object if there is one,
 * otherwise into a new one, so repeated occurrences merge rather than replace.
 */
package com.tencent.protobuf.tliveBusinessCallbackSvr.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InternalNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

public final class CouponCheckReceivePermissionReq extends MessageNano {
    private static volatile CouponCheckReceivePermissionReq[] _emptyArray;
    public Common common;
    public String ext;
    public String identifer;
    public String stockId;

    public CouponCheckReceivePermissionReq() {
        clear();
    }

    public static CouponCheckReceivePermissionReq[] emptyArray() {
        if (_emptyArray == null) {
            synchronized (InternalNano.LAZY_INIT_LOCK) {
                if (_emptyArray == null) {
                    _emptyArray = new CouponCheckReceivePermissionReq[0];
                }
            }
        }
        return _emptyArray;
    }

    public static CouponCheckReceivePermissionReq parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CouponCheckReceivePermissionReq(), data);
    }

    public CouponCheckReceivePermissionReq clear() {
        // Null means no Common was set or parsed, so code reading common has to check for null.
        this.common = null;
        this.identifer = "";
        this.stockId = "";
        this.ext = "";
        this.cachedSize = -1;
        return this;
    }

    @Override
    public int computeSerializedSize() {
        int size = super.computeSerializedSize();
        Common common = this.common;
        if (common != null) {
            // computeMessageSize counts the nested Common's own serialized size plus its length
            // prefix and tag.
            size += CodedOutputByteBufferNano.computeMessageSize(1, common);
        }
        if (!this.identifer.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(2, this.identifer);
        }
        if (!this.stockId.equals("")) {
            size += CodedOutputByteBufferNano.computeStringSize(3, this.stockId);
        }
        return !this.ext.equals("") ? size + CodedOutputByteBufferNano.computeStringSize(4, this.ext) : size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        Common common = this.common;
        if (common != null) {
            output.writeMessage(1, common);
        }
        if (!this.identifer.equals("")) {
            output.writeString(2, this.identifer);
        }
        if (!this.stockId.equals("")) {
            output.writeString(3, this.stockId);
        }
        if (!this.ext.equals("")) {
            output.writeString(4, this.ext);
        }
        super.writeTo(output);
    }

    public static CouponCheckReceivePermissionReq parseFrom(CodedInputByteBufferNano input) throws IOException {
        return new CouponCheckReceivePermissionReq().mergeFrom(input);
    }

    @Override
    public CouponCheckReceivePermissionReq mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            }
            if (tag == 10) {
                // Reuses an existing Common, so a second field-1 occurrence merges into it: the
                // scalar fields it carries overwrite, and absent ones keep their earlier values.
                if (this.common == null) {
                    this.common = new Common();
                }
                input.readMessage(this.common);
            } else if (tag == 18) {
                // Tags 18, 26 and 34 are fields 2, 3 and 4 length-delimited; a later occurrence of
                // a string field replaces the earlier value.
                this.identifer = input.readString();
            } else if (tag == 26) {
                this.stockId = input.readString();
            } else if (tag == 34) {
                this.ext = input.readString();
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }
}
